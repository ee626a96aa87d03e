package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test suite: its name doesn't end in Test). It lets
 * Robolectric create the application the manifest names (the other tests run on a plain
 * Application, robolectric.properties), starts the manifest's launcher
 * activity, runs the main looper's clock (the services the app starts run whenever it idles, as
 * the system would run them: AppStart.serveServices), and prints what each screen shows. The
 * native libraries the first commit loads but doesn't hold run with the tests' stand-ins:
 * ShadowIndicator (indicator-lib) and ShadowImModuleHelper (em-im).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.galvizo.level2.YMApplication.class,
        shadows = {cn.galvizo.ind.ShadowIndicator.class, cn.galvizo.emim.ShadowImModuleHelper.class},
        instrumentedPackages = {"cn.galvizo.ind", "cn.galvizo.emim"})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartProgram {

    /** Before the application starts: the back-end stand-in runs and the app's hosts point at it. */
    @BeforeClass
    public static void startBackEnd() {
        server.BackEnd.pointHosts();
        System.out.println("back-end stand-in: " + server.BackEnd.baseUrl());
    }

    @Test
    public void start() throws Exception {
        // The push service is bound for real, as the system would: its onBind hands the application its messenger.
        System.setProperty("robolectric.bindRealServices", "true");
        // Storage is allowed at install, before the application starts (DeviceIdLoader waits for it).
        ShadowInstrumentation.getInstrumentation().getUiAutomation()
                .grantRuntimePermission("cn.galvizo.pf", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The services the app starts run whenever the main looper idles, as the system would run them.
        AppStart.serveServices();
        Application app = RuntimeEnvironment.getApplication();
        server.BackEnd.pointHosts(); // again, in case the application loaded a stored host setting
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher " + name + " is not in the build yet (build/skip.txt)");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        show(activity);
        for (int second = 0; second < 5; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        show(activity);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        for (int screens = 0; screens < 5; screens++) {
            if (next == null) {
                // Nothing opened by itself: the user leaves the screen (the what's-new pages of a
                // first start open the home screen when they close).
                activity.finish();
                ShadowLooper.idleMainLooper();
                next = Shadows.shadowOf(app).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            show(activity);
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
