/*
 * Both entry points end in DownloadManagerHelper.downloadApk with the url, title and desc. The
 * variant without a callback just passes null for it.
 */
package cn.galvizo.level2.util;

import android.content.Context;

import cn.galvizo.utils.DownloadManagerHelper;

public class EventReporter {
    public static void reportEvent(Context context, String url, ReportCallback callback, String title, String desc) {
        DownloadManagerHelper.instance.downloadApk(url, title, desc);
    }

    public static void reportEventWithoutCallback(Context context, String url, String title, String desc) {
        reportEvent(context, url, null, title, desc);
    }

    public interface ReportCallback {
    }
}
