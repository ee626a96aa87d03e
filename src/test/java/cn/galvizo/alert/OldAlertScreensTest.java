package cn.galvizo.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.alert.aty.AlertHomeAty;
import cn.galvizo.alert.aty.AlertPickZXGAty;
import cn.galvizo.alert.aty.AlertSettingAty;
import cn.galvizo.alert.frag.AlertDeleteFrag;
import cn.galvizo.alert.frag.AlertQueryFrag;
import cn.galvizo.alert.frag.AlertSetupFrag;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.OldScreensTest;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.AlertElement;
import cn.galvizo.data.AlertHisElement;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.main.master.MasterScreensTest;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import start.AppStart;

/**
 * The older screens' price alerts (alert home with its query, set-up and delete tabs, the
 * watch-list pick and the alert setting), opened with the extras their callers put, for a user
 * signed in through the older login screen; the stand-in keeps the alerts and finds the reached
 * ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OldAlertScreensTest {

    private YMApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
        oldSignIn("zhangsan", "abc123");
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** Signs in through LoginAty (opened plainly, as the screens behind a sign-in open it); its alert id follows. */
    private void oldSignIn(String name, String password) throws InterruptedException {
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class, new Intent(app, LoginAty.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> login.isFinishing() && name.equals(YMUser.instance.userName)));
        Shadows.shadowOf(app).clearNextStartedActivities();
    }

    /** AlertSettingAty as the quote screen's more-menu opens it (goodsId). */
    private AlertSettingAty openSetting(int goodsId) {
        Intent intent = new Intent(app, AlertSettingAty.class);
        intent.putExtra("goodsId", goodsId);
        return Robolectric.buildActivity(AlertSettingAty.class, intent).setup().get();
    }

    /** Sets a day-rise alert of percent on the goods through AlertSettingAty. */
    private void setDayAlert(int goodsId, String percent) throws InterruptedException {
        AlertSettingAty set = openSetting(goodsId);
        assertTrue(AppStart.await(YMUser.instance::isAlertUIDValidate));
        ((EditText) set.findViewById(R.id.alert_add_dayzdf_edt)).setText(percent);
        set.findViewById(R.id.alert_add_submit).performClick();
        assertTrue(AppStart.await(() -> ShadowToast.showedToast("提交预警成功")));
        assertTrue(set.isFinishing());
    }

    /**
     * AlertSettingAty from the quote screen's more-menu: it shows the goods' quote from the
     * stand-in; an empty form is refused; a day move of 1% is kept by the stand-in and filled in
     * again when the page opens next.
     */
    @Test
    public void alertSettingFromQuoteMenuKeepsAlert() throws Exception {
        AlertSettingAty set = openSetting(600519);
        assertTrue(AppStart.await(() -> "贵州茅台".equals(((TextView) set.findViewById(R.id.alert_add_goodname)).getText().toString())));
        assertEquals("1688.00", ((TextView) set.findViewById(R.id.alert_add_goodPrice)).getText().toString());
        assertTrue(AppStart.await(YMUser.instance::isAlertUIDValidate));
        set.findViewById(R.id.alert_add_submit).performClick();
        assertEquals("请选择预警内容后再试", ShadowToast.getTextOfLatestToast());

        setDayAlert(600519, "1");
        AlertSettingAty again = openSetting(600519);
        assertTrue(AppStart.await(() -> "1".equals(((EditText) again.findViewById(R.id.alert_add_dayzdf_edt)).getText().toString())));
    }

    /**
     * A rise target over 1000 (茅台 at 1688.00) is kept and filled in again as typed, with no
     * grouping comma, when the page opens next.
     */
    @Test
    public void alertSettingKeepsRiseTargetOverThousand() throws Exception {
        AlertSettingAty set = openSetting(600519);
        assertTrue(AppStart.await(() -> "1688.00".equals(((TextView) set.findViewById(R.id.alert_add_goodPrice)).getText().toString())));
        assertTrue(AppStart.await(YMUser.instance::isAlertUIDValidate));
        ((EditText) set.findViewById(R.id.alert_add_rise_edt)).setText("1800");
        set.findViewById(R.id.alert_add_submit).performClick();
        assertTrue(AppStart.await(() -> ShadowToast.showedToast("提交预警成功")));

        AlertSettingAty again = openSetting(600519);
        EditText rise = again.findViewById(R.id.alert_add_rise_edt);
        assertTrue(AppStart.await(() -> rise.getText().length() > 0));
        assertEquals("1800", rise.getText().toString());
    }

    /**
     * AlertHomeAty as the quote screen's unread-alert dialog opens it (viewPagerIndex 0 and
     * queryGoodsId): the query tab lists the stock's alerts the stand-in found reached (its day
     * rise 1.05% is over the 1% set); the delete tab lists the alert and deletes it.
     */
    @Test
    public void alertHomeQueriesReachedAndDeletes() throws Exception {
        setDayAlert(600519, "1");
        Intent intent = new Intent(app, AlertHomeAty.class);
        intent.putExtra("viewPagerIndex", 0);
        intent.putExtra("queryGoodsId", "600519");
        AlertHomeAty home = Robolectric.buildActivity(AlertHomeAty.class, intent).setup().get();
        List<Object> tabs = ReflectionHelpers.getField(home, "fragments");
        AlertQueryFrag query = (AlertQueryFrag) tabs.get(0);
        ArrayList<AlertHisElement> reached = ReflectionHelpers.getField(query, "alertList");
        assertTrue(AppStart.await(() -> !reached.isEmpty()));
        assertEquals("贵州茅台日涨幅达到1.0%", reached.get(0).getAlertTitle());
        assertEquals(600519, reached.get(0).getGoodsId());

        home.selectTab(2);
        AlertDeleteFrag delete = (AlertDeleteFrag) tabs.get(2);
        delete.requestData();
        ArrayList<AlertElement> alerts = ReflectionHelpers.getField(delete, "alertList");
        assertTrue(AppStart.await(() -> !alerts.isEmpty()));
        assertEquals("贵州茅台", alerts.get(0).getName());
        delete.findViewById(R.id.delete).performClick();
        assertEquals("请选择要清除的预警", ShadowToast.getTextOfLatestToast());
        delete.findViewById(R.id.selectAll).performClick();
        delete.findViewById(R.id.delete).performClick();
        assertTrue(AppStart.await(alerts::isEmpty));
        delete.requestData();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(alerts.isEmpty());
    }

    /**
     * AlertPickZXGAty from the alert home's set-up tab ("从自选股添加"): it lists the A-shares of the
     * user's watch list; a row opens AlertSettingAty for that stock.
     */
    @Test
    public void alertPickFromSetupTabOpensSetting() throws Exception {
        Intent intent = new Intent(app, AlertHomeAty.class);
        intent.putExtra("viewPagerIndex", 1);
        AlertHomeAty home = Robolectric.buildActivity(AlertHomeAty.class, intent).setup().get();
        List<Object> tabs = ReflectionHelpers.getField(home, "fragments");
        ((cn.galvizo.alert.frag.AlertSetupFrag) tabs.get(1)).findViewById(R.id.alert_add_2zxglist).performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlertPickZXGAty.class.getName(), started.getComponent().getClassName());
        AlertPickZXGAty pick = Robolectric.buildActivity(AlertPickZXGAty.class, started).setup().get();
        ListView list = pick.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);
        assertEquals(600519, ((Integer) list.getAdapter().getItem(0)).intValue());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent setting = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlertSettingAty.class.getName(), setting.getComponent().getClassName());
        assertEquals(600519, setting.getIntExtra("goodsId", 0));
    }

    /**
     * 首页 › 行情预警 › 设置预警: a minute after the start, the stock list service that
     * the start runs has brought the code list; a code typed in the set-up tab's box finds its one
     * stock, whose alert setting opens with the stock's name.
     */
    @Test
    public void setupTabFindsStockByCode() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        DSQLiteDatabase db = new DSQLiteDatabase(app);
        assertTrue(AppStart.await(() -> !db.queryStockInfosByCode("600111", 5).isEmpty()));
        db.close();
        RecyclerView rows = Robolectric.buildActivity(HomeAty.class).setup().get().findViewById(R.id.recycle);
        assertTrue(AppStart.passing(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 20000);
            return OldScreensTest.gridCell(rows, "行情预警", false);
        }));
        assertTrue(OldScreensTest.gridCell(rows, "行情预警", true));
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("50000", page.getAction());
        AlertHomeAty home = Robolectric.buildActivity(AlertHomeAty.class, page.setClass(app, AlertHomeAty.class)).setup().get();
        MasterScreensTest.tap(home.findViewById(R.id.alterPagerTab), "设置预警");
        AlertSetupFrag setup = ReflectionHelpers.<List<AlertSetupFrag>>getField(home, "fragments").get(1);
        ((EditText) setup.findViewById(R.id.yicai_info_search_edt)).setText("600111");
        assertFalse(ShadowToast.showedToast("没有找到相关股票"));
        Intent setting = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(600111, setting.getIntExtra("goodsId", 0));
        AlertSettingAty set = Robolectric.buildActivity(AlertSettingAty.class, setting).setup().get();
        assertTrue(AppStart.await(() -> "北方稀土".equals(((TextView) set.findViewById(R.id.alert_add_goodname)).getText().toString())));
    }
}
