package cn.galvizo.level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.ind.ShadowIndicator;
import cn.galvizo.level2.cmfb.CmfbActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.dashi.DashiActivity;
import cn.galvizo.level2.databinding.CmfbDetailBinding;
import cn.galvizo.level2.databinding.DashiFragmentBinding;
import cn.galvizo.level2.databinding.ActivityDiagnosedetailBinding;
import cn.galvizo.level2.databinding.DiagnoseHomeBinding;
import cn.galvizo.level2.databinding.DiagnoseWebBinding;
import cn.galvizo.level2.databinding.FengbiActBinding;
import cn.galvizo.level2.databinding.IconTextBinding;
import cn.galvizo.level2.fengbi.FBActivity;
import cn.galvizo.level2.fengbi.frags.FBFrag;
import cn.galvizo.level2.fengbi.frags.ZBFrag;
import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.quote.vm.FbViewModel;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.zhengu.DiagnoseDetailActivity;
import cn.galvizo.level2.zhengu.DiagnoseHomeActivity;
import cn.galvizo.level2.zhengu.DiagnoseWebActivity;
import cn.campusapp.router.Router;

import chart.render.CandleSeries;
import chart.render.ChartRenderer;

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
import server.BackEnd;
import start.AppStart;

/**
 * The analysis screens of the route table (chip distribution, market trend, tick details, stock
 * diagnosis), each opened through its emstockl2:// URI with the extras its callers send, on the
 * application and back-end stand-in of StartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChipAndDiagnoseScreensTest {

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
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens uri through the route table and builds the screen from the Intent it started. */
    private <T extends Activity> T open(String uri, Class<T> cls) {
        Router.getRoute(uri).open();
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("no answer in time", AppStart.await(done));
    }

    private static <B> B binding(Activity a) {
        return ReflectionHelpers.getField(a, "binding");
    }

    /**
     * K-line's CM button (KFrag.onCmClick): the chip screen of the quote's goods list at the index,
     * with the goods switch as its title, the switch arrows shown for more than two goods, and the
     * goods' name from the code table that CodeTableUpdater fills at start; then the chip
     * concentration and the 90% cost range (in yuan) worked out from the goods' day K-lines and
     * their volumes.
     */
    @Test
    public void chipDistributionShowsGoodsSwitchTitle() throws Exception {
        await(AppStart::codeTableUpdated);
        CmfbActivity cmfb = open("emstockl2://cmfb?goodIds=600519,600036,600111&index=1", CmfbActivity.class);
        IconTextBinding title = ReflectionHelpers.getField(cmfb, "titleBinding");
        assertTrue(title.getRoot().isAttachedToWindow());
        assertEquals(View.VISIBLE, title.leftIcon.getVisibility());
        assertEquals(View.VISIBLE, title.rightIcon.getVisibility());
        await(() -> title.labelText.getText().length() > 0);
        assertEquals("主力筹码-招商银行", title.labelText.getText().toString());
        CmfbDetailBinding b = binding(cmfb);
        await(() -> b.askPriceText.getText().length() > 0);
        assertEquals("集中度:0.93%", b.askPriceText.getText().toString());
        assertEquals("成本范围:32.90-33.59", b.codeText.getText().toString());
    }

    /** The chip screen of a list of two goods: the switch arrows show and move to the other goods. */
    @Test
    public void chipDistributionSwitchesBetweenTwoGoods() throws Exception {
        await(AppStart::codeTableUpdated);
        CmfbActivity cmfb = open("emstockl2://cmfb?goodIds=600519,600036&index=0", CmfbActivity.class);
        IconTextBinding title = ReflectionHelpers.getField(cmfb, "titleBinding");
        assertEquals(View.VISIBLE, title.rightIcon.getVisibility());
        await(() -> "主力筹码-贵州茅台".equals(title.labelText.getText().toString()));
        title.rightIcon.performClick();
        await(() -> "主力筹码-招商银行".equals(title.labelText.getText().toString()));
    }

    /**
     * The chip screen of an index (K-line's CM button on 上证指数): the concentration and cost
     * range come from the index's day K-lines and their volumes, as a stock's do.
     */
    @Test
    public void chipDistributionOfIndex() throws Exception {
        await(AppStart::codeTableUpdated);
        CmfbDetailBinding b = binding(open("emstockl2://cmfb?goodIds=1&index=0", CmfbActivity.class));
        await(() -> b.askPriceText.getText().length() > 0);
        assertEquals("集中度:0.62%", b.askPriceText.getText().toString());
        assertEquals("成本范围:3001.50-3044.62", b.codeText.getText().toString());
    }

    /**
     * Both URIs of the market-trend screen start DashiActivity. It shows its title, the day
     * K-line of the CSI 300 (goods 300, one candle per close of the stand-in's history) and
     * today's position of its position line (CWX) with the text of that level; the quote of the
     * CSI 300 gives its name. Its 解盘 panel, the screen's width under its head, holds the stand-in's
     * page of the newest comment. Its K-line's control column holds only the toggle, moves
     * and zooms.
     */
    @Test
    @Config(shadows = ShadowIndicator.class, instrumentedPackages = "cn.galvizo.ind")
    public void dashiRoutesShowMarketTrend() throws Exception {
        Router.getRoute("emstockl2://dashi").open();
        started(DashiActivity.class);
        DashiFragmentBinding b = binding(open("emstockl2://230001", DashiActivity.class));
        assertEquals("大势", b.titleBar.titleView.getText().toString());
        await(() -> b.textView8.getText().length() > 0);
        ChartRenderer<?> candles = b.kLineView.getLayerByTag("klayer").getSeries().stream()
                .filter(CandleSeries.class::isInstance).findFirst().get();
        assertEquals(5, candles.items.size());
        assertEquals("100%", b.textView7.getText().toString());
        assertEquals("今日仓位", b.textView2.getText().toString());
        assertEquals("顶部区域", b.textView8.getText().toString());
        await(() -> b.textView3.getText().length() > 0);
        assertEquals("沪深300", b.textView3.getText().toString());
        assertEquals(b.nestedScrollView, b.webView.getParent());
        assertTrue(b.nestedScrollView.getHeight() > 0 && b.nestedScrollView.getWidth() == b.getRoot().getWidth());
        // 解盘's head sits on its panel, and the K-line's control column stands on its chart's foot,
        // closed and opened by a finger on its toggle
        for (int open = 0; open < 2; open++) {
            int[] k = new int[2], c = new int[2];
            b.kLineView.getLocationInWindow(k);
            b.ctrlView.getLocationInWindow(c);
            assertTrue(c[0] == k[0] && c[1] >= k[1] && c[1] + b.ctrlView.getHeight() == k[1] + b.kLineView.getHeight());
            assertEquals(open == 1, b.ctrlView.zoomInView.isShown());
            // only its own controls: the quote page's 横屏 and K线分析 stay hidden
            assertTrue(!b.ctrlView.landView.isShown() && !b.ctrlView.kAnalysisView.isShown());
            assertEquals(b.titleText.getBottom(), b.nestedScrollView.getTop());
            AppStart.fingerTap(b.ctrlView.toggleView);
        }
        assertTrue(cn.galvizo.fund.Ui.webPage(b.webView, "http://m.vendor.example/html/singlepage/jiepan.html?")
                .contains("<h1>恒远解盘：白酒行情能否延续</h1>"));
        // a guest's 立即开通 opens the page that sells the position line (systemConfig.bsmmUrl)
        await(() -> ConfigLoader.configs != null);
        b.textView1.performClick();
        assertEquals("http://mt.quoteapp.example/mine/bsmm.html", started(cn.galvizo.level2.web.WebActivity.class).getStringExtra("url"));
    }

    /**
     * The quote's tick panel (WDFBFrag) opens the tick screen of its goods: the two tabs of its
     * bar and the pager with the tick list page shown first and the deal-by-deal page beside it;
     * the tick list holds the goods' ticks, newest first.
     */
    @Test
    public void tickScreenAddsTickAndDealPages() throws Exception {
        FBActivity fb = open("emstockl2://fenbi?goodId=600519", FBActivity.class);
        FengbiActBinding b = binding(fb);
        ShadowLooper.idleMainLooper();
        assertEquals(2, b.gridView.getAdapter().getCount());
        TabFragmentAdapter pages = (TabFragmentAdapter) b.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof FBFrag);
        assertTrue(pages.getItem(1) instanceof ZBFrag);
        assertEquals(0, b.viewPager.getCurrentItem());
        assertTrue(((FBFrag) pages.getItem(0)).isSupportVisible());
        FbViewModel ticks = ViewModelProviders.of(pages.getItem(0)).get(FbViewModel.class);
        await(() -> !ticks.tickAdapter.datas.isEmpty());
        assertEquals("1688.00", ((DataB) ticks.tickAdapter.datas.get(0)).price);
    }

    /**
     * Stock diagnosis as the user follows it: the home lists the stocks whose rating rose; a row
     * opens the stock's detail with its level, rating and one row per category; a category opens
     * the web page titled with it: the stand-in's diagnosis page (systemConfig.diagnoseUrl), which
     * its bridge hands the stock's code and the category, and which, asked with them, shows the
     * category's score.
     */
    @Test
    public void diagnoseHomeDetailAndWebFollowEachOther() throws Exception {
        DiagnoseHomeActivity home = open("emstockl2://diagnose", DiagnoseHomeActivity.class);
        DiagnoseHomeBinding hb = binding(home);
        await(() -> hb.recyclerView.getChildCount() > 0);
        assertEquals(View.VISIBLE, hb.tipText.getVisibility());
        assertEquals(2, hb.recyclerView.getAdapter().getItemCount());
        hb.recyclerView.getChildAt(0).performClick();

        Intent toDetail = started(DiagnoseDetailActivity.class);
        assertEquals("600519", toDetail.getStringExtra("stockCode"));
        DiagnoseDetailActivity detail = Robolectric.buildActivity(DiagnoseDetailActivity.class, toDetail).setup().get();
        ActivityDiagnosedetailBinding db = binding(detail);
        RecyclerView rows = db.recyclerView;
        await(() -> rows.getChildCount() > 0);
        assertEquals("买入", db.titleText.getText().toString());
        assertEquals("贵州茅台综合评分7.8分", db.leftText.getText().toString());
        assertEquals(6, rows.getAdapter().getItemCount());
        // a category is one row: its name beside its stars
        assertTrue(AppStart.oneLine(rows.getChildAt(0).findViewById(cn.galvizo.pf.R.id.diagnosedetail_item_score_text),
                rows.getChildAt(0).findViewById(cn.galvizo.pf.R.id.diagnosedetail_item_rating_bar)));
        rows.getChildAt(0).performClick();

        Intent toWeb = started(DiagnoseWebActivity.class);
        assertEquals("ggzs", toWeb.getStringExtra("key_type"));
        await(() -> ConfigLoader.configs != null);
        DiagnoseWebActivity web = Robolectric.buildActivity(DiagnoseWebActivity.class, toWeb).setup().get();
        DiagnoseWebBinding wb = binding(web);
        assertEquals("个股走势", wb.titleBar.titleView.getText().toString());
        String loaded = Shadows.shadowOf(wb.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://mt.quotes.example/html/stock/diagnose/index.html?"));
        Object param = Shadows.shadowOf(wb.webView).getJavascriptInterface("param");
        String code = ReflectionHelpers.callInstanceMethod(param, "getsc");
        String type = ReflectionHelpers.callInstanceMethod(param, "getf");
        assertEquals("600519 ggzs", code + " " + type);
        String page = new String(new java.net.URL(BackEnd.baseUrl() + loaded.substring("http://mt.quotes.example".length()) + "&code=" + code + "&type=" + type).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("<h2>个股走势 9</h2>"));
    }
}
