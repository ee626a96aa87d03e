/*
 * Small file helpers built on java.io and Okio cover text reads and writes on paths, asset
 * reading, file-name extraction and the external-storage root. The read and write methods treat an
 * empty path as a no-op, which callers such as getHardwareFingerprint rely on when storage is
 * absent. getExternalStoragePath returns the root with a trailing separator, or null, and
 * isExternalStorageAvailable reports only that null test.
 */
package cn.galvizo.sky.libs.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class FileIoUtil {

    /**
     * Creates missing parent directories only when the target file does not exist yet, and a
     * failure of mkdirs is not reported.
     */
    public static void ensureParentDir(String filePath) {
        File vFile = new File(filePath);
        if (!vFile.exists()) {
            // 创建目录
            File vFileDir = vFile.getParentFile();
            if (!vFileDir.exists()) {
                vFileDir.mkdirs();
            }
        }
    }

    /**
     * There are three outcomes: null for an empty path or a missing file, "" when reading fails,
     * and otherwise the whole file decoded as UTF-8.
     */
    public static String readFileText(String vFile) {
        if (TextUtils.isEmpty(vFile)) {
            return null;
        }
        String vResult = "";
        File file = new File(vFile);
        if (!file.exists()) {
            return null;
        }

        BufferedSource bufferedSource = null;
        try {
            Source source = Okio.source(file);
            bufferedSource = Okio.buffer(source);
            vResult = bufferedSource.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            vResult = "";
        } finally {
            try {
                if (bufferedSource != null) {
                    bufferedSource.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return vResult;
    }

    /**
     * Keeps the text after the last '/'; for example "a/b/c.txt" gives "c.txt". Null, empty or
     * slash-free names are returned unchanged.
     */
    public static String getFileName(String fileName) {
        String vFileName = fileName;
        if (!TextUtils.isEmpty(vFileName) && vFileName.contains("/")) {
            vFileName = vFileName.substring(vFileName.lastIndexOf("/") + 1);
        }
        return vFileName;
    }

    /**
     * 获取外部存储路径
     */
    public static String getExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        // 判断SD卡是否被挂载
        if (state != null && Environment.MEDIA_SHARED.equals(state)) {
            return null;
        }

        if (state != null && Environment.MEDIA_MOUNTED.equals(state)) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                // The trailing separator lets callers append relative names directly.
                return dir.getPath() + File.separator;
            }
        }
        return null;
    }

    /**
     * 存储是否可用
     */
    public static boolean isExternalStorageAvailable() {
        return getExternalStoragePath() != null;
    }

    public static boolean fileExists(String vFile) {
        File vF = new File(vFile);
        return vF.exists();
    }

    /**
     * 读取assets 下指定的文件
     */
    public static String readAssetText(Context context, String fileName) {
        String result = "";
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assets = context.getApplicationContext().getAssets();
            reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            String line = "";
            // Lines are joined without line breaks, so "a\nb" reads as "ab". Any IOException
            // leaves the result as the empty string.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * @param append true appends to an existing file, false replaces it
     */
    public static void writeFileText(String vFile, String vContent, boolean append) {
        // An empty path or null content writes nothing, which is how callers skip unavailable
        // locations.
        if (TextUtils.isEmpty(vFile) || vContent == null) {
            return;
        }
        // Parent directories are created first so that createNewFile can succeed.
        ensureParentDir(vFile);
        BufferedSink bufferedSink = null;
        try {
            File file = new File(vFile);
            // Without append, the file is deleted and recreated empty, so the appending sink below
            // in effect overwrites it.
            if (!append && file.exists()) {
                file.delete();
                file.createNewFile();
            } else if (!file.exists()) {
                file.createNewFile();
            }
            Sink sink = Okio.appendingSink(file);
            bufferedSink = Okio.buffer(sink);
            bufferedSink.writeUtf8(vContent);
            // emit pushes the buffered bytes to the file before close.
            bufferedSink.emit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedSink != null) {
                    bufferedSink.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
