package start;

import android.Manifest;
import cn.galvizo.codetable.DbManager;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import server.BackEnd;

/** What the tests that start YMApplication need around the start. */
public final class AppStart {

    private AppStart() {
    }

    /**
     * Before the application starts: the push service is bound for real, as the system would (its
     * onBind hands the application its messenger); storage is allowed at install (DeviceIdLoader
     * waits for it); the app's hosts point at the back-end stand-in; and, as in a new process, no
     * code table helper is left from an earlier test of this JVM.
     */
    public static void prepare() {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowInstrumentation.getInstrumentation().getUiAutomation()
                .grantRuntimePermission("cn.galvizo.pf", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackEnd.pointHosts();
        DbManager.getInstance().forceCloseSQLDBHelper();
    }

    /** Runs the main looper until done holds or ten seconds pass; whether it holds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    /** The code table that CodeTableUpdater fills at start has moved past its first version. */
    public static boolean codeTableUpdated() {
        return DbManager.getInstance().getSQLiteDBHelper() != null
                && DbManager.getInstance().getSQLiteDBHelper().getDbVersion() > 1;
    }
}
