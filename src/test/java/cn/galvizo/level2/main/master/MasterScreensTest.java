package cn.galvizo.level2.main.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.main.master.pojo.DailyCourseData;
import cn.galvizo.level2.main.master.study.StudyDatePicker;
import cn.galvizo.level2.main.master.study.StudySystemHeader;
import cn.galvizo.level2.main.master.vm.XXViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.web.WebActivity;
import cn.campusapp.router.Router;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.ComResp;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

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
import org.robolectric.util.ReflectionHelpers;
import server.PaidRights;
import start.AppStart;

/**
 * The master tab (emstockl2://master) and the screens it opens: its strategy list, the wind vanes'
 * hot spots and strong themes, the study system; on the application and back-end stand-in of
 * StartTest, as a user without any strategy's paid right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MasterScreensTest {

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

    /** The Intent the last route open or click started, checked to name cls. */
    private Intent started(Class<?> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T build(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** Opens uri through the route table and builds the screen from the Intent it started. */
    private <T extends Activity> T open(String uri, Class<T> cls) {
        Router.getRoute(uri).open();
        return build(cls);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("no answer in time", AppStart.await(done));
    }

    /** The shown TextView under root whose text is text, else null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    public static boolean shows(View root, String text) {
        ShadowLooper.idleMainLooper();
        return text(root, text) != null;
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    public static void tap(View root, String text) {
        View v = text(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The master tab's pager page at index (MasterFrag's own pager), brought to the front. */
    private static Fragment masterPage(MasterActivity master, int index) {
        MasterFrag frag = (MasterFrag) master.getSupportFragmentManager().findFragmentById(cn.galvizo.pf.R.id.flContent);
        cn.galvizo.level2.databinding.MasterBinding b = ReflectionHelpers.getField(frag, "binding");
        b.viewPager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        cn.galvizo.level2.util.TabFragmentAdapter pages = ReflectionHelpers.getField(frag, "pagerAdapter");
        return pages.fragments.get(index);
    }

    /**
     * The master tab lists the stand-in's strategies by type with each pool's newest stock; the
     * user holds no strategy's right, so the stock is masked and "更多" opens the strategy's buy
     * page instead of its detail.
     */
    @Test
    public void masterListsStrategiesAndLockedOneOpensBuyPage() throws Exception {
        MasterActivity master = open("emstockl2://master", MasterActivity.class);
        assertTrue(shows(master, "智盈大师"));
        await(() -> shows(master, "龙头战法"));
        assertTrue(shows(master, "短线策略选股策略"));
        assertTrue(shows(master, "龙头池"));
        assertTrue(shows(master, "****"));
        assertTrue(shows(master, "龙头池今日新进北方稀土"));
        tap(master, "更多 ");
        Intent web = started(WebActivity.class);
        assertEquals("http://mt.quoteapp.example/strategy/buy.html?id=80034", web.getStringExtra("url"));
    }

    /** The strategy screen of the route ceLue shows the same list under its title. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a phone of 1080x1920: the rows' views stand one under another
    public void strategyScreenListsStrategies() throws Exception {
        ClActivity cl = open("emstockl2://ceLue", ClActivity.class);
        assertTrue(shows(cl, "策略"));
        await(() -> shows(cl, "龙头战法"));
        assertTrue(shows(cl, "概念轮动"));
    }

    /** The wind-vane page's hot-spot panel opens the hot spots of the stand-in's days, hottest board first. */
    @Test
    public void windVaneOpensHotSpots() throws Exception {
        MasterActivity master = open("emstockl2://master", MasterActivity.class);
        FKFrag fk = (FKFrag) masterPage(master, 1);
        cn.galvizo.level2.databinding.FKBinding b = ReflectionHelpers.getField(fk, "binding");
        b.separator4.performClick();
        FkqjActivity hot = build(FkqjActivity.class);
        assertTrue(shows(hot, "风口全景"));
        await(() -> shows(hot, "01-08 到 01-09"));
        assertTrue(shows(hot, "稀土永磁"));
        assertTrue(shows(hot, "银行"));
    }

    /**
     * From the start by finger taps (the level2 main screen's 发现 grid, turned to its second page,
     * 智盈大师, 天眼, its 风口全景 card): 风口全景's first day reads 上证指数 at 3050.12.
     * 工具 shows the stand-in's page at systemConfig.toolUrl under a band with the page's title, and
     * 天眼's panel under its cards the page at fkzbUrl.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void hotSpotsFirstDayReadsIndex() throws Exception {
        await(() -> AppRouter.initialized);
        assertTrue(AppRouter.buildRoute("tab").open());
        cn.galvizo.level2.main.MainActivity main = build(cn.galvizo.level2.main.MainActivity.class);
        View news = cn.galvizo.level2.zxg.ZxgScreensTest.discoverByFinger(main);
        await(() -> cn.galvizo.fund.Ui.withText(news, "大势") != null && cn.galvizo.fund.Ui.withText(news, "大势").isShown());
        AppStart.quiet();
        drag(cn.galvizo.fund.Ui.withText(news, "大势"), -0.75f, 0);
        View cell = cn.galvizo.fund.Ui.withText(news, "智盈大师");
        assertTrue(onScreen(cell));
        AppStart.fingerTap(cell);
        MasterActivity master = build(MasterActivity.class);
        AppStart.quiet();
        AppStart.fingerTap(text(master.getWindow().getDecorView(), "工具"));
        AppStart.quiet();
        android.webkit.WebView tool = ((cn.galvizo.level2.web.WebFrag) masterPage(master, 3)).getWebView();
        String page = cn.galvizo.fund.Ui.webPage(tool, "http://mt.quoteapp.example/master/tool.html?");
        // the page's title, as the browser hands it on
        Shadows.shadowOf(tool).getWebChromeClient().onReceivedTitle(tool, page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>")));
        assertTrue(shows(master, "智盈工具"));
        AppStart.fingerTap(text(master.getWindow().getDecorView(), "天眼"));
        AppStart.quiet();
        View fkzb = master.findViewById(cn.galvizo.pf.R.id.flWeb);
        assertTrue(fkzb.getHeight() > 0);
        assertTrue(cn.galvizo.fund.Ui.webPage(cn.galvizo.fund.Ui.find(fkzb, android.webkit.WebView.class), "http://mt.quoteapp.example/master/fkzb.html?").contains("<h1>风口指标</h1>"));
        View card = master.findViewById(cn.galvizo.pf.R.id.vFkqjbgClick);
        // the card's hottest board, its count and 次 in one row
        assertTrue(AppStart.oneLine(master.findViewById(cn.galvizo.pf.R.id.fengkou_frag_volume),
                master.findViewById(cn.galvizo.pf.R.id.fengkou_frag_high), master.findViewById(cn.galvizo.pf.R.id.fengkou_frag_title)));
        for (int i = 0; i < 5 && !onScreen(card); i++) {
            drag(card, 0, -0.25f);
        }
        AppStart.fingerTap(card);
        FkqjActivity hot = build(FkqjActivity.class);
        android.support.v7.widget.RecyclerView days = cn.galvizo.fund.Ui.find(hot.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        await(() -> days.getLayoutManager().findViewByPosition(1) != null && text(days.getLayoutManager().findViewByPosition(1), "3050.12") != null);
    }

    /** Whether v lies whole inside its window. */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= v.getRootView().getWidth()
                && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    /** A finger's drag from the middle of v by dx, dy of its window's width and height. */
    private static void drag(View v, float dx, float dy) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = dx == 0 ? at[0] + v.getWidth() / 2f : root.getWidth() * (dx < 0 ? 0.85f : 0.15f);
        float y = Math.min(at[1] + v.getHeight() / 2f, root.getHeight() * 0.9f);
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE,
                    x + dx * root.getWidth() * i / 10, y + dy * root.getHeight() * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP,
                x + dx * root.getWidth(), y + dy * root.getHeight(), 0));
        // the frames that follow: each lets the scrolling parts (the pager settling on its page) move on
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                p.computeScroll();
            }
        }
    }

    /**
     * The strong-theme panel opens the themes with their boards and member stocks, a page at a
     * time: the list's end loads the next theme after the ones shown.
     */
    @Test
    public void windVaneOpensStrongThemes() throws Exception {
        MasterActivity master = open("emstockl2://master", MasterActivity.class);
        FKFrag fk = (FKFrag) masterPage(master, 1);
        cn.galvizo.level2.databinding.FKBinding b = ReflectionHelpers.getField(fk, "binding");
        b.separator6.performClick();
        FkqsBkActivity themes = build(FkqsBkActivity.class);
        await(() -> shows(themes, "稀土价格上调，板块连续走强"));
        assertTrue(shows(themes, "强势风口"));
        assertTrue(!shows(themes, "银行股获主力资金持续流入"));
        cn.galvizo.level2.databinding.FkqsBkBinding list = ReflectionHelpers.getField(themes, "binding");
        list.refreshLayout.notifyLoadMore();
        await(() -> shows(themes, "银行股获主力资金持续流入"));
        assertTrue(shows(themes, "稀土价格上调，板块连续走强"));
    }

    /** The north-bound strategy's detail, opened as the north-bound funds page's hint opens it (HGTFundPage). */
    private CLDetailActivity northBound() throws InterruptedException {
        await(() -> AppRouter.initialized);
        AppRouter.openSilently("ymstock://clxq?strategyIds=70033&strategyIndex=0&strategyNames=%E5%8C%97%E4%B8%8A%E5%BC%BA%E4%B9%B0");
        return build(CLDetailActivity.class);
    }

    private static Fragment detailPage(CLDetailActivity detail, int index) {
        TabFragmentAdapter pages = ReflectionHelpers.getField(detail, "pagerAdapter");
        return pages.fragments.get(index);
    }

    /** A strategy detail link without strategy ids, having no strategy to show, closes the screen. */
    @Test
    public void strategyDetailWithoutIdsCloses() throws Exception {
        assertTrue(open("emstockl2://clxq", CLDetailActivity.class).isFinishing());
    }

    /**
     * For a user without the north-bound strategy's right, the history holds no period's stocks
     * (the stand-in sends them to holders only), and a period opens the page that sells it
     * (systemConfig.bsqmUrl).
     */
    @Test
    public void northBoundPeriodOpensBuyPageForUnpaidUser() throws Exception {
        CLDetailActivity detail = northBound();
        tap(detail, "历史表现");
        View history = detailPage(detail, 1).getView();
        await(() -> shows(history, "01月05盘前"));
        assertTrue(AppStart.oneLine(cn.galvizo.fund.Ui.withText(history, "入池时间"), cn.galvizo.fund.Ui.withText(history, "01月05盘前")));   // each value beside its label
        assertTrue(((BsqmHistoryFrag) detailPage(detail, 1)).vm.getResp().getStockPoolPeriodList().stream().allMatch(p -> p.getStockList() == null));
        await(() -> ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null);
        tap(history, "01月05盘前");
        assertEquals("http://mt.quoteapp.example/strategy/buy.html?id=70033", started(WebActivity.class).getStringExtra("url"));
    }

    /**
     * The north-bound pool (最新提示) lists its stocks to everyone: a guest sees them
     * masked; a holder of its right (the test's own grant) sees them plain.
     */
    @Test
    public void northBoundPoolMaskedUnlessHeld() throws Exception {
        GPCFrag pool = (GPCFrag) detailPage(northBound(), 0);
        await(() -> poolLists(pool, "true"));
        PaidRights.grant("zhangsan", "strategy:70033:80056");
        try {
            assertTrue(AppStart.signIn("zhangsan", "abc123"));
            await(() -> cn.galvizo.level2.user.pojo.Auth.checkPermission("strategy:70033:80056"));
            GPCFrag paid = (GPCFrag) detailPage(northBound(), 0);
            await(() -> poolLists(paid, "false"));
        } finally {
            PaidRights.revoke("zhangsan", "strategy:70033:80056");
        }
    }

    /** Whether the pool page lists 贵州茅台 with its name masked ("true") or not ("false"). */
    private static boolean poolLists(GPCFrag pool, String masked) {
        return pool.viewModel != null && pool.viewModel.goodsAdapterLive.get() != null && pool.viewModel.goodsAdapterLive.get().items.stream()
                .anyMatch(o -> o instanceof data.Goods && "贵州茅台".equals(((data.Goods) o).getGoodsName()) && masked.equals(((data.Goods) o).getValue(-200031)));
    }

    /** The study page's system header opens the study system with its units. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a phone of 1080x1920: the rows' views stand one under another
    public void studyPageOpensStudySystem() throws Exception {
        MasterActivity master = open("emstockl2://master", MasterActivity.class);
        View page = masterPage(master, 2).getView();
        await(() -> shows(page, "更多 "));
        // 累计学习 beside its minutes and their unit
        View studied = text(page, "累计学习");
        assertTrue(AppStart.oneLine(studied, text((View) studied.getParent(), "0"), text((View) studied.getParent(), "分钟")));
        tap(page, "更多 ");
        StudySystemActivity study = build(StudySystemActivity.class);
        await(() -> shows(study, "1.认识K线"));
        assertTrue(shows(study, "2.资金流向"));
    }

    /** How many rows of the study page's list are of cls. */
    private static long rowsOf(XXViewModel vm, Class<?> cls) {
        return vm.adapter.datas.stream().filter(cls::isInstance).count();
    }

    /** A pull on the study page whose system answer holds no unit keeps the system block shown once. */
    @Test
    public void studyReloadWithoutUnitsShowsSystemOnce() throws Exception {
        MasterActivity master = open("emstockl2://master", MasterActivity.class);
        Fragment page = masterPage(master, 2);
        XXViewModel vm = ViewModelProviders.of(page).get(XXViewModel.class);
        await(() -> shows(page.getView(), "更多 "));
        AppStart.quiet();
        JsonObject study = ((JsonObject) ReflectionHelpers.getStaticField(server.BackEnd.class, "data"))
                .getAsJsonObject("master").getAsJsonObject("study");
        JsonElement units = study.remove("units");
        try {
            study.add("units", new JsonArray());
            vm.loadAll(page.getContext());
            AppStart.quiet();
        } finally {
            study.add("units", units);
        }
        assertEquals(1, rowsOf(vm, StudySystemHeader.class));
    }

    /** A course schedule answer without detail, after a calendar was shown, keeps one calendar. */
    @Test
    public void studyScheduleWithoutDetailShowsCalendarOnce() throws Exception {
        MasterActivity master = open("emstockl2://master", MasterActivity.class);
        Fragment page = masterPage(master, 2);
        XXViewModel vm = ViewModelProviders.of(page).get(XXViewModel.class);
        AppStart.quiet();
        Object subscriber = ReflectionHelpers.callConstructor(Class.forName("cn.galvizo.level2.main.master.vm.DailyCourseSubscriber"),
                ReflectionHelpers.ClassParameter.from(XXViewModel.class, vm),
                ReflectionHelpers.ClassParameter.from(Context.class, page.getContext()));
        ComResp<DailyCourseData> courses = new ComResp<>();
        courses.detail = new DailyCourseData();
        courses.detail.list = new ArrayList<>();
        ReflectionHelpers.callInstanceMethod(subscriber, "onNext", ReflectionHelpers.ClassParameter.from(ComResp.class, courses));
        ReflectionHelpers.callInstanceMethod(subscriber, "onNext", ReflectionHelpers.ClassParameter.from(ComResp.class, new ComResp<>()));
        assertEquals(1, rowsOf(vm, StudyDatePicker.class));
    }

    /**
     * The consult screen lists the stand-in's help questions under their types; a question opens
     * its page, the phone row dials the service line.
     */
    @Test
    public void consultListsQuestions() throws Exception {
        cn.galvizo.level2.consult.ConsultActivity consult = open("emstockl2://consult", cn.galvizo.level2.consult.ConsultActivity.class);
        assertTrue(shows(consult, "联系客服"));
        await(() -> shows(consult, "忘记密码怎么办"));
        assertTrue(shows(consult, "账户问题"));
        tap(consult, "忘记密码怎么办");
        assertEquals("http://mt.quoteapp.example/help/11.html", started(WebActivity.class).getStringExtra("url"));
    }
}
