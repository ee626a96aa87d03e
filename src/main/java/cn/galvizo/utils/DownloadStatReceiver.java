/*
 * Handles a DownloadManager completion broadcast: looks up the MIME type and saved path for the
 * id, clears its URL entry and posts a DownloadedEvent. An id not queued through
 * DownloadManagerHelper yields a null MIME type.
 */
package cn.galvizo.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.galvizo.event.DownloadedEvent;

public class DownloadStatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        String mimetype = DownloadManagerHelper.mimeTypes.get(downloadId);
        String downloadPath = DownloadManagerHelper.queryLocalPath(context, downloadId);
        DownloadManagerHelper.removeDownloadUrl(downloadId);

        DownloadedEvent event = new DownloadedEvent(downloadId, downloadPath, mimetype);
        EventBus.instance.post(event);
    }
}
