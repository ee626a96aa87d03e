package cn.galvizo;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.utils.AppUtils;
import cn.galvizo.utils.DownloadManagerHelper;

/**
 * Downloads an app's APK that a web page links to (downloadApp) through the system download
 * service; the notification shows the progress and the finished file.
 */
public class AppDownloader {

    public static long startDownload(String url) {
        Context context = AppUtils.getContext();
        if (TextUtils.isEmpty(url) || context == null) {
            return -1;
        }
        DownloadManagerHelper.setContext(context);
        return DownloadManagerHelper.instance.downloadApk(url, "应用下载", "下载中");
    }
}
