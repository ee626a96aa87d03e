package cn.galvizo.msg.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri a picker returned (file:// or content://) into a path of a readable file. A
 * content Uri without a file path behind it is copied into the app's cache first. Null when the
 * Uri cannot be read.
 */
public final class ImagePathResolver {

	private ImagePathResolver() {
	}

	public static String getPath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			return null;
		}
		String path = queryData(context, uri);
		if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
			return path;
		}
		return copyToCache(context, uri);
	}

	private static String queryData(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				return index >= 0 ? cursor.getString(index) : null;
			}
		} catch (Exception e) {
			// a provider without the DATA column
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static String copyToCache(Context context, Uri uri) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			String name = uri.getLastPathSegment();
			if (TextUtils.isEmpty(name)) {
				name = String.valueOf(System.currentTimeMillis());
			}
			File file = new File(context.getCacheDir(), "picked_" + name.replaceAll("[^\\w.-]", "_"));
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
		}
	}
}
