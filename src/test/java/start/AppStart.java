package start;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.LoginBinding;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.user.LoginActivity;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.sky.libs.network.RxNetwork;
import cn.sylenix.router.Router;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import server.BackEnd;

/** What the tests that start YMApplication need around the start. */
public final class AppStart {

    private AppStart() {
    }

    /**
     * Before the application starts: the push service is bound for real, as the system would (its
     * onBind hands the application its messenger); storage is allowed at install (DeviceIdLoader
     * waits for it); the app's hosts point at the back-end stand-in; and, as in a new process, no
     * code table helper is left from an earlier test of this JVM, nor the view models' factory,
     * which keeps the application it was first given (a view model would read an earlier test's
     * preferences), nor an earlier test's signed-in user: the app begins as a guest, without token,
     * user info, rights, watch groups or the mine tab's note of a sign-in, until its start's
     * sign-in answers.
     */
    public static void prepare() {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowInstrumentation.getInstrumentation().getUiAutomation()
                .grantRuntimePermission("cn.galvizo.pf", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackEnd.pointHosts();
        DbManager.getInstance().forceCloseSQLDBHelper();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        YMUser.instance = new YMUser();
        UserInfo.instance = new UserInfo();
        Auth.instance = new Auth();
        SystemInfo.instance.permissionResp = null;
        SystemInfo.instance.isMineLoginTipNotied = false;
        ZxgGroupStore.groups.clear();
        ZxgGroupStore.instance.getGroupStocks().clear();
        ZxgGroupManager.selectedGroupId = 0;
        CachedApiRequest.emoneyToken = null;
        CachedApiRequest.accessToken = null;
        CachedApiRequest.isTwoPt = false;
        ReflectionHelpers.setStaticField(LoginManager.class, "loginState", 0);
        ReflectionHelpers.setStaticField(LoginManager.class, "loginTime", null);
    }

    /**
     * After a test, as when the app goes to the background: the screens the test left shown are
     * paused and stopped (their pages' refreshers stop asking), the answers still under way arrive,
     * and the main looper runs their callbacks. Nothing of one test then runs in the next one's
     * start, before its application exists (a binding run there threw and kept rebinding).
     */
    public static void finish() throws InterruptedException {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : monitor.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(activity);
        }
        for (Stage stage : new Stage[] {Stage.PAUSED, Stage.STARTED}) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnStop(activity);
            }
        }
        quiet();
    }

    /**
     * Waits until no request of the app's HTTP client is left in flight and the main looper ran
     * their callbacks.
     */
    public static void quiet() throws InterruptedException {
        await(() -> RxNetwork.getClient().dispatcher().runningCallsCount() == 0
                && RxNetwork.getClient().dispatcher().queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds or thirty seconds pass (a loaded machine answers slowly); whether it holds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    /**
     * Lets time pass on the main looper (a tenth of a second at a time, as the screens' delayed
     * work expects) until done holds or thirty seconds pass, as await does; whether it holds.
     */
    public static boolean passing(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    /** The code table that CodeTableUpdater fills at start has moved past its first version. */
    public static boolean codeTableUpdated() {
        return DbManager.getInstance().getSQLiteDBHelper() != null
                && DbManager.getInstance().getSQLiteDBHelper().getDbVersion() > 1;
    }

    /**
     * Signs a user in (level2) through the app's own sign-in screen, as the program opens it
     * (emstockl2://loginPassword): after the start's guest login, types name and password into
     * LoginActivity and taps its login button (LoginManager, nano 1000 at the stand-in); waits
     * until the login answered and UserInfoLoader brought the user's info. Afterwards
     * YMUser.instance.token (CachedApiRequest.emoneyToken) is the user's token that later
     * requests carry. The started-activity queue is emptied up to the login screen. Whether the
     * user is signed in.
     */
    public static boolean signIn(String name, String password) throws InterruptedException {
        await(LoginManager::isLoggedIn);
        Router.getRoute("emstockl2://loginPassword").open();
        Intent started;
        do {    // what was started before is passed over
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(started.getComponent().getClassName()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        LoginBinding b = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        b.editPassword.setText(name);
        b.editPhone.setText(password);
        b.textHint.performClick();
        return await(() -> !YMUser.instance.isGuest() && name.equals(YMUser.instance.getLoginInfo().username)
                && !UserInfo.instance.isGuest() && name.equals(UserInfo.instance.logins.get(0).key));
    }

    /**
     * Signs the level2 user out as the mine tab's and the settings' sign-out items do
     * (LoginManager.loginAnonymously), and waits until the stand-in's answer made the app a guest
     * and the guest's info arrived. Whether the app is a guest.
     */
    public static boolean signOut() throws InterruptedException {
        await(LoginManager::isLoggedIn);
        boolean[] answered = {false};
        LoginManager.LoginListener listener = (result, message) -> {
            answered[0] = true;
            return false;
        };
        LoginManager.addListener(listener);
        LoginManager.loginAnonymously();
        boolean done = await(() -> answered[0]) && await(() -> YMUser.instance.isGuest() && UserInfo.instance.isGuest());
        LoginManager.removeListener(listener);
        return done;
    }
}
