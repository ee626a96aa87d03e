package cn.galvizo.level2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.EditText;

import cn.galvizo.AlertUidEvent;
import cn.galvizo.GoodsSearchDb;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.Goods;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.emim.ShadowImModuleHelper;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import start.AppStart;

/**
 * The background services and receivers, each started as the system or the app's start starts
 * it, on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowImModuleHelper.class, instrumentedPackages = "cn.galvizo.emim")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServicesTest {

    private YMApplication app;

    @Before
    public void setUp() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /**
     * The start runs YMUpdateLocalStocksService, which the app's start starts; a minute later it
     * asks the stand-in for the code list changed since its (empty) table's date and stores the
     * stocks.
     */
    @Test
    public void updateLocalStocksServiceStoresCodeList() throws Exception {
        AppStart.quiet();
        assertNotNull(AppStart.service(YMUpdateLocalStocksService.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        DSQLiteDatabase db = new DSQLiteDatabase(app);
        assertTrue(AppStart.await(() -> !db.queryStockInfosByCode("600519", 5).isEmpty()));
        List<Goods> found = db.queryStockInfosByCode("600519", 5);
        assertEquals("贵州茅台", found.get(0).name);
        db.close();
    }

    /**
     * The start runs YMTimerService, which the app's start starts with its action; each run arms
     * the next one with an alarm (9:15 cache clear, 9:30 stock lists) whose intent the system can
     * start. Run as the alarms fire, it fills the search table from the stand-in's stock list.
     */
    @Test
    public void timerServiceRunsByItsAlarmsAndFillsSearchTable() throws Exception {
        GoodsSearchDb search = new GoodsSearchDb(app);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        android.content.SharedPreferences times = app.getSharedPreferences("ym_timer_config", Context.MODE_PRIVATE);
        AppStart.quiet();
        for (int run = 0; run < 3 && search.searchByCode("600111").isEmpty(); run++) {
            ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
            Intent intent = Shadows.shadowOf(next.operation).getSavedIntent();
            assertEquals(ServiceInitializer.ACTION_TIMER_SERVICE, intent.getAction());
            long due = times.getLong("update_stock_next_time", -1);
            assertNotNull(app.startService(intent));
            AppStart.quiet();
            if (due != times.getLong("update_stock_next_time", -1)) {
                // the stock lists were due: their answers come
                AppStart.await(() -> !search.searchByCode("600111").isEmpty());
            }
        }
        assertTrue(AppStart.await(() -> !search.searchByCode("600111").isEmpty()));
        assertEquals("北方稀土", search.searchByCode("600111").get(0).name);
    }

    /**
     * After a reboot (BOOT_COMPLETED) AlermReceive starts YMAlertPush, which asks for push
     * messages and shows the signed-in user's newest one of the message centre as a notification
     * (not another user's newer one).
     */
    @Test
    public void bootStartsAlertPushWhichNotifiesNewestMessage() throws Exception {
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_edt_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> login.isFinishing() && "zhangsan".equals(YMUser.instance.userName)));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppStart.await(() -> !Shadows.shadowOf(nm).getAllNotifications().isEmpty()));
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("自选股同步完成", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的自选股已同步到云端。", n.extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * The older alert screens ask for the alert id (AlertUidEvent) of a signed-in user: the app
     * hands it to YMAlertPush, which registers at the stand-in and broadcasts the result to the
     * screen's RequestRegAlertReceiver.
     */
    @Test
    public void alertRegistrationReachesTheScreensReceiver() throws Exception {
        SystemInfo.setPush(true);
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_edt_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> YMUser.instance.isAlertPremission()));
        EventBus.getDefault().post(new cn.galvizo.PushSwitchEvent(true));
        ShadowLooper.idleMainLooper();

        List<Bundle> results = new ArrayList<>();
        RequestRegAlertReceiver receiver = new RequestRegAlertReceiver();
        receiver.register(app, "cn.galvizo.action.requestRegisterAlert");
        receiver.setListener(results::add);
        EventBus.getDefault().post(new AlertUidEvent());
        assertTrue(AppStart.await(() -> !results.isEmpty()));
        assertTrue(results.get(0).getBoolean("result"));
        assertEquals("A880001", YMUser.instance.alertUid);
        receiver.unregister();
    }

    /** The app's ConnectionChangeReceiver follows the system's connectivity broadcasts. */
    @Test
    public void connectivityBroadcastsUpdateTheApp() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(YMApplication.isNetworkConnected);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(YMApplication.isNetworkConnected);
    }

    /** The trading SDK's login broadcast reaches TraderLoginBroadcastReceiver, which keeps the result. */
    @Test
    public void traderLoginBroadcastIsKept() {
        SystemInfo.m_tradeXCTLogin = false;
        app.sendBroadcast(new Intent("com.syvira.lthj.trader.loginBroadCast").putExtra("XCTLoginSuccess", true));
        ShadowLooper.idleMainLooper();
        assertTrue(SystemInfo.m_tradeXCTLogin);
    }
}
