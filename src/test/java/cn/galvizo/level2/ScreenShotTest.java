/*
 * Checks that an image appearing in the media store while an activity is on screen makes the app
 * show a new dialog. The test registers MediaStoreProvider under the media store's authority and
 * waits until the app's screenshot listener has its external observer. It then writes a real PNG,
 * puts that file's row into the provider and notifies the images URI so the observer queries it.
 */
package cn.galvizo.level2;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cn.galvizo.emim.ShadowImModuleHelper;
import cn.galvizo.level2.util.systemcapture.SysScreenShotListener;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import start.AppStart;

/**
 * The screenshot job (ScreenShotDriven, started with the app's modules): a screenshot the system
 * stores in its media store while a screen is shown is offered for sharing there (the share menu).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowImModuleHelper.class, instrumentedPackages = "cn.galvizo.emim")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScreenShotTest {

    /** The system's media store, holding the one image the test stores. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The single row every query returns, or null for an empty cursor; it must hold one value
         * per projection column, or MatrixCursor.addRow throws. It is static so the test can fill
         * it after Robolectric has created the provider.
         */
        static Object[] image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            if (image != null) {
                c.addRow(image);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are ignored, as the app only reads from this store here.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private YMApplication app;

    @Before
    public void setUp() {
        AppStart.prepare();
        // Reading external images from the media store needs this permission on the app's package.
        ShadowInstrumentation.getInstrumentation().getUiAutomation()
                .grantRuntimePermission("cn.galvizo.pf", Manifest.permission.READ_EXTERNAL_STORAGE);
        // From here, queries to MediaStore's authority reach MediaStoreProvider instead of an
        // empty resolver.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    @Test
    public void screenshotIsOfferedForSharing() throws Exception {
        SysScreenShotListener listener = SysScreenShotListener.Companion.get(app);
        // Waiting for the observer ensures it is registered before notifyChange below; a change
        // sent earlier would reach no one.
        assertTrue(AppStart.await(() -> ReflectionHelpers.getField(listener, "externalObserver") != null));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Kept so that a dialog already showing before the screenshot cannot pass the final check.
        Dialog before = ShadowDialog.getLatestDialog();

        File shot = new File(app.getExternalFilesDir(null), "Pictures/Screenshots/Screenshot_1.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // The 320 by 470 size matches the width and height given in the row below.
            Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Filled only after the file exists, so no query can return a path to a missing file.
        MediaStoreProvider.image = new Object[] {shot.getAbsolutePath(), System.currentTimeMillis(), 320, 470};
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

        // Passes only when a dialog other than the earlier one is showing.
        assertTrue(AppStart.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing();
        }));
    }
}
