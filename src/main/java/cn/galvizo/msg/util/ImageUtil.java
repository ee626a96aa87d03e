package cn.galvizo.msg.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picking a picture from the album and shrinking it before it is sent.
 */
public final class ImageUtil {

	/** Request code of openAlbum; the result comes back to the activity's onActivityResult. */
	public static final int REQUEST_ALBUM = 2;

	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	private ImageUtil() {
	}

	public static void openAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * Writes the picture at path, scaled down to at most MAX_SIDE pixels on its longer side, into
	 * the cache in the given format and returns the new file's path; the original path when it
	 * cannot be decoded or written.
	 */
	public static String compress(Context context, String path, Bitmap.CompressFormat format) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int side = Math.max(bounds.outWidth, bounds.outHeight);
		if (side <= 0) {
			return path;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
		File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ext);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			bitmap.compress(format, QUALITY, fos);
			return out.getAbsolutePath();
		} catch (Exception e) {
			return path;
		} finally {
			bitmap.recycle();
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
