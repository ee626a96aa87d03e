package share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * Builds the images for screenshot sharing: captures the screen of an activity and composes it
 * with the text prepared for the share (a title and a text above the shot) and a footer line
 * below it. The composed image is a new bitmap, so the receiver may recycle it.
 */
public class BitmapLoader {
    private static Bitmap captured;
    private static String preparedTitle;
    private static String preparedText;

    /**
     * Sets the title and text the next composed image shows above the shot; withText false
     * clears them.
     */
    public static void prepareShare(boolean withText, String title, String text) {
        preparedTitle = withText ? title : null;
        preparedText = withText ? text : null;
    }

    public static boolean isCaptured() {
        return captured != null && !captured.isRecycled();
    }

    /** Draws the activity's window into a bitmap and keeps it as the captured shot. */
    public static Bitmap capture(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (captured != null && captured != bitmap) {
            captured.recycle();
        }
        captured = bitmap;
        return bitmap;
    }

    public static Bitmap composeCaptured(Activity activity, String footer, String extra) {
        return compose(activity, captured, footer, extra);
    }

    /**
     * The prepared title and text (if any), then the shot, then the footer and the extra line
     * (if not empty), on white.
     */
    public static Bitmap compose(Activity activity, Bitmap shot, String footer, String extra) {
        float density = activity.getResources().getDisplayMetrics().density;
        int width = shot != null ? shot.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * density);
        int lineHeight = (int) (paint.getFontSpacing() + 4 * density);
        String[] header = lines(preparedTitle, preparedText);
        String[] bottom = lines(footer, extra);
        int height = header.length * lineHeight + (shot != null ? shot.getHeight() : 0) + bottom.length * lineHeight;
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        float x = 8 * density;
        int y = 0;
        for (String line : header) {
            y += lineHeight;
            canvas.drawText(line, x, y - 4 * density, paint);
        }
        if (shot != null && !shot.isRecycled()) {
            canvas.drawBitmap(shot, 0, y, null);
            y += shot.getHeight();
        }
        for (String line : bottom) {
            y += lineHeight;
            canvas.drawText(line, x, y - 4 * density, paint);
        }
        return result;
    }

    /** Frees the captured shot and forgets the prepared text. */
    public static void release() {
        if (captured != null) {
            captured.recycle();
            captured = null;
        }
        preparedTitle = null;
        preparedText = null;
    }

    private static String[] lines(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return TextUtils.isEmpty(second) ? new String[0] : new String[]{second};
        }
        return TextUtils.isEmpty(second) ? new String[]{first} : new String[]{first, second};
    }
}
