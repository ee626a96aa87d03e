package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Loads a drawable resource as a Bitmap for views that draw icons on a canvas. A bitmap resource
 * is decoded directly; any other drawable (a vector or a shape) is drawn into a new bitmap of its
 * intrinsic size, or 1x1 px if it has none.
 */
public class BitmapLoader {

	public static Bitmap load(Context context, int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap != null) {
			return bitmap;
		}
		Drawable drawable = ContextCompat.getDrawable(context, resId);
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
		int h = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (drawable != null) {
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
		}
		return bitmap;
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return load(context, resId);
	}
}
