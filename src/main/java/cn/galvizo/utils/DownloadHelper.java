package cn.galvizo.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Downloads a new version of the app through the system download service
 * ({@link DownloadManagerHelper}); the notification shows progress and completion.
 */
public class DownloadHelper {

    /**
     * Told about a download started with {@link #download(Context, String, DownloadCallback)}:
     * status 0 once it is queued, 3 once it has ended (finished, failed or could not start).
     */
    public interface DownloadCallback {
        void onStatus(int status);
    }

    public static long download(Context context, String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        DownloadManagerHelper.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return DownloadManagerHelper.instance.downloadApk(url, "版本升级", "下载中");
    }

    /**
     * Downloads any file (a web page's download link) under its own name, with a notification.
     */
    public static long download(Context context, String url, final DownloadCallback callback) {
        if (url == null || url.length() == 0) {
            callback.onStatus(3);
            return -1;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DownloadManagerHelper.setContext(appContext);
        final long id;
        try {
            id = DownloadManagerHelper.instance.enqueueDownload(url, null);
        } catch (Exception e) {
            callback.onStatus(3);
            return -1;
        }
        callback.onStatus(0);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    appContext.unregisterReceiver(this);
                    callback.onStatus(3);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return id;
    }
}
