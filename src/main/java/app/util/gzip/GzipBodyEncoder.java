/*
 * Builds a request body from 81 zero bytes, an opening boundary line, the UTF-8 text
 * gzip-compressed, and a closing boundary. Null or empty text gives an empty array with no framing
 * at all.
 */
package app.util.gzip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipBodyEncoder {
    public static byte[] gzipEncode(String info) throws IOException {

        if (info == null || info.length() == 0) {
            return new byte[0];
        }

        // 81 字节的空白头部，之后是分隔符包裹的 gzip 正文
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] headers = new byte[81];
        stream.write(headers);
        // getBytes() with no charset uses the platform default, unlike the body text, which is
        // encoded explicitly as UTF-8.
        stream.write("--Boundary+0xAbCdEfGbOuNdArY\r\n\r\n".getBytes());
        GZIPOutputStream gzip = new GZIPOutputStream(stream);
        byte[] b = info.getBytes("UTF-8");
        gzip.write(b, 0, b.length);
        // close writes the gzip trailer and also closes the ByteArrayOutputStream. Closing that
        // stream has no effect, so the closing boundary can still be written to it.
        gzip.close();
        stream.write("\r\n--Boundary+0xAbCdEfGbOuNdArY--\r\n\r\n".getBytes());
        return stream.toByteArray();
    }
}
