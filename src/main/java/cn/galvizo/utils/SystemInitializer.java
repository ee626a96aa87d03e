package cn.galvizo.utils;

import android.content.Context;

import java.io.File;

/** The app's folders: the private app path, and the base folder for files shared with others. */
public class SystemInitializer {
    private static String appPath;
    private static String baseDir;

    public static void init(Context context) {
        appPath = context.getFilesDir().getAbsolutePath();
        File ext = context.getExternalFilesDir(null);
        baseDir = ext != null ? ext.getAbsolutePath() : appPath;
        new File(baseDir).mkdirs();
    }

    public static String getAppPath() {
        return appPath;
    }

    public static String getBaseDir() {
        return baseDir;
    }
}
