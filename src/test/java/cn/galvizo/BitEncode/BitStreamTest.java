package cn.galvizo.BitEncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class BitStreamTest {

    /** Packs bits most significant first, the order BitStream reads them. */
    private static final class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int acc;
        private int used;

        void write(long bits, int count) {
            for (int i = count - 1; i >= 0; i--) {
                acc = acc << 1 | (int) (bits >>> i & 1);
                if (++used == 8) {
                    out.write(acc);
                    acc = 0;
                    used = 0;
                }
            }
        }

        byte[] bytes() {
            if (used > 0) {
                write(0, 8 - used);
            }
            return out.toByteArray();
        }
    }

    /**
     * Writes value with the first row of the table that holds it, following the row's type as the
     * quote server does; a value no row holds goes out as the raw 'O' row.
     */
    private static void encode(BitWriter w, BitCode[] table, long value, int raw) {
        for (BitCode c : table) {
            int n = c.m_cDataLen;
            long bias = c.m_dwDataBias;
            long data;
            if (c.m_cDataType == 'C') {
                if (value != bias) continue;
                data = 0;
            } else if (c.m_cDataType == 'D') {
                data = value - bias;
                if (data < 0 || data >= 1L << n) continue;
            } else if (c.m_cDataType == 'I') {
                long half = 1L << (n - 1);
                if (value >= 0 && value - bias < half && value >= bias) {
                    data = value - bias;
                } else if (value < 0 && value + bias >= -half && value + bias < 0) {
                    data = (value + bias) & ((1L << n) - 1);
                } else {
                    continue;
                }
            } else if (c.m_cDataType == 'O') {
                data = raw & 0xFFFFFFFFL;
            } else {
                continue;
            }
            w.write(c.m_wCodeBits, c.m_cCodeLen);
            w.write(data, n);
            return;
        }
        fail("no row for " + value);
    }

    /** Signed price deltas come back through every row of the table, across byte boundaries. */
    @Test
    public void priceDeltasRoundTrip() throws Exception {
        int[] deltas = {0, 7, -8, 8, -9, 39, -40, 40, -168, 167, 168, 5000, -5000, 40000};
        BitWriter w = new BitWriter();
        for (int d : deltas) {
            encode(w, BitStream.BC_DYNA_PRICE_DIFFS, d, d);
        }
        byte[] buf = w.bytes();
        BitStream in = new BitStream(buf, buf.length);
        for (int d : deltas) {
            assertEquals(d, in.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, 0, false));
        }

        // a base turns the delta into the absolute value, added or subtracted
        w = new BitWriter();
        encode(w, BitStream.BC_DYNA_PRICE_DIFFS, 12, 12);
        encode(w, BitStream.BC_DYNA_PRICE_DIFFS, 12, 12);
        buf = w.bytes();
        in = new BitStream(buf, buf.length);
        assertEquals(1012, in.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, 1000, false));
        assertEquals(988, in.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, 1000, true));
    }

    /** Daily volumes sent as deltas from the bar before (as YMPicHisPackage reads them) come back whole. */
    @Test
    public void dayVolumesRoundTripAsDeltas() throws Exception {
        long[] volumes = {0, 4000, 4000, 70000, 200000, 5000000000L};
        BitWriter w = new BitWriter();
        long last = 0;
        for (long v : volumes) {
            encode(w, BitStream.BC_DAY_VOL, v - last, new XInt32(v).GetRawData());
            last = v;
        }
        byte[] buf = w.bytes();
        BitStream in = new BitStream(buf, buf.length);
        last = 0;
        for (long v : volumes) {
            last = in.DecodeXInt32(BitStream.BC_DAY_VOL, last, false).GetValue();
            assertEquals(v, last);
        }
        try {
            in.DecodeData(BitStream.BC_DAY_VOL, 0, false);
            fail("read past the data");
        } catch (Exception expected) {
            // the stream is used up
        }
    }
}
