package cn.galvizo.level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.ind.ShadowIndicator;

import cn.galvizo.level2.analysisresearchfivestars.SearchAnalysisReportActivity;
import cn.galvizo.level2.analysisresearchfivestars.SelectHisFiveStarsActivity;
import cn.galvizo.level2.analysisresearchfivestars.SelectHisFiveStarsFrag;
import cn.galvizo.level2.analysisresearchfivestars.vm.SearchAnalysisReportViewModel;
import cn.galvizo.level2.kanalysis.KAnalysisAct;
import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.level2.kanalysis.KPaintConfigStore;
import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.kanalysis.model.HorizontalLineParam;
import cn.galvizo.level2.databinding.IconTextBinding;
import cn.galvizo.level2.databinding.KAnalysisBinding;
import cn.galvizo.level2.databinding.PatternerEdgedToolBinding;
import cn.galvizo.level2.databinding.SearchAnalysisReportBinding;
import cn.galvizo.level2.patterneredgedtool.PatternerEdgedToolActivity;
import cn.galvizo.level2.patterneredgedtool.vm.PatternerEdgedToolViewModel;
import cn.galvizo.level2.similark.SimilarKActivity;
import cn.galvizo.level2.similark.cache.KlineCache;
import cn.galvizo.level2.similark.frags.Similar30Frag;
import cn.galvizo.pf.R;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import data.Goods;

import java.util.List;
import start.AppStart;

/**
 * The analysis screens, each opened through its route URI of the route table with the extras its
 * callers send, then checked for what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowIndicator.class, instrumentedPackages = "cn.galvizo.ind")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChartScreensTest {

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

    /** Waits (bounded) for the code table that CodeTableUpdater fills at start from the stand-in. */
    private static void awaitCodeTable() throws InterruptedException {
        AppStart.await(AppStart::codeTableUpdated);
    }

    /** Opens the route and builds the screen the route table started, from the started Intent. */
    private <T extends Activity> T open(IRoute route, Class<T> cls) {
        assertTrue(route.open());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * K-line analysis, as QuoteActivity/KFrag open it: emstockl2://kxfx?codes=..&index=.. The goods
     * come from the local code table that CodeTableUpdater fills at start. The screen titles the
     * goods and draws one candle per day of the stand-in's K-lines; their indicators go to the
     * native library's stand-in.
     */
    @Test
    public void kAnalysisShowsGoodsOfCodeTable() throws Exception {
        awaitCodeTable();
        KAnalysisAct act = open(Router.getRoute("emstockl2://kxfx?codes=600519&index=0"), KAnalysisAct.class);
        TextView name = act.findViewById(R.id.tvStock);
        assertEquals("贵州茅台", name.getText().toString());
        KAnalysisBinding b = ReflectionHelpers.getField(act, "binding");
        AppStart.await(() -> b.klineView.getPriceIndicator() != null && !b.klineView.getPriceIndicator().items.isEmpty());
        assertEquals(5, b.klineView.getPriceIndicator().items.size());
    }

    /**
     * K-line analysis: a line drawn on the chart is kept when the screen is left by the title
     * bar's back icon, as by system back: it is saved under the goods and period.
     */
    @Test
    public void kAnalysisTitleBackKeepsDrawings() throws Exception {
        awaitCodeTable();
        KAnalysisAct act = open(Router.getRoute("emstockl2://kxfx?codes=600519&index=0"), KAnalysisAct.class);
        KAnalysisBinding b = ReflectionHelpers.getField(act, "binding");
        AppStart.await(() -> b.klineView.getPriceIndicator() != null && !b.klineView.getPriceIndicator().items.isEmpty());
        KAnalysisVM vm = ReflectionHelpers.getField(act, "viewModel");
        // A horizontal line in the drawings' current snapshot, as drawing one leaves it there.
        List<List<AnalysisParam>> history = ReflectionHelpers.getField(vm.kAnalysisModel, "history");
        history.get(history.size() - 1).add(new HorizontalLineParam());
        ReflectionHelpers.callInstanceMethod(act, "onTitleBarClick", ReflectionHelpers.ClassParameter.from(int.class, 0));
        assertTrue(act.isFinishing());
        String saved = KPaintConfigStore.getInstance().getPaintConfig(vm.goodsSubject.get().getGoodsId(), vm.getPeriodId()).toBlocking().first();
        assertFalse(TextUtils.isEmpty(saved));

        // reopened, the screen draws the saved line again
        KAnalysisAct again = open(Router.getRoute("emstockl2://kxfx?codes=600519&index=0"), KAnalysisAct.class);
        KAnalysisVM vm2 = ReflectionHelpers.getField(again, "viewModel");
        assertTrue(AppStart.await(() -> {
            List<List<AnalysisParam>> loaded = ReflectionHelpers.getField(vm2.kAnalysisModel, "history");
            return !loaded.isEmpty() && loaded.get(loaded.size() - 1).size() == 1;
        }));
    }

    /**
     * Similar K-lines, as KFrag opens it: route xskx with the quote's goodIds and the index of the
     * goods shown (here the second, which the code table brings after the screen is set up): the
     * title names that goods, and its pages show it; the 30-day page lists first the stock whose
     * day closes correlate best with its recent ones (the stand-in's 5700), and its charts get
     * their candles (2400): the goods' days up to its last, and those of the first row, which
     * opens by itself.
     */
    @Test
    public void similarKShowsGoodsAtIndex() throws Exception {
        awaitCodeTable();
        IRoute route = ((ActivityRoute) Router.getRoute("emstockl2://xskx"))
                .withParams("goodIds", "600036,1000001").withParams("index", "1");
        SimilarKActivity act = open(route, SimilarKActivity.class);
        TextView title = ((IconTextBinding) ReflectionHelpers.getField(act, "titleBinding")).labelText;
        assertTrue(AppStart.await(() -> "相似K线-平安银行".contentEquals(title.getText())));
        Similar30Frag page = (Similar30Frag) act.getSupportFragmentManager().getFragments().get(0);
        assertTrue(AppStart.await(() -> "平安银行".equals(page.viewModel.titleText.get())));
        assertEquals(1000001, page.viewModel.goodsId);
        assertTrue(AppStart.await(() -> page.viewModel.adapter.get().items.size() > 1));
        assertEquals("北方稀土", ((Goods) page.viewModel.adapter.get().items.get(0)).getGoodsName());
        assertTrue(AppStart.await(() -> KlineCache.getKData(1000001).klineList.size() == 5));
        assertEquals(10.86f, KlineCache.getKData(1000001).klineList.get(4).mClose, 0.001f);
        assertTrue(AppStart.await(() -> !KlineCache.getKData(600111).klineList.isEmpty()));
    }

    /**
     * The limit-up tool, as the market rank page opens it: emstockl2://dblq; it shows today's date
     * and lists the stocks sealed at the limit today.
     */
    @Test
    public void patternerEdgedToolShowsToday() throws Exception {
        PatternerEdgedToolActivity act = open(Router.getRoute("emstockl2://dblq"), PatternerEdgedToolActivity.class);
        PatternerEdgedToolBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        PatternerEdgedToolViewModel vm = ViewModelProviders.of(act).get(PatternerEdgedToolViewModel.class);
        String day = vm.dayText.get();
        assertFalse(TextUtils.isEmpty(day));
        assertEquals(day, b.infoTextOne.getText().toString());
        AppStart.await(() -> vm.contentAdapter.get() != null && !vm.contentAdapter.get().items.isEmpty());
        assertEquals("北方稀土", ((Goods) vm.contentAdapter.get().items.get(0)).getGoodsName());
    }

    /**
     * The limit-up tool's header (PatternerHScrollHead) with its right arrow enabled draws (its
     * onDraw, which paints the arrow, runs), as do the heads of similar K-lines and the stock lists.
     */
    @Test
    public void scrollHeadsDrawTheirArrow() throws Exception {
        PatternerEdgedToolActivity act = open(Router.getRoute("emstockl2://dblq"), PatternerEdgedToolActivity.class);
        PatternerEdgedToolBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        b.headerView.setRightArrowEnable(true);
        assertFalse(b.headerView.willNotDraw());
        for (LinearLayout head : new LinearLayout[] {new cn.galvizo.hvscroll.SimilarHScrollHead(act),
                new cn.galvizo.hvscroll.StockLhHScrollHead(act)}) {
            assertFalse(head.willNotDraw());
        }
    }

    /** The limit-up tool's head keeps the sort a tap chose when it loads its cells again. */
    @Test
    public void patternerHeadKeepsTappedSortOnReload() throws Exception {
        PatternerEdgedToolActivity act = open(Router.getRoute("emstockl2://dblq"), PatternerEdgedToolActivity.class);
        PatternerEdgedToolBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        Object group = ReflectionHelpers.getField(b.headerView, "rightGroup");
        cn.galvizo.hvscroll.Cell cell = ReflectionHelpers.<List<cn.galvizo.hvscroll.Cell>>getField(group, "cells").get(0);
        float x = ((View) ReflectionHelpers.getField(b.headerView, "scrollView")).getLeft() + cell.getArea().centerX();
        b.headerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, cell.getArea().centerY(), 0));
        b.headerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, cell.getArea().centerY(), 0));
        assertEquals(-1, ((cn.galvizo.hvscroll.PatternerHeader) cell).getSort());
        b.headerView.loadCells();
        cell = ReflectionHelpers.<List<cn.galvizo.hvscroll.Cell>>getField(group, "cells").get(0);
        assertEquals(-1, ((cn.galvizo.hvscroll.PatternerHeader) cell).getSort());
    }

    /** K-line analysis: the period menu (tap on the preset button) lists the periods in T5 at S6. */
    @Test
    public void kAnalysisPeriodMenuShowsPeriods() throws Exception {
        awaitCodeTable();
        KAnalysisAct act = open(Router.getRoute("emstockl2://kxfx?codes=600519&index=0"), KAnalysisAct.class);
        KAnalysisBinding b = ReflectionHelpers.getField(act, "binding");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // past the button's 500 ms throttle
        b.middleRelative.performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup menu = (ViewGroup) Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        TextView day = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0);
        assertEquals("日K", day.getText().toString());
        assertEquals(cn.galvizo.level2.util.Theme.T5, day.getCurrentTextColor());
        assertEquals(cn.galvizo.level2.util.Theme.getDimm(R.dimen.S6), day.getTextSize(), 0.5f);
    }

    /** The five-star history of one stock, as the report search opens it for a result row. */
    @Test
    public void selectHisFiveStars() {
        IRoute route = ((ActivityRoute) Router.getRoute("emstockl2://selecthisfivestarsactivity"))
                .withParams("fivestarhisgoodsname", "贵州茅台").withParams("fivestarhisgoodsid", 600519);
        SelectHisFiveStarsActivity act = open(route, SelectHisFiveStarsActivity.class);
        Fragment frag = act.getSupportFragmentManager().findFragmentById(R.id.frameContraint);
        assertTrue(frag instanceof SelectHisFiveStarsFrag);
        assertEquals(600519, frag.getArguments().getInt("fromfivestaratystockid"));
        assertTrue(frag.getArguments().getBoolean("fromfivestaraty"));

        // its search icon opens the report search
        frag.getView().findViewById(R.id.frag_selecthisfivestars_right_icon).performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SearchAnalysisReportActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The report search, as the five-star history page's search icon opens it: route
     * searchanalysisactivity with curlistfilter (the selected ids, none here). On resume it opens
     * its search keyboard (VoiceInputPopup); the keys type into the search box, and the typed code
     * is looked up in the local code table (filled at start by CodeTableUpdater) and listed.
     */
    @Test
    public void searchAnalysisKeyboardTypesAndFinds() throws Exception {
        awaitCodeTable();
        IRoute route = ((ActivityRoute) Router.getRoute("emstockl2://searchanalysisactivity"))
                .withParams("curlistfilter", "");
        SearchAnalysisReportActivity act = open(route, SearchAnalysisReportActivity.class);
        PopupWindow keyboard = Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        View keys = keyboard.getContentView();
        for (int id : new int[] {R.id.tv11, R.id.tv23, R.id.tv12, R.id.tv34}) {  // 600 5 1 9
            keys.findViewById(id).performClick();
        }
        SearchAnalysisReportBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("600519", b.searchInput.getText().toString());

        // the search runs after a 300 ms pause in typing, on the computation thread
        List<Object> found = ViewModelProviders.of(act).get(SearchAnalysisReportViewModel.class).resultAdapter.datas;
        long end = System.currentTimeMillis() + 10000;
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("贵州茅台", ((Goods) found.get(0)).getGoodsName());
        assertEquals(found.size(), b.resultList.getAdapter().getItemCount());
    }
}
