package cn.galvizo.level2.quote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ExpandableListView;

import cn.galvizo.ind.ShadowIndicator;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.CheckableFormBinding;
import cn.galvizo.level2.databinding.IndicatorBinding;
import cn.galvizo.level2.databinding.QuoteBinding;
import cn.galvizo.level2.databinding.SearchBinding;
import cn.galvizo.level2.quote.ind.IndSettingActivity;
import cn.galvizo.level2.quote.ind.IndSettingDetailAct;
import cn.galvizo.level2.quote.ind.IndicatorCache;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.frags.FsFrag;
import cn.galvizo.level2.quote.frags.JPFrag;
import cn.galvizo.level2.quote.frags.KFrag;
import cn.galvizo.level2.quote.frags.ShiDangFrag;
import cn.galvizo.level2.quote.frags.WDFBFrag;
import cn.galvizo.level2.quote.frags.ZJFrag;
import cn.galvizo.level2.quote.vm.FsViewModel;
import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.quote.vm.KViewModel;
import cn.galvizo.level2.quote.vm.ShiDangViewModel;
import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.quote.vm.ZjViewModel;
import cn.galvizo.level2.quote.frags.GLFrag;
import cn.galvizo.level2.quote.frags.LeftFrag;
import cn.galvizo.level2.quote.pojo.BottomBarItem;
import cn.galvizo.level2.quote.pojo.FSNavItem;
import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.level2.quote.vm.LeftViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.search.SearchActivity;
import cn.galvizo.level2.search.SearchViewMode;
import cn.galvizo.level2.search.pojo.HotSearchResp;
import cn.galvizo.pf.R;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import android.arch.lifecycle.ViewModelProviders;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
 * The stock quote screen (QuoteActivity) as a stock row anywhere opens it (route 140000 with the
 * row list's ids and the tapped index), its search, and the indicator settings its K-line page
 * opens, on YMApplication and the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowIndicator.class, instrumentedPackages = "cn.galvizo.ind")
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class QuoteScreensTest {

    private YMApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    private static ActivityRoute route(String uri) {
        return (ActivityRoute) Router.getRoute(uri);
    }

    /** The Intent the last route open or click started, checked to name cls. */
    private Intent started(Class<?> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T build(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, started(cls)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <B extends ViewDataBinding> B bindingOf(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String shownPrice(QuoteBinding b) {
        Goods goods = ReflectionHelpers.getField(b.priceArea, "goods");
        return goods == null ? "" : DataUtils.getFormatData(goods, Field.PRICE);
    }

    /**
     * A row list opens the quote with its ids and the tapped index: the title names the goods of
     * the code table and the price area shows the stand-in's price; the title's next arrow goes
     * on to the next id of the list.
     */
    @Test
    public void quoteShowsGoodsAndPrice() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        route("emstockl2://140000").withParams("goodIds", "600519,600036").withParams("currentIndex", 0).open();
        QuoteActivity act = build(QuoteActivity.class);
        QuoteBinding b = bindingOf(act);
        assertEquals("贵州茅台", b.titleBar.getMidView().stockName.getText().toString());
        assertTrue(AppStart.await(() -> "1688.00".equals(shownPrice(b))));

        b.titleBar.getMidView().nextButton.performClick();
        assertTrue(AppStart.await(() -> "33.21".equals(shownPrice(b))));
        assertEquals("招商银行", b.titleBar.getMidView().stockName.getText().toString());
    }

    /**
     * 贵州茅台's head gives the day's lowest trade as 最低: the lowest of its minutes
     * and ticks, 1670.73, not its previous close 1670.50.
     */
    @Test
    public void quoteShowsDaysLowestTradeAsLow() throws Exception {
        QuoteActivity act = openQuote("600519");
        QuoteBinding b = bindingOf(act);
        assertTrue(AppStart.await(() -> "1688.00".equals(shownPrice(b))));
        Field low = null;
        for (Field f : (Field[]) ReflectionHelpers.getField(b.priceArea, "fields")) {
            low = f.param == Field.LOW.param ? f : low;
        }
        assertNotNull(low);
        assertEquals("1670.73", DataUtils.getFormatData((Goods) ReflectionHelpers.getField(b.priceArea, "goods"), low));
    }

    /**
     * The after-hours pop-up (a tap on the quote's second divider) scales its price line around
     * the previous close to the farthest trade: a minute without trades (price 0) is a gap and
     * does not stretch the scale down to 0.
     */
    @Test
    public void kcbPopScaleSkipsMinuteWithoutTrades() throws Exception {
        QuoteActivity act = openQuote("600519");
        QuoteBinding b = bindingOf(act);
        assertTrue(AppStart.await(() -> "1688.00".equals(shownPrice(b))));
        b.dividerSecond.performClick();
        android.app.Dialog pop = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        cn.galvizo.level2.quote.view.KcbExtraView chart = pop.findViewById(R.id.kcb_pop_kcb_extra_view);
        Goods goods = ViewModelProviders.of(act).get(QuoteViewModel.class).goods.get();
        int close = DataUtils.convertToInt(goods.getValue(Field.CLOSE.param));
        int price = DataUtils.convertToInt(goods.getValue(Field.PRICE.param));
        int far = Math.max(Math.abs(close - DataUtils.convertToInt(goods.getValue(Field.HIGH.param))),
                Math.abs(close - DataUtils.convertToInt(goods.getValue(Field.LOW.param))));
        nano.MinuteDataResponse.MinuteData_Response minutes = new nano.MinuteDataResponse.MinuteData_Response();
        minutes.output = new nano.MinuteDataResponse.MinuteData_Response.Output();
        minutes.output.line = new nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint[] {
                new nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint().setTime(1505).setPrice(price),
                new nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint().setTime(1506)};
        chart.setData(minutes);
        far = Math.max(Math.abs(close - price), far);
        assertArrayEquals(new float[] {close - far, close + far},
                ((app.chart.ChartViewport) ReflectionHelpers.getField(chart, "viewport")).getRange("price"), 0f);
        pop.dismiss();
    }

    /**
     * The bottom bar's 更多 holds 预警: a guest is asked to sign in first; a signed-in user goes on
     * to the alert screen of the goods (alarm/add?goods=).
     */
    @Test
    public void moreMenuAlertAsksGuestToSignInAndOpensAlertForUser() throws Exception {
        tapMoreItem(openQuote("600519"), "预警");
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof cn.galvizo.level2.widget.RemindDialog && asked.isShowing());

        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        Shadows.shadowOf(app).clearNextStartedActivities();
        tapMoreItem(openQuote("600519"), "预警");
        assertTrue(AppStart.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("600519", started(cn.galvizo.level2.alert.AlertSetActivity.class).getStringExtra("goods"));
    }

    private static void tapMoreItem(QuoteActivity act, String name) {
        QuoteBinding qb = bindingOf(act);
        QuoteViewModel qvm = ViewModelProviders.of(act).get(QuoteViewModel.class);
        int more = -1;
        for (int i = 0; i < qvm.bottomLayout.datas.size(); i++) {
            if ("更多".equals(((BottomBarItem) qvm.bottomLayout.datas.get(i)).name)) {
                more = i;
            }
        }
        qb.gridSecond.getAdapter().getView(more, null, qb.gridSecond).performClick();
        cn.galvizo.level2.quote.view.MorePopDialog pop =
                (cn.galvizo.level2.quote.view.MorePopDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (Object item : new java.util.ArrayList<>(pop.viewModel.itemLayout.datas)) {
            if (name.equals(((BottomBarItem) item).name)) {
                pop.itemClickListener.onItemEvent(pop.binding.getRoot(), item, 0);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The time-sharing page's "关联" tab lists the boards holding the goods, from the stand-in's
     * boards (600519 is in four).
     */
    @Test
    public void quoteRelatedBoardsTab() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        route("emstockl2://140000").withParams("goodIds", "600519").withParams("currentIndex", 0).open();
        QuoteActivity act = build(QuoteActivity.class);
        LeftFrag left = null;
        for (android.support.v4.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof LeftFrag) {
                left = (LeftFrag) f;
            }
        }
        LeftViewModel lvm = ViewModelProviders.of(left).get(LeftViewModel.class);
        int related = -1;
        for (int i = 0; i < lvm.navLayout.datas.size(); i++) {
            if ("关联".equals(((FSNavItem) lvm.navLayout.datas.get(i)).name)) {
                related = i;
            }
        }
        left.navClickListener.onItemEvent(null, lvm.navLayout.datas.get(related), related);
        ShadowLooper.idleMainLooper();
        GLFrag gl = null;
        for (android.support.v4.app.Fragment f : left.getChildFragmentManager().getFragments()) {
            if (f instanceof GLFrag) {
                gl = (GLFrag) f;
            }
        }
        assertTrue(gl.isSupportVisible());
        GLViewModel vm = ViewModelProviders.of(gl).get(GLViewModel.class);
        assertTrue(AppStart.await(() -> boardNames(vm).size() == 4));
        assertTrue(boardNames(vm).containsAll(java.util.Arrays.asList("酿酒行业", "融资融券", "贵州板块", "白酒概念")));
    }

    private static java.util.List<String> boardNames(GLViewModel vm) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : vm.adapter.datas) {
            if (o instanceof GLViewModel.GlGroupColumn3 && ((GLViewModel.GlGroupColumn3) o).name != null) {
                out.add(((GLViewModel.GlGroupColumn3) o).name);
            } else if (o instanceof GLViewModel.GlGroupColumn2 && ((GLViewModel.GlGroupColumn2) o).name != null) {
                out.add(((GLViewModel.GlGroupColumn2) o).name);
            }
        }
        return out;
    }

    /**
     * The quote's search icon opens the search with the way back to the quote (redirectUri); a
     * code typed there lists the goods, and tapping it reopens the quote on that goods.
     */
    @Test
    public void quoteSearchOpensFoundGoods() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        route("emstockl2://140000").withParams("goodIds", "600519").withParams("currentIndex", 0).open();
        QuoteActivity quote = build(QuoteActivity.class);
        QuoteBinding qb = bindingOf(quote);
        qb.titleBar.findViewById(R.id.widget_title_bar_icn_r1).performClick();
        Intent search = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("emstockl2://stock?fk=0", search.getStringExtra("redirectUri"));

        SearchActivity act = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        SearchBinding b = bindingOf(act);
        SearchViewMode vm = ViewModelProviders.of(act).get(SearchViewMode.class);
        b.searchInput.setText("600036");
        assertTrue(AppStart.await(() -> !vm.resultAdapter.datas.isEmpty()));
        Goods found = (Goods) vm.resultAdapter.datas.get(0);
        assertEquals(600036, found.getGoodsId());

        ReflectionHelpers.callInstanceMethod(act, "onItemClick",
                ReflectionHelpers.ClassParameter.from(View.class, b.searchInput),
                ReflectionHelpers.ClassParameter.from(Object.class, found),
                ReflectionHelpers.ClassParameter.from(int.class, 0));
        Intent back = started(QuoteActivity.class);
        assertEquals("600036", back.getStringExtra("goodIds"));
        assertEquals("0", back.getStringExtra("index"));
        QuoteActivity reopened = Robolectric.buildActivity(QuoteActivity.class, back).setup().get();
        assertEquals(600036, ViewModelProviders.of(reopened).get(QuoteViewModel.class).currentGoodsId());
    }

    /** Opens the quote as a stock row does (route 140000, the row list's ids, the tapped index). */
    private QuoteActivity openQuote(String goodIds) throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        route("emstockl2://140000").withParams("goodIds", goodIds).withParams("currentIndex", 0).open();
        return build(QuoteActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> T child(List<android.support.v4.app.Fragment> fragments, Class<T> cls) {
        for (android.support.v4.app.Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    private static LeftFrag left(QuoteActivity act) {
        return child(act.getSupportFragmentManager().getFragments(), LeftFrag.class);
    }

    /**
     * Taps the tab called name as a finger does: the item view of the tab row (a grid of NavItems
     * under root) that shows it.
     */
    private static void tapTab(View root, String name) {
        AdapterView<?> grid = tabRow(root, name);
        assertNotNull("no tab " + name, grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((NavItem) grid.getAdapter().getItem(i)).name)) {
                grid.getAdapter().getView(i, null, grid).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
    }

    private static AdapterView<?> tabRow(View v, String name) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> grid = (AdapterView<?>) v;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof NavItem && name.equals(((NavItem) item).name)) {
                    return grid;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = tabRow(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list that shows text, scrolled to as a finger does. */
    private static void tapRow(View root, String text) {
        ShadowLooper.idleMainLooper();
        View row = null;
        android.support.v7.widget.RecyclerView list = firstOf(root, android.support.v7.widget.RecyclerView.class);
        for (int at = 0; row == null && at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            row = withText(root, text);
        }
        assertNotNull("no row " + text, row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <V extends View> V firstOf(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = firstOf(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String lastPoint(nano.TrendIndexResponse.TrendIndex_Response index, int line) {
        String[] data = index.lineValue[line].lineData;
        return data[data.length - 1];
    }

    /**
     * The time-sharing tab (the first) draws today's trend a point a minute (their volumes adding
     * up to the day's of the data file), and under it the money flows the stand-in works out from
     * the day's main-force net: 资金净流 ends at today's net (2.1亿), 分时博弈 splits it by order size.
     */
    @Test
    public void timeSharingTabShowsTrendAndMoneyFlow() throws Exception {
        QuoteActivity act = openQuote("600519");
        FsViewModel fs = ViewModelProviders.of(act).get(FsViewModel.class);
        assertTrue(AppStart.await(() -> fs.trendLine.get() != null && fs.trendIndexes.get("资金净流") != null
                && fs.trendIndexes.get("分时博弈") != null));
        assertEquals(240, fs.trendLine.get().lastData.trendLines.length);
        assertEquals(16880000, fs.trendLine.get().lastData.trendLines[239].getPrice());
        assertEquals(1165000L, Arrays.stream(fs.trendLine.get().lastData.trendLines).mapToLong(p -> p.getVolume()).sum());
        assertEquals("210000000", lastPoint(fs.trendIndexes.get("资金净流"), 0));
        nano.TrendIndexResponse.TrendIndex_Response game = fs.trendIndexes.get("分时博弈");
        assertEquals("超级资金", game.lineValue[0].getLineName());
        assertEquals("12600000", lastPoint(game, 0));
        assertEquals("散户资金", game.lineValue[3].getLineName());
    }

    /**
     * Beside the time-sharing chart: the five bids and asks around the price and today's ticks,
     * newest last; the 明细 label under them opens all the ticks (emstockl2://fenbi).
     */
    @Test
    public void timeSharingTabShowsFiveLevelsAndTicks() throws Exception {
        QuoteActivity act = openQuote("600519");
        FsFrag fs = child(left(act).getChildFragmentManager().getFragments(), FsFrag.class);
        WDFBFrag wd = child(fs.getChildFragmentManager().getFragments(), WDFBFrag.class);
        WDViewModel vm = ViewModelProviders.of(wd).get(WDViewModel.class);
        assertTrue(AppStart.await(() -> vm.allLevels.size() == 10 && "1688.01".equals(vm.allLevels.get(4).price)
                && !vm.detailAdapter.datas.isEmpty()));
        assertEquals("卖1", vm.allLevels.get(4).levelText);
        assertEquals("买1", vm.allLevels.get(5).levelText);
        assertEquals("1688.00", vm.allLevels.get(5).price);
        assertEquals("1687.96", vm.allLevels.get(9).price);
        cn.galvizo.level2.quote.pojo.DataB last = (cn.galvizo.level2.quote.pojo.DataB) vm.detailAdapter.datas.get(vm.detailAdapter.datas.size() - 1);
        assertEquals(145700, last.time);
        assertEquals("1688.00", last.price);

        withText(wd.getView(), "明细").performClick();
        Intent ticks = started(cn.galvizo.level2.fengbi.FBActivity.class);
        assertEquals("600519", ticks.getStringExtra("goodId"));
    }

    /**
     * On a phone (1080x1920) the buy half of those levels, 买1 to 买5 with the stand-in's bids
     * (1688.00 down a cent a level), stands whole on the quote's first screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fiveLevelsBuyHalfStandsOnScreen() throws Exception {
        QuoteActivity act = openQuote("600519");
        FsFrag fs = child(left(act).getChildFragmentManager().getFragments(), FsFrag.class);
        WDFBFrag wd = child(fs.getChildFragmentManager().getFragments(), WDFBFrag.class);
        WDViewModel vm = ViewModelProviders.of(wd).get(WDViewModel.class);
        assertTrue(AppStart.await(() -> vm.allLevels.size() == 10 && withText(wd.getView(), "1687.96") != null));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int k = 1; k <= 5; k++) {
            View row = (View) withText(wd.getView(), "买" + k).getParent();
            assertNotNull(withText(row, String.format("%.2f", 1688.01 - 0.01 * k)));
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue("买" + k, row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight() && shown.bottom <= 1920);
        }
    }

    /**
     * On a phone the time-sharing chart reaches the five levels and ticks, which fill the column
     * beside it to the screen's edge.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void timeSharingChartReachesTheBook() throws Exception {
        QuoteActivity act = openQuote("600519");
        FsFrag fs = child(left(act).getChildFragmentManager().getFragments(), FsFrag.class);
        View book = child(fs.getChildFragmentManager().getFragments(), WDFBFrag.class).getView();
        assertTrue(AppStart.await(() -> withText(book, "买1") != null));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View chart = firstOf(fs.getView(), cn.galvizo.level2.quote.view.FSView.class);
        assertEquals(at(book)[0], at(chart)[0] + chart.getWidth());
        assertTrue(book.getWidth() > 0 && at(book)[0] + book.getWidth() == 1080);
    }

    /**
     * The time-sharing tabs follow the head at once (the cross-hair band is a layer over it);
     * a tap on the head opens its 18 figures, three to a row across the phone, each value
     * beside its label, those of the data file worked out by the stand-in: the day's limits, the
     * average price, 委比 of the book, 内盘/外盘 by the ticks' directions, 量比, 总手, P/E TTM,
     * P/B and the shares.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void headTapShowsEachFigureBesideItsLabel() throws Exception {
        QuoteActivity act = openQuote("600519");
        QuoteBinding b = bindingOf(act);
        assertTrue(AppStart.await(() -> "1688.00".equals(shownPrice(b))));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(at(tabRow(left(act).getView(), "分时"))[1] - at(b.priceArea)[1] - b.priceArea.getHeight() < 10);

        b.priceArea.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        String[] figures = {"涨停", "1837.55", "跌停", "1503.45", "均价", "1678.80", "委比", "0.00%", "内盘", "656", "外盘", "1.10万",
                "量比", "1.12", "总手", "1.17万", "市盈率", "28.37", "市净率", "8.25", "流通股", "12.56亿", "总股本", "12.56亿"};
        java.util.Set<Integer> columns = new java.util.HashSet<>();
        for (int i = 0; i < figures.length; i += 2) {
            View label = withText(b.extraView, figures[i]);
            TextView value = firstOf((View) label.getParent(), cn.galvizo.level2.quote.view.AutoShrinkTextView.class);
            assertEquals(figures[i], figures[i + 1], value.getText().toString());
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(figures[i], value.getGlobalVisibleRect(shown) && shown.height() == value.getHeight()
                    && shown.left >= at(label)[0] + label.getWidth() && shown.top < at(label)[1] + label.getHeight());
            columns.add(at((View) label.getParent())[0]);
        }
        assertEquals(3, columns.size());
    }

    private static int[] at(View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return p;
    }

    /**
     * The 五日 tab: the four days before today, each from its own close before, then today, a point
     * every five minutes; each day's points add up to its volume of the data file and stay
     * between its close before and its close.
     */
    @Test
    public void fiveDayTabShowsFiveDays() throws Exception {
        QuoteActivity act = openQuote("600519");
        tapTab(left(act).getView(), "五日");
        cn.galvizo.level2.quote.vm.Fs5Vm vm = ViewModelProviders.of(act).get(cn.galvizo.level2.quote.vm.Fs5Vm.class);
        assertTrue(AppStart.await(() -> vm.trendLine.get() != null && vm.trendLine.get().historyData.length == 4));
        nano.TrendLineResponse.TrendLine_Response five = vm.trendLine.get();
        assertEquals(16500000, five.historyData[1].getClosePrice());
        assertEquals(16705000, five.historyData[3].trendLines[47].getPrice());
        assertEquals(48, five.lastData.trendLines.length);
        assertTrue(five.historyData[0].getTradeDate() < five.historyData[3].getTradeDate());
        long[] volumes = {1052000, 987000, 1120000, 1003000, 1165000};
        for (int d = 0; d < volumes.length; d++) {
            nano.TrendLineResponse.TrendLine_Response.TrendLine day = d < 4 ? five.historyData[d] : five.lastData;
            int close = day.trendLines[day.trendLines.length - 1].getPrice();
            assertEquals(volumes[d], Arrays.stream(day.trendLines).mapToLong(p -> p.getVolume()).sum());
            assertTrue(Arrays.stream(day.trendLines).allMatch(p -> p.getPrice() >= Math.min(day.getClosePrice(), close)
                    && p.getPrice() <= Math.max(day.getClosePrice(), close)));
        }
    }

    /**
     * The 资金 tab: today's main force (extra-large and large orders) bought 2.1亿 more than it
     * sold; the order sizes' nets over the days the page asks for.
     */
    @Test
    public void fundsTabShowsMainForceNet() throws Exception {
        QuoteActivity act = openQuote("600519");
        tapTab(left(act).getView(), "资金");
        ZJFrag zj = child(left(act).getChildFragmentManager().getFragments(), ZJFrag.class);
        ZjViewModel vm = ViewModelProviders.of(zj).get(ZjViewModel.class);
        assertTrue(AppStart.await(() -> vm.loadState.get() == 2));
        assertEquals("净流入", vm.summaryRows.get(0).name);
        assertEquals(2.1e8f, vm.summaryRows.get(0).value, 1f);
        assertEquals("特大单", vm.sizeNetRows.get(0).name);
        assertEquals(4, vm.sizeNetRows.size());
        assertEquals(5, vm.longHuData.get().netInflows.length);
    }

    /**
     * The 十档 tab of an unpaid user: five bids and asks (the deeper levels and the order queues
     * are Level-2 data), under the page's member notice ("shidang" not held).
     */
    @Test
    public void tenLevelsTabShowsBookUnderMemberNotice() throws Exception {
        QuoteActivity act = openQuote("600519");
        tapTab(left(act).getView(), "十档");
        ShiDangFrag ten = child(left(act).getChildFragmentManager().getFragments(), ShiDangFrag.class);
        ShiDangViewModel vm = ViewModelProviders.of(ten).get(ShiDangViewModel.class);
        assertTrue(AppStart.await(() -> vm.tenData.get() != null && vm.sellLevels.get() != null && vm.sellLevels.get()[4].price != 0));
        // the side the binding shows as bids (fields 200-219), then the asks (300-319)
        assertEquals(16880000, vm.sellLevels.get()[0].price);
        assertEquals(16879600, vm.sellLevels.get()[4].price);
        assertEquals(16880100, vm.buyLevels.get()[0].price);
        assertEquals(1200, vm.buyLevels.get()[0].volume);
        // levels 6 to 10 and the order queues are Level-2 data, which the unpaid user doesn't get
        assertEquals(0, vm.sellLevels.get()[9].price);
        assertEquals(0, vm.tenData.get().orders.length);
        assertEquals(View.VISIBLE, vm.tenState.get().shidangVisibility.get());
    }

    /**
     * Swiped to the K-line page: a day candle a close of the stand-in's history, and the default
     * sub indicator 资金博弈 the stand-in works out (today's extra-large net 1.26亿).
     */
    @Test
    public void klinePageShowsCandlesAndMoneyGame() throws Exception {
        QuoteActivity act = openQuote("600519");
        QuoteBinding qb = bindingOf(act);
        qb.viewPager.setCurrentItem(1);
        KViewModel vm = ViewModelProviders.of(act).get(KViewModel.class);
        assertTrue(AppStart.await(() -> vm.klineData.get() != null && vm.klineData.get().klineList.size() == 5
                && vm.klineData.get().indMap.containsKey("资金博弈")));
        cn.galvizo.level2.quote.pojo.KIndData k = vm.klineData.get();
        assertEquals(1688.0f, k.klineList.get(4).mClose, 0.001f);
        assertEquals(1670.5f, k.klineList.get(4).mOpen, 0.001f);
        List<cn.galvizo.level2.quote.pojo.IndLineData> game = k.indMap.get("资金博弈");
        assertEquals("超大单", game.get(0).lineName);
        assertEquals(12600f, game.get(0).lineData.get(4), 0.01f);
    }

    /**
     * The K-line's sub indicator label opens the indicator menu; EMV, one the server works out,
     * is asked for (2901) and drawn: EMV and its mean over the five candles.
     */
    @Test
    public void klineIndicatorMenuSwitchesToServerIndicator() throws Exception {
        QuoteActivity act = openQuote("600519");
        ((QuoteBinding) bindingOf(act)).viewPager.setCurrentItem(1);
        KViewModel vm = ViewModelProviders.of(act).get(KViewModel.class);
        assertTrue(AppStart.await(() -> vm.klineData.get() != null && vm.klineData.get().klineList.size() == 5));
        KFrag k = child(act.getSupportFragmentManager().getFragments(), KFrag.class);
        ReflectionHelpers.<cn.galvizo.level2.quote.view.KLineView.IndLayerTextClickListener>getField(k.binding.klineView, "indLayerClickListener").onClick(2);
        android.widget.PopupWindow menu = Shadows.shadowOf(app).getLatestPopupWindow();
        tapRow(menu.getContentView(), "EMV");
        assertEquals("EMV", vm.selectedIndNames.get(2));
        assertTrue(AppStart.await(() -> vm.klineData.get().indMap.containsKey("EMV")));
        List<cn.galvizo.level2.quote.pojo.IndLineData> emv = vm.klineData.get().indMap.get("EMV");
        assertEquals(Arrays.asList("EMV", "MAEMV"), Arrays.asList(emv.get(0).lineName, emv.get(1).lineName));
        assertEquals(5, emv.get(0).lineData.size());
    }

    /** Two fingers put on the K-line and lifted again without moving leave its zoom as it was. */
    @Test
    public void klineTwoFingerTapKeepsZoom() throws Exception {
        QuoteActivity act = openQuote("600519");
        ((QuoteBinding) bindingOf(act)).viewPager.setCurrentItem(1);
        KViewModel vm = ViewModelProviders.of(act).get(KViewModel.class);
        assertTrue(AppStart.await(() -> vm.klineData.get() != null && vm.klineData.get().klineList.size() == 5));
        cn.galvizo.level2.quote.view.KLineView kline = child(act.getSupportFragmentManager().getFragments(), KFrag.class).binding.klineView;
        float zoom = kline.getGestureHelper().getZoom();
        int second = 1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        kline.onTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, 1));
        kline.onTouchEvent(touch(android.view.MotionEvent.ACTION_POINTER_DOWN | second, 2));
        kline.onTouchEvent(touch(android.view.MotionEvent.ACTION_POINTER_UP | second, 2));
        kline.onTouchEvent(touch(android.view.MotionEvent.ACTION_UP, 1));
        assertEquals(zoom, kline.getGestureHelper().getZoom(), 0.0001f);
    }

    /** A touch event with the first count of two fingers, 200 px apart. */
    private static android.view.MotionEvent touch(int action, int count) {
        android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new android.view.MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = 100 + 200 * i;
            coords[i].y = 100;
        }
        return android.view.MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * On a phone (1080x1920) the K-line page's indicator bar lies inside the quote's pager: its
     * settings cell shows, and a tap on it opens the indicator settings.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void klineIndicatorBarSettingsCellOpensSettings() throws Exception {
        QuoteActivity act = openQuote("600519");
        QuoteBinding qb = bindingOf(act);
        qb.viewPager.setCurrentItem(1, false);
        KViewModel vm = ViewModelProviders.of(act).get(KViewModel.class);
        assertTrue(AppStart.await(() -> vm.klineData.get() != null));
        ShadowLooper.idleMainLooper();
        android.widget.GridView bar = child(act.getSupportFragmentManager().getFragments(), KFrag.class).binding.gridB;
        int last = bar.getChildCount() - 1;
        assertEquals(3, ((NavItem) bar.getItemAtPosition(last)).object);
        android.graphics.Rect pager = new android.graphics.Rect();
        android.graphics.Rect cell = new android.graphics.Rect();
        assertTrue(qb.viewPager.getGlobalVisibleRect(pager) && bar.getChildAt(last).getGlobalVisibleRect(cell));
        assertTrue(cell + " in " + pager, pager.contains(cell));
        bar.getChildAt(last).performClick();
        started(IndSettingActivity.class);
    }

    /**
     * The K-line works out its own indicators over the candles: the MA lines on the price chart
     * (MA5 of 600111's five closes), the volume sub-chart (its bars and their 5-day mean), MACD
     * chosen from the sub-chart's menu; a period changed in the MA settings (saved on leaving the
     * parameters, then the settings page) moves the line.
     */
    @Test
    public void klineDrawsItsOwnIndicatorsWithTheSetParameters() throws Exception {
        QuoteActivity act = openQuote("600111");
        ((QuoteBinding) bindingOf(act)).viewPager.setCurrentItem(1);
        KViewModel vm = ViewModelProviders.of(act).get(KViewModel.class);
        assertTrue(AppStart.await(() -> drawnMa(act) != null && drawnMa(act).items.size() == 5));
        assertEquals(20.08f, (Float) drawnMa(act).items.get(4), 0.001f);
        assertEquals(152300000f, last(vm, "VOL", 0), 1f);
        assertEquals(81740000f, last(vm, "VOL", 1), 1f);

        KFrag k = child(act.getSupportFragmentManager().getFragments(), KFrag.class);
        ReflectionHelpers.<cn.galvizo.level2.quote.view.KLineView.IndLayerTextClickListener>getField(k.binding.klineView, "indLayerClickListener").onClick(2);
        tapRow(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), "MACD");
        assertTrue(AppStart.await(() -> vm.klineData.get().indMap.get("MACD") != null));
        assertEquals(0.3284f, last(vm, "MACD", 0), 0.0001f);
        assertEquals(0.0989f, last(vm, "MACD", 1), 0.0001f);
        assertEquals(0.4590f, last(vm, "MACD", 2), 0.0001f);

        route("emstockl2://indSettings/detail").withParams("name", "MA").open();
        IndSettingDetailAct detail = build(IndSettingDetailAct.class);
        firstEditText(detail.findViewById(android.R.id.content)).setText("3");
        detail.onBackPressedSupport();
        route("emstockl2://indSettings").open();
        build(IndSettingActivity.class).onBackPressedSupport();
        assertTrue(AppStart.await(() -> drawnMa(act) != null && drawnMa(act).items.size() == 5
                && Math.abs((Float) drawnMa(act).items.get(4) - 20.61f) < 0.001f));
    }

    /** The first MA line the K-line draws on its price chart, null while it draws none. */
    private static chart.render.ChartRenderer<?> drawnMa(QuoteActivity act) {
        KFrag k = child(act.getSupportFragmentManager().getFragments(), KFrag.class);
        return k == null ? null : ((chart.layer.ChartLayer) k.binding.klineView.getLayerByTag("klayer")).getSeries()
                .stream().filter(line -> "MA1".equals(line.getTitle())).findFirst().orElse(null);
    }

    /** The last point of an indicator's line of the K-line. */
    private static float last(KViewModel vm, String indicator, int line) {
        List<Float> points = vm.klineData.get().indMap.get(indicator).get(line).lineData;
        return points.get(points.size() - 1);
    }

    /**
     * The K-line's period tabs show candles of that period: 周K gathers 000001's days into weeks
     * (from the first day's open to the last close, with all the days' volume), 60分 four
     * candles a day from the day's minutes: their volumes add up to the day's, their highs and
     * lows stay within the day's candle; 深证成指's 月K all its days' volume, as the protocol's int
     * holds it. The period chosen stays for the run (QuoteViewModel.klineType): the other tests'
     * K-lines are day K-lines again after it.
     */
    @Test
    public void klinePeriodTabsShowCandlesOfThatPeriod() throws Exception {
        QuoteActivity act = openQuote("1000001");
        ((QuoteBinding) bindingOf(act)).viewPager.setCurrentItem(1);
        KViewModel vm = ViewModelProviders.of(act).get(KViewModel.class);
        assertTrue(AppStart.await(() -> vm.klineData.get() != null && vm.klineData.get().klineList.size() == 5));
        List<cn.galvizo.level2.quote.pojo.ColumnarAtom> days = new java.util.ArrayList<>(vm.klineData.get().klineList);
        KFrag k = child(act.getSupportFragmentManager().getFragments(), KFrag.class);
        try {
            tapTab(k.getView(), "周K");
            assertTrue(AppStart.await(() -> vm.klinePeriod == data.ChartPeriod.Kline_week
                    && vm.klineData.get().klineList.size() > 0 && vm.klineData.get().klineList.size() < 5));
            List<cn.galvizo.level2.quote.pojo.ColumnarAtom> weeks = vm.klineData.get().klineList;
            assertEquals(10.5f, weeks.get(0).mOpen, 0.001f);
            assertEquals(10.86f, weeks.get(weeks.size() - 1).mClose, 0.001f);
            assertEquals(493900000L, weeks.stream().mapToLong(week -> week.mVolume).sum());

            tapTab(k.getView(), "60分");
            assertTrue(AppStart.await(() -> vm.klinePeriod == data.ChartPeriod.Kline_h && vm.klineData.get().klineList.size() == 20));
            List<cn.galvizo.level2.quote.pojo.ColumnarAtom> hours = vm.klineData.get().klineList;
            assertEquals(10.86f, hours.get(19).mClose, 0.001f);
            for (int d = 0; d < 5; d++) {
                List<cn.galvizo.level2.quote.pojo.ColumnarAtom> day = hours.subList(4 * d, 4 * d + 4);
                assertEquals(days.get(d).mVolume, day.stream().mapToLong(hour -> hour.mVolume).sum());
                float high = days.get(d).mHigh;
                float low = days.get(d).mLow;
                assertTrue(day.stream().allMatch(hour -> hour.mHigh <= high && hour.mLow >= low));
            }

            QuoteActivity index = openQuote("1399001");
            ((QuoteBinding) bindingOf(index)).viewPager.setCurrentItem(1);
            KViewModel months = ViewModelProviders.of(index).get(KViewModel.class);
            assertTrue(AppStart.await(() -> months.klineData.get() != null));
            tapTab(child(index.getSupportFragmentManager().getFragments(), KFrag.class).getView(), "月K");
            assertTrue(AppStart.await(() -> months.klinePeriod == data.ChartPeriod.Kline_month && months.klineData.get().klineList.size() < 3));
            assertEquals(1738900000L, months.klineData.get().klineList.stream().mapToLong(month -> month.mVolume).sum());
        } finally {
            QuoteViewModel.klineType.set(data.ChartPeriod.Kline_day);
        }
    }

    private static android.webkit.WebView newsPage(QuoteActivity act) {
        cn.galvizo.level2.web.WebFrag web = child(act.getSupportFragmentManager().getFragments(), cn.galvizo.level2.web.WebFrag.class);
        return web.getWebView();
    }

    /**
     * The news row under the charts: the first tab (新闻) shows the stock's news page, 公告 its
     * announcements, each for the goods id with its exchange and category.
     */
    @Test
    public void newsTabsLoadStocksPages() throws Exception {
        QuoteActivity act = openQuote("600519");
        assertTrue(AppStart.await(() -> Shadows.shadowOf(newsPage(act)).getLastLoadedUrl() != null));
        assertTrue(Shadows.shadowOf(newsPage(act)).getLastLoadedUrl()
                .startsWith("https://static.quoteapp.example/html/app/stock/news/list/?stockid=600519_0_2&"));
        tapTab(act.findViewById(android.R.id.content), "公告");
        assertTrue(Shadows.shadowOf(newsPage(act)).getLastLoadedUrl()
                .startsWith("https://static.quoteapp.example/html/app/stock/ann/list/?stockid=600519_0_2&"));
    }

    /** The F10 tab opens its menu (财务, 股东, 简况, 财报); the chosen page loads for the stock. */
    @Test
    public void f10TabMenuLoadsChosenPage() throws Exception {
        QuoteActivity act = openQuote("600519");
        tapTab(act.findViewById(android.R.id.content), "F10");
        android.widget.PopupWindow menu = Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        tapRow(menu.getContentView(), "股东");
        assertFalse(menu.isShowing());
        assertTrue(Shadows.shadowOf(newsPage(act)).getLastLoadedUrl()
                .startsWith("https://static.quoteapp.example/html/app/f10/gudong/index/?stockid=600519_0_2&"));
    }

    /**
     * The 解盘 tab of an index (open to everyone): the last two days' K-line tips the stand-in
     * writes from the closes, newest last, then the diagnosis entry.
     */
    @Test
    public void jiePanTabShowsIndexTips() throws Exception {
        QuoteActivity act = openQuote("1");
        tapTab(act.findViewById(android.R.id.content), "解盘");
        JPFrag jp = child(act.getSupportFragmentManager().getFragments(), JPFrag.class);
        JPViewModel vm = ViewModelProviders.of(jp).get(JPViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() > 1));
        List<String> lines = new java.util.ArrayList<>();
        for (Object o : vm.adapter.datas) {
            if (o instanceof JPViewModel.DatetimeInner) {
                lines.add(((JPViewModel.DatetimeInner) o).line);
            }
        }
        assertEquals(Arrays.asList("收盘3032.48，上涨0.39%", "收于5日均价3016.77之上，短线偏强",
                "收盘3050.12，上涨0.58%", "收于5日均价3023.44之上，短线偏强"), lines);
        assertTrue(vm.adapter.datas.get(vm.adapter.datas.size() - 1) instanceof JPViewModel.DiagnoseContent);
    }

    /** A stock's 解盘 needs the "mrts" right: an unpaid user gets no tips, only the diagnosis entry. */
    @Test
    public void jiePanTabOfStockStopsAtRightForUnpaid() throws Exception {
        QuoteActivity act = openQuote("600519");
        tapTab(act.findViewById(android.R.id.content), "解盘");
        JPFrag jp = child(act.getSupportFragmentManager().getFragments(), JPFrag.class);
        JPViewModel vm = ViewModelProviders.of(jp).get(JPViewModel.class);
        assertTrue(AppStart.await(() -> !vm.adapter.datas.isEmpty()));
        assertEquals(1, vm.adapter.datas.size());
        assertTrue(vm.adapter.datas.get(0) instanceof JPViewModel.DiagnoseContent);
    }

    /**
     * The K-line's landscape button turns the screen: the landscape quote names the goods and
     * shows its chart; its back icon turns the screen upright again.
     */
    @Test
    public void landscapeButtonOpensLandscapeQuote() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        route("emstockl2://140000").withParams("goodIds", "600519").withParams("currentIndex", 0).open();
        org.robolectric.android.controller.ActivityController<QuoteActivity> controller =
                Robolectric.buildActivity(QuoteActivity.class, started(QuoteActivity.class)).setup();
        QuoteActivity act = controller.get();
        ((QuoteBinding) bindingOf(act)).viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        KFrag k = child(act.getSupportFragmentManager().getFragments(), KFrag.class);
        k.binding.ctrlView.landView.performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new android.content.res.Configuration(app.getResources().getConfiguration()));
        ShadowLooper.idleMainLooper();
        cn.galvizo.level2.quote.frags.QuoteLandFrag land =
                child(act.getSupportFragmentManager().getFragments(), cn.galvizo.level2.quote.frags.QuoteLandFrag.class);
        assertNotNull(land);
        cn.galvizo.level2.databinding.QuoteLandFragBinding lb = DataBindingUtil.getBinding(land.getView());
        assertTrue(AppStart.await(() -> "贵州茅台".contentEquals(lb.midView.stockName.getText())));
        KFrag landK = child(land.getChildFragmentManager().getFragments(), KFrag.class);
        assertTrue(landK.isSupportVisible());

        act.findViewById(R.id.ivLandClose).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation());
    }

    /** The search as the limit-up tool opens it (page 10100): the stand-in's hot list, most moved first. */
    @Test
    public void searchShowsHotList() throws Exception {
        route("emstockl2://10100").open();
        SearchActivity act = build(SearchActivity.class);
        SearchViewMode vm = ViewModelProviders.of(act).get(SearchViewMode.class);
        assertTrue(AppStart.await(() -> !vm.hotAdapter.datas.isEmpty()));
        assertEquals("北方稀土", ((HotSearchResp) vm.hotAdapter.datas.get(0)).getName());
        assertEquals(600111, ((HotSearchResp) vm.hotAdapter.datas.get(0)).getId());
    }

    /**
     * The search box (page 10100) says what goes in it, in a hint that reads on the box's fill in
     * both level2 skins, at least 3:1.
     */
    @Test
    public void searchHintReadsInBothSkins() throws Exception {
        route("emstockl2://10100").open();
        SearchActivity act = build(SearchActivity.class);
        SearchBinding b = bindingOf(act);
        for (int skin = 0; skin < 2; skin++) {
            ShadowLooper.idleMainLooper();
            b.executePendingBindings();
            assertEquals("输入股票代码/名称", b.searchInput.getHint().toString());
            int box = ((android.graphics.drawable.GradientDrawable) b.searchInput.getBackground()).getColor().getDefaultColor();
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(b.searchInput.getCurrentHintTextColor(), box) >= 3);
            cn.galvizo.level2.util.Theme.changeTheme();   // the white skin, then back to black
        }
    }

    /**
     * The search (page 10100) finds a stock by the initials of its name as read: payh is 平安银行
     * (行 read hang in 银行), from the code table the start brought.
     */
    @Test
    public void searchFindsNameByInitials() throws Exception {
        assertTrue(AppStart.await(AppStart::codeTableUpdated));
        route("emstockl2://10100").open();
        SearchActivity act = build(SearchActivity.class);
        SearchViewMode vm = ViewModelProviders.of(act).get(SearchViewMode.class);
        SearchBinding b = bindingOf(act);
        b.searchInput.setText("payh");
        assertTrue(AppStart.await(() -> !vm.resultAdapter.datas.isEmpty()));
        assertEquals(1000001, ((Goods) vm.resultAdapter.datas.get(0)).getGoodsId());
    }

    /**
     * The K-line page's settings (emstockl2://indSettings) list the indicators by group; a
     * row's icon opens its parameters (indSettings/detail with its name).
     */
    @Test
    public void indicatorSettingsOpenDetail() throws Exception {
        route("emstockl2://indSettings").open();
        IndSettingActivity act = build(IndSettingActivity.class);
        ExpandableListView list = act.findViewById(R.id.listView);
        // group 3 ("常用"), child 0 is MACD
        View row = list.getExpandableListAdapter().getChildView(3, 0, false, null, list);
        IndicatorBinding item = DataBindingUtil.getBinding(row);
        item.executePendingBindings();
        assertEquals("MACD", item.textIndName.getText().toString());
        item.imgIcon.performClick();
        Intent detail = started(IndSettingDetailAct.class);
        assertEquals("MACD", detail.getStringExtra("name"));
    }

    /**
     * The settings' 复权 row (group 0) checks 前复权 or 不复权 as the setting stands; its label
     * switches the choice.
     */
    @Test
    public void indicatorSettingsSwitchAdjustment() throws Exception {
        route("emstockl2://indSettings").open();
        IndSettingActivity act = build(IndSettingActivity.class);
        ExpandableListView list = act.findViewById(R.id.listView);
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        CheckableFormBinding form = DataBindingUtil.getBinding(row);
        int fq = SystemInfo.instance.fq;
        assertTrue(((RadioButton) row.findViewById(fq == 0 ? R.id.rbQfq : R.id.rbBfq)).isChecked());
        form.label2.performClick();
        RadioButton other = row.findViewById(fq == 0 ? R.id.rbBfq : R.id.rbQfq);
        assertTrue(other.isChecked());
        assertEquals(fq == 0 ? "不复权" : "前复权", other.getText().toString());
        assertEquals(fq ^ 1, SystemInfo.instance.fq);
        form.label2.performClick();
    }

    /**
     * The MACD parameters show the saved (default) values; a changed value is saved when the page
     * is left, and an emptied one keeps the page open with the check's message.
     */
    @Test
    public void indicatorDetailSavesParams() throws Exception {
        route("emstockl2://indSettings/detail").withParams("name", "MACD").open();
        IndSettingDetailAct act = build(IndSettingDetailAct.class);
        EditText first = firstEditText(act.findViewById(android.R.id.content));
        assertEquals("26", first.getText().toString());

        first.setText("");
        act.onBackPressedSupport();
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        first.setText("30");
        act.onBackPressedSupport();
        assertTrue(act.isFinishing());
        assertEquals(30, IndicatorCache.paramCache.get("MACD")[0]);
    }

    /** A decimal typed into a parameter (the field takes decimals) keeps the page open instead of crashing. */
    @Test
    public void indicatorDetailRefusesDecimalParam() throws Exception {
        route("emstockl2://indSettings/detail").withParams("name", "MACD").open();
        IndSettingDetailAct act = build(IndSettingDetailAct.class);
        firstEditText(act.findViewById(android.R.id.content)).setText("2.5");
        act.onBackPressedSupport();
        assertFalse(act.isFinishing());
    }

    /** An edited parameter is still shown after the page is recreated, as on rotation. */
    @Test
    public void indicatorDetailKeepsEditOnRecreate() throws Exception {
        route("emstockl2://indSettings/detail").withParams("name", "MACD").open();
        ActivityController<IndSettingDetailAct> c =
                Robolectric.buildActivity(IndSettingDetailAct.class, started(IndSettingDetailAct.class)).setup();
        ShadowLooper.idleMainLooper();
        firstEditText(c.get().findViewById(android.R.id.content)).setText("30");
        c.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("30", firstEditText(c.get().findViewById(android.R.id.content)).getText().toString());
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
