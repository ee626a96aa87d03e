/*
 * Builds File objects for full paths and picks a cache folder; init must be called before the
 * cache lookups.
 */
package cn.galvizo.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {
	private static Context appContext;
	
	/**
	 * 根据文件路径创建文件对象<br>
	 * createFile("/sdcard/aa/bb/cc.txt")
	 */
	public static File createFile(String fullpath) {
		// For "/sdcard/aa/bb/cc.txt" the folders up to bb are made and a File for cc.txt is
		// returned without creating it on disk; a path with no slash makes substring throw, giving
		// null.
		try {
			String dir = fullpath.substring(0, fullpath.lastIndexOf("/"));
			String filename = fullpath.substring(fullpath.lastIndexOf("/") + 1);
			File dbDir = new File(dir);
			if (!dbDir.exists())
				dbDir.mkdirs();// 创建文件目录
			return new File(dbDir, filename);// 创建文件
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获取缓存目录的绝对路径
	 */
	public static String getCachePath() {
		File f = getCacheDir();
		if (f != null)
			return f.getAbsolutePath();
		return null;
	}

	/**
	 * Tries the external cache, then the files folder, then the internal cache, and returns the
	 * first that is not null.
	 */
	public static File getCacheDir() {
		File f = null;
		try {
			f = appContext.getExternalCacheDir();
		} catch (Exception e) {
		}
		if (f == null) {
			f = appContext.getFilesDir();
		}
		if (f == null) {
			f = appContext.getCacheDir();
		}
		return f;
	}
	public static void init(Context context){
		appContext=context;
	}
}
