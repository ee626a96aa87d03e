package cn.galvizo.sky.libs.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

/**
 * Reads the channel that the packer wrote into the comment of the installed APK, as
 * "channel=VALUE" (or the bare value). Without one the default is returned.
 */
public final class PackerChannelUtil {

	private static final String KEY = "channel=";
	private static String cached;

	private PackerChannelUtil() {
	}

	public static synchronized String getChannel(Context context, String defaultChannel) {
		if (cached == null) {
			cached = readChannel(context);
		}
		return TextUtils.isEmpty(cached) ? defaultChannel : cached;
	}

	private static String readChannel(Context context) {
		ZipFile zip = null;
		try {
			String apk = context.getApplicationInfo().sourceDir;
			if (TextUtils.isEmpty(apk)) {
				return "";
			}
			zip = new ZipFile(apk);
			String comment = zip.getComment();
			if (TextUtils.isEmpty(comment)) {
				return "";
			}
			comment = comment.trim();
			int at = comment.indexOf(KEY);
			if (at >= 0) {
				String value = comment.substring(at + KEY.length());
				int end = value.indexOf('\n');
				return (end >= 0 ? value.substring(0, end) : value).trim();
			}
			return comment;
		} catch (Exception e) {
			return "";
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
