/*
 * Extracts a zip file into destDir on the AsyncTask thread pool, then reports to the callback on
 * the main thread. doInBackground creates the folder, walks the entries in order and writes each
 * file through one shared buffer. It returns false on the first entry that resolves outside the
 * folder, or on any IOException. onPostExecute maps that result to onUnzipFinished(destDir) or
 * onUnzipError.
 */
package cn.galvizo.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded zip file into a folder off the main thread, then tells the callback on the
 * main thread: onUnzipFinished with the folder's path, or onUnzipError. Entries that would land
 * outside the folder are refused (the whole unzip fails).
 */
public class UnzipTask extends AsyncTask<Void, Void, Boolean> {

    public interface UnzipCallback {
        void onUnzipFinished(String path);

        void onUnzipError();
    }

    private final String zipFile;
    private final String destDir;
    private final UnzipCallback callback;

    public UnzipTask(String zipFile, String destDir, Context context, UnzipCallback callback) {
        this.zipFile = zipFile;
        this.destDir = destDir;
        this.callback = callback;
    }

    public void execute() {
        // Uses the thread pool rather than the default serial executor, so this unzip does not
        // queue behind other AsyncTasks.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (zipFile == null || destDir == null) {
            return false;
        }
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        byte[] buf = new byte[8192];
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator matters: with dest /a/b and entry "../b2/x", the canonical
            // path /a/b2/x starts with "/a/b" but not with "/a/b/", so the entry is refused.
            String destPath = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." and symlinks before the prefix test.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because an archive may list a file without a
                // separate entry for its directory.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Only the output is closed per entry; zin stays open, and getNextEntry moves on
                // to the next entry.
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copy(zin, os, buf);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buf) throws IOException {
        int n;
        // On a ZipInputStream, read returns -1 at the end of the current entry, which ends the
        // copy for that file only.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (callback == null) {
            return;
        }
        // A null result counts as failure.
        if (ok != null && ok) {
            callback.onUnzipFinished(destDir);
        } else {
            callback.onUnzipError();
        }
    }
}
