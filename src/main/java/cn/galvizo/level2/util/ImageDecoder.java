/*
 * Turns a Base64 string into a Bitmap. It returns null for null or empty input, and
 * BitmapFactory's null when the bytes are not a decodable image.
 */
package cn.galvizo.level2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class ImageDecoder {
    public Bitmap decode(String base64Code) {
        if (TextUtils.isEmpty(base64Code)) {
            return null;
        }
        byte[] decode = Base64.decode(base64Code, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }
}
