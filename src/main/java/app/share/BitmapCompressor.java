/*
 * Encodes a bitmap as JPEG, stepping quality down from 80 in steps of ten until the result falls
 * under a kilobyte limit.
 */
package app.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    // 把Bitmap压缩到指定大小以下，返回压缩过的byte
    public static byte[] compressToLimit(Bitmap bmp, int maxKb) {
        int quality = 80;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer kilobytes round down, so 25.9 KB counts as 25; the loop stops at quality 0 and
        // returns that attempt even if it is still over the limit.
        while (baos.toByteArray().length / 1024 >= maxKb && quality > 0) {
            quality -= 10;
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
