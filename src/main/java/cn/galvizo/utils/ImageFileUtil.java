package cn.galvizo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Picture helpers of the head image cropper: the file path behind a content Uri, and decoding a
 * picture file small enough to be scaled and rotated in memory.
 */
public class ImageFileUtil {

    /** Longest side, in pixels, a decoded picture is brought down to (by powers of two). */
    private static final int MAX_SIDE = 2048;

    public static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        return ContentUtil.queryPath(context, uri, selection, selectionArgs);
    }

    /** Decodes the picture file at path; null when path is null or is no picture. */
    public static Bitmap decodeBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
