package cn.galvizo.msg.util;

import android.content.Context;
import android.net.Uri;

import cn.galvizo.msg.photo.ImagePathResolver;

/**
 * Path of the file behind a picked Uri (see ImagePathResolver).
 */
public final class UriUtil {

	private UriUtil() {
	}

	public static String getPath(Context context, Uri uri) {
		return ImagePathResolver.getPath(context, uri);
	}
}
