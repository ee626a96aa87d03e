package cn.galvizo.level2.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.alert.pojo.ListItem;
import cn.galvizo.level2.alert.vm.AlertListVM;
import cn.galvizo.level2.alert.vm.AlertSetVM;
import cn.galvizo.level2.databinding.AlertListBinding;
import cn.galvizo.level2.databinding.AlertSetBinding;
import cn.galvizo.level2.databinding.LoginYzmOnlyBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.user.LoginAuthCodeActivity;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.UserApi;
import start.AppStart;

/**
 * Price alerts: the level2 alert list and set screens, opened by the routes the quote screens
 * build, against the stand-in that keeps the alerts of each user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlertScreensTest {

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

    private <T extends Activity> T next(Class<T> cls) {
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getName(), started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <B extends ViewDataBinding> B binding(Activity act) {
        return DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The view under root that shows text (depth first), or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The quote screen's bottom bar and more-menu route for a goods, once the start filled the
     * local code table the set page reads the goods from.
     */
    private static void openAlarmAdd(int goods) throws InterruptedException {
        assertTrue(AppStart.await(AppStart::codeTableUpdated));
        Router.getRoute("emstockl2://alarm/add?goods=" + goods).open();
    }

    /**
     * A guest who opens alerts (the quote screen's route) is told to sign in first; its button
     * leads to the code sign-in, and after it the alert page asked for opens.
     */
    @Test
    public void guestIsAskedToSignInThenAlertSetOpens() throws Exception {
        assertTrue(AppStart.signOut());
        Robolectric.buildActivity(MainActivity.class).setup();   // the screen the route is opened from
        openAlarmAdd(600519);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(withText(root, "此功能，需要登录后使用。"));
        withText(root, "去登录").performClick();

        LoginAuthCodeActivity login = next(LoginAuthCodeActivity.class);
        LoginYzmOnlyBinding b = binding(login);
        b.codeInput.setText("13800000000");
        b.hintOne.performClick();
        assertTrue(AppStart.await(() -> UserApi.smsCode("13800000000") != null));
        b.phoneInput.setText(UserApi.smsCode("13800000000"));
        b.captionText.performClick();
        assertTrue(AppStart.await(() -> UserInfo.instance.id == 880002));
        AppStart.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        AlertSetActivity set = next(AlertSetActivity.class);
        assertEquals(600519, ViewModelProviders.of(set).get(AlertSetVM.class).goods.get().getGoodsId());
    }

    /**
     * Sets an alert of a price above the latest on the goods through the set page, as the quote
     * screen opens it (alarm/add?goods=); the page it was.
     */
    private AlertSetActivity setPriceAlert(int goods, String price) throws InterruptedException {
        openAlarmAdd(goods);
        AlertSetActivity set = next(AlertSetActivity.class);
        AlertSetVM vm = ViewModelProviders.of(set).get(AlertSetVM.class);
        assertTrue(AppStart.await(() -> vm.goods.get().getValue(6) != null && !vm.goods.get().getValue(6).isEmpty()));
        AlertSetBinding b = binding(set);
        assertSame(b.checkBox5.getParent(), withText(b.getRoot(), "股价涨到").getParent());   // the box's row says what it is
        b.checkBox5.performClick();                                     // the goods has no alert yet
        b.editText3.setText(price);
        withText(b.titleBar, "提交").performClick();
        return set;
    }

    /**
     * Setting an alert (alarm/add?goods=, as the quote screen opens it): the goods' name and latest
     * price come from the stand-in; a price above it is saved there and the page closes; its "all
     * alerts" opens the list.
     */
    @Test
    public void alertSetSavesAlert() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        AlertSetActivity set = setPriceAlert(600036, "34");
        AlertSetVM vm = ViewModelProviders.of(set).get(AlertSetVM.class);
        assertEquals("招商银行", vm.goods.get().getGoodsName());
        assertEquals("332100", vm.goods.get().getValue(6));
        assertEquals("34", vm.upperPriceText.get());
        assertTrue(AppStart.await(() -> ShadowToast.showedToast("保存成功")));
        assertTrue(set.isFinishing());
        ((AlertSetBinding) binding(set)).textView2.performClick();
        next(AlertListActivity.class);
    }

    /**
     * The alert list (emstockl2://alarm): it shows the user's alerts the stand-in keeps, with their
     * conditions; the ones checked are deleted there.
     */
    @Test
    public void alertListShowsAndDeletes() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        setPriceAlert(1000001, "11");
        assertTrue(AppStart.await(() -> ShadowToast.showedToast("保存成功")));
        Shadows.shadowOf(app).clearNextStartedActivities();
        Router.getRoute("emstockl2://alarm").open();
        AlertListActivity list = next(AlertListActivity.class);
        AlertListVM vm = ViewModelProviders.of(list).get(AlertListVM.class);
        assertTrue(AppStart.await(() -> !vm.adapter.datas.isEmpty()));
        ListItem item = null;
        for (Object o : vm.adapter.datas) {
            if (((ListItem) o).goods.getGoodsId() == 1000001) {
                item = (ListItem) o;
            }
        }
        assertEquals("平安银行", item.goods.getGoodsName());
        assertEquals("6|>=", item.data.cond[0].getKey());
        assertEquals(110000L, item.data.cond[0].getValue());
        AlertListBinding b = binding(list);
        assertEquals(vm.adapter.datas.size(), b.recyclerView.getAdapter().getItemCount());

        b.buttonText2.performClick();                                   // all checked
        assertTrue(vm.allChecked.get());
        b.buttonText1.performClick();                                   // delete
        assertTrue(AppStart.await(() -> vm.adapter.datas.isEmpty()));
        assertEquals(1, vm.emptyState.get());
        Router.getRoute("emstockl2://alarm").open();                    // what the stand-in holds now
        AlertListVM again = ViewModelProviders.of(next(AlertListActivity.class)).get(AlertListVM.class);
        assertTrue(AppStart.await(() -> again.emptyState.get() == 1));
        assertTrue(again.adapter.datas.isEmpty());
    }

    /**
     * The set page's checks: no condition chosen, and a price that is not above the latest price,
     * are refused before anything is sent.
     */
    @Test
    public void alertSetRefusesMissingConditionAndLowPrice() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        openAlarmAdd(600111);
        AlertSetActivity set = next(AlertSetActivity.class);
        AlertSetVM vm = ViewModelProviders.of(set).get(AlertSetVM.class);
        assertTrue(AppStart.await(() -> "220000".equals(vm.goods.get().getValue(6))));
        AlertSetBinding b = binding(set);
        withText(b.titleBar, "提交").performClick();
        assertEquals("至少选中一个条件", ShadowToast.getTextOfLatestToast());
        b.checkBox5.performClick();
        b.editText3.setText("21");
        withText(b.titleBar, "提交").performClick();
        assertFalse(set.isFinishing());
        assertNotNull(withText(set.getWindow().getDecorView(), "填入的价格低于最新价"));
        assertFalse(ShadowToast.showedToast("保存成功"));
    }
}
