package cn.galvizo.mncg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.aty.GoodSearchAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.aty.syst.UserManagerAty;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.data.ColorTextExt;
import cn.galvizo.data.json.MncgWatchListItem;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.fund.Ui;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.mncg.aty.MncgBshdAty;
import cn.galvizo.mncg.aty.MncgFansListAty;
import cn.galvizo.mncg.aty.MncgGameDemoAty;
import cn.galvizo.mncg.aty.MncgGsbAty;
import cn.galvizo.mncg.aty.MncgHjbAty;
import cn.galvizo.mncg.aty.MncgHomeAty;
import cn.galvizo.mncg.aty.MncgJygzAty;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.mncg.aty.MncgOtherDetailAty;
import cn.galvizo.mncg.aty.MncgStockFriendAty;
import cn.galvizo.mncg.aty.MncgTopStockAty;
import cn.galvizo.mncg.aty.MncgTradeDetailAty;
import cn.galvizo.mncg.frag.MncgGsbTotalFrag;
import cn.galvizo.mncg.frag.MncgGsbWeekFrag;
import cn.galvizo.mncg.frag.MncgMyAccountFrag;
import cn.galvizo.mncg.views.VerticalLinearListView;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;
import java.util.Map;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import start.AppStart;

/**
 * The older simulated trading screens (cn.galvizo.mncg.aty), opened as the program opens them: the
 * home page as the trade tab starts it (a plain intent), the others by the taps of the screen before.
 * The account belongs to zhangsan, signed in through the older login screen (LoginAty, package 137)
 * that the home page sends a guest to; the stand-in (MncgApi) holds his simulated account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MncgOldScreensTest {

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

    private <T extends Activity> T started(Class<T> cls) {
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <T> T field(Object o, String name) {
        return ReflectionHelpers.getField(o, name);
    }

    private static String title(Activity a, int bar) {
        return ((TextView) a.findViewById(bar).findViewById(R.id.widget_title_bar_title_txt)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The home page as the trade tab starts it. */
    private MncgHomeAty home() {
        MncgHomeAty home = Robolectric.buildActivity(MncgHomeAty.class, new Intent(app, MncgHomeAty.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Types name and password into the older login screen and taps login; whether it closed signed in. */
    private static boolean signIn(LoginAty login, String name, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return AppStart.await(() -> login.isFinishing() && name.equals(YMUser.instance.userName) && YMUser.instance.logined);
    }

    /** Signs the older screens' user out through the account screen's logout, as the side menu's account row opens it. */
    private void signOut() throws InterruptedException {
        if (!YMUser.instance.isLoginByAnonymous()) {
            UserManagerAty manager = Robolectric.buildActivity(UserManagerAty.class, new Intent(app, UserManagerAty.class)).setup().get();
            manager.findViewById(R.id.System_am_logout).performClick();
            assertTrue(AppStart.await(() -> YMUser.instance.isLoginByAnonymous() && YMUser.instance.mainMncgAccount == null));
        }
    }

    /** zhangsan's home page once his account is loaded; a guest signs in through the home page's login first. */
    private MncgHomeAty signedInHome() throws InterruptedException {
        if (!YMUser.instance.isLoginByAnonymous() && !"zhangsan".equals(YMUser.instance.userName)) {
            signOut();
        }
        if (YMUser.instance.isLoginByAnonymous()) {
            home().findViewById(R.id.iv_mncg_home_open).performClick();
            assertTrue(signIn(started(LoginAty.class), "zhangsan", "abc123"));
        }
        MncgHomeAty home = home();
        assertTrue(AppStart.await(() -> YMUser.instance.mainMncgAccount != null));
        return home;
    }

    /** A master's page, from the first row (the best week) of the week tab of the masters' board. */
    private MncgOtherDetailAty master() throws InterruptedException {
        signedInHome().findViewById(R.id.ll_mncg_home_gsb).performClick();
        MncgGsbAty gsb = started(MncgGsbAty.class);
        MncgGsbWeekFrag week = null;
        for (Fragment f : gsb.getSupportFragmentManager().getFragments()) {
            if (f instanceof MncgGsbWeekFrag) {
                week = (MncgGsbWeekFrag) f;
            }
        }
        MncgGsbWeekFrag w = week;
        assertTrue(AppStart.await(() -> ((List<?>) field(w, "items")).size() > 0));
        ListView list = field(w, "listView");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        MncgOtherDetailAty other = started(MncgOtherDetailAty.class);
        assertTrue(AppStart.await(() -> other.findViewById(R.id.ll_other_trade_recode).getVisibility() == View.VISIBLE));
        return other;
    }

    /**
     * The stock list the older trade screen looks codes up in, as the service that the start starts
     * (YMUpdateLocalStocksService) fills it a minute later from the stand-in.
     */
    private void localStockList() throws InterruptedException {
        DSQLiteDatabase db = new DSQLiteDatabase(app);
        if (db.queryStockInfosByCode("600111", 5).isEmpty()) {
            AppStart.quiet();    // the start runs the services the app started
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            assertTrue(AppStart.await(() -> !db.queryStockInfosByCode("600111", 5).isEmpty()));
        }
        db.close();
    }

    /** The trade tab with a code typed, once the price box holds its price; that box. */
    private EditText tradeTabOn(MncgMyDetailAty detail, String code, String price) throws InterruptedException {
        localStockList();
        ((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(1).performClick();
        ((EditText) detail.findViewById(R.id.et_my_trade_stock_code)).setText(code);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        EditText box = detail.findViewById(R.id.et_my_trade_price);
        assertTrue(AppStart.await(() -> price.equals(box.getText().toString())));
        return box;
    }

    /**
     * The home page: a guest's "open" goes to the login screen (a signed-in user is signed out first
     * through the account screen's logout); once zhangsan signed in there, the page loads his account
     * and its head shows his total capital and the profit on the 100000 start capital.
     */
    @Test
    public void homeSendsGuestToLoginThenShowsAccount() throws Exception {
        signOut();
        MncgHomeAty guest = home();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.fl_unopen_header).getVisibility());
        guest.findViewById(R.id.iv_mncg_home_open).performClick();
        assertTrue(signIn(started(LoginAty.class), "zhangsan", "abc123"));

        MncgHomeAty home = home();
        assertTrue(AppStart.await(() -> YMUser.instance.mainMncgAccount != null
                && ((TextView) home.findViewById(R.id.tv_fourth_value)).getText().length() > 0));
        assertEquals("60880001", YMUser.instance.mainMncgAccount.counterUserId);
        assertEquals(View.GONE, home.findViewById(R.id.fl_unopen_header).getVisibility());
        double total = Double.parseDouble(text(home, R.id.tv_fourth_value));
        assertEquals(String.format("%.2f", total - 100000), text(home, R.id.tv_account_main_value));
        assertEquals(total, Double.parseDouble(text(home, R.id.tv_second_value)) + Double.parseDouble(text(home, R.id.tv_third_value)), 0.011);
    }

    /**
     * The older home's 交易 tab (TradeWTJYFrag) shows 模拟 at the right of its title bar, as the
     * stand-in's trade config sets stockMarket; a guest's finger on it opens the sign-in page.
     */
    @Test
    public void tradeTabSimulatedSendsGuestToLogin() throws Exception {
        HomeAty start = Robolectric.buildActivity(HomeAty.class).setup().get();
        assertTrue(AppStart.passing(() -> !start.isGuideShowing()));    // the start's what's-new guide closes after 4 s
        AppStart.quiet();
        AppStart.fingerTap(((ViewGroup) start.findViewById(R.id.menuBar)).getChildAt(3));
        ViewGroup right = start.findViewById(R.id.jy_titlebar).findViewById(R.id.widget_title_bar_right_area);
        assertTrue(AppStart.await(() -> right.getChildCount() == 1 && right.getChildAt(0).getWidth() > 0));
        assertEquals("模拟", ((TextView) right.getChildAt(0)).getText().toString());
        AppStart.fingerTap(right.getChildAt(0));
        started(LoginAty.class);
    }

    /**
     * 热点推荐, from the start by taps: 交易's 模拟 sends the guest to the login page, then opens
     * zhangsan's simulated home, whose account head opens my account (its guide tapped away); without the
     * right, the tab shows the stand-in's past good news (MarketApi's zdlh on the page's own host).
     */
    @Test
    public void hotPicksListBeifangXitu() throws Exception {
        signOut();
        HomeAty start = Robolectric.buildActivity(HomeAty.class).setup().get();
        assertTrue(AppStart.passing(() -> !start.isGuideShowing()));
        AppStart.quiet();
        AppStart.fingerTap(((ViewGroup) start.findViewById(R.id.menuBar)).getChildAt(3));
        ViewGroup right = start.findViewById(R.id.jy_titlebar).findViewById(R.id.widget_title_bar_right_area);
        assertTrue(AppStart.await(() -> right.getChildCount() == 1 && right.getChildAt(0).getWidth() > 0));
        AppStart.fingerTap(right.getChildAt(0));
        LoginAty login = started(LoginAty.class);
        ((EditText) login.findViewById(R.id.login_edt_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_edt_password)).setText("abc123");
        AppStart.fingerTap(login.findViewById(R.id.btn_login));
        assertTrue(AppStart.await(() -> login.isFinishing() && YMUser.instance.logined && "zhangsan".equals(YMUser.instance.userName)));
        AppStart.fingerTap(right.getChildAt(0));
        MncgHomeAty home = started(MncgHomeAty.class);
        View head = home.findViewById(R.id.account_info_header);
        assertTrue(AppStart.await(() -> YMUser.instance.mainMncgAccount != null && head.isShown() && head.getHeight() > 0));
        AppStart.fingerTap(head);
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        MncgMyAccountFrag account = (MncgMyAccountFrag) detail.getSupportFragmentManager().findFragmentById(R.id.frag_my_account);
        assertTrue(AppStart.await(() -> field(account, "guideView") != null));
        AppStart.quiet();
        AppStart.fingerTap(((ViewGroup) field(account, "guideView")).getChildAt(0));
        AppStart.fingerTap(((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(2));
        ListView list = detail.getSupportFragmentManager().findFragmentById(R.id.frag_zdlh).getView().findViewById(R.id.listView);
        assertTrue(AppStart.await(() -> Ui.rowWith(list, "北方稀土") != null));
        assertEquals("北方稀土|600111|2024-01-03|15.06%|", Ui.texts(Ui.rowWith(list, "北方稀土")));
        // the strategy's labels worded over the list, its bars standing off the page
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.frag_zdlh).getView();
        TextView record = page.findViewById(R.id.ceLueZhanJiLable), rate = page.findViewById(R.id.chengGongLvLabel);
        assertEquals("策略战绩", record.getText().toString());
        assertTrue(rate.getText().toString().startsWith("成功率") && AppStart.oneLine(record, rate) && rate.getWidth() > 0);
        int bar = ((android.graphics.drawable.ColorDrawable) page.findViewById(R.id.bignews_expired_columnar_text).getBackground()).getColor();
        int behind = ((android.graphics.drawable.ColorDrawable) page.findViewById(R.id.rootView).getBackground()).getColor();
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(bar, behind) >= 3);
    }

    /** A guest may look at the masters' board, but a master's row sends him to the login screen instead of the master's page. */
    @Test
    public void guestRankingRowGoesToLogin() throws Exception {
        signOut();
        home().findViewById(R.id.ll_mncg_home_gsb).performClick();
        MncgGsbAty gsb = started(MncgGsbAty.class);
        MncgGsbWeekFrag week = null;
        for (Fragment f : gsb.getSupportFragmentManager().getFragments()) {
            if (f instanceof MncgGsbWeekFrag) {
                week = (MncgGsbWeekFrag) f;
            }
        }
        MncgGsbWeekFrag w = week;
        assertTrue(AppStart.await(() -> ((List<?>) field(w, "items")).size() >= 3));
        ListView list = field(w, "listView");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(LoginAty.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A signed-in user without an account (zhouba): the home page offers to open one; "open" asks the
     * stand-in, which opens it with the 100000 start capital, and the head then shows it.
     */
    @Test
    public void homeOpensAccountForNewUser() throws Exception {
        signOut();
        home().findViewById(R.id.iv_mncg_home_open).performClick();
        assertTrue(signIn(started(LoginAty.class), "zhouba", "zb1357"));
        MncgHomeAty home = home();
        ShadowLooper.idleMainLooper();
        if (YMUser.instance.mainMncgAccount == null) {
            assertEquals(View.VISIBLE, home.findViewById(R.id.fl_unopen_header).getVisibility());
            home.findViewById(R.id.iv_mncg_home_open).performClick();
        }
        assertTrue(AppStart.await(() -> YMUser.instance.mainMncgAccount != null && "100000.00".equals(text(home, R.id.tv_fourth_value))));
        assertEquals("60880006", YMUser.instance.mainMncgAccount.counterUserId);
        assertEquals(View.VISIBLE, home.findViewById(R.id.account_info_header).getVisibility());
        signOut();
    }

    /** Hot stocks, as the home page's entry opens them: the stocks the stand-in's players hold most. */
    @Test
    public void topStocksListed() throws Exception {
        signedInHome().findViewById(R.id.ll_mncg_home_hot_stock).performClick();
        MncgTopStockAty top = started(MncgTopStockAty.class);
        assertTrue(AppStart.await(() -> field(top, "sortedStocks") != null));
        Object[] rows = field(top, "sortedStocks");    // the rows as the quotes sort them, 最新↓: 33.21, 22.00, 10.86
        assertEquals("招商银行", field(rows[0], "name"));
        assertEquals("北方稀土", field(rows[1], "name"));
        assertEquals(1000001, (int) field(rows[2], "id"));
    }

    /** The top stocks' falling rows read in the day skin: the fall colour against the row's background, at least 3:1. */
    @Test
    public void topStocksFallColourReads() throws Exception {
        signedInHome().findViewById(R.id.ll_mncg_home_hot_stock).performClick();
        MncgTopStockAty top = started(MncgTopStockAty.class);
        java.util.function.Supplier<Object> falling = () -> {
            for (Object stock : field(top, "stocks") != null ? (Object[]) field(top, "stocks") : new Object[0]) {
                if (field(stock, "changeText") != null && ((String) field(stock, "changeText")).startsWith("-")) {
                    return stock;
                }
            }
            return null;
        };
        assertTrue(AppStart.await(() -> falling.get() != null));
        int row = cn.galvizo.utils.ThemeUtils.getColor(top, cn.galvizo.utils.ThemeRes.ColorAttrs2.itemBackground);
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast((Integer) field(falling.get(), "color"), row) >= 3);
    }

    /** The masters' board, as the home page's entry opens it: the week tab ranks the players by their week's yield. */
    @Test
    public void gsbRanksByWeekYield() throws Exception {
        signedInHome().findViewById(R.id.ll_mncg_home_gsb).performClick();
        MncgGsbAty gsb = started(MncgGsbAty.class);
        MncgGsbWeekFrag week = null;
        for (Fragment f : gsb.getSupportFragmentManager().getFragments()) {
            if (f instanceof MncgGsbWeekFrag) {
                week = (MncgGsbWeekFrag) f;
            }
        }
        MncgGsbWeekFrag w = week;
        assertTrue(AppStart.await(() -> ((List<?>) field(w, "items")).size() >= 3));
        List<?> items = field(w, "items");
        assertEquals("股海老将", field(items.get(0), "username"));
        assertEquals("周收益率:", field(items.get(0), "yieldLabel"));
        // a master is one row: each figure beside its word
        ListView list = field(w, "listView");
        assertTrue(AppStart.await(() -> list.getChildCount() > list.getHeaderViewsCount()));
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("仓位:", ((TextView) row.findViewById(R.id.tv_gsb_item_cw_label)).getText().toString());
        assertTrue(AppStart.oneLine(row.findViewById(R.id.tv_gsb_item_syl_label), row.findViewById(R.id.tv_gsb_item_syl_value))
                && AppStart.oneLine(row.findViewById(R.id.tv_gsb_item_cw_label), row.findViewById(R.id.tv_gsb_item_cw_value),
                        row.findViewById(R.id.tv_gsb_item_zyll_label), row.findViewById(R.id.tv_gsb_item_zyll_value)));
        assertTrue(row.getHeight() < 3 * row.findViewById(R.id.iv_gsb_item_username).getHeight());    // two lines
    }

    /**
     * The board's total and week lists and my 查询 tab's trades carry the user's session header, so
     * they go over https: with the cleartext trade host unanswered, they still load.
     */
    @Test
    public void gsbAndQueryOverHttps() throws Exception {
        MncgHomeAty home = signedInHome();
        UrlHelper.hostOverrides.put("http://trade.example", "http://127.0.0.1:1");
        home.findViewById(R.id.ll_mncg_home_gsb).performClick();
        for (Fragment f : started(MncgGsbAty.class).getSupportFragmentManager().getFragments()) {
            if (f instanceof MncgGsbTotalFrag || f instanceof MncgGsbWeekFrag) {
                assertTrue(AppStart.await(() -> ((List<?>) field(f, "items")).size() > 0));
            }
        }
        home.findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        ((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(4).performClick();
        Fragment query = detail.getSupportFragmentManager().findFragmentById(R.id.frag_my_query);
        assertTrue(AppStart.await(() -> field(query, "businessRows") != null));
    }

    /**
     * A master's page, from the board's first row: his trades show, his holdings only after the
     * viewer buys the right to see them with coins (20 coins for 7 days), which the stand-in takes.
     */
    @Test
    public void otherDetailSellsHoldingsViewForCoins() throws Exception {
        MncgOtherDetailAty other = master();
        assertEquals("股海老将", title(other, R.id.tb_mncg_other_detail));
        assertEquals("TA的股友汇", text(other, R.id.tv_other_stock_friend_label));
        assertEquals(2, ((ViewGroup) other.findViewById(R.id.lv_other_trade_recode)).getChildCount());
        if (other.findViewById(R.id.lv_other_secushare).getVisibility() != View.VISIBLE) {
            assertEquals(View.VISIBLE, other.findViewById(R.id.rl_other_chi_cang_buy).getVisibility());
            int coins = YMUser.instance.coin;
            other.findViewById(R.id.rl_other_chi_cang_buy).performClick();
            PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.btn_purchase_buy).performClick();
            assertTrue(AppStart.await(() -> other.findViewById(R.id.lv_other_secushare).getVisibility() == View.VISIBLE));
            assertEquals(coins - 20, YMUser.instance.coin);
            // his holdings on the page as the exchange succeeds, as it asked them when it opened
            assertEquals(2, ((ViewGroup) other.findViewById(R.id.lv_other_secushare)).getChildCount());
        }
        MncgOtherDetailAty again = master();
        assertTrue(AppStart.await(() -> ((ViewGroup) again.findViewById(R.id.lv_other_secushare)).getChildCount() == 2));
        assertTrue(text(again, R.id.tv_other_secushare_show_exp_date).length() > 0);
        // a holding's figures each beside its word, 成交明细 and 跟买 on one row; the 收益走势 line apart from the grid, reading on the chart
        View row = ((ViewGroup) again.findViewById(R.id.lv_other_secushare)).getChildAt(0);
        assertTrue("持仓成本:".equals(((TextView) row.findViewById(R.id.tv_secushare_item_cccb_label)).getText().toString())
                && AppStart.oneLine(row.findViewById(R.id.tv_secushare_item_name_label), row.findViewById(R.id.tv_secushare_item_name_value))
                && AppStart.oneLine(row.findViewById(R.id.tv_secushare_item_cccb_label), row.findViewById(R.id.tv_secushare_item_cccb_value),
                        row.findViewById(R.id.tv_secushare_item_ccyk_label), row.findViewById(R.id.tv_secushare_item_ccyk_value))
                && AppStart.oneLine(row.findViewById(R.id.tv_secushare_item_ccsz_label), row.findViewById(R.id.tv_secushare_item_ccsz_value))
                && AppStart.oneLine(row.findViewById(R.id.ll_success_detail), row.findViewById(R.id.ll_follow_buy)));
        View chart = again.findViewById(R.id.mncg_yield_chart);
        assertTrue((int) field(chart, "lineColor") != (int) field(chart, "borderColor")
                && android.support.v4.graphics.ColorUtils.calculateContrast(field(chart, "lineColor"), field(chart, "backgroundColor")) >= 3);
        // the sections and the chart worded, the line's flag beside its word on the chart's title row above it
        assertTrue("交易记录".equals(text(again, R.id.tv_other_trade_recode_title)) && "持仓".equals(text(again, R.id.tv_other_secushare_title))
                && "收益走势".equals(text(again, R.id.tv_yield_chart_title)) && "总收益率".equals(text(again, R.id.tv_yield_chart_flag))
                && AppStart.oneLine(again.findViewById(R.id.tv_yield_chart_title), again.findViewById(R.id.mncg_yield_color_flag), again.findViewById(R.id.tv_yield_chart_flag))
                && ((View) again.findViewById(R.id.tv_yield_chart_title).getParent()).getBottom() <= chart.getTop());
    }

    /**
     * A master's 股友汇, from his page: his posts' count beside its word, his total yield over 模拟炒股 as
     * his page's yield chart ends, his trades as topics at their minute, the page's and each post's views; its
     * fans count opens his fans list.
     */
    @Test
    public void stockFriendAndFansList() throws Exception {
        MncgOtherDetailAty other = master();
        assertTrue(AppStart.await(() -> field(other, "yieldItems") != null));
        Object[] yields = field(other, "yieldItems");
        other.findViewById(R.id.ll_other_stock_friend).performClick();
        MncgStockFriendAty friend = started(MncgStockFriendAty.class);
        assertTrue(AppStart.await(() -> field(friend, "topics") != null));
        List<?> topics = field(friend, "topics");
        assertEquals("买入平安银行", ((TopicEntity) topics.get(0)).getTitle());
        assertEquals("Ta的股友汇", title(friend, R.id.hq_titlebar));
        assertEquals("帖子", text(friend, R.id.tieziLabel));
        assertTrue("2".equals(text(friend, R.id.tieziCount)) && AppStart.oneLine(friend.findViewById(R.id.tieziLabel), friend.findViewById(R.id.tieziCount)));
        assertEquals(String.format("%.2f", (float) field(yields[yields.length - 1], "yieldValue")), text(friend, R.id.mncgValue));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) friend.findViewById(R.id.lv_mncg_stock_friend)).getRefreshableView();
        assertTrue(AppStart.await(() -> list.getChildCount() > list.getHeaderViewsCount()));
        assertEquals("2024-01-10 14:20", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.time)).getText().toString());
        // the page's and each post's views, 浏览 before the page's count
        assertEquals("浏览", text(friend, R.id.browseCountLabel));
        assertTrue("15890".equals(text(friend, R.id.browseCount)) && AppStart.oneLine(friend.findViewById(R.id.browseCountLabel), friend.findViewById(R.id.browseCount)));
        assertEquals("浏览 2751", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.viewCount)).getText().toString());
        // the avatar at an avatar's size in the head and in each post, not the picture's own
        View post = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(friend.findViewById(R.id.imageHeaderView).getHeight() < 3 * friend.findViewById(R.id.talksName).getHeight()
                && post.findViewById(R.id.headerIcon).getHeight() < 3 * post.findViewById(R.id.name).getHeight());
        // a finger on a post's avatar opens his circle, he a community user: his name, his 模拟炒股 figure, its empty list's word, not 正在加载...
        AppStart.fingerTap(post.findViewById(R.id.headerIcon));
        View circle = started(cn.galvizo.community.aty.SQMengYouQuanAty.class).getWindow().getDecorView();
        assertTrue(AppStart.await(() -> Ui.texts(circle).startsWith("Ta的圈子|股海老将的圈子|") && Ui.texts(circle).contains("|9.33|模拟炒股|") && Ui.texts(circle).endsWith("|此地空空如也...|")));

        friend.findViewById(R.id.firstView).performClick();
        MncgFansListAty fans = started(MncgFansListAty.class);
        assertTrue(AppStart.await(() -> ((List<?>) field(fans, "items")).size() == 2));
        List<?> items = field(fans, "items");
        assertEquals("张三", ((MncgWatchListItem) items.get(0)).getNick());
        assertEquals("价值猎手", ((MncgWatchListItem) items.get(1)).getNick());
        // his own 股友汇: 回复's figure over it, the replies to his topics (none in data.json)
        MncgStockFriendAty mine = Robolectric.buildActivity(MncgStockFriendAty.class, new Intent(app, MncgStockFriendAty.class)).setup().get();
        assertTrue(AppStart.await(() -> "我的股友汇".equals(title(mine, R.id.hq_titlebar)) && "0".equals(text(mine, R.id.thirdText))));
    }

    /** A master's trades of one stock, from a trade record of his page. */
    @Test
    public void tradeDetailOfOneStock() throws Exception {
        ViewGroup records = master().findViewById(R.id.lv_other_trade_recode);
        records.getChildAt(0).findViewById(R.id.ll_success_detail).performClick();
        MncgTradeDetailAty detail = started(MncgTradeDetailAty.class);
        assertTrue(AppStart.await(() -> field(detail, "records") != null));
        Object[] rows = field(detail, "records");
        assertEquals(1, rows.length);
        assertEquals("平安银行", field(rows[0], "name"));
        assertEquals("3000", field(rows[0], "numberText"));
    }

    /** Trade tracking, as the home page's entry opens it: the zone's trades, a player's head opens his page. */
    @Test
    public void jygzListsTrades() throws Exception {
        signedInHome().findViewById(R.id.ll_mncg_home_jygz).performClick();
        MncgJygzAty jygz = started(MncgJygzAty.class);
        assertTrue(AppStart.await(() -> field(jygz, "items") != null));
        Object[] items = field(jygz, "items");
        boolean master = false;
        for (Object item : items) {
            master |= "股海老将".equals(field(item, "nickName")) && "北方稀土".equals(field(item, "stockName"));
        }
        assertTrue(master);
        // a record is a few lines: stock, time and price each beside its word
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) jygz.findViewById(R.id.mncg_jygz_list)).getRefreshableView();
        assertTrue(AppStart.await(() -> list.getChildCount() > list.getHeaderViewsCount()));
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("买入股票:", ((TextView) row.findViewById(R.id.tv_jygz_item_mrgp_label)).getText().toString());
        assertTrue(AppStart.oneLine(row.findViewById(R.id.tv_jygz_item_mrgp_label), row.findViewById(R.id.tv_jygz_item_mrgp_value))
                && AppStart.oneLine(row.findViewById(R.id.tv_jygz_item_mrsj_label), row.findViewById(R.id.tv_jygz_item_mrsj_value))
                && AppStart.oneLine(row.findViewById(R.id.tv_jygz_item_mrjg_label), row.findViewById(R.id.tv_jygz_item_mrjg_value)));
        assertTrue(row.getHeight() < 6 * row.findViewById(R.id.tv_jygz_item_username).getHeight());    // four lines
    }

    /** The competition entry, with no competition page set: the coming-soon page, whose search opens the stock search. */
    @Test
    public void bshdComingSoon() throws Exception {
        signedInHome().findViewById(R.id.ll_mncg_home_bshd).performClick();
        MncgBshdAty bshd = started(MncgBshdAty.class);
        View search = bshd.findViewById(R.id.tb_mncg_bshd).findViewById(R.id.widget_title_bar_icn_r2);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        assertEquals(GoodSearchAty.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home page's little game without a page of its own opens the demo page. */
    @Test
    public void gameDemo() throws Exception {
        MncgHomeAty home = signedInHome();
        assertTrue(AppStart.await(() -> field(home, "dataList") != null && ((List<?>) field(home, "dataList")).size() >= 3));
        AppStart.quiet();    // both refreshes answered: the two games once, whatever the answers' order
        List<?> list = field(home, "dataList");
        assertEquals(2, list.stream().filter(o -> o.getClass().getSimpleName().equals("LittleGameItem")).count());
        VerticalLinearListView games = home.findViewById(R.id.lv_mncg_my_game);
        int demo = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass().getSimpleName().equals("LittleGameItem") && "".equals(field(list.get(i), "clickUrl"))) {
                demo = i;
            }
        }
        games.getChildAt(demo).performClick();
        MncgGameDemoAty game = started(MncgGameDemoAty.class);
        assertFalse(game.isFinishing());
    }

    /**
     * My account, as the home page's account head opens it: the holdings with their 涨跌幅; the trade tab buys 100
     * shares of 600111 at the quoted price, which the stand-in fills.
     */
    @Test
    public void myDetailTrades() throws Exception {
        signedInHome().findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        MncgMyAccountFrag account = (MncgMyAccountFrag) detail.getSupportFragmentManager().findFragmentById(R.id.frag_my_account);
        assertTrue(AppStart.await(() -> field(account, "holdingItems") != null && ((Object[]) field(account, "holdingItems")).length > 0));
        assertEquals("招商银行", field(((Object[]) field(account, "holdingItems"))[0], "name"));
        // the row's 涨跌幅 from the quote package the page sends for its holdings (33.21 on 33.65)
        TextView zdf = account.getView().findViewById(R.id.tv_holding_item_zdf);
        assertTrue(AppStart.await(() -> "-1.31%".equals(zdf.getText().toString())));

        EditText price = tradeTabOn(detail, "600111", "22.00");
        assertEquals("北方稀土", text(detail, R.id.tv_my_trade_stock_name));
        ((EditText) detail.findViewById(R.id.et_my_trade_number)).setText("100");
        detail.findViewById(R.id.btn_my_trade_submit).performClick();
        assertTrue(AppStart.await(() -> "委托成功，已成交".equals(ShadowToast.getTextOfLatestToast())));

        // the query tab's trade records list the day's buy; the hot-picks tab is a paid right the user doesn't hold
        ((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(4).performClick();
        Fragment query = detail.getSupportFragmentManager().findFragmentById(R.id.frag_my_query);
        assertTrue(AppStart.await(() -> field(query, "businessRows") != null && ((Object[]) field(query, "businessRows")).length > 0));
        Object latest = ((Object[]) field(query, "businessRows"))[0];
        assertEquals("北方稀土", field(latest, "stockName"));
        assertEquals("B", field(latest, "flag"));
        ((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(2).performClick();
        Fragment hot = detail.getSupportFragmentManager().findFragmentById(R.id.frag_zdlh);
        assertTrue(field(hot, "noRightFrag") != null);
        assertEquals(null, field(hot, "subFrag"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);    // laid out: its content spans the page
        assertEquals(hot.getView().getWidth(), hot.getView().findViewById(R.id.zdlh_content).getWidth());
    }

    /**
     * The trade tab on a phone: each price beside its word, 1/4 … 全部 in one row, 买入 under the
     * boxes, the five-level book beside them above the menu, all in the page that scrolls; with a code
     * typed, the book holds the quote's (21123) levels: 北方稀土's 买1 is the stand-in's bid, 22.00.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myTradeLaidOutInRows() throws Exception {
        signedInHome().findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty d = started(MncgMyDetailAty.class);
        ((ViewGroup) d.findViewById(R.id.menuBar)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最新价:", text(d, R.id.tv_my_trade_zxj_label));
        assertTrue(AppStart.oneLine(d.findViewById(R.id.tv_my_trade_zxj_label), d.findViewById(R.id.tv_my_trade_zxj_value),
                d.findViewById(R.id.tv_my_trade_zt_label), d.findViewById(R.id.tv_my_trade_zt_value),
                d.findViewById(R.id.tv_my_trade_dt_label), d.findViewById(R.id.tv_my_trade_dt_value)));
        assertTrue(AppStart.oneLine(d.findViewById(R.id.tv_my_trade_number_selector_q), d.findViewById(R.id.tv_my_trade_number_selector_t),
                d.findViewById(R.id.tv_my_trade_number_selector_d), d.findViewById(R.id.tv_my_trade_number_selector_a)));
        View number = d.findViewById(R.id.et_my_trade_number), buy = d.findViewById(R.id.btn_my_trade_submit), book = d.findViewById(R.id.quote5_my_trade);
        assertTrue(buy.getTop() >= number.getBottom() && AppStart.oneLine(number, book));
        com.handmark.pulltorefresh.library.PullToRefreshScrollView page = d.findViewById(R.id.sv_my_trade);
        int[] bookAt = new int[2], menuAt = new int[2];
        book.getLocationOnScreen(bookAt);
        d.findViewById(R.id.menuBar).getLocationOnScreen(menuAt);
        assertTrue(page.getRefreshableView().findViewById(R.id.quote5_my_trade) == book && bookAt[1] + book.getHeight() <= menuAt[1]);
        localStockList();
        ((EditText) d.findViewById(R.id.et_my_trade_stock_code)).setText("600111");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(AppStart.await(() -> field(book, "flipped").equals(true) && "22.00".equals(((Map<Integer, ColorTextExt>) field(book, "textMap")).get(1062).getMstrText())));
        d.findViewById(R.id.tb_my_trade).findViewById(R.id.rb_right).performClick();
        ViewGroup held = d.findViewById(R.id.lv_my_trade_sell_able);
        assertTrue(AppStart.await(() -> held.getChildCount() > 0));
        assertTrue(AppStart.oneLine(held.getChildAt(0).findViewById(R.id.mncg_sellable_list_item_stock_name), held.getChildAt(0).findViewById(R.id.mncg_sellable_list_item_yk),
                held.getChildAt(0).findViewById(R.id.mncg_sellable_list_item_amount), held.getChildAt(0).findViewById(R.id.mncg_sellable_list_item_secu_amount)));
    }

    /**
     * 撤单, with an order under the market price waiting: its row stands on one line under the
     * head (mark, name, 买入, price, count); the order is cancelled again.
     */
    @Test
    public void cancelRowOnOneLine() throws Exception {
        signedInHome().findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        EditText price = tradeTabOn(detail, "600111", "22.00");
        price.setText("21.00");
        ((EditText) detail.findViewById(R.id.et_my_trade_number)).setText("100");
        detail.findViewById(R.id.btn_my_trade_submit).performClick();
        assertTrue(AppStart.await(() -> "委托成功，等待成交".equals(ShadowToast.getTextOfLatestToast())));

        ((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(3).performClick();
        ListView list = detail.findViewById(R.id.lv_my_cancellation);
        assertTrue(AppStart.await(() -> list.getChildCount() > list.getHeaderViewsCount()));
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(AppStart.oneLine(row.findViewById(R.id.iv_cancellation_item_check), row.findViewById(R.id.tv_cancellation_item_stock_name),
                row.findViewById(R.id.tv_cancellation_item_state), row.findViewById(R.id.tv_cancellation_item_price),
                row.findViewById(R.id.tv_cancellation_item_number)));
        Object unticked = ((ImageView) row.findViewById(R.id.iv_cancellation_item_check)).getDrawable().getConstantState();
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        ShadowLooper.idleMainLooper();    // the ticked row's mark differs from the unticked one
        assertFalse(unticked == ((ImageView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_cancellation_item_check)).getDrawable().getConstantState());
        detail.findViewById(R.id.btn_my_cancellation_submit).performClick();
        assertTrue(AppStart.await(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The first time holdings show, my account's guide dims the page and its words stand on the
     * phone's screen right under the 公开持仓 switch they point at; a tap closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void holdingsGuideWordsUnderTheSwitch() throws Exception {
        signedInHome().findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        MncgMyAccountFrag account = (MncgMyAccountFrag) detail.getSupportFragmentManager().findFragmentById(R.id.frag_my_account);
        assertTrue(AppStart.await(() -> field(account, "guideView") != null));
        AppStart.quiet();
        View words = ((ViewGroup) field(account, "guideView")).getChildAt(0);
        View box = account.getView().findViewById(R.id.cb_my_account_holdings_open);
        Rect shown = new Rect();
        Rect under = new Rect();
        words.getGlobalVisibleRect(shown);
        box.getGlobalVisibleRect(under);
        assertEquals("打开后，其他用户可以查看你的持仓", ((TextView) words).getText().toString());
        assertTrue(shown + " under " + under, new Rect(0, 0, 1080, 1920).contains(shown) && shown.height() == words.getHeight()
                && shown.top == under.bottom && shown.left == under.left);
        AppStart.fingerTap(words);
        assertEquals(null, field(account, "guideView"));
    }

    /**
     * 实际盈亏, as my account's 查询 tab lists the trades: a sale's profit in yuan (500 招商银行 sold at
     * 33.40, bought at 32.90: 223.35), where the level2 成交记录 reads its ratio
     * (MncgScreensTest.tradeRecordShowsSaleProfitRatio).
     */
    @Test
    public void queryShowsSaleProfitInYuan() throws Exception {
        signedInHome().findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        ((ViewGroup) detail.findViewById(R.id.menuBar)).getChildAt(4).performClick();
        ListView rows = detail.findViewById(R.id.lv_my_query);
        assertTrue(AppStart.await(() -> rows.getAdapter().getCount() > 0));
        String sale = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("卖出".equals(((TextView) row.findViewById(R.id.tv_business_list_item_state)).getText().toString())
                    && "招商银行".equals(((TextView) row.findViewById(R.id.tv_business_list_item_stock_name)).getText().toString())) {
                sale = ((TextView) row.findViewById(R.id.tv_business_list_item_yl)).getText().toString();
            }
        }
        assertEquals("223.35", sale);
    }

    /**
     * Coin exchange, as my account's coin icon opens it: the profit that may be exchanged, the rate
     * of its yield's tier; exchanging 1000 of it gives 1 coin.
     */
    @Test
    public void hjbExchangesProfitForCoins() throws Exception {
        signedInHome().findViewById(R.id.account_info_header).performClick();
        MncgMyDetailAty detail = started(MncgMyDetailAty.class);
        MncgMyAccountFrag account = (MncgMyAccountFrag) detail.getSupportFragmentManager().findFragmentById(R.id.frag_my_account);
        account.getView().findViewById(R.id.iv_icon_hjb).performClick();
        MncgHjbAty hjb = started(MncgHjbAty.class);
        assertTrue(AppStart.await(() -> ((Number) field(hjb, "money")).floatValue() > 0 && field(hjb, "selectedTier") != null));
        float money = ((Number) field(hjb, "money")).floatValue();
        assertTrue(text(hjb, R.id.tv_hint).endsWith("每1000元虚拟资金兑换1个金币"));
        if (money >= 1000) {
            int coins = YMUser.instance.coin;
            EditText amount = field(hjb, "amountInput");
            amount.setText("1000");
            ((View) field(hjb, "submitButton")).performClick();
            assertTrue(AppStart.await(() -> "兑换成功，获得1个金币".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(coins + 1, YMUser.instance.coin);
        }
        // 金币重置 says what the reset costs and what it does above its button
        AppStart.fingerTap(((ViewGroup) hjb.findViewById(R.id.sbb_tab_bar)).getChildAt(1));
        TextView cost = hjb.findViewById(R.id.tv_cz_li_1_text), effect = hjb.findViewById(R.id.tv_cz_li_2_text);
        assertTrue(cost.isShown() && cost.getText().toString().contains("300个金币") && effect.getText().toString().startsWith("重置后"));
        int[] effectAt = new int[2], resetAt = new int[2];
        effect.getLocationOnScreen(effectAt);
        hjb.findViewById(R.id.btn_reset).getLocationOnScreen(resetAt);
        assertTrue(AppStart.oneLine(hjb.findViewById(R.id.tv_cz_li_1), cost) && effectAt[1] + effect.getHeight() <= resetAt[1]);
    }
}
