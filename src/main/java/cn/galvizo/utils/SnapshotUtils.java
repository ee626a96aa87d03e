package cn.galvizo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A picture of a view for sharing: capture draws the view into a bitmap and writes it as PNG to
 * captureFile in the app's cache folder; getCapture gives the last bitmap.
 */
public final class SnapshotUtils {
    public static File captureFile;
    private static Bitmap capture;

    private SnapshotUtils() {
    }

    public static void capture(View view) {
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        capture = bitmap;
        File file = new File(view.getContext().getCacheDir(), "snapshot.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            captureFile = file;
        } catch (IOException e) {
            captureFile = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap getCapture() {
        return capture;
    }
}
