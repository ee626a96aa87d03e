package cn.galvizo.level2.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;


import cn.galvizo.emim.ShadowImModuleHelper;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;

/**
 * The home-screen widgets as the launcher places and updates them, and the widget service that
 * fetches the rows of all widgets, on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = {ShadowImModuleHelper.class, WidgetsTest.ShadowWidgetManager.class},
        instrumentedPackages = "cn.galvizo.emim")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetsTest {

    /**
     * Robolectric's AppWidgetManager as the platform's: an update by provider (the widget services'
     * updateAppWidget(ComponentName, views)) reaches every widget of that provider, and an update
     * without views (OneServiceForAllWidgets' updateAppWidget(0, null)) leaves the widget as it is.
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        @Override
        protected void updateAppWidget(int appWidgetId, RemoteViews views) {
            if (views != null) {
                super.updateAppWidget(appWidgetId, views);
            }
        }

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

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

    /** The text of view id in the widget's view; "" while it has no such view. */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * As the launcher places a widget (APPWIDGET_ENABLED, then its update): the provider starts
     * its widget service, which draws the watch-list page; a tap on the page's news tab shows the
     * stand-in's latest news in the widget's rows. Gives the widget's view.
     */
    private View placeAndOpenNews(android.appwidget.AppWidgetProvider provider, Class<? extends WidgetService> service, int layout) throws InterruptedException {
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        int id = Shadows.shadowOf(awm).createWidget(provider.getClass(), layout);
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        AppStart.quiet();    // the start runs the service the provider started
        WidgetService svc = AppStart.service(service);
        assertTrue(service.getSimpleName() + " was not started", svc != null);
        // a tap on the news tab: the broadcast its PendingIntent holds (bindClickIntents)
        String refresh = svc.getRefreshAction();
        String selectInfo = refresh.substring(0, refresh.lastIndexOf('.') + 1) + "SELECT_INFO";
        app.sendBroadcast(new Intent(selectInfo).putExtra("TAG", svc.getWidgetTag()));
        AppStart.await(() -> text(Shadows.shadowOf(awm).getViewFor(id), R.id.appwidget_title_1).length() > 0);
        return Shadows.shadowOf(awm).getViewFor(id);
    }

    /** The 4x3 widget: three news a page, newest first. */
    @Test
    public void widget4x3ShowsLatestNews() throws Exception {
        View root = placeAndOpenNews(new EStockWidget4X3(), WidgetService4X3.class, R.layout.app_widget_provider2_zxg);
        assertEquals("沪指收涨0.58% 白酒板块领涨", text(root, R.id.appwidget_title_1));
        assertEquals("央行开展逆回购操作", text(root, R.id.appwidget_title_2));
        assertEquals("两市成交额连续三日破万亿", text(root, R.id.appwidget_title_3));
    }

    /** The 4x4 widget, likewise. */
    @Test
    public void widget4x4ShowsLatestNews() throws Exception {
        View root = placeAndOpenNews(new EStockWidget4X4(), WidgetService4X4.class, R.layout.app_widget_provider3_zxg);
        assertEquals("沪指收涨0.58% 白酒板块领涨", text(root, R.id.appwidget_title_1));
    }

    /**
     * The 4x3 widget's watch-list page shows the list of whoever is signed in: first a guest's,
     * kept on the device; once zhangsan signed in (the older sign-in, LoginAty), the widget service
     * made anew (the provider stops it when disabled and starts it when enabled) shows zhangsan's
     * list at the stand-in and leaves zhangsan signed in.
     */
    @Test
    public void widgetWatchListIsSignedInUsersList() throws Exception {
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        int id = Shadows.shadowOf(awm).createWidget(EStockWidget4X3.class, R.layout.app_widget_provider2_zxg);
        new EStockWidget4X3().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertTrue(AppStart.await(() -> "深证成指".equals(text(Shadows.shadowOf(awm).getViewFor(id), R.id.appwidget_text_b1))));
        assertEquals("上证指数", text(Shadows.shadowOf(awm).getViewFor(id), R.id.appwidget_text_a1));

        cn.galvizo.fund.Ui.signInOld("zhangsan", "abc123");
        new EStockWidget4X3().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        AppStart.quiet();
        new EStockWidget4X3().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertTrue(AppStart.await(() -> "平安银行".equals(text(Shadows.shadowOf(awm).getViewFor(id), R.id.appwidget_text_b1))));
        assertEquals("贵州茅台", text(Shadows.shadowOf(awm).getViewFor(id), R.id.appwidget_text_a1));
        assertEquals("zhangsan", cn.galvizo.yminfo.user.YMUser.instance.userName);
    }

    /**
     * The widget service for all widgets, started with its action: it binds the data service and,
     * when a widget asks for news (SELECT_INFO), fills its list from the stand-in's info root
     * and news.
     */
    @Test
    public void serviceForAllWidgetsFetchesNews() throws Exception {
        OneServiceForAllWidgets service = Robolectric.buildService(OneServiceForAllWidgets.class,
                new Intent("cn.galvizo.level2.appwidget.OneServiceForAllWidgets")).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent("cn.galvizo.level2.appwidget.SELECT_INFO"));
        assertTrue(AppStart.await(() -> !service.infoList.isEmpty()));
        assertEquals("沪指收涨0.58% 白酒板块领涨", service.infoList.get(0).getTitle());
    }
}
