package app.checksum;

import static org.junit.Assert.assertEquals;

import java.util.Random;
import org.junit.Test;

public class Adler32Test {

    /** The checksum agrees with zlib's (java.util.zip) over runs longer than NMAX and from a mid-stream value. */
    @Test
    public void matchesZlibAdler32() {
        byte[] data = new byte[20000];
        new Random(7).nextBytes(data);
        java.util.zip.Adler32 expected = new java.util.zip.Adler32();
        expected.update(data, 3, 12000);
        Adler32 adler = new Adler32();
        long value = adler.update(1, data, 3, 7000);
        value = adler.update(value, data, 7003, 5000);
        assertEquals(expected.getValue(), value);
        assertEquals(1, adler.update(value, null, 0, 0));
    }
}
