package start;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import app.event.EventDriven;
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
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.sky.libs.network.RxNetwork;
import cn.galvizo.utils.AppEventBus;
import cn.galvizo.utils.EventBus;
import cn.campusapp.router.Router;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import rx.schedulers.Schedulers;
import server.BackEnd;

/** What the tests that start YMApplication need around the start. */
public final class AppStart {

    /** The application whose start's own login answered (awaitStartLogin). */
    private static Application startLoginAnswered;

    /** The services that the start made for the app (runServices), by class name: one instance each, as the system keeps. */
    private static final Map<String, ServiceController<? extends Service>> made = new HashMap<>();
    private static int lastStartId;
    /** Whether the main looper runs the services (between serveServices and finish), and whether it is doing so now. */
    private static boolean serving;
    private static boolean inRunServices;
    private static final MessageQueue.IdleHandler servicesWhenIdle = () -> {
        runServices();
        return true;
    };

    private AppStart() {
    }

    /**
     * Before the application starts: the push service is bound for real, as the system would (its
     * onBind hands the application its messenger); storage is allowed at install (DeviceIdLoader
     * waits for it); the app's hosts point at the back-end stand-in; and, as in a new process, no
     * listener of an earlier start of this JVM is left: the app's event bus (EventBus.instance,
     * which the EventDriven modules and screens listen on, and AppEventBus.instance, the same bus
     * that the settings screens post their changes on), EventDriven's registry and
     * greenrobot's default bus are new, so an earlier start's UserInfoLoader or screen gets none of
     * this start's events; no code table helper is left, nor the view models' factory, which keeps
     * the application it was first given (a view model would read an earlier test's preferences),
     * nor an earlier test's signed-in user: the app begins as a guest, without token, user info,
     * rights, watch groups or the mine tab's note of a sign-in, nor the older screens' memory
     * (YMDataMemory: their watch list, recent stocks and goods), until its start's sign-in answers.
     * From then on the services the app starts run whenever the main looper idles (serveServices).
     */
    public static void prepare() {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowInstrumentation.getInstrumentation().getUiAutomation()
                .grantRuntimePermission("cn.galvizo.pf", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackEnd.pointHosts();
        EventBus.instance = new EventBus();
        AppEventBus.instance = EventBus.instance;
        ReflectionHelpers.<List<EventDriven>>getStaticField(EventDriven.class, "eventDrivens").clear();
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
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
        ReflectionHelpers.setStaticField(YMDataMemory.class, "instance", new YMDataMemory());
        CachedApiRequest.emoneyToken = null;
        CachedApiRequest.accessToken = null;
        CachedApiRequest.isTwoPt = false;
        ReflectionHelpers.setStaticField(LoginManager.class, "loginState", 0);
        ReflectionHelpers.setStaticField(LoginManager.class, "loginTime", null);
        serveServices();
    }

    /**
     * From now on the main looper runs the services the app starts whenever it idles, as the
     * system would (runServices).
     */
    public static void serveServices() {
        made.clear();
        MessageQueue queue = Looper.getMainLooper().getQueue();
        queue.removeIdleHandler(servicesWhenIdle);
        queue.addIdleHandler(servicesWhenIdle);
        serving = true;
    }

    /**
     * Runs the services the application started since the last run, as the system would: a
     * started service is created once (a service the app also bound, robolectric.bindRealServices,
     * is that bound instance) and each start is handed to its onStartCommand; a service the app
     * stopped (stopService) or that stopped itself (stopSelf) is destroyed, and a later start
     * makes it anew. A service that throws is reported and left out, as its crash would end it.
     */
    public static void runServices() {
        Application app = RuntimeEnvironment.application;
        if (!serving || inRunServices || app == null) {
            return;
        }
        inRunServices = true;
        try {
            ShadowApplication shadow = Shadows.shadowOf(app);
            for (Intent intent = shadow.getNextStartedService(); intent != null; intent = shadow.getNextStartedService()) {
                android.content.pm.ResolveInfo to = app.getPackageManager().resolveService(intent, 0);
                if (to == null) {
                    continue;
                }
                String name = to.serviceInfo.name;
                try {
                    Service service = running(name);
                    if (service == null) {
                        ServiceController<? extends Service> controller =
                                Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                        made.put(name, controller);
                        service = controller.get();
                    }
                    service.onStartCommand(intent, 0, ++lastStartId);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    new IllegalStateException("service " + name + " failed", e).printStackTrace();
                    stopService(name);
                }
            }
            for (Intent intent = shadow.getNextStoppedService(); intent != null; intent = shadow.getNextStoppedService()) {
                android.content.pm.ResolveInfo to = app.getPackageManager().resolveService(intent, 0);
                if (to != null) {
                    stopService(to.serviceInfo.name);
                }
            }
            for (String name : new ArrayList<>(made.keySet())) {
                if (Shadows.shadowOf(made.get(name).get()).isStoppedBySelf()) {
                    stopService(name);
                }
            }
        } finally {
            inRunServices = false;
        }
    }

    /**
     * The running instance of the service class name: the one the start made, or the one the app
     * bound (Robolectric's real bound services); null if none runs.
     */
    private static Service running(String name) {
        if (made.containsKey(name)) {
            return made.get(name).get();
        }
        Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Map<ComponentName, Object> records = ReflectionHelpers.getField(ReflectionHelpers.getField(shadow, "realBoundServices"), "records");
        Object record = records.get(new ComponentName(RuntimeEnvironment.application.getPackageName(), name));
        return record == null ? null : ReflectionHelpers.getField(record, "service");
    }

    /** The service no longer runs for the app: the start destroys it if it made it (a bound one ends with its binding). */
    private static void stopService(String name) {
        ServiceController<? extends Service> controller = made.remove(name);
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The running instance of a service of the app (the start's or a bound one), or null. */
    public static <T extends Service> T service(Class<T> cls) {
        return cls.cast(running(cls.getName()));
    }

    /**
     * After a test, as when the app goes to the background and its process then ends: the screens
     * the test left shown are paused and stopped (their pages' refreshers stop asking), the
     * services that still run for the app are destroyed and no later start runs one, the answers
     * still under way arrive and the main looper runs their callbacks; then rx's computation and io
     * threads are stopped (Schedulers.reset: the pages' timers, such as the mine and home tabs'
     * Observable.interval, end with them) and waited for, so that what they still held (a cached
     * answer being replayed, an answer being mapped) reaches the main looper now, and the main
     * looper runs it. Nothing of one test then reaches the next one's start: neither a binding run
     * there before its application exists (it threw and kept rebinding) nor an earlier user's info.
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
        serving = false;
        Looper.getMainLooper().getQueue().removeIdleHandler(servicesWhenIdle);
        for (String name : new ArrayList<>(made.keySet())) {
            stopService(name);
        }
        quiet();
        long end = System.currentTimeMillis() + 30000;
        for (List<Thread> rx = rxThreads(); !rx.isEmpty() && System.currentTimeMillis() < end; rx = rxThreads()) {
            Schedulers.reset();
            for (Thread thread : rx) {
                thread.join(Math.max(1, end - System.currentTimeMillis()));
            }
            quiet();
        }
    }

    /** The threads of rx's computation and io schedulers that are alive. */
    private static List<Thread> rxThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("RxComputationScheduler-") || t.getName().startsWith("RxIoScheduler-"))
                .collect(Collectors.toList());
    }

    /**
     * Waits until no request of the app's HTTP client is left in flight, no rx thread is at work
     * and the main looper ran their callbacks, ten turns in a row: a request that a callback makes
     * reaches the client from an rx thread a moment later.
     */
    public static void quiet() throws InterruptedException {
        runServices();
        long end = System.currentTimeMillis() + 30000;
        for (int calm = 0; calm < 10 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            boolean busy = RxNetwork.getClient().dispatcher().runningCallsCount() > 0
                    || RxNetwork.getClient().dispatcher().queuedCallsCount() > 0
                    || rxThreads().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE);
            calm = busy ? 0 : calm + 1;
        }
    }

    /**
     * Runs the main looper until done holds or thirty seconds pass (a loaded machine answers
     * slowly); whether it holds. The services the app started run first (runServices).
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        runServices();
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

    /** A finger's tap on the middle of a shown view: touch events through its window, as the system sends them. */
    public static void fingerTap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Whether the views stand on one line, left to right: each spans the first's middle and starts past the one before. */
    public static boolean oneLine(View... views) {
        int[] at = new int[2];
        views[0].getLocationOnScreen(at);
        int middle = at[1] + views[0].getHeight() / 2, right = at[0];
        for (View v : views) {
            v.getLocationOnScreen(at);
            if (at[1] > middle || at[1] + v.getHeight() < middle || at[0] < right) {
                return false;
            }
            right = at[0] + v.getWidth();
        }
        return true;
    }

    /**
     * Waits, once for each start, until the start's own login of the older screens
     * (YMApplication's autoLogin, as a guest) answered: an answer that came after a test's sign-in
     * through LoginAty would make its guest current again.
     */
    public static void awaitStartLogin() throws InterruptedException {
        if (startLoginAnswered != RuntimeEnvironment.getApplication()) {
            assertTrue(await(() -> cn.galvizo.yminfo.user.YMUser.instance.logined));
            startLoginAnswered = RuntimeEnvironment.getApplication();
        }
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
