package cn.galvizo.level2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chart.widgets.GroupChart;
import app.chart.widgets.HotLabels;

import chart.render.LineSeries;

import cn.galvizo.emim.ShadowImModuleHelper;
import cn.galvizo.ind.ShadowIndicator;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.HomeBinding;
import cn.galvizo.level2.databinding.MainGridBinding;
import cn.galvizo.level2.databinding.MinePageBinding;
import cn.galvizo.level2.databinding.QuoteBinding;
import cn.galvizo.level2.main.home.HomeFrag;
import cn.galvizo.level2.main.home.ZxgFrag;
import cn.galvizo.level2.main.home.items.HomeAddItem;
import cn.galvizo.level2.main.home.vm.HomeViewModel;
import cn.galvizo.level2.main.marketnew.frag.MarketMainFrag;
import cn.galvizo.level2.main.mine.MineFrag;
import cn.galvizo.level2.main.mine.MineViewModel;
import cn.galvizo.level2.main.news.NewsFrag;
import cn.galvizo.level2.main.trade.TradeFrag;
import cn.galvizo.level2.quote.QuoteActivity;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.CMarketTab;
import cn.galvizo.pf.R;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

import data.DataUtils;
import data.Field;
import data.Goods;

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
 * The level2 main screen, opened through its routes as the app's callers open it, with its tab
 * pages on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = {ShadowImModuleHelper.class, ShadowIndicator.class},
        instrumentedPackages = {"cn.galvizo.emim", "cn.galvizo.ind"})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {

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

    private MainActivity open(IRoute route) {
        assertTrue(route.open());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity act = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return act;
    }

    /**
     * emstockl2://tab: the home tab shows the stand-in's index quotes as market tabs, the first
     * index's trend line of one session (240 minutes) with the boards money flowed into as
     * labels, and the news of the scroll bar; a label opens its board's quote, with the change
     * the stand-in worked out from the board's members.
     */
    @Test
    public void tabRouteShowsHomeWithQuotesTrendAndNews() throws Exception {
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(act, "fragments"))[0];
        assertTrue(home.isVisible());
        CMarketTab tabs = ((HomeBinding) ReflectionHelpers.getField(home, "binding")).marketTab;
        GroupChart chart = ReflectionHelpers.getField(home, "chartView");
        LineSeries trend = ReflectionHelpers.getField(chart, "trendLine");
        HotLabels labels = ReflectionHelpers.getField(chart, "hotLabels");
        HomeViewModel vm = ReflectionHelpers.getField(home, "viewModel");
        AppStart.await(() -> tabs.getmInfoList() != null && !tabs.getmInfoList().isEmpty()
                && labels.items.size() > 0 && vm.scrollNews.get() != null);
        List<CMarketTab.MarketInfo> infos = tabs.getmInfoList();
        assertEquals(1, infos.get(0).market);
        assertEquals("上证指数", infos.get(0).code);
        assertEquals("3050.12", infos.get(0).name);
        assertEquals(240, trend.items.size());
        assertEquals(3, labels.items.size());
        assertEquals("沪指收涨0.58% 白酒板块领涨", vm.scrollNews.get().get(0).title);

        // as the label's tap opens it
        AppRouter.pageRoute(140000).withParams("goodIds", "" + labels.items.get(0).stockId).withParams("currentIndex", 0).open();
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        QuoteBinding qb = DataBindingUtil.getBinding(((ViewGroup) quote.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(AppStart.await(() -> ReflectionHelpers.getField(qb.priceArea, "goods") != null
                && "+1.05%".equals(DataUtils.getFormatData((Goods) ReflectionHelpers.getField(qb.priceArea, "goods"), Field.ZF))));
        assertEquals("酿酒行业", qb.titleBar.getMidView().stockName.getText().toString());
    }

    /**
     * The home's market tabs given fewer quotes than tabs (two of the stand-in's): next and prev
     * step the selection through those two quotes.
     */
    @Test
    public void marketTabStepsThroughFewerQuotesThanTabs() throws Exception {
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(act, "fragments"))[0];
        CMarketTab tabs = ((HomeBinding) ReflectionHelpers.getField(home, "binding")).marketTab;
        assertTrue(AppStart.await(() -> tabs.getmInfoList() != null && tabs.getmInfoList().size() > 2));
        tabs.setData(new java.util.ArrayList<>(tabs.getmInfoList().subList(0, 2)));
        tabs.next();
        assertEquals(1, tabs.getCurrentPosition());
        tabs.next();
        assertEquals(0, tabs.getCurrentPosition());
        tabs.prev();
        assertEquals(1, tabs.getCurrentPosition());
    }

    /** Each item of the bottom bar shows its page: market, discovery (news), trade, mine. */
    @Test
    public void navBarSwitchesTabs() {
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        ViewGroup grid = ((MainGridBinding) ReflectionHelpers.getField(act, "binding")).gridView;
        Object[] fragments = ReflectionHelpers.getField(act, "fragments");
        Class<?>[] pages = {HomeFrag.class, MarketMainFrag.class, NewsFrag.class, TradeFrag.class, MineFrag.class};
        for (int i = 1; i < 5; i++) {
            grid.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(pages[i].isInstance(fragments[i]));
            assertTrue(pages[i].getSimpleName(), ((Fragment) fragments[i]).isVisible());
            assertEquals(i, ((MainViewModel) ReflectionHelpers.getField(act, "viewModel")).selectedTab);
        }
    }

    /**
     * emstockl2://150000 (the web pages' "homepage" call) and the quote screen's buy button
     * (route tab with tabName=trade): the one lands on the home tab, the other on the trade tab.
     */
    @Test
    public void routesLandOnTheirTab() {
        MainActivity home = open(Router.getRoute("emstockl2://150000"));
        assertTrue(((Fragment) ((Object[]) ReflectionHelpers.getField(home, "fragments"))[0]).isVisible());
        MainActivity trade = open(((ActivityRoute) Router.getRoute("emstockl2://tab")).withParams("tabName", "trade"));
        Object[] fragments = ReflectionHelpers.getField(trade, "fragments");
        assertTrue(((Fragment) fragments[3]).isVisible());
        assertEquals(3, ((MainViewModel) ReflectionHelpers.getField(trade, "viewModel")).selectedTab);
    }

    /**
     * emstockl2://150000 for a signed-in user: the home tab's 自选 list holds the user's watch
     * list at the stand-in (rows its cells draw), followed by the +添加自选股 entry.
     */
    @Test
    public void homeTabListsSignedInUsersWatchList() throws Exception {
        assertTrue(AppStart.signIn("13800000000", "lisi88"));
        MainActivity act = open(Router.getRoute("emstockl2://150000"));
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(act, "fragments"))[0];
        ZxgFrag zxg = ReflectionHelpers.getField(home, "zxgFrag");
        assertTrue(AppStart.await(() -> zxg.viewModel.getAdapterLive().get().items.size() == 2));
        List<Object> items = zxg.viewModel.getAdapterLive().get().items;
        assertEquals("招商银行", ((Goods) items.get(0)).getGoodsName());
        assertTrue(((HomeAddItem.HomeAddData) items.get(1)).isAllAdded);
    }

    /**
     * The home's message button shows a dot while the signed-in user has unread messages in the
     * message centre; a guest has none.
     */
    @Test
    public void homeMessageDotFollowsTheUsersMessages() throws Exception {
        assertTrue(AppStart.signIn("13800000000", "lisi88"));
        MainActivity user = open(Router.getRoute("emstockl2://tab"));
        assertTrue(AppStart.await(() -> messageDot(user)));
        assertTrue(AppStart.signOut());
        MainActivity guest = open(Router.getRoute("emstockl2://tab"));
        assertTrue(AppStart.await(() -> !messageDot(guest)));
    }

    private static boolean messageDot(MainActivity act) {
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(act, "fragments"))[0];
        HomeBinding b = ReflectionHelpers.getField(home, "binding");
        return ReflectionHelpers.getField(b.titleBar.findViewById(R.id.widget_title_bar_icn_r2), "redDotVisible");
    }

    /**
     * The mine tab of a signed-in user: the user's nick name and the stand-in's two ads of the
     * banner; its check-in signs the user in for today.
     */
    @Test
    public void mineTabShowsUserAndAds() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        ViewGroup grid = ((MainGridBinding) ReflectionHelpers.getField(act, "binding")).gridView;
        grid.getChildAt(4).performClick();
        MineFrag mine = (MineFrag) ((Object[]) ReflectionHelpers.getField(act, "fragments"))[4];
        MinePageBinding b = ReflectionHelpers.getField(mine, "binding");
        AppStart.await(() -> "张三".contentEquals(b.nicknameText.getText()) && b.bannerPager.getAdapter() != null
                && b.bannerPager.getAdapter().getCount() == 2);
        assertEquals("张三", b.nicknameText.getText().toString());
        assertEquals(2, b.bannerPager.getAdapter().getCount());
        assertEquals("我的", ((TextView) ((ViewGroup) grid.getChildAt(4)).getChildAt(1)).getText().toString());

        // the check-in: signed in for today, the coins the stand-in gives shown
        MineViewModel vm = ReflectionHelpers.getField(mine, "viewModel");
        assertTrue(AppStart.await(() -> vm.userHome.get() != null));
        b.messageText.performClick();
        assertTrue(AppStart.await(() -> vm.userHome.get().checkedIn && vm.coinsText.get() != null));
        assertTrue(vm.coinsText.get().toString().startsWith("金币："));
    }

    /**
     * The mine tab's 风险测评: a tap opens the risk test's page that the stand-in's user home names
     * (suitUrl) in the app's web screen.
     */
    @Test
    public void mineTabRiskTestOpensItsPage() throws Exception {
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        ((MainGridBinding) ReflectionHelpers.getField(act, "binding")).gridView.getChildAt(4).performClick();
        MineFrag mine = (MineFrag) ((Object[]) ReflectionHelpers.getField(act, "fragments"))[4];
        MineViewModel vm = ReflectionHelpers.getField(mine, "viewModel");
        assertTrue(AppStart.await(() -> vm.userHome.get() != null));
        Shadows.shadowOf(app).clearNextStartedActivities();
        ((MinePageBinding) ReflectionHelpers.getField(mine, "binding")).avatarLayout.performClick();
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cn.galvizo.level2.web.WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://mt.quoteapp.example/mine/suit.html", web.getStringExtra("url"));
        Robolectric.buildActivity(cn.galvizo.level2.web.WebActivity.class, web).setup();
    }

    /**
     * The font-size guide over the home tab at a first start (emstockl2://tab): after a garbage
     * collection a tap on 超大字体 still picks it, and 确定 takes the 1.2 scale and closes the guide.
     */
    @Test
    public void fontGuideTakesChoiceAfterGc() throws Exception {
        cn.galvizo.level2.comm.SystemInfo.instance.isFontGuideShowed = false;
        cn.galvizo.level2.comm.SystemInfo.instance.uiScale = 1f;
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        cn.galvizo.level2.guide.FontSizeGuidePop guide = ReflectionHelpers.getField(act, "fontSizeGuide");
        assertTrue(guide.isAttached());
        java.lang.ref.WeakReference<Object> canary = new java.lang.ref.WeakReference<>(new Object());
        while (canary.get() != null) {
            System.gc();
        }
        ViewGroup list = act.findViewById(R.id.font_size_guide_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if ("超大字体".contentEquals(((TextView) row.getChildAt(0)).getText())) {
                row.performClick();
            }
        }
        assertEquals(1.2f, guide.getVm().getScale().get(), 0f);
        act.findViewById(R.id.font_size_guide_step_two_text).performClick();
        assertEquals(1.2f, cn.galvizo.level2.comm.SystemInfo.instance.uiScale, 0f);
        assertTrue(!guide.isAttached());
    }

    /**
     * The font-size guide over the home tab at a first start (emstockl2://tab) is modal:
     * a finger's tap on the bottom bar's 市场 beneath its dimmed layer does nothing until 常规字体
     * and 确定 close it (scale 1.0); then the same tap shows 市场.
     */
    @Test
    public void fontGuideTakesTapsUntilClosed() throws Exception {
        cn.galvizo.level2.comm.SystemInfo.instance.isFontGuideShowed = false;
        cn.galvizo.level2.comm.SystemInfo.instance.uiScale = 1f;
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        View market = ((MainGridBinding) ReflectionHelpers.getField(act, "binding")).gridView.getChildAt(1);
        MainViewModel vm = ReflectionHelpers.getField(act, "viewModel");
        AppStart.fingerTap(market);
        assertEquals(0, vm.selectedTab);
        ViewGroup sizes = act.findViewById(R.id.font_size_guide_recycler_view);
        AppStart.fingerTap(sizes.getChildAt(2));
        AppStart.fingerTap(act.findViewById(R.id.font_size_guide_step_two_text));
        assertTrue(act.findViewById(R.id.font_size_guide_recycler_view) == null);
        assertEquals(1f, cn.galvizo.level2.comm.SystemInfo.instance.uiScale, 0f);
        AppStart.fingerTap(market);
        assertEquals(1, vm.selectedTab);
    }

    /**
     * The font-size guide over the home tab at a first start (emstockl2://tab): its layer
     * dims the home under it, and its words (the title, the three choices, the welcome) read on the
     * card they stand on, at least 3:1.
     */
    @Test
    public void fontGuideWordsReadOverDimmedHome() throws Exception {
        cn.galvizo.level2.comm.SystemInfo.instance.isFontGuideShowed = false;
        cn.galvizo.level2.comm.SystemInfo.instance.uiScale = 1f;
        MainActivity act = open(Router.getRoute("emstockl2://tab"));
        ViewGroup list = act.findViewById(R.id.font_size_guide_recycler_view);
        ViewGroup card = (ViewGroup) list.getParent();
        int dim = ((android.graphics.drawable.ColorDrawable) ((View) card.getParent()).getBackground()).getColor();
        assertTrue(android.graphics.Color.alpha(dim) > 0 && android.graphics.Color.alpha(dim) < 255);
        int fill = ((android.graphics.drawable.ColorDrawable) card.getBackground()).getColor();
        List<TextView> words = new java.util.ArrayList<>();
        words.add(act.findViewById(R.id.font_size_guide_step_three_text));
        words.add(act.findViewById(R.id.tvWel));
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0));
        }
        assertEquals(5, words.size());
        for (TextView word : words) {
            assertTrue(word.getText().length() > 0);
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(word.getCurrentTextColor(), fill) >= 3);
        }
    }
}
