package cn.galvizo.fund;

import static cn.galvizo.fund.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.fund.aty.FundDetailAty;
import cn.galvizo.fund.aty.FundHomeAty;
import cn.galvizo.fund.aty.FundProductMoreAty;
import cn.galvizo.fund.aty.FundProfitRecordAty;
import cn.galvizo.fund.aty.FundTradeRecordAty;
import cn.galvizo.fund.data.CFundInfo;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import start.AppStart;

/**
 * The fund screens, opened as the program opens them: FundHomeAty from the goods bridge
 * (goFundMyAsset) of a page of HomeAty's trade tab, its tabs, and the screens its lists and figures open, showing the stand-in's
 * funds (FundApi, data.json "fund"). Buying stays behind the phone sign-in the code asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FundScreensTest {

    @Before
    public void setUp() {
        YMUser.instance = new YMUser(); // as in a new process: nobody signed in (old screens)
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
        YMUser.instance = new YMUser();
    }

    /**
     * FundHomeAty as the program opens it: HomeAty's trade tab opens the account-opening page of
     * the stand-in's trade config in BrowserAty, and the page calls its goods bridge's
     * goFundMyAsset.
     */
    static FundHomeAty openFundHome() throws InterruptedException {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.menuBar)).getChildAt(3).performClick();
        RecyclerView items = (RecyclerView) home.findViewById(R.id.reclist);
        assertTrue(AppStart.await(() -> withText(layout(items), "极速开户") != null));
        click(withText(items, "极速开户"));
        Intent page = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BrowserAty.class.getName(), page.getComponent().getClassName());
        assertEquals("http://mt.tradeapp.example/kaihu/index.html", page.getStringExtra("key_url"));
        BrowserAty browser = Robolectric.buildActivity(BrowserAty.class, page).setup().get();
        WebView web = find(browser.getWindow().getDecorView(), WebView.class);
        JavaScriptUsingObj goods = (JavaScriptUsingObj) Shadows.shadowOf(web).getJavascriptInterface("goods");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        goods.goFundMyAsset();
        return next(FundHomeAty.class);
    }

    /** FundDetailAty of the named fund, opened from its row of the product list tab. */
    private static FundDetailAty openDetail(FundHomeAty home, String fund) throws InterruptedException {
        withText(home.findViewById(R.id.menu_bar_fund_home), "理财产品").performClick();
        ListView list = (ListView) home.findViewById(android.R.id.list);
        assertTrue(AppStart.await(() -> list.getAdapter().getCount() > 0 && rowWith(list, fund) != null));
        rowWith(list, fund).performClick();
        return next(FundDetailAty.class);
    }

    // ------------------------------------------------------------------ tests

    /**
     * A web page's goFundMyAsset opens FundHomeAty on My Property; the recommend tab shows the hot
     * funds with their yields, the newest notice and the first fund's buy button; a guest who taps
     * it is told to sign in by phone number first.
     */
    @Test
    public void webPageOpensFundHomeWithRecommendedFunds() throws Exception {
        FundHomeAty home = openFundHome();
        assertTrue(AppStart.await(() -> "0.00".contentEquals(((TextView) home.findViewById(R.id.tv_my_property_zzc_value)).getText())));
        withText(home.findViewById(R.id.menu_bar_fund_home), "精品推荐").performClick();
        View recommend = home.findViewById(R.id.frag_recommend);
        assertTrue(AppStart.await(() -> texts(recommend).contains("余钱赚货币A") && texts(recommend).contains("稳健增利债券A 申购费率一折")));
        assertTrue(texts(recommend).contains("随存随取，收益每日到账|"));
        assertEquals("存入", ((TextView) home.findViewById(R.id.btn_fund_recommend_submit)).getText().toString());
        home.findViewById(R.id.btn_fund_recommend_submit).performClick();
        assertTrue(dialogTexts().contains("请用手机号登录"));
    }

    /**
     * The product list tab shows the funds by type with the stand-in's yields; a fund's row opens
     * FundDetailAty with the extras the list puts, which shows the fund's facts and its buy and
     * sell buttons; a guest's buy is stopped by the phone sign-in tip, a phone user's leads on.
     */
    @Test
    public void productListOpensFundDetail() throws Exception {
        FundHomeAty home = openFundHome();
        withText(home.findViewById(R.id.menu_bar_fund_home), "理财产品").performClick();
        ListView list = (ListView) home.findViewById(android.R.id.list);
        assertTrue(AppStart.await(() -> list.getAdapter().getCount() > 0 && rowWith(list, "稳健增利债券A") != null));
        assertTrue(texts(rowWith(list, "余钱赚货币A")).contains("2.480|七日年化(%)|0.6730|万份收益(元)|"));
        assertTrue(texts(rowWith(list, "稳健增利债券A")).contains("1.0634|单位净值(元)"));

        rowWith(list, "稳健增利债券A").performClick();
        FundDetailAty detail = next(FundDetailAty.class);
        ListView facts = (ListView) detail.findViewById(R.id.lv_fund_detail);
        assertTrue(AppStart.await(() -> rowWith(facts, "110011") != null));
        assertTrue(texts(rowWith(facts, "净值日期")).contains("2024-01-05"));
        assertTrue(texts(row(facts, 0)).contains("年涨幅(%)|"));
        assertEquals("申购", ((TextView) detail.findViewById(R.id.tv_fund_detail_buy)).getText().toString());
        assertEquals("赎回", ((TextView) detail.findViewById(R.id.tv_fund_detail_sell)).getText().toString());
        detail.findViewById(R.id.tv_fund_detail_buy).performClick();
        assertTrue(dialogTexts().contains("请用手机号登录"));

        // signed in by phone, the user (who holds no fund account) is taken to the open-account
        // page of the vendor's package, which the app downloads and unpacks
        Ui.signInOld("13700000001", "wangwu777");
        detail.findViewById(R.id.tv_fund_detail_buy).performClick();
        assertTrue(vendorPage("001/openAccount.html?fundId=1101").contains("开户页"));
    }

    /** A fund's facts and its curve (their requests carry the user's header) come from the fund service's https address. */
    @Test
    public void fundDetailComesOverHttps() throws Exception {
        FundHomeAty home = openFundHome();
        UrlHelper.hostOverrides.remove("http://finance.fund-service.example"); // only the https address answers now
        FundDetailAty detail = openDetail(home, "稳健增利债券A");
        ListView facts = (ListView) detail.findViewById(R.id.lv_fund_detail);
        assertTrue(AppStart.await(() -> rowWith(facts, "110011") != null));
        View curve = row(facts, 0).findViewById(R.id.curve_fund_detail);
        assertTrue(AppStart.await(() -> !ReflectionHelpers.<java.util.List<?>>getField(curve, "curveDatas").isEmpty()));
    }

    /**
     * At night (夜晚 in HomeAty's side menu) the product list's rows and a fund's facts read:
     * each text differs from the row ground it lies on by a contrast of at least 3:1.
     */
    @Test
    public void fundRowsReadAtNight() throws Exception {
        HomeAty menu = Robolectric.buildActivity(HomeAty.class).setup().get();
        click(menu.findViewById(R.id.ll_middle_day));
        FundHomeAty home = openFundHome();
        withText(home.findViewById(R.id.menu_bar_fund_home), "理财产品").performClick();
        ListView list = (ListView) home.findViewById(android.R.id.list);
        assertTrue(AppStart.await(() -> list.getAdapter().getCount() > 0 && rowWith(list, "稳健增利债券A") != null));
        assertRowReads(rowWith(list, "稳健增利债券A"));
        FundDetailAty detail = openDetail(home, "稳健增利债券A");
        ListView facts = (ListView) detail.findViewById(R.id.lv_fund_detail);
        assertTrue(AppStart.await(() -> rowWith(facts, "110011") != null));
        assertRowReads(rowWith(facts, "110011"));
    }

    /** Each shown text of row against the first opaque fill behind it inside the row. */
    private static void assertRowReads(View row) {
        if (row instanceof TextView && row.getVisibility() == View.VISIBLE && ((TextView) row).length() > 0) {
            View v = row;
            while (v != null && ground(v) == 0) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            assertTrue(((TextView) row).getText() + ": no ground", v != null);
            double ratio = android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) row).getCurrentTextColor(), ground(v));
            assertTrue(((TextView) row).getText() + ": " + ratio, ratio >= 3);
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            assertRowReads(((ViewGroup) row).getChildAt(i));
        }
    }

    /** The opaque colour v's background fills it with (a colour or a solid shape), else 0. */
    private static int ground(View v) {
        int c = 0;
        if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            c = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
        } else if (v.getBackground() instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor() != null) {
            c = ((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor().getDefaultColor();
        }
        return (c >>> 24) == 0xFF ? c : 0;
    }

    /**
     * A phone user with an account at the fund's vendor: the recommend tab's 存入 and a fund's
     * 申购 and 赎回 open the pages of the vendor's package, which the app downloads and unpacks.
     */
    @Test
    public void accountHolderReachesVendorPages() throws Exception {
        FundHomeAty home = holderTapsDeposit();
        assertTrue(vendorPage("002/deposit.html?fundId=686").contains("存入页"));
        FundDetailAty detail = openDetail(home, "稳健增利债券A");
        assertTrue(AppStart.await(() -> "赎回".contentEquals(((TextView) detail.findViewById(R.id.tv_fund_detail_sell)).getText())));
        detail.findViewById(R.id.tv_fund_detail_buy).performClick();
        assertTrue(vendorPage("004/apply.html?fundId=1101").contains("申购页"));
        detail.findViewById(R.id.tv_fund_detail_sell).performClick();
        assertTrue(vendorPage("005/redeem.html?fundId=1101").contains("赎回页"));
    }

    /**
     * A phone user with an account at the fund's vendor (the recommend tab's 存入 brought the
     * accounts) opens a fund of the product list: the head shows its nav, type and risk; opened
     * from the holding of the money fund, the head shows the holding's figures.
     */
    @Test
    public void accountHolderSeesFundFigures() throws Exception {
        Ui.signInOld("13800000000", "lisi88");
        FundHomeAty home = openFundHome();
        ListView holdings = (ListView) home.findViewById(R.id.lv_my_property);
        assertTrue(AppStart.await(() -> holdings.getAdapter().getCount() == 2));
        withText(home.findViewById(R.id.menu_bar_fund_home), "精品推荐").performClick();
        View recommend = home.findViewById(R.id.frag_recommend);
        assertTrue(AppStart.await(() -> texts(recommend).contains("余钱赚货币A")));
        home.findViewById(R.id.btn_fund_recommend_submit).performClick();
        assertTrue(AppStart.await(() -> CFundInfo.getInstance().isAccountOpend("1")));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FundDetailAty detail = openDetail(home, "稳健增利债券A");
        TextView type = (TextView) detail.findViewById(R.id.tv_fund_detail_3_value);
        assertTrue(AppStart.await(() -> "债券型".contentEquals(type.getText())));
        settle();
        assertEquals("中低", ((TextView) detail.findViewById(R.id.tv_fund_detail_4_value)).getText().toString());
        assertEquals("1.06", ((TextView) detail.findViewById(R.id.tv_fund_detail_2_value)).getText().toString());

        withText(home.findViewById(R.id.menu_bar_fund_home), "我的资产").performClick();
        assertTrue(AppStart.await(() -> holdings.getAdapter().getCount() == 2));
        holdings.performItemClick(row(holdings, 0), 0, 0);
        FundDetailAty money = next(FundDetailAty.class);
        TextView total = (TextView) money.findViewById(R.id.tv_fund_detail_4_value);
        assertTrue(AppStart.await(() -> total.getText().length() > 0));
        settle();
        assertEquals("5002.69", total.getText().toString());
        assertEquals("0.34", ((TextView) money.findViewById(R.id.tv_my_property_zrsy_value)).getText().toString());
        assertEquals("2.69", ((TextView) money.findViewById(R.id.tv_fund_detail_2_value)).getText().toString());
    }

    /** A group's "更多" opens FundProductMoreAty for that type, which lists the type's funds. */
    @Test
    public void moreOpensTheTypesFunds() throws Exception {
        FundHomeAty home = openFundHome();
        withText(home.findViewById(R.id.menu_bar_fund_home), "理财产品").performClick();
        ListView list = (ListView) home.findViewById(android.R.id.list);
        assertTrue(AppStart.await(() -> list.getAdapter().getCount() > 0 && rowWith(list, "债券型") != null));
        withText(rowWith(list, "债券型"), "更多").performClick();
        FundProductMoreAty more = next(FundProductMoreAty.class);
        ListView funds = (ListView) more.findViewById(R.id.lv_fund_product_list_more);
        assertTrue(AppStart.await(() -> rowWith(funds, "稳健增利债券A") != null));
        assertEquals("债券型", ((TextView) more.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        assertTrue(rowWith(funds, "余钱赚货币A") == null);
    }

    /** Coming back to FundProductMoreAty (from a fund's page) keeps each fund once. */
    @Test
    public void moreListsEachFundOnceAfterResume() throws Exception {
        FundHomeAty home = openFundHome();
        withText(home.findViewById(R.id.menu_bar_fund_home), "理财产品").performClick();
        ListView list = (ListView) home.findViewById(android.R.id.list);
        assertTrue(AppStart.await(() -> list.getAdapter().getCount() > 0 && rowWith(list, "债券型") != null));
        withText(rowWith(list, "债券型"), "更多").performClick();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ActivityController<FundProductMoreAty> more = Robolectric.buildActivity(FundProductMoreAty.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ListView funds = (ListView) more.get().findViewById(R.id.lv_fund_product_list_more);
        assertTrue(AppStart.await(() -> rowWith(funds, "稳健增利债券A") != null));
        int count = funds.getAdapter().getCount();
        more.pause().stop().restart().start().resume();
        AppStart.quiet();
        assertEquals(count, funds.getAdapter().getCount());
    }

    /**
     * Signed in by phone number, My Property shows the user's holdings worked out from the
     * stand-in's orders; its total income opens FundProfitRecordAty with the daily incomes, and
     * the total assets open FundTradeRecordAty on the money-in orders. Once the sign-in is over two
     * hours old, My Property asks for the password in a dialog with its three buttons' words; its
     * six-character box refuses a wrong password and opens My Property on the user's own.
     */
    @Test
    public void myPropertyOpensProfitAndTradeRecords() throws Exception {
        Ui.signInOld("13800000000", "lisi88");
        FundHomeAty home = openFundHome();
        TextView total = (TextView) home.findViewById(R.id.tv_my_property_zzc_value);
        ListView holdings = (ListView) home.findViewById(R.id.lv_my_property);
        assertTrue(AppStart.await(() -> holdings.getAdapter().getCount() == 2));
        settle();
        assertEquals("7123.23", total.getText().toString());
        assertEquals("23.23", ((TextView) home.findViewById(R.id.tv_my_property_ljsy_value)).getText().toString());
        assertTrue(texts(row(holdings, 0)).contains("余钱赚货币A|市值 |5002.69|昨日收益|0.34|"));

        home.findViewById(R.id.ll_my_property_ljsy).performClick();
        FundProfitRecordAty profits = next(FundProfitRecordAty.class);
        ListView days = (ListView) profits.findViewById(R.id.lv_profit_record);
        assertTrue(AppStart.await(() -> rowWith(days, "2023-12-27") != null));
        assertEquals("2.69", ((TextView) profits.findViewById(R.id.tv_my_property_ljsy_value)).getText().toString());
        assertTrue(texts(row(days, 0)).contains("2024-01-05|0.34|"));

        home.findViewById(R.id.rl_my_property_zzc).performClick();
        FundTradeRecordAty trades = next(FundTradeRecordAty.class);
        assertEquals("存入", ((TextView) trades.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        assertTrue(AppStart.await(() -> ((ExpandableListView) trades.findViewById(R.id.lv_trade_record)).getExpandableListAdapter().getGroupCount() == 1));
        ExpandableListAdapter a = ((ExpandableListView) trades.findViewById(R.id.lv_trade_record)).getExpandableListAdapter();
        assertEquals("2023年12月", a.getGroup(0));
        assertEquals(1, a.getChildrenCount(0));
        assertTrue(texts(a.getChildView(0, 0, true, null, null)).contains("余钱赚货币A|12-26 09:45|+6000.00元|存入成功|"));

        // Over two hours after the sign-in, My Property asks for the password again.
        YMUser.instance.lastLoginTime -= 3 * 60 * 60 * 1000L;
        withText(home.findViewById(R.id.menu_bar_fund_home), "精品推荐").performClick();
        withText(home.findViewById(R.id.menu_bar_fund_home), "我的资产").performClick();
        assertTrue(dialog("忘记密码|"));
        assertTrue(dialogTexts().endsWith("取消|确定|"));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((TextView) pwd.findViewById(R.id.pwdView)).setText("123456");
        pwd.findViewById(R.id.submitView).performClick();
        assertTrue(dialogTexts().contains("密码错误，请重新输入"));
        ((TextView) pwd.findViewById(R.id.pwdView)).setText("lisi88");
        pwd.findViewById(R.id.submitView).performClick();
        assertFalse(pwd.isShowing());
        assertEquals(FundHomeAty.MENU_ID_MY_PROPERTY, ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getDisplayedChild());
    }

    /**
     * The account holder 13800000000 signs in and taps the recommend tab's 存入 (which brings his
     * fund accounts); the fund home.
     */
    private FundHomeAty holderTapsDeposit() throws InterruptedException {
        Ui.signInOld("13800000000", "lisi88");
        FundHomeAty home = openFundHome();
        withText(home.findViewById(R.id.menu_bar_fund_home), "精品推荐").performClick();
        View recommend = home.findViewById(R.id.frag_recommend);
        assertTrue(AppStart.await(() -> texts(recommend).contains("余钱赚货币A")));
        home.findViewById(R.id.btn_fund_recommend_submit).performClick();
        return home;
    }

    /**
     * The fund accounts are the signed-in user's: after the holder's 存入 brought his accounts, a
     * user without one who signs in sees the money fund's plain head and is sent to open an
     * account; the holder, signing in again after him, sees his holding's figures.
     */
    @Test
    public void fundAccountsFollowTheSignedInUser() throws Exception {
        FundHomeAty home = holderTapsDeposit();
        assertTrue(vendorPage("002/deposit.html?fundId=686").contains("存入页"));

        Ui.signInOld("13700000001", "wangwu777");
        FundDetailAty detail = openDetail(home, "余钱赚货币A");
        assertTrue(AppStart.await(() -> "暂无收益".contentEquals(((TextView) detail.findViewById(R.id.tv_my_property_zrsy_value)).getText())));
        settle();
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_fund_detail_4_value)).getText().toString());
        detail.findViewById(R.id.tv_fund_detail_buy).performClick();
        assertTrue(vendorPage("001/openAccount.html?fundId=686").contains("开户页"));

        Ui.signInOld("13800000000", "lisi88");
        FundDetailAty own = openDetail(home, "余钱赚货币A");
        TextView total = (TextView) own.findViewById(R.id.tv_fund_detail_4_value);
        assertTrue(AppStart.await(() -> total.getText().length() > 0));
        settle();
        assertEquals("5002.69", total.getText().toString());
    }

    /**
     * A tap on the recommend tab's network-error bar, beside its words, opens the Wi-Fi settings
     * as a tap on the words does, not the buy button's sign-in tip.
     */
    @Test
    public void netErrorBarOpensWifiSettings() throws Exception {
        FundHomeAty home = openFundHome();
        withText(home.findViewById(R.id.menu_bar_fund_home), "精品推荐").performClick();
        View recommend = home.findViewById(R.id.frag_recommend);
        assertTrue(AppStart.await(() -> texts(recommend).contains("余钱赚货币A")));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        recommend.findViewById(R.id.widget_title_bar_net_err_notifier).performClick();
        Intent wifi = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", wifi == null ? null : wifi.getAction());
        assertFalse(dialogTexts().contains("请用手机号登录"));
    }
}
