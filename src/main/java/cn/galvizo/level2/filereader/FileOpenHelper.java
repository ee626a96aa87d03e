/*
 * Checks the path, wraps the file in a content URI from the app's FileProvider, and offers it in a
 * chooser as ACTION_VIEW, typed by its extension. Each failing step shows one short toast and
 * returns.
 */
package cn.galvizo.level2.filereader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Hands a local file to another app (the "open with" button of FileReaderActivity). The file is
 * shared through the app's FileProvider (authority: package name + ".fileprovider") with read
 * permission, typed by its extension.
 */
public final class FileOpenHelper {

	private FileOpenHelper() {
	}

	public static void openWithThirdApp(Activity activity, String path) {
		if (activity == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
			Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		File file = new File(path);
		Uri uri;
		try {
			// getUriForFile throws IllegalArgumentException when the file lies outside the paths
			// the provider is set up to share.
			uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
		} catch (IllegalArgumentException e) {
			Toast.makeText(activity, "无法打开该文件", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, mimeType(file.getName()));
		// Without this grant the chosen app could not read the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivity(Intent.createChooser(intent, "选择打开方式"));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
		}
	}

	private static String mimeType(String name) {
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			// Locale.US makes "PDF" match "pdf" whatever the device locale.
			String ext = name.substring(dot + 1).toLowerCase(Locale.US);
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			if (type != null) {
				return type;
			}
		}
		return "*/*";
	}
}
