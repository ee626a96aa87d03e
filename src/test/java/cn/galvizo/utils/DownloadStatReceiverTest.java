package cn.galvizo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import cn.galvizo.event.DownloadedEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class DownloadStatReceiverTest {

    /**
     * DownloadStatReceiver, registered in the manifest for DOWNLOAD_COMPLETE: when the system says
     * a download the app queued (here the upgrade APK HomeAty downloads through DownloadHelper) has
     * finished, it posts a DownloadedEvent with the file's local path and the mime type it was queued with.
     */
    @Test
    public void downloadCompletePostsFileAndMimeType() {
        Application app = RuntimeEnvironment.getApplication();
        List<DownloadedEvent> events = new ArrayList<>();
        Subscription sub = EventBus.instance.observeEvents(DownloadedEvent.class).subscribe(events::add);

        long id = DownloadHelper.download(app, "http://127.0.0.1/app/upgrade.apk");
        ShadowDownloadManager dm = Shadows.shadowOf(
                (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = dm.getRequest(id);
        Shadows.shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        sub.unsubscribe();

        assertEquals(1, events.size());
        assertEquals(Shadows.shadowOf(request).getDestination().getPath(), events.get(0).filePath);
        assertEquals("application/vnd.android.package-archive", events.get(0).mineType);
    }
}
