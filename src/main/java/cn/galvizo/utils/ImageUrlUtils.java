package cn.galvizo.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * The url to load into an image view. The news image servers take the picture as published (no
 * size parameter), and the image loader scales it to the view, so the url is only trimmed;
 * an empty url gives null so the loader shows its placeholder.
 */
public final class ImageUrlUtils {
	private ImageUrlUtils() {
	}

	public static String getSizedUrl(ImageView view, String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return url.trim();
	}
}
