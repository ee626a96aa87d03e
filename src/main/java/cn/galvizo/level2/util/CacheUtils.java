package cn.galvizo.level2.util;

import java.io.File;

/**
 * Size and clearing of the app's cache folder (the settings screen's "clear cache").
 */
public class CacheUtils {

    /**
     * Bytes of all files under folder.
     */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /**
     * Deletes everything under path; the folder itself too when deleteSelf.
     */
    public static void clearDir(String path, boolean deleteSelf) {
        if (path == null) {
            return;
        }
        delete(new File(path), deleteSelf);
    }

    private static void delete(File file, boolean deleteSelf) {
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }
}
