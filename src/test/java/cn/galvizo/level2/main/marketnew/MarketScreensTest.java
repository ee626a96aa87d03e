package cn.galvizo.level2.main.marketnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.ind.ShadowIndicator;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.GgzjBinding;
import cn.galvizo.level2.databinding.RankBinding;
import cn.galvizo.level2.indexsort.IndexSortActivity;
import cn.galvizo.level2.longhu.LongHuActivity;
import cn.galvizo.level2.longhu.frags.GeguFrag;
import cn.galvizo.level2.longhu.vm.GeGuViewModel;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.brunt.BruntActivity;
import cn.galvizo.level2.main.brunt.fragson.BkzjFrag;
import cn.galvizo.level2.main.brunt.fragson.GgzjFrag;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;
import cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel;
import cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel;
import cn.galvizo.level2.main.marketnew.activityvm.HuiGouViewModel;
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewModel;
import cn.galvizo.level2.main.marketnew.frag.RankFrag;
import cn.galvizo.level2.main.marketnew.fragnewsb.InnovateFrag;
import cn.galvizo.level2.main.marketnew.newsbvm.InnovateViewModel;
import cn.galvizo.level2.main.marketnew.pojo.HuiGouItemData;
import cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData;
import cn.galvizo.level2.main.marketnew.vm.RankViewModel;
import cn.galvizo.level2.multistock.MultiStockActivity;
import cn.galvizo.level2.multistock.fs.MultiFsFrag;
import cn.galvizo.level2.multistock.fs.MultiFsVM;
import cn.galvizo.level2.north_south_fund.HGTFundHomeAct;
import cn.galvizo.level2.quote.QuoteActivity;
import cn.galvizo.level2.rank.bkhome.BKHomeActivity;
import cn.galvizo.level2.rank.bkhome.BKHomeViewModel;
import cn.galvizo.level2.search.CommSearchActivity;
import cn.galvizo.level2.search.CommSearchViewModel;
import cn.galvizo.level2.ztfx.ZtfxActivity;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import data.Field;
import data.Goods;

import nano.UpdownStatisticResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

import start.AppStart;

/**
 * The market screens (boards, ranks, main force, repos, more lists, NEEQ, north/south funds,
 * multi-stock, dragon-tiger, limit-up analysis, index sort), each opened through the route its
 * callers open with their extras, on YMApplication and the back-end stand-in; the lists show the
 * stand-in's goods (stubs/server/data.json, its "market" boards and goods).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowIndicator.class, instrumentedPackages = "cn.galvizo.ind")
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MarketScreensTest {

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

    private Intent started(Class<?> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(ActivityRoute route, Class<T> cls) {
        route.open();
        T activity = Robolectric.buildActivity(cls, started(cls)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The screen's fragment of a class, looked up among its fragments and theirs. */
    private static <F extends Fragment> F fragment(FragmentActivity act, Class<F> cls) {
        F found = find(act.getSupportFragmentManager().getFragments(), cls);
        assertNotNull("no " + cls.getSimpleName(), found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
            F inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String name(Object goods) {
        return ((Goods) goods).getValue(Field.NAME.param);
    }

    /** The texts shown under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The market tab (tab with tabName market) opens on its rank page: the rise histogram of the
     * A shares its table lists (the stand-in's stocks and extra A shares), limit-up first, and under
     * it the counts of rising and limit-up, flat and suspended, falling and limit-down stocks.
     */
    @Test
    public void rankPageCountsUpsAndDowns() throws Exception {
        MainActivity main = open(route("emstockl2://tab").withParams("tabName", "market"), MainActivity.class);
        RankFrag rank = fragment(main, RankFrag.class);
        RankViewModel vm = ViewModelProviders.of(rank).get(RankViewModel.class);
        assertTrue(AppStart.await(() -> vm.thirdBottomBar.get() != null));
        IndexBarBottomData up = vm.firstBottomBar.get();
        IndexBarBottomData down = vm.thirdBottomBar.get();
        assertEquals("上涨 7家 涨停 1家", up.strPreName1 + " " + up.value1 + " " + up.strPreName2 + " " + up.value2);
        assertEquals("下跌 3家 跌停 0家", down.strPreName1 + " " + down.value1 + " " + down.strPreName2 + " " + down.value2);
        RankBinding b = ReflectionHelpers.getField(rank, "binding");
        UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram[] bars = ReflectionHelpers.getField(b.stickView, "stickDiagram");
        assertEquals("涨停 1, 0~3% 5, -3~0% 3", bars[10].getName() + " " + bars[10].getValue() + ", " + bars[6].getName() + " "
                + bars[6].getValue() + ", " + bars[4].getName() + " " + bars[4].getValue());
        assertTrue(texts(rank.getView()).containsAll(Arrays.asList("上涨", "7家", "跌停")));
    }

    /**
     * The A股 page's head is its table's own, with the table's columns; a tap on its 最高
     * column sorts the rows by their high, highest first.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rankHeadTapSortsRows() throws Exception {
        MainActivity main = open(route("emstockl2://tab").withParams("tabName", "market"), MainActivity.class);
        RankFrag rank = fragment(main, RankFrag.class);
        RankViewModel vm = ViewModelProviders.of(rank).get(RankViewModel.class);
        assertTrue(AppStart.await(() -> vm.rankAdapter.items.size() > 2));
        assertFalse(highestFirst(vm.rankAdapter.items));
        RankBinding b = ReflectionHelpers.getField(rank, "binding");
        assertTrue(ReflectionHelpers.getField(b.tableView, "headView") == b.headScroll);
        List<cn.galvizo.hvscroll.Cell> cells = ReflectionHelpers.getField(ReflectionHelpers.getField(b.headScroll, "rightGroup"), "cells");
        cn.galvizo.hvscroll.Cell high = cells.get(2);
        assertEquals(Field.HIGH, high.getSpec().key);
        float x = ((View) ReflectionHelpers.getField(b.headScroll, "scrollView")).getLeft() + high.getArea().centerX();
        float y = high.getArea().centerY();
        b.headScroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        b.headScroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppStart.await(() -> highestFirst(vm.rankAdapter.items)));
        assertEquals(-1, ((cn.galvizo.hvscroll.CellHeader) high).getSort());
    }

    /**
     * The A股 page's theme and permission listener goes with its page: once the market tab's
     * screen is closed, the event registry no longer holds it.
     */
    @Test
    public void rankPageDropsItsEventListenerWhenClosed() throws Exception {
        route("emstockl2://tab").withParams("tabName", "market").open();
        org.robolectric.android.controller.ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        Object listener = ReflectionHelpers.getField(fragment(screen.get(), RankFrag.class), "themeRegister");
        screen.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<List<Object>>getStaticField(app.event.EventDriven.class, "eventDrivens").contains(listener));
    }

    private static boolean highestFirst(List<Object> rows) {
        for (int i = 1; i < rows.size(); i++) {
            if (Double.parseDouble(((Goods) rows.get(i - 1)).getValue(Field.HIGH.param))
                    < Double.parseDouble(((Goods) rows.get(i)).getValue(Field.HIGH.param))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The market tab turned: MainActivity takes the turn itself, hides the tab bar,
     * and the current page's landscape page alone lies over it (A股 RankFragLand, 科创
     * SicientistLandFrag, 港股 HKLandFrag) with the stand-in's stocks in its rows; turned back, the
     * tab bar and the page show again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void marketTabTurnsToItsLandscapePage() throws Exception {
        route("emstockl2://tab").withParams("tabName", "market").open();
        org.robolectric.android.controller.ActivityController<MainActivity> turned =
                Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        MainActivity main = turned.get();
        View tabBar = main.findViewById(cn.galvizo.pf.R.id.gridView);
        ViewGroup land = main.findViewById(cn.galvizo.pf.R.id.rankRootLand);
        android.support.v4.view.ViewPager pager = ((cn.galvizo.level2.databinding.MarketMainBinding) ReflectionHelpers.getField(
                ((Object[]) ReflectionHelpers.getField(main, "fragments"))[1], "binding")).pager;
        List<Class<? extends Fragment>> lands = Arrays.asList(cn.galvizo.level2.main.marketnew.fragland.RankFragLand.class,
                cn.galvizo.level2.main.marketnew.fragland.SicientistLandFrag.class, cn.galvizo.level2.main.marketnew.frag.HKLandFrag.class);
        for (int page = 2; page <= 4; page++) {   // A股, 科创, 港股
            pager.setCurrentItem(page);
            ShadowLooper.idleMainLooper();
            RuntimeEnvironment.setQualifiers("+land");
            turned.configurationChange();
            assertTrue(main == turned.get());
            assertTrue(AppStart.passing(() -> land.getChildCount() > 0 && rowNames(land.getChildAt(land.getChildCount() - 1)).size() > 0));
            View top = land.getChildAt(land.getChildCount() - 1);
            assertEquals(1, land.getChildCount());
            assertTrue(fragment(main, lands.get(page - 2)).getView() == top);
            assertEquals(View.GONE, tabBar.getVisibility());
            assertEquals(1920, top.getWidth());
            assertTrue(rowNames(top).get(0).length() > 0);

            RuntimeEnvironment.setQualifiers("+port");
            turned.configurationChange();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, tabBar.getVisibility());
            assertEquals(0, land.getChildCount());
            assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().isShown());
        }
    }

    /** The names of the goods in the laid-out rows of the first list under a view that has some. */
    private static List<String> rowNames(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof android.support.v7.widget.RecyclerView && v.isShown()
                && ((android.support.v7.widget.RecyclerView) v).getAdapter() instanceof app.ui.recycler.RecyclerItemAdapter) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) v;
            List<Object> items = ((app.ui.recycler.RecyclerItemAdapter) list.getAdapter()).items;
            for (int i = 0; i < list.getChildCount(); i++) {
                int at = list.getChildAdapterPosition(list.getChildAt(i));
                if (at >= 0 && items.get(at) instanceof Goods) {
                    out.add(((Goods) items.get(at)).getGoodsName());
                }
            }
        }
        for (int i = 0; out.isEmpty() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out = rowNames(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /**
     * The market tab's board list opens the board ranking (bkrankactivity with its index): all
     * boards of the stand-in, highest rise first; a row opens the quote on that board.
     */
    @Test
    public void boardRankingListsBoardsByRise() throws Exception {
        BkRankActivity act = open(route("emstockl2://bkrankactivity").withParams("bkrankId", 0), BkRankActivity.class);
        BkRankViewModel vm = ViewModelProviders.of(act).get(BkRankViewModel.class);
        assertTrue(AppStart.await(() -> vm.mainItems.get() != null && vm.mainItems.get().items.size() == 10));
        assertEquals("稀土永磁", name(vm.mainItems.get().items.get(0)));
        assertTrue(act.findViewById(cn.galvizo.pf.R.id.atyRankLinTop).getHeight() > 0);   // the table's head row shows

        ReflectionHelpers.callInstanceMethod(vm, "openQuote", ReflectionHelpers.ClassParameter.from(int.class, 0));
        Intent quote = started(QuoteActivity.class);
        assertEquals(0, quote.getIntExtra("currentIndex", -1));
        assertTrue(quote.getStringExtra("goodIds").startsWith("2000578"));
    }

    /**
     * The market tab's 板块 page: a tap on the 行业板块 row 汽车整车 opens the quote on
     * that board (QuoteActivity, the listed boards' ids with the tapped one current, BK0481).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void boardRowTapOpensItsQuote() throws Exception {
        android.support.v7.widget.RecyclerView list = boardList();
        assertTrue(AppStart.passing(() -> row(list, 1, "汽车整车") != null));
        list.scrollBy(0, Math.max(0, row(list, 1, "汽车整车").getBottom() - list.getHeight()));
        ShadowLooper.idleMainLooper();
        tap(list, row(list, 1, "汽车整车"));
        Intent quote = started(QuoteActivity.class);
        assertEquals("2000481", quote.getStringExtra("goodIds").split(",")[quote.getIntExtra("currentIndex", -1)]);
    }

    /**
     * 板块 with 行业板块 folded by a tap on its head's word: a tap on the 概念板块 row
     * 白酒概念 opens the quote on that board (BK0613), not on the row at its place among all groups.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void boardRowOpensItsOwnBoardWhileAGroupIsFolded() throws Exception {
        android.support.v7.widget.RecyclerView list = boardList();
        assertTrue(AppStart.passing(() -> row(list, 0, "行业板块") != null && row(list, 1, "汽车整车") != null));
        tap(list, viewWithText(row(list, 0, "行业板块"), "行业板块"));
        list.scrollBy(0, 10000);
        assertTrue(AppStart.passing(() -> row(list, 1, "汽车整车") == null && row(list, 1, "白酒概念") != null));
        tap(list, row(list, 1, "白酒概念"));
        Intent quote = started(QuoteActivity.class);
        assertEquals("2000613", quote.getStringExtra("goodIds").split(",")[quote.getIntExtra("currentIndex", -1)]);
    }

    /** The list of the market tab's 板块 page (the market pager's second page), opened from the start. */
    private android.support.v7.widget.RecyclerView boardList() throws Exception {
        MainActivity main = open(route("emstockl2://tab").withParams("tabName", "market"), MainActivity.class);
        Object market = ((Object[]) ReflectionHelpers.getField(main, "fragments"))[1];
        ((cn.galvizo.level2.databinding.MarketMainBinding) ReflectionHelpers.getField(market, "binding")).pager.setCurrentItem(1);
        assertTrue(AppStart.passing(() -> find(main.getSupportFragmentManager().getFragments(), cn.galvizo.level2.main.marketnew.frag.BoardFrag.class) != null));
        android.support.v7.widget.RecyclerView list = ((cn.galvizo.level2.databinding.BoardBinding) ReflectionHelpers.getField(
                fragment(main, cn.galvizo.level2.main.marketnew.frag.BoardFrag.class), "binding")).recycler;
        return list;
    }

    /** The list's shown row of a view type (0 a group's head, 1 a board) that shows the text. */
    private static View row(android.support.v7.widget.RecyclerView list, int type, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child).getItemViewType() == type && viewWithText(child, text) != null) {
                return child;
            }
        }
        return null;
    }

    /** A finger's tap on the middle of a view shown in the list. */
    private static void tap(android.support.v7.widget.RecyclerView list, View view) {
        int[] at = new int[2], in = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(in);
        float x = at[0] - in[0] + view.getWidth() / 2f;
        float y = at[1] - in[1] + view.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The board ranking's kind picker lays 热门 行业 概念 地区 in one row: a tap on
     * 地区板块 lists the stand-in's region boards.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void boardRankingKindPickerShowsRegionBoards() throws Exception {
        BkRankActivity act = open(route("emstockl2://bkrankactivity").withParams("bkrankId", 0), BkRankActivity.class);
        BkRankViewModel vm = ViewModelProviders.of(act).get(BkRankViewModel.class);
        assertTrue(AppStart.await(() -> vm.mainItems.get() != null && vm.mainItems.get().items.size() == 10));
        ViewGroup picker = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "binding"), "gridView");
        assertEquals(4, picker.getChildCount());
        assertEquals(picker.getChildAt(0).getTop(), picker.getChildAt(3).getTop());
        assertEquals(Arrays.asList("地区板块"), texts(picker.getChildAt(3)));
        picker.getChildAt(3).performClick();
        assertTrue(AppStart.await(() -> vm.mainItems.get().items.size() == 1 && "贵州板块".equals(name(vm.mainItems.get().items.get(0)))));
    }

    /**
     * A row's "+" on the board ranking (the plus cell's listener) opens the board's members popup:
     * its head holds the column heads, the sorted one 涨幅, over 稀土永磁's member 北方稀土.
     */
    @Test
    public void boardRankingPlusOpensMembers() throws Exception {
        BkRankActivity act = open(route("emstockl2://bkrankactivity").withParams("bkrankId", 0), BkRankActivity.class);
        BkRankViewModel vm = ViewModelProviders.of(act).get(BkRankViewModel.class);
        assertTrue(AppStart.await(() -> vm.mainItems.get() != null && vm.mainItems.get().items.size() == 10));
        cn.galvizo.level2.main.marketnew.callback.PlusCellClickListener plus = ReflectionHelpers.getField(vm.mainItems.get(), "plusClickListener");
        plus.onPlusClick(act.findViewById(android.R.id.content), 0);
        cn.galvizo.level2.main.marketnew.views.BkRankPopWindow popup = ReflectionHelpers.getField(act, "popup");
        assertTrue(popup.isShowing());
        // the board's own row and its members come in two answers, in either order
        assertTrue(AppStart.await(() -> popup.viewModel.adapter.items.size() > 1));
        assertEquals("北方稀土", name(popup.viewModel.adapter.items.get(popup.viewModel.adapter.items.size() - 1)));
        cn.galvizo.hvscroll.HScrollHead head = ReflectionHelpers.getField(
                ReflectionHelpers.getField(popup, "binding"), "headView");
        List<cn.galvizo.hvscroll.Cell> heads = ReflectionHelpers.getField(ReflectionHelpers.getField(head, "rightGroup"), "cells");
        assertEquals(Field.ZF, heads.get(0).getSpec().key);
        assertTrue(((cn.galvizo.hvscroll.CellHeader) heads.get(0)).getSort() != 0);
    }

    /**
     * A board's quote opens its board page (30301 with the board's id in "list"): the board's name
     * and its member stocks.
     */
    @Test
    public void boardHomeListsMembers() throws Exception {
        BKHomeActivity act = open(route("emstockl2://30301").withParams("list", new ArrayList<>(Arrays.asList(2000475)))
                .withParams("pos", 0), BKHomeActivity.class);
        BKHomeViewModel vm = ViewModelProviders.of(act).get(BKHomeViewModel.class);
        assertTrue(AppStart.await(() -> "银行".equals(vm.title.get())));
        assertTrue(AppStart.await(() -> vm.adapter.items.size() == 2));
        List<String> names = Arrays.asList(name(vm.adapter.items.get(0)), name(vm.adapter.items.get(1)));
        assertTrue(names.contains("招商银行") && names.contains("平安银行"));
    }

    /**
     * The main-force page (emstockl2://zhuli) opens on the boards' fund flows: the industry boards
     * by today's main-force net buy, most first.
     */
    @Test
    public void mainForceListsBoardsByInflow() throws Exception {
        BruntActivity act = open(route("emstockl2://zhuli"), BruntActivity.class);
        BkzjViewModel vm = ViewModelProviders.of(fragment(act, BkzjFrag.class)).get(BkzjViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() > 1));
        BkzjViewModel.BkItem first = (BkzjViewModel.BkItem) vm.adapter.datas.get(1);
        assertEquals("汽车整车", first.goods.getValue(Field.NAME.param));
        assertEquals("比亚迪", first.stockNames[0]);
    }

    /**
     * Its 个股资金动向 tab: the chart's first bar reads the amount the table gives its
     * stock (the money flows come in thousandths of a yuan, as the chart and the table read them).
     */
    @Test
    public void stockFlowChartReadsTableAmount() throws Exception {
        GgzjFrag frag = stockFlowPage();
        GgzjViewModel vm = ViewModelProviders.of(frag).get(GgzjViewModel.class);
        List<String> cells = new ArrayList<>();
        assertTrue(AppStart.await(() -> {
            cells.clear();
            cellTexts(((GgzjBinding) ReflectionHelpers.getField(frag, "binding")).table, cells);
            return "北方稀土".equals(vm.items.get(0).name) && cells.contains("北方稀土");
        }));
        assertEquals(cells.get(cells.indexOf("北方稀土") + 1),
                "+" + cn.galvizo.level2.util.NumberFormatter.formatAmount((long) vm.items.get(0).value));
        // its more control reads 更多 at the row's end, and a finger's tap on it opens the more list
        GgzjBinding b = ReflectionHelpers.getField(frag, "binding");
        assertEquals("更多", b.footerText.getText().toString());
        // once the pager has slid to the tab
        int[] at = new int[2];
        assertTrue(cn.galvizo.fund.Ui.passingDrawn(frag.getActivity().getWindow().getDecorView(), () -> {
            b.footerText.getLocationInWindow(at);
            return at[0] > b.getRoot().getWidth() / 2 && at[0] + b.footerText.getWidth() <= b.getRoot().getWidth();
        }));
        AppStart.fingerTap(b.footerText);
        started(MoreSubActivity.class);
    }

    /**
     * A tap on its 5日流入 shows the five-day figures: the chart's first stock and the
     * table's first row are the one with the most five-day inflow (比亚迪), the row with its 5日买.
     */
    @Test
    public void stockFlowFiveDayTabShowsFiveDayFigures() throws Exception {
        GgzjFrag frag = stockFlowPage();
        GgzjViewModel vm = ViewModelProviders.of(frag).get(GgzjViewModel.class);
        assertTrue(AppStart.await(() -> !vm.items.isEmpty()));
        GgzjBinding b = ReflectionHelpers.getField(frag, "binding");
        b.secondTab.performClick();
        List<String> cells = new ArrayList<>();
        assertTrue(AppStart.await(() -> {
            cells.clear();
            cellTexts(b.table, cells);
            return "比亚迪".equals(vm.items.get(0).name) && cells.size() > 1 && "比亚迪".equals(cells.get(0));
        }));
        assertEquals("+5.40亿", cells.get(1));
    }

    /**
     * From the level2 main screen by finger taps (发现, 主力资金, 个股资金动向): the 分类 word beside
     * 更多 opens the category popup, and 上证A股 picked there names 更多's link and leaves only
     * Shanghai A shares in the list.
     */
    @Test
    public void stockFlowCategoryPickerPicksShanghaiA() throws Exception {
        assertTrue(AppStart.await(() -> cn.galvizo.level2.util.AppRouter.initialized));
        MainActivity main = open(route("emstockl2://tab"), MainActivity.class);
        View news = cn.galvizo.level2.zxg.ZxgScreensTest.discoverByFinger(main);
        int[] at = new int[2];
        // once the tab's pager has slid to 发现, the grid turned to its second page
        assertTrue(cn.galvizo.fund.Ui.passingDrawn(main.getWindow().getDecorView(), () -> {
            View first = viewWithText(news, "大势");
            if (first != null) {
                first.getLocationInWindow(at);
            }
            return first != null && first.isShown() && at[0] >= 0 && at[0] < news.getWidth() / 2;
        }));
        swipeLeft(main.getWindow().getDecorView(), at[1] + viewWithText(news, "大势").getHeight() / 2f);
        assertTrue(cn.galvizo.fund.Ui.passingDrawn(main.getWindow().getDecorView(), () -> {
            viewWithText(news, "主力资金").getLocationInWindow(at);
            return at[0] >= 0 && at[0] + viewWithText(news, "主力资金").getWidth() <= news.getWidth();
        }));
        AppStart.fingerTap(viewWithText(news, "主力资金"));
        BruntActivity act = Robolectric.buildActivity(BruntActivity.class, started(BruntActivity.class)).setup().get();
        AppStart.quiet();
        AppStart.fingerTap(viewWithText(act.getWindow().getDecorView(), "个股资金动向"));
        GgzjFrag frag = fragment(act, GgzjFrag.class);
        GgzjBinding b = ReflectionHelpers.getField(frag, "binding");
        GgzjViewModel vm = ViewModelProviders.of(frag).get(GgzjViewModel.class);
        assertTrue(cn.galvizo.fund.Ui.passingDrawn(act.getWindow().getDecorView(), () -> {
            b.summaryText.getLocationInWindow(at);
            return vm.adapter.get().goodsList.stream().anyMatch(g -> "比亚迪".equals(name(g))) && at[0] >= 0 && at[0] < b.getRoot().getWidth() / 2;
        }));
        assertEquals("分类", b.summaryText.getText().toString());
        assertTrue(AppStart.oneLine(b.summaryText, b.footerText));
        AppStart.fingerTap(b.summaryText);
        android.widget.PopupWindow popup = ReflectionHelpers.getField(frag, "categoryPopup");
        assertTrue(popup.isShowing());
        AppStart.fingerTap(viewWithText(popup.getContentView(), "上证A股"));
        assertFalse(popup.isShowing());
        assertEquals("上证A股", b.footerText.getText().toString());
        assertTrue(AppStart.await(() -> !vm.adapter.get().goodsList.isEmpty()
                && vm.adapter.get().goodsList.stream().allMatch(g -> ((Goods) g).getValue(Field.CODE.param).startsWith("6"))));
        assertEquals("北方稀土", name(vm.adapter.get().goodsList.get(0)));
    }

    /** The main-force page's 个股资金动向 tab (emstockl2://zhuli, then a tap on the tab). */
    private GgzjFrag stockFlowPage() throws Exception {
        BruntActivity act = open(route("emstockl2://zhuli"), BruntActivity.class);
        View tab = viewWithText(act.findViewById(android.R.id.content), "个股资金动向");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper();
        return fragment(act, GgzjFrag.class);
    }

    /**
     * The market tab's "more" page opens the Shanghai repos (huigouactivity, is_sh true); each row
     * shows its repo by name and code.
     */
    @Test
    public void reposListShanghaiRepos() throws Exception {
        HuiGouActivity act = open(route("emstockl2://huigouactivity").withParams("is_sh", true), HuiGouActivity.class);
        HuiGouViewModel vm = ViewModelProviders.of(act).get(HuiGouViewModel.class);
        assertTrue(AppStart.await(() -> !vm.adapter.datas.isEmpty() && vm.adapter.datas.get(0) instanceof HuiGouItemData));
        assertEquals(1, vm.adapter.datas.size());
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("上证回购"));
        assertTrue(AppStart.await(() -> texts(act.findViewById(android.R.id.content)).containsAll(Arrays.asList("GC001", "204001"))));
    }

    /** The rank page's "可转债" entry (moresubactivity, type 17): the convertible bonds of both exchanges. */
    @Test
    public void moreListShowsConvertibleBonds() throws Exception {
        MoreSubActivity act = open(route("emstockl2://moresubactivity").withParams("typekeymoresub", 17)
                .withParams("title_moresub", "可转债"), MoreSubActivity.class);
        MoreSubViewModel vm = ViewModelProviders.of(act).get(MoreSubViewModel.class);
        assertTrue(AppStart.await(() -> vm.gridAdapter != null && vm.gridAdapter.items.size() == 2));
        assertEquals("南银转债", name(vm.gridAdapter.items.get(0)));
        assertEquals("立讯转债", name(vm.gridAdapter.items.get(1)));
    }

    /**
     * MoreSub on 上证A股 (the more page's first A-share item, type 5) turned: the
     * activity takes the turn itself and its landscape table shows the stand-in's Shanghai A
     * shares in its rows; turned back, the landscape table goes and the list shows them again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void moreSubTurnsToItsLandscapeRows() throws Exception {
        route("emstockl2://moresubactivity").withParams("typekeymoresub", 5).withParams("title_moresub", "上证A股").open();
        org.robolectric.android.controller.ActivityController<MoreSubActivity> turned =
                Robolectric.buildActivity(MoreSubActivity.class, started(MoreSubActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        MoreSubActivity act = turned.get();
        ViewGroup land = act.findViewById(cn.galvizo.pf.R.id.flLand);
        RuntimeEnvironment.setQualifiers("+land");
        turned.configurationChange();
        assertTrue(act == turned.get());
        assertTrue(AppStart.passing(() -> rowNames(land).contains("贵州茅台")));

        RuntimeEnvironment.setQualifiers("+port");
        turned.configurationChange();
        ShadowLooper.idleMainLooper();
        assertEquals(0, land.getChildCount());
        assertTrue(rowNames(act.findViewById(android.R.id.content)).contains("贵州茅台"));
    }

    /** The "more" page's NEEQ entry (newsbactivity): its first tab's risers list the NEEQ stocks. */
    @Test
    public void neeqListsRisers() throws Exception {
        NewSbActivity act = open(route("emstockl2://newsbactivity"), NewSbActivity.class);
        InnovateViewModel vm = ViewModelProviders.of(fragment(act, InnovateFrag.class)).get(InnovateViewModel.class);
        assertTrue(AppStart.await(() -> !vm.risingGoods.isEmpty()));
        assertEquals("诺思兰德", name(vm.risingGoods.get(0)));
    }

    /**
     * The market tab's north-bound item (hsgt): today's net buy of both north-bound directions,
     * summed from the stand-in's turnover; the chart's legend names its three lines.
     */
    @Test
    public void northSouthFundsShowTodaysNetBuy() throws Exception {
        HGTFundHomeAct act = open(route("emstockl2://hsgt"), HGTFundHomeAct.class);
        assertTrue(AppStart.await(() -> {
            List<String> shown = texts(act.findViewById(android.R.id.content));
            int at = shown.indexOf("当日净买额");
            return at > 0 && "1.03亿".equals(shown.get(at - 1));
        }));
        // the chart's three lines named
        assertTrue(texts(act.findViewById(android.R.id.content)).containsAll(Arrays.asList("总净买额", "沪净买额", "深净买额")));
        // a finger's swipe on the chart turns to the history chart, whose thirty days fill its thirty
        // slots: the last, under today's date, holds today's net buy
        View title = viewWithText(act.findViewById(android.R.id.content), "北上净买额趋势");
        int[] at = new int[2];
        title.getLocationInWindow(at);
        swipeLeft(title.getRootView(), at[1] + title.getHeight() / 2f);
        com.github.mikephil.charting.data.BarDataSet buys = ReflectionHelpers.getField(cn.galvizo.fund.Ui.find(act.findViewById(android.R.id.content),
                cn.galvizo.level2.north_south_fund.HistoryFundJLLayout.class), "buyDataSet");
        assertTrue(AppStart.passing(() -> !buys.getEntriesForXValue(29f).isEmpty() && buys.getEntriesForXValue(29f).get(0).getY() > 0));
        assertEquals(1.03e8f, buys.getEntriesForXValue(29f).get(0).getY(), 100f);
    }

    /**
     * The north-bound charts' marker (FixBindingMarkerView): a text bound before refreshContent sizes
     * it, so its edge clamping takes the new text's width.
     */
    @Test
    public void chartMarkerTakesBoundTextsWidth() {
        cn.galvizo.acg.fix3rd.FixBindingMarkerView marker = new cn.galvizo.acg.fix3rd.FixBindingMarkerView(
                RuntimeEnvironment.getApplication(), cn.galvizo.pf.R.layout.zjpopwin);
        cn.galvizo.level2.quote.vm.QuoteTips tip = new cn.galvizo.level2.quote.vm.QuoteTips();
        tip.tip = "北向资金今日净买入1.03亿";
        cn.galvizo.level2.databinding.QuoteTextBinding binding = marker.getbinding();
        binding.setQuoteModel(tip);
        marker.refreshContent(null, null);
        assertTrue(marker.getWidth() >= (int) binding.contentText.getPaint().measureText(tip.tip));
    }

    /**
     * The north-bound page's "净买行业" list: the industries by the stand-in's north-bound net buys,
     * most first; a user without the "gzdx" right sees the first two and the lock row.
     */
    @Test
    public void northSouthFundsIndustriesStopAtLockForUnpaid() throws Exception {
        HGTFundHomeAct act = open(route("emstockl2://hsgt"), HGTFundHomeAct.class);
        List<cn.galvizo.level2.north_south_fund.HgtFundItem> rows = new ArrayList<>();
        assertTrue(AppStart.await(() -> {
            rows.clear();
            for (cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage page : pages(act)) {
                rows.addAll(ViewModelProviders.of(page).get(cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel.class).items);
            }
            return rows.stream().anyMatch(r -> r.getItemType() == 31);
        }));
        List<String> industries = new ArrayList<>();
        for (cn.galvizo.level2.north_south_fund.HgtFundItem r : rows) {
            if (r.getItemType() == 15) {
                industries.add(r.getPrimaryGoods().getGoodsName() + "/" + r.getSecondaryGoods().getGoodsName());
            }
        }
        assertEquals(Arrays.asList("酿酒行业/贵州茅台", "银行/招商银行"), industries.subList(0, 2));
    }

    /**
     * The north-bound page's "净买榜" tab: the stocks north-bound funds bought most today by the
     * stand-in's net buys (北方稀土 4100万, 贵州茅台 3600万); an unpaid user sees the first two and
     * the lock row. A row is one line (name over code, net buy, new and total ratio) under a worded
     * head, and the lock row has its words.
     */
    @Test
    public void northSouthFundsTopBuyTabListsMostBought() throws Exception {
        HGTFundHomeAct act = open(route("emstockl2://hsgt"), HGTFundHomeAct.class);
        assertTrue(AppStart.await(() -> viewWithText(act.findViewById(android.R.id.content), "净买榜") != null));
        View tab = viewWithText(act.findViewById(android.R.id.content), "净买榜");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        List<cn.galvizo.level2.north_south_fund.HgtFundItem> rows = new ArrayList<>();
        assertTrue(AppStart.await(() -> {
            rows.clear();
            for (cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage page : pages(act)) {
                cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel vm =
                        ViewModelProviders.of(page).get(cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel.class);
                if (vm.tabType == 2) {
                    rows.addAll(vm.items);
                }
            }
            return rows.stream().anyMatch(r -> r.getItemType() == 31);
        }));
        assertEquals(Arrays.asList(12, 12, 31), Arrays.asList(rows.get(0).getItemType(), rows.get(1).getItemType(), rows.get(2).getItemType()));
        assertEquals("北方稀土", rows.get(0).getPrimaryGoods().getGoodsName());
        assertEquals(41000000L, rows.get(0).netAmount);
        assertEquals("贵州茅台", rows.get(1).getPrimaryGoods().getGoodsName());
        // the row on one line under a worded head, the lock row worded
        View page = pages(act).stream().filter(p -> ViewModelProviders.of(p)
                .get(cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel.class).tabType == 2).findFirst().get().getView();
        assertTrue(AppStart.await(() -> viewWithText(page, "+4100.00万") != null));
        // 新增占比 the float's share today's net buy adds: 4100万 at 22.00 of 3614888613 float shares
        assertTrue(AppStart.oneLine((View) viewWithText(page, "北方稀土").getParent(), viewWithText(page, "+4100.00万"),
                viewWithText(page, "0.05%"), viewWithText(page, "2.80%")));
        assertNotNull(viewWithText(page, "名称"));
        assertNotNull(viewWithText(page, "解锁全部榜单"));
        View row = viewWithText(page, "北方稀土");
        while (row.getId() != cn.galvizo.pf.R.id.ll_item_root) {
            row = (View) row.getParent();
        }
        row.performClick();   // the page stands where the tab's smooth scroll began, off the test's screen
        assertEquals(0, Integer.parseInt(started(QuoteActivity.class).getStringExtra("index")));
        // its 10日 tab sums the stand-in's ten trading days: 北方稀土 1.86亿 (1.20亿 under 5日)
        View tenDays = viewWithText(page, "10日");
        while (!tenDays.isClickable()) {
            tenDays = (View) tenDays.getParent();
        }
        tenDays.performClick();
        assertTrue(AppStart.await(() -> viewWithText(page, "+1.86亿") != null));
    }

    /** A finger's swipe from right to left across the window at height y. */
    private static void swipeLeft(View root, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, root.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, root.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, root.getWidth() * 0.1f, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage> pages(FragmentActivity act) {
        List<cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage> out = new ArrayList<>();
        collect(act.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void collect(List<Fragment> fragments, List<cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage> out) {
        for (Fragment f : fragments) {
            if (f instanceof cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage) {
                out.add((cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsPage) f);
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /**
     * The older SH-HK page (ShToHkCurrencyActivity, which the HK page's connect rows open; here
     * without their extras, on its default north page): its north page's today line ends at the
     * net buy of 沪股通 the stand-in computes (the quota less what is left of it).
     */
    @Test
    public void shToHkNorthShowsTodaysNetBuy() throws Exception {
        Intent intent = new Intent(app, cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity.class);
        cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity act =
                Robolectric.buildActivity(cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity.class, intent).setup().get();
        cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyCapitalViewModel vm = ViewModelProviders.of(
                fragment(act, cn.galvizo.level2.main.shtohkcurrency.frags.NorthlyCapitalFrag.class))
                .get(cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyCapitalViewModel.class);
        cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData trend = ReflectionHelpers.getField(vm, "trendAmount");
        assertTrue(AppStart.await(() -> trend.northValues.size() == 240));
        assertEquals(Long.valueOf(500000000L - 436000000L), trend.northValues.get(239));
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("北上资金"));
    }

    /**
     * The market tab's HK page lists the four connect rows with the stand-in's quota left and
     * today's net (2800); its 港股通(沪) row opens the SH-HK page on 南下资金 with the south
     * directions.
     */
    @Test
    public void hkConnectRowOpensSouthPage() throws Exception {
        cn.galvizo.level2.main.marketnew.frag.HongKongFrag hk = hkPage();
        assertTrue(AppStart.await(() -> viewWithText(hk.getView(), "港股通(沪)") != null));
        List<String> shown = texts(hk.getView());
        assertEquals("2800.00万", shown.get(shown.indexOf("港股通(沪)") + 2));   // 240M bought, 212M sold today
        cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity act = connectPage(hk, "港股通(沪)");
        assertEquals(1, ((cn.galvizo.level2.databinding.ShToHkCurrencyBinding) ReflectionHelpers.getField(act, "binding")).viewPager.getCurrentItem());
        assertEquals(Arrays.asList(5, 15), ViewModelProviders.of(fragment(act, cn.galvizo.level2.main.shtohkcurrency.frags.SouthlyCapitalFrag.class))
                .get(cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyCapitalViewModel.class).tradeDirections);
    }

    /**
     * The HK page's 沪股通 row opens the SH-HK page on 北上资金: its 沪股通 top-ten table holds a row of
     * cells for 贵州茅台, the name and the day's north-bound buys, sales and net the stand-in computes
     * (hgt.northBuy 205M, hgt.northNet 36M) as the cells draw them (亿/万), then the name and code
     * columns.
     */
    @Test
    public void shToHkTableRowShowsStockCells() throws Exception {
        cn.galvizo.level2.main.marketnew.frag.HongKongFrag hk = hkPage();
        assertTrue(AppStart.await(() -> viewWithText(hk.getView(), "沪股通") != null));
        cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity act = connectPage(hk, "沪股通");
        cn.galvizo.level2.databinding.NorthlyCapitalBinding page = ReflectionHelpers.getField(
                fragment(act, cn.galvizo.level2.main.shtohkcurrency.frags.NorthlyCapitalFrag.class), "binding");
        List<String> shown = new ArrayList<>();
        assertTrue(AppStart.passing(() -> {
            page.capitalRecyclerView.scrollToPosition(2);   // under the page's head and the 沪股通 section row
            shown.clear();
            cellTexts(page.capitalRecyclerView, shown);
            return shown.contains("贵州茅台");
        }));
        int at = shown.indexOf("贵州茅台");
        assertEquals(Arrays.asList("贵州茅台", "2.05亿", "1.69亿", "+3600.00万", "贵州茅台", "600519"), shown.subList(at, at + 6));
    }

    /**
     * The north page's net-flow rows from a history of fewer than ten days (six): the day's row and
     * the 5-day row, the 10-day row left out until ten days are there.
     */
    @Test
    public void shToHkNetFlowFromShortHistory() {
        cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel vm = new cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel(app);
        cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData history = new cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData();
        history.totalValues.addAll(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L));
        vm.updateNetFlow(history, true);
        assertEquals(2, vm.netFlowAdapter.datas.size());
    }

    /**
     * The market tab's HK page opens on its 主板 tab: the stand-in's Hong Kong main-board stocks
     * (exchange 5, category 1) by rise, 香港交易所 first at 412.600 +1.83%, with its 换手 unsigned
     * (0.50%); its 港股通 tab (5, 8) lists the connect stocks, 腾讯控股 among them.
     */
    @Test
    public void hkPageListsTabRows() throws Exception {
        cn.galvizo.level2.main.marketnew.frag.HongKongFrag hk = hkPage();
        assertTrue(AppStart.await(() -> viewWithText(hk.getView(), "港股通") != null));
        View table = ((cn.galvizo.level2.databinding.HongKongBinding) ReflectionHelpers.getField(hk, "binding")).tableList;
        List<String> shown = new ArrayList<>();
        assertTrue(AppStart.passing(() -> {
            shown.clear();
            cellTexts(table, shown);
            return shown.contains("香港交易所");
        }));
        assertEquals(6, hk.viewModel.rankData.get().items.size());
        assertEquals("香港交易所", name(hk.viewModel.rankData.get().items.get(0)));
        assertTrue(shown.containsAll(Arrays.asList("412.600", "+1.83%", "0.50%")));
        assertEquals(Arrays.asList("香港交易所", "412.600", "+1.83%"), shown.subList(0, 3));
        assertEquals(2, ((cn.galvizo.hvscroll.CellGroup) ReflectionHelpers.getField(((cn.galvizo.level2.databinding.HongKongBinding) ReflectionHelpers.getField(hk, "binding")).scrollHead, "leftGroup")).getCells());
        View tab = viewWithText(hk.getView(), "港股通");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertTrue(AppStart.passing(() -> {
            shown.clear();
            cellTexts(table, shown);
            return shown.contains("腾讯控股");
        }));
        assertEquals(10, hk.viewModel.rankData.get().items.size());
    }

    /**
     * The market tab's 指数 page (the market pager's first page): the index groups of the
     * stand-in's 全球V1 template (2700), each index with its price and rise.
     */
    @Test
    public void indexPageListsIndices() throws Exception {
        cn.galvizo.level2.main.marketnew.frag.IndexFrag index = indexPage();
        cn.galvizo.level2.main.marketnew.vm.IndexViewModel vm = ReflectionHelpers.getField(index, "viewModel");
        List<String> rows = new ArrayList<>();
        assertTrue(AppStart.passing(() -> {
            rows.clear();
            for (Object item : vm.adapterHolder.adapter.getData()) {
                if (item instanceof cn.galvizo.level2.main.marketnew.pojo.IndexItemData) {
                    cn.galvizo.level2.main.marketnew.pojo.IndexItemData i = (cn.galvizo.level2.main.marketnew.pojo.IndexItemData) item;
                    rows.add(i.stockName + " " + i.strPrice + " " + i.zf);
                }
            }
            return rows.size() >= 3;
        }));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("上证指数 3050.12 +0.58%", "深证成指 9802.33 -0.49%", "创业板指 1928.56 +0.70%")));
        assertTrue(texts(index.getView()).containsAll(Arrays.asList("沪深指数", "上证指数", "3050.12")));
    }

    /** 指数's top cards: each card names its index, under its group's title. */
    @Test
    public void indexTopCardsCarryTheirNames() throws Exception {
        cn.galvizo.level2.main.marketnew.frag.IndexFrag index = indexPage();
        assertTrue(AppStart.passing(() -> texts(index.getView()).containsAll(Arrays.asList("香港指数", "恒生指数", "国企指数", "红筹指数"))));
    }

    /** The market tab's 指数 page (the tab bar's second cell, the market pager's first page). */
    private cn.galvizo.level2.main.marketnew.frag.IndexFrag indexPage() throws Exception {
        cn.galvizo.level2.main.MainActivity main = open(route("emstockl2://tab"), cn.galvizo.level2.main.MainActivity.class);
        ((cn.galvizo.level2.databinding.MainGridBinding) ReflectionHelpers.getField(main, "binding")).gridView.getChildAt(1).performClick();
        Object market = ((Object[]) ReflectionHelpers.getField(main, "fragments"))[1];
        ((cn.galvizo.level2.databinding.MarketMainBinding) ReflectionHelpers.getField(market, "binding")).pager.setCurrentItem(0);
        assertTrue(AppStart.passing(() -> find(main.getSupportFragmentManager().getFragments(), cn.galvizo.level2.main.marketnew.frag.IndexFrag.class) != null));
        return fragment(main, cn.galvizo.level2.main.marketnew.frag.IndexFrag.class);
    }

    /** The market tab's HK page (the tab bar's second cell, the market pager's fifth page). */
    private cn.galvizo.level2.main.marketnew.frag.HongKongFrag hkPage() throws Exception {
        cn.galvizo.level2.main.MainActivity main = open(route("emstockl2://tab"), cn.galvizo.level2.main.MainActivity.class);
        ((cn.galvizo.level2.databinding.MainGridBinding) ReflectionHelpers.getField(main, "binding")).gridView.getChildAt(1).performClick();
        Object market = ((Object[]) ReflectionHelpers.getField(main, "fragments"))[1];
        ((cn.galvizo.level2.databinding.MarketMainBinding) ReflectionHelpers.getField(market, "binding")).pager.setCurrentItem(4);
        return ReflectionHelpers.getField(market, "hongKongFrag");
    }

    /** Taps the HK page's connect row named rowText and starts the SH-HK page it asks for. */
    private cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity connectPage(
            cn.galvizo.level2.main.marketnew.frag.HongKongFrag hk, String rowText) {
        ViewGroup row = (ViewGroup) viewWithText(hk.getView(), rowText).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).hasOnClickListeners()) {
                row.getChildAt(i).performClick();
            }
        }
        Intent intent = started(cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity.class);
        return Robolectric.buildActivity(cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity.class, intent).setup().get();
    }

    /**
     * What the table cells under a view draw, row by row: the name for a name cell, else its
     * column's field as CellText draws it (formatted by the field's format, or as it came).
     */
    private static void cellTexts(View v, List<String> out) {
        if (v instanceof cn.galvizo.hvscroll.CellGroup) {
            for (Object cell : (List<?>) ReflectionHelpers.getField(v, "cells")) {
                Goods good = ReflectionHelpers.getField(cell, "good");
                Object key = ((cn.galvizo.hvscroll.Cell) cell).getSpec().key;
                out.add(key == null ? good.getGoodsName() : android.text.TextUtils.isEmpty(((Field) key).format)
                        ? good.getValue(((Field) key).param) : data.DataUtils.getFormatData(good, (Field) key));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                cellTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The home's watch-list header opens all its stocks side by side (MultiStockActivity with goodIds and name). */
    @Test
    public void multiStockShowsEachGoods() throws Exception {
        MultiStockActivity act = open(route("emstockl2://MultiStockActivity").withParams("goodIds", "600519,600036")
                .withParams("name", "自选"), MultiStockActivity.class);
        MultiFsVM vm = ViewModelProviders.of(fragment(act, MultiFsFrag.class)).get(MultiFsVM.class);
        assertTrue(AppStart.await(() -> vm.adapter.items.size() == 2 && "1688.00".equals(
                data.DataUtils.formatPrice((Goods) vm.adapter.items.get(0), Field.PRICE.param))));
        assertEquals("招商银行", ((Goods) vm.adapter.items.get(1)).getGoodsName());
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("贵州茅台"));
    }

    /**
     * The dragon-tiger list (emstockl2://longhu): its stocks tab lists the stand-in's listed stocks
     * by net buy of their departments, most first.
     */
    @Test
    public void dragonTigerListsStocksByNetBuy() throws Exception {
        LongHuActivity act = open(route("emstockl2://longhu"), LongHuActivity.class);
        ReflectionHelpers.callInstanceMethod(act, "onNavClick", ReflectionHelpers.ClassParameter.from(View.class, null),
                ReflectionHelpers.ClassParameter.from(Object.class, null), ReflectionHelpers.ClassParameter.from(int.class, 1));
        ShadowLooper.idleMainLooper();
        GeGuViewModel vm = ViewModelProviders.of(fragment(act, GeguFrag.class)).get(GeGuViewModel.class);
        assertTrue(AppStart.await(() -> vm.listAdapter.get().items.size() == 2));
        assertEquals(600111, ((Goods) vm.listAdapter.get().items.get(0)).getGoodsId());
        assertEquals(1000001, ((Goods) vm.listAdapter.get().items.get(1)).getGoodsId());
    }

    /**
     * Its 营业部 tab, opened by a finger's tap: a department's name reads whole, not cut
     * short, within its row, and its tag shows; the title names the stand-in's update day (UpdateDate
     * sends epoch millis).
     */
    @Test
    public void dragonTigerDepartmentNameReadsWhole() throws Exception {
        LongHuActivity act = open(route("emstockl2://longhu"), LongHuActivity.class);
        AppStart.quiet();
        AppStart.fingerTap(((android.widget.GridView) act.findViewById(cn.galvizo.pf.R.id.gvLonghuNav)).getChildAt(2));
        View page = act.findViewById(android.R.id.content);
        assertTrue(AppStart.await(() -> viewWithText(page, "华泰证券上海分公司") != null && viewWithText(page, "华泰证券上海分公司").isShown()
                && ((TextView) viewWithText(page, "华泰证券上海分公司")).getLayout() != null));
        TextView name = (TextView) viewWithText(page, "华泰证券上海分公司");
        assertEquals(0, name.getLayout().getEllipsisCount(name.getLayout().getLineCount() - 1));
        View row = name;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        int[] nameAt = new int[2], rowAt = new int[2];
        name.getLocationOnScreen(nameAt);
        row.getLocationOnScreen(rowAt);
        assertTrue(nameAt[1] + name.getLayout().getHeight() <= rowAt[1] + row.getHeight());
        assertTrue(viewWithText(row, "敢死队").isShown());
        cn.galvizo.level2.longhu.vm.LongHuViewModel vm = ViewModelProviders.of(act).get(cn.galvizo.level2.longhu.vm.LongHuViewModel.class);
        java.time.ZoneId zone = java.time.ZoneId.of("Asia/Shanghai");
        String day = new java.text.SimpleDateFormat("M月d日").format(new java.util.Date(
                java.time.LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli()));
        assertTrue(AppStart.await(() -> vm.titleText.get() != null && vm.titleText.get().contains(day)));
    }

    /** The dragon-tiger search (searchLongHu): a typed name finds the listed stock. */
    @Test
    public void dragonTigerSearchFindsStock() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        CommSearchActivity act = open(route("emstockl2://searchLongHu"), CommSearchActivity.class);
        CommSearchViewModel vm = ViewModelProviders.of(act).get(CommSearchViewModel.class);
        vm.search("稀土");
        assertTrue(AppStart.await(() -> vm.getAdapter().datas.size() == 1));
        assertEquals(600111, ((Goods) vm.getAdapter().datas.get(0)).getGoodsId());
    }

    /**
     * The rank page's limit-up entry (ztfx): today's sealed stocks, counted and grouped by their
     * boards; its sort tab 类型 switches the list to the boards by type.
     */
    @Test
    public void limitUpAnalysisCountsSealedStocks() throws Exception {
        ZtfxActivity act = open(route("emstockl2://ztfx"), ZtfxActivity.class);
        ZtfxViewModel vm = ViewModelProviders.of(act).get(ZtfxViewModel.class);
        assertTrue(AppStart.await(() -> vm.result.get() != null));
        assertEquals(1, vm.result.get().ztb);
        assertEquals("北方稀土", vm.result.get().blockList.get(0).stockList.get(0).stockName);
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("北方稀土"));
        viewWithText(act.findViewById(android.R.id.content), "类型").performClick();
        assertEquals(ZtfxViewModel.TAB_ZT_2, vm.tabIndex.get());
    }

    /** On ztfx a sealed stock's 涨停时间 reads as a time of day: 北方稀土's first trade at the limit, 10:03:42. */
    @Test
    public void limitUpTimeReadsAsTime() throws Exception {
        ZtfxActivity act = open(route("emstockl2://ztfx"), ZtfxActivity.class);
        assertTrue(AppStart.await(() -> texts(act.findViewById(android.R.id.content)).contains("北方稀土")));
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("10:03:42"));
    }

    /**
     * ztfx, its 热点 tapped once the 时间 list has loaded and the start's permissions are in, as a user
     * does: a 时间 answer arriving later (the permissions' answer asks for it again) lays out its own rows.
     */
    private ZtfxActivity limitUpHotTab() throws InterruptedException {
        ZtfxActivity act = open(route("emstockl2://ztfx"), ZtfxActivity.class);
        android.support.v7.widget.RecyclerView list = act.findViewById(cn.galvizo.pf.R.id.ztfx_activity_recycler_view);
        assertTrue(AppStart.passing(() -> texts(list).contains("北方稀土")
                && cn.galvizo.level2.user.pojo.Auth.instance.getPermissionResp() != null));
        AppStart.quiet();
        act.findViewById(cn.galvizo.pf.R.id.btn_hotsort).performClick();
        return act;
    }

    /**
     * ztfx's 热点 tab: the 稀土永磁 group's head, its columns in one row, over its limit-up
     * stock's row, 北方稀土.
     */
    @Test
    public void limitUpHotGroupsShowStocksUnderHead() throws Exception {
        ZtfxActivity act = limitUpHotTab();
        android.support.v7.widget.RecyclerView list = act.findViewById(cn.galvizo.pf.R.id.ztfx_activity_recycler_view);
        assertTrue(AppStart.passing(() -> texts(list).containsAll(Arrays.asList("稀土永磁", "流通市值", "北方稀土"))));
        View name = viewWithText(list, "名称"), ltsz = viewWithText(list, "流通市值");
        int[] a = new int[2], b = new int[2];
        name.getLocationInWindow(a);
        ltsz.getLocationInWindow(b);
        assertEquals(a[1], b[1]);
        assertFalse(act.findViewById(cn.galvizo.pf.R.id.ztfx_activity_grid_view).isShown());   // only the list's own head
    }

    /**
     * ztfx's 热点 for a guest: the purchase mask after the first rows is as tall as its
     * words, so the 时间 热点 类型 row stays on the phone's screen; a tap on the mask asks the guest
     * to sign in on the way to the purchase page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void limitUpGuestMaskKeepsTabsOnScreen() throws Exception {
        ZtfxActivity act = limitUpHotTab();
        android.support.v7.widget.RecyclerView list = act.findViewById(cn.galvizo.pf.R.id.ztfx_activity_recycler_view);
        assertTrue(AppStart.passing(() -> texts(list).containsAll(Arrays.asList("稀土永磁", "解锁全部涨停股", "立即开通"))));
        View tabs = act.findViewById(cn.galvizo.pf.R.id.ra_sorttype);
        int[] at = new int[2];
        assertTrue(AppStart.passing(() -> {                               // once the rows' change is laid out
            tabs.getLocationInWindow(at);
            return at[1] + tabs.getHeight() <= act.getWindow().getDecorView().getHeight();
        }));
        assertTrue(tabs.getBottom() <= list.getTop());                      // above the list it sorts
        tap(list, viewWithText(list, "立即开通"));
        started(cn.galvizo.level2.user.LoginAuthCodeActivity.class);
    }

    /**
     * The style settings' sort item (indexsort, sorttype 1): the watch-list columns in their order,
     * without the paid BS column for a user without that right; a drag moves a column in the
     * saved order.
     */
    @Test
    public void indexSortMovesColumns() throws Exception {
        IndexSortActivity act = open(route("emstockl2://indexsort").withParams("sorttype", 1), IndexSortActivity.class);
        List<String> shown = texts(act.findViewById(android.R.id.content));
        assertEquals("最新", shown.get(shown.indexOf("编辑排行") + 1));
        assertFalse(shown.contains("BS点"));

        Object adapter = ReflectionHelpers.getField(act, "adapter");
        ReflectionHelpers.callInstanceMethod(adapter, "moveItem", ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, 1));
        assertEquals(Field.ZF.param, SystemInfo.instance.listZxgConfigsV2.get(0).param);
        assertEquals(Field.PRICE.param, SystemInfo.instance.listZxgConfigsV2.get(1).param);
    }

    /**
     * The sort item's list (indexsort) keeps its rows as wide as the list and leaves room below each
     * for the divider it draws there (0.65dp, a pixel on this phone).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void indexSortRowsLeaveRoomForDividers() throws Exception {
        IndexSortActivity act = open(route("emstockl2://indexsort").withParams("sorttype", 1), IndexSortActivity.class);
        android.support.v7.widget.RecyclerView list = ((cn.galvizo.level2.databinding.IndexSortBinding)
                ReflectionHelpers.getField(act, "binding")).listView;
        View first = list.getChildAt(0);
        assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), first.getWidth());
        assertEquals(first.getBottom() + 1, list.getChildAt(1).getTop());
    }
}
