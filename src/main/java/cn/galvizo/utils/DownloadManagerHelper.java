/*
 * Queues file and APK downloads with the system DownloadManager into the app's external Downloads
 * folder and announces them on the EventBus. setContext must run before any enqueue, because both
 * the queueing and the file check use the stored context. Each queued id is recorded with its URL
 * and MIME type in static maps. On completion, DownloadStatReceiver reads the MIME type, gets the
 * saved path through queryLocalPath and drops the URL entry. A PDF already on disk is not queued
 * again; it is reported at once as finished.
 */
package cn.galvizo.utils;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.galvizo.event.DownloadedEvent;
import cn.galvizo.event.DownloadingEvent;
import cn.galvizo.level2.util.ArrayUtils;

import java.io.File;
import java.util.HashMap;

@TargetApi(9)
public class DownloadManagerHelper {
    public static DownloadManagerHelper instance = new DownloadManagerHelper();
    /**
     * Maps a download id to the MIME type it was queued with, so the completion broadcast, which
     * carries only the id, can be matched back to its type.
     */
    public static HashMap<Long, String> mimeTypes = new HashMap<>();
    private static HashMap<Long, String> downloadUrls = new HashMap<>();
    private Context context;

    /**
     * Allows mobile or Wi-Fi; the notification stays visible through completion, and title and
     * description are applied, only when showNoti is set. Posts a DownloadingEvent after queueing
     * and returns the manager's id.
     */
    private long enqueue2(String url, String title, String desc, String mimetype, String filename, boolean showNoti) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(showNoti ? DownloadManager.Request
                .VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
        if (showNoti) {
            request.setTitle(title);
            request.setDescription(desc);
        }
        if (!TextUtils.isEmpty(mimetype)) {
            request.setMimeType(mimetype);
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        downloadUrls.put(id, url);
        mimeTypes.put(id, mimetype);

        EventBus.instance.post(new DownloadingEvent(mimetype));
        return id;
    }

    public static void setContext(Context context) {
        instance.context = context;
    }

    private boolean fileExists(String fileName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        return file.exists();
    }

    static void removeDownloadUrl(long id) {
        downloadUrls.remove(id);
    }

    /**
     * Returns the local file path of a finished download, or null when id is -1, when no
     * successful row matches it, or when the row has no local URI.
     */
    public static String queryLocalPath(Context context, long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String localPath = null;
        if (id != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = manager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    String path = cur.getString(columnIndex);
                    if (!TextUtils.isEmpty(path)) {
                        Uri uri = Uri.parse(path);
                        localPath = uri.getPath();
                    }
                }
                cur.close();
            }
        }
        return localPath;
    }

    public long enqueueDownload(String url, String mimetype) {
        long id;

        String[] split = url.split("/");
        String filename = "" + System.currentTimeMillis();
        if (!ArrayUtils.isEmptyObjectArray(split)) {
            filename = split[split.length - 1];
        }

        if (!TextUtils.isEmpty(mimetype) && mimetype.endsWith("pdf")) {
            if (!filename.endsWith("pdf")) {
                filename += ".pdf";
            }
            // A PDF already saved under this name is reported as downloaded with the marker id
            // -11, which is also returned, and nothing is queued.
            if (fileExists(filename)) {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
                EventBus.instance.post(new DownloadedEvent(-11, file.getAbsolutePath(), mimetype));
                return -11;
            }
            id = enqueue2(url, null, null, mimetype, filename, false);
        } else {
            id = enqueue2(url, filename, "下载中", mimetype, filename, true);
        }
        return id;
    }

    public long downloadApk(String url, String title, String desc) {
        return enqueue2(url, title, desc, "application/vnd.android.package-archive", System.currentTimeMillis() + ".apk", true);
    }

}
