package cn.galvizo.level2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.about.AboutActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.AboutBinding;
import cn.galvizo.level2.databinding.FeedbackBinding;
import cn.galvizo.level2.databinding.FontSizeSettingBinding;
import cn.galvizo.level2.databinding.MainGridBinding;
import cn.galvizo.level2.databinding.MinePageBinding;
import cn.galvizo.level2.databinding.SearchBinding;
import cn.galvizo.level2.databinding.StyleSettingBinding;
import cn.galvizo.level2.databinding.TestActBinding;
import cn.galvizo.level2.feedback.FeedbackActivity;
import cn.galvizo.level2.feedback.vm.FeedbackViewModel;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.mine.MineFrag;
import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.level2.search.SearchActivity;
import cn.galvizo.level2.settings.vm.FontSizeHelper;
import cn.galvizo.level2.testconfig.ConfigActivity;
import cn.galvizo.level2.testconfig.InterfaceConfigActivity;
import cn.galvizo.level2.testconfig.TestActActivity;
import cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel;
import cn.galvizo.level2.testconfig.vm.TestActItem;
import cn.galvizo.level2.testconfig.vm.TestActViewModel;
import cn.galvizo.level2.util.Theme;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

import android.arch.lifecycle.ViewModelProviders;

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
import org.robolectric.util.ReflectionHelpers;

import server.BackEnd;
import start.AppStart;

/**
 * The mine tab's about, feedback and settings screens and the test-configuration screens, each
 * opened as the program opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsScreensTest {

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

    private <T extends Activity> T open(IRoute route, Class<T> cls) {
        assertTrue(route.open());
        return next(cls);
    }

    private static <B extends ViewDataBinding> B binding(Activity act) {
        return DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The mine tab's views (level2 main screen, emstockl2://tab with tabName system). */
    private MinePageBinding mineTab() {
        MainActivity main = open(((ActivityRoute) Router.getRoute("emstockl2://tab")).withParams("tabName", "system"), MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFrag) {
                return ReflectionHelpers.getField(f, "binding");
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static boolean toastShown(String text) throws InterruptedException {
        return AppStart.await(() -> ShadowToast.showedToast(text));
    }

    /**
     * About, from the mine tab: the service number and version show; checking for updates asks the
     * stand-in, whose newest version (9.6.0) is offered in a dialog.
     */
    @Test
    public void aboutFromMineTabChecksForUpdate() throws Exception {
        mineTab().accountLayout.performClick();
        AboutActivity about = next(AboutActivity.class);
        AboutBinding b = binding(about);
        b.phoneText.performClick();
        assertTrue(AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("版本：9.6.0", ((TextView) content.findViewById(cn.galvizo.pf.R.id.update_title_version_text)).getText().toString());
        b.linkText.performClick();
        next(FeedbackActivity.class);
    }

    /**
     * Feedback, from the mine tab: an empty form is refused by the screen; a filled one is sent to
     * the stand-in, which keeps it, and the screen closes.
     */
    @Test
    public void feedbackFromMineTabIsSent() throws Exception {
        mineTab().headerLayout.performClick();
        FeedbackActivity act = next(FeedbackActivity.class);
        FeedbackBinding b = binding(act);
        b.typeText.performClick();
        assertEquals("请填写内容或上传图片", ShadowToast.getTextOfLatestToast());
        b.titleInput.setText("自选股行情刷新慢");
        b.contentInput.setText("13800000000");
        b.typeText.performClick();
        assertTrue(toastShown("提交成功，感谢反馈！"));
        assertTrue(act.isFinishing());
    }

    /**
     * Feedback's type popup: the type chosen (the type the feedback is sent with) stays chosen
     * once the popup has closed, and the arrow points down again.
     */
    @Test
    public void feedbackTypeChoiceIsKept() throws Exception {
        mineTab().headerLayout.performClick();
        FeedbackActivity act = next(FeedbackActivity.class);
        FeedbackBinding b = binding(act);
        b.contentText.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView three = popup.findViewById(cn.galvizo.pf.R.id.feedbackpopwin_text_three);
        three.performClick();
        ShadowLooper.idleMainLooper();
        FeedbackViewModel vm = ViewModelProviders.of(act).get(FeedbackViewModel.class);
        assertEquals(7, vm.maxImages);
        assertEquals(vm.downArrowResId, vm.arrowResId.get());
    }

    /** Feedback's 我的反馈 reads on its title bar in both level2 skins, as the screen opens in each: at least 3:1. */
    @Test
    public void feedbackOptionReadsInBothSkins() throws Exception {
        for (int skin = 0; skin < 2; skin++) {
            mineTab().headerLayout.performClick();
            FeedbackBinding b = binding(next(FeedbackActivity.class));
            TextView option = (TextView) ((ViewGroup) b.titleBar.findViewById(cn.galvizo.pf.R.id.widget_title_bar_right_area)).getChildAt(0);
            assertEquals("我的反馈", option.getText().toString());
            int bar = ((android.graphics.drawable.ColorDrawable) b.titleBar.getBackground()).getColor();
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(option.getCurrentTextColor(), bar) >= 3);
            Theme.changeTheme();   // the white skin, then back to black
        }
    }

    /**
     * Settings, from the mine tab: the quote style chosen is saved in SystemInfo and shown chosen
     * when the settings open again.
     */
    @Test
    public void styleSettingsSaveQuoteStyle() throws Exception {
        int quoteStyle = SystemInfo.instance.quoteStyle;
        MinePageBinding mine = mineTab();
        mine.divider3.performClick();
        StyleSettingBinding b = binding(next(StyleSettingActivity.class));
        GridView quotes = ReflectionHelpers.getField(b, "gridSection3");
        quotes.getAdapter().getView(1, null, quotes).performClick();   // the K-line row
        assertEquals(1, SystemInfo.instance.quoteStyle);

        mine.divider3.performClick();                                   // the settings, opened again
        StyleSettingBinding again = binding(next(StyleSettingActivity.class));
        GridView quotes2 = ReflectionHelpers.getField(again, "gridSection3");
        View kLine = quotes2.getAdapter().getView(1, null, quotes2);
        ShadowLooper.idleMainLooper();
        assertTrue(((android.widget.Checkable) ((ViewGroup) kLine).getChildAt(0)).isChecked());
        SystemInfo.instance.quoteStyle = quoteStyle;                    // as other tests of this JVM expect
    }

    /**
     * Settings, from the mine tab: a tap on 推荐 123's check box itself chooses that font,
     * as its row's tap does, and 常规's box is no longer ticked.
     */
    @Test
    public void styleSettingsFontChosenByItsBox() throws Exception {
        int font = SystemInfo.instance.fontStyle;
        mineTab().divider3.performClick();
        StyleSettingBinding b = binding(next(StyleSettingActivity.class));
        GridView fonts = ReflectionHelpers.getField(b, "gridSection1");
        ViewGroup recommend = (ViewGroup) fonts.getChildAt(1);
        View box = recommend.getChildAt(0);
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        recommend.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        recommend.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppStart.passing(() -> SystemInfo.instance.fontStyle == 1
                && !((android.widget.Checkable) ((ViewGroup) fonts.getChildAt(0)).getChildAt(0)).isChecked()));
        Theme.changeFont(font);                                         // as other tests of this JVM expect
    }

    /**
     * Settings' 风格二, from the mine tab: back on 自选, the home chart's board chips
     * (TianYan's, 稀土永磁 first) stand at their boards' minutes, 13:42, 11:18 and 10:05, as 风格一's do.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeStyleTwoChipsStandAtTheirMinutes() throws Exception {
        int homeStyle = SystemInfo.instance.homeStyle840;
        MinePageBinding mine = mineTab();
        MainActivity main = (MainActivity) mine.getRoot().getContext();
        AppStart.quiet();
        cn.galvizo.level2.zxg.ZxgScreensTest.closeFontGuide(main);
        AppStart.fingerTap(mine.divider3);
        StyleSettingActivity style = next(StyleSettingActivity.class);
        GridView homes = ReflectionHelpers.getField(binding(style), "gridSection2");
        AppStart.fingerTap(((ViewGroup) homes.getChildAt(1)).getChildAt(0));
        assertEquals(16, SystemInfo.instance.homeStyle840);
        style.finish();
        AppStart.fingerTap(((MainGridBinding) ReflectionHelpers.getField(main, "binding")).gridView.getChildAt(0));
        app.chart.widgets.HotLabels labels = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ((Object[]) ReflectionHelpers.getField(main, "fragments"))[0], "chartView"), "hotLabels");
        assertTrue(AppStart.passing(() -> labels.items.size() == 3 && "稀土永磁".equals(labels.items.get(0).name)));
        assertEquals(162, labels.items.get(0).pointIndex);                // 13:42, 162 minutes into the session
        assertEquals(108, labels.items.get(1).pointIndex);                // 银行 at 11:18
        assertEquals(35, labels.items.get(2).pointIndex);                 // 酿酒行业 at 10:05
        SystemInfo.instance.homeStyle840 = homeStyle;                   // as other tests of this JVM expect
    }

    /**
     * Font size, from the settings screen: the level let go on the seek bar becomes the app's UI
     * scale, and the settings screen reads its name back.
     */
    @Test
    public void fontSizeSettingIsReadBackBySettings() throws Exception {
        float scale = SystemInfo.instance.uiScale;
        StyleSettingActivity style = open(Router.getRoute("emstockl2://styleSettings"), StyleSettingActivity.class);
        StyleSettingBinding b = binding(style);
        b.cardTwo.performClick();
        FontSizeSettingActivity font = next(FontSizeSettingActivity.class);
        FontSizeSettingBinding fb = binding(font);
        fb.seekBar.setProgress(100);
        Shadows.shadowOf(fb.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(fb.seekBar);
        assertEquals(FontSizeHelper.getScales()[4], SystemInfo.instance.uiScale, 0f);
        assertEquals(SystemInfo.instance.uiScale, Theme.UI_SCALE.get(), 0f);
        StyleSettingActivity back = open(Router.getRoute("emstockl2://styleSettings"), StyleSettingActivity.class);
        assertEquals("特大", ((StyleSettingBinding) binding(back)).labelTwo.getText().toString());
        SystemInfo.instance.uiScale = scale;                            // as other tests of this JVM expect
        Theme.UI_SCALE.set(scale);
    }

    /**
     * Privacy settings, from the settings screen: one row per permission with its state (storage
     * is allowed at install); a row opens the system's settings of the app.
     */
    @Test
    public void privacySettingsListPermissions() throws Exception {
        StyleSettingActivity style = open(Router.getRoute("emstockl2://styleSettings"), StyleSettingActivity.class);
        ((StyleSettingBinding) binding(style)).blockTwo.performClick();
        SettingPrivacyActivity act = next(SettingPrivacyActivity.class);
        RecyclerView list = ((cn.galvizo.level2.databinding.SettingPrivacyBinding) binding(act)).settingList;
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        ViewDataBinding storage = DataBindingUtil.getBinding(list.getChildAt(3));
        ViewDataBinding camera = DataBindingUtil.getBinding(list.getChildAt(0));
        TextView storageState = ReflectionHelpers.getField(storage, "titleText");
        TextView cameraState = ReflectionHelpers.getField(camera, "titleText");
        assertFalse(storageState.getText().toString().equals(cameraState.getText().toString()));
        View row = ReflectionHelpers.getField(camera, "clickArea");
        row.performClick();
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
    }

    /**
     * The test configuration, as typing AAAAC in the search opens it: each box says what it
     * switches, each item what it does.
     */
    @Test
    public void testConfigFromSearchSaysWhatEachDoes() throws Exception {
        SearchActivity search = open(Router.getRoute("emstockl2://10100"), SearchActivity.class);
        ((SearchBinding) binding(search)).searchInput.setText("AAAAC");
        assertTrue(AppStart.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        cn.galvizo.level2.databinding.ConfigBinding b = binding(next(ConfigActivity.class));
        assertEquals("打印日志", b.firstCheckBox.getText().toString());
        assertEquals("行为统计测试方案", b.secondCheckBox.getText().toString());
        assertEquals("网页调试", b.thirdCheckBox.getText().toString());
        assertEquals("添加推送标签 debug", b.firstText.getText().toString());
        assertEquals("删除推送标签 debug", b.secondText.getText().toString());
        assertEquals("切换测试地址", b.thirdText.getText().toString());
    }

    /**
     * The test configuration, as the search box's secret code opens it (testConfig): the log
     * switch takes effect at once; the web debug switch too.
     */
    @Test
    public void testConfigSwitches() throws Exception {
        ConfigActivity config = open(Router.getRoute("emstockl2://testConfig"), ConfigActivity.class);
        cn.galvizo.level2.databinding.ConfigBinding cb = binding(config);
        boolean log = cn.galvizo.utils.AppConfig.logEnabled;
        cb.firstCheckBox.setChecked(!log);
        assertEquals(!log, cn.galvizo.utils.AppConfig.logEnabled);
        cb.firstCheckBox.setChecked(log);
        boolean web = cn.galvizo.level2.web.YMWebView.debug;
        cb.thirdCheckBox.setChecked(!web);
        assertEquals(!web, cn.galvizo.level2.web.YMWebView.debug);
        cb.thirdCheckBox.setChecked(web);
    }

    /**
     * The UB-test switch of the test configuration is kept (the dialog says it takes effect after a
     * restart): the screen opened again shows it on.
     */
    @Test
    public void testConfigKeepsUbTest() throws Exception {
        ConfigActivity config = open(Router.getRoute("emstockl2://testConfig"), ConfigActivity.class);
        ((cn.galvizo.level2.databinding.ConfigBinding) binding(config)).secondCheckBox.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        config.onBackPressed();
        ConfigActivity again = open(Router.getRoute("emstockl2://testConfig"), ConfigActivity.class);
        assertTrue(((cn.galvizo.level2.databinding.ConfigBinding) binding(again)).secondCheckBox.isChecked());
    }

    /**
     * The server-address screen, from the test configuration's interface item: it lists the hosts
     * with the stand-in's address they are pointed at; the production set chosen and saved clears
     * the overrides.
     */
    @Test
    public void interfaceConfigListsAndSavesHosts() throws Exception {
        ConfigActivity config = open(Router.getRoute("emstockl2://testConfig"), ConfigActivity.class);
        ((cn.galvizo.level2.databinding.ConfigBinding) binding(config)).thirdText.performClick();
        InterfaceConfigActivity act = next(InterfaceConfigActivity.class);
        InterfaceConfigViewModel vm = ViewModelProviders.of(act).get(InterfaceConfigViewModel.class);
        InterfaceConfigViewModel.ServerItem vendor = null;
        for (Object o : vm.itemAdapter.datas) {
            if ("http://t.vendor.example".equals(((InterfaceConfigViewModel.ServerItem) o).url)) {
                vendor = (InterfaceConfigViewModel.ServerItem) o;
            }
        }
        assertEquals(BackEnd.baseUrl(), vendor.getDisplayUrl());
        vm.navItemListener.onItemEvent(null, vm.navAdapter.datas.get(0), 0);   // 生产: no overrides
        assertEquals("http://t.vendor.example", vendor.getDisplayUrl());
        vm.onSaveClick(null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, UrlHelper.hostOverrides.get("http://t.vendor.example"));
        BackEnd.pointHosts();                                           // as other tests of this JVM expect
    }

    /** The activity test screen (testAct): it lists the route table; a typed route is opened. */
    @Test
    public void testActOpensTypedRoute() {
        TestActActivity act = open(Router.getRoute("emstockl2://testAct"), TestActActivity.class);
        TestActViewModel vm = ViewModelProviders.of(act).get(TestActViewModel.class);
        boolean listed = false;
        for (Object o : vm.getAdapter().datas) {
            listed |= "emstockl2://about".equals(((TestActItem) o).getUrl());
        }
        assertTrue(listed);
        TestActBinding b = binding(act);
        b.inputEdit.setText("emstockl2://about");
        b.submitButton.performClick();
        next(AboutActivity.class);
    }
}
