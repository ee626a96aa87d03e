package cn.galvizo.level2.mncg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galvizo.fund.Ui;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.MncgHomeBinding;
import cn.galvizo.level2.databinding.MncgHotStockBinding;
import cn.galvizo.level2.databinding.MncgOthersDetailsBinding;
import cn.galvizo.level2.mncg.frag.MncgJbResetFrag;
import cn.galvizo.level2.mncg.frag.MncgMyAccountFrag;
import cn.galvizo.level2.mncg.frag.MncgMyCancelFrag;
import cn.galvizo.level2.mncg.frag.MncgJbExchangeFrag;
import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.view.MncgMyTradeOperationPanel;
import cn.galvizo.level2.mncg.vm.MncgGsbListViewModel;
import cn.galvizo.level2.mncg.vm.MncgGsbViewModel;
import cn.galvizo.level2.mncg.vm.MncgHomeViewModel;
import cn.galvizo.level2.mncg.vm.MncgHotStockViewModel;
import cn.galvizo.level2.mncg.vm.MncgJbExchangeViewModel;
import cn.galvizo.level2.mncg.vm.MncgMyAccountViewModel;
import cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel;
import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.mncg.vm.MncgTradeTraceViewModel;
import cn.galvizo.pf.R;
import cn.campusapp.router.Router;

import data.Field;
import data.Goods;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * The level2 simulated trading screens, each opened as the program opens it (the trade tab's page
 * 130000, then the routes its screens open with the extras they put), for zhangsan signed in through
 * the app's own sign-in; the stand-in (MncgApi) holds his simulated account and checks his orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MncgScreensTest {

    private YMApplication app;

    @Before
    public void setUp() throws InterruptedException {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** Builds the screen that the route (or a tap before) started. */
    private <T extends Activity> T started(Class<T> cls) {
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <B extends ViewDataBinding> B binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The home page as the trade tab opens it (page 130000), once the account's score and the settings arrived. */
    private MncgHomeActivity home() throws InterruptedException {
        assertTrue(Router.getRoute("emstockl2://130000").open());
        MncgHomeActivity home = started(MncgHomeActivity.class);
        MncgHomeViewModel vm = ViewModelProviders.of(home).get(MncgHomeViewModel.class);
        assertTrue(AppStart.await(() -> vm.scoreData.get() != null && vm.gameOptions.size() > 0));
        return home;
    }

    /** The account detail as the home page's account head opens it (page 130001). */
    private MncgMyDetailActivity detail() throws InterruptedException {
        ((MncgHomeBinding) binding(home())).accountInfoHead.performClick();
        return started(MncgMyDetailActivity.class);
    }

    private static void tab(MncgMyDetailActivity detail, int index) {
        detail.viewModel.navAdapter.onEvent(null, detail.viewModel.navAdapter.datas.get(index), index);
        ShadowLooper.idleMainLooper();
    }

    /** Types a code into the trade tab, waits for the quote to fill in the price, types the count and submits. */
    private static String order(MncgMyTradeFrag trade, String code, String price, String count) throws InterruptedException {
        MncgMyTradeOperationPanel panel = trade.binding.operationPanel;
        String name = code.equals("600111") ? "北方稀土" : code.equals("600519") ? "贵州茅台" : "招商银行";
        panel.priceInput.setText("");
        panel.stockCodeInput.setText(code);
        TextView stockName = org.robolectric.util.ReflectionHelpers.getField(panel, "stockNameView");
        assertTrue(AppStart.await(() -> name.equals(stockName.getText().toString()) && panel.priceInput.length() > 0));
        // the box takes the matched code as text again; a user types on after the box settled (300 ms)
        Thread.sleep(400);
        if (price != null) {
            panel.priceInput.setText(price);
        }
        panel.numberInput.setText(count);
        ShadowToast.reset();
        trade.submitButton.performClick();
        assertTrue(AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The home page, as the trade tab opens it: the account head shows the total capital the stand-in
     * computed (holdings at market price plus cash) and the profit on the 100000 start capital;
     * under it the little games of the settings.
     */
    @Test
    public void homeShowsAccount() throws Exception {
        // the settings answered last, once the head showed the account, still list their games
        okhttp3.OkHttpClient client = cn.galvizo.sky.libs.network.RxNetwork.getClient();
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        cn.galvizo.aty.OldScreensTest.holdAnswers(client.newBuilder(), "/trade/Settings", held);
        MncgHomeActivity home;
        try {
            assertTrue(Router.getRoute("emstockl2://130000").open());
            home = started(MncgHomeActivity.class);
            assertTrue(AppStart.await(() -> text(home, R.id.tv_fourth_value).length() > 0));
        } finally {
            held.countDown();
            org.robolectric.util.ReflectionHelpers.setStaticField(cn.galvizo.sky.libs.network.RxNetwork.class, "client", client);
        }
        double total = Double.parseDouble(text(home, R.id.tv_fourth_value));
        assertEquals(total, Double.parseDouble(text(home, R.id.tv_second_value)) + Double.parseDouble(text(home, R.id.tv_third_value)), 0.011);
        assertEquals(String.format("%.2f", total - 100000), text(home, R.id.tv_account_main_value));
        // the settings' games listed under the head, which the list shows once they came
        assertTrue(AppStart.await(() -> home.findViewById(R.id.mncg_game_item_title) != null && home.findViewById(R.id.mncg_game_item_title).getWidth() > 0));
        assertEquals("猜涨跌", text(home, R.id.mncg_game_item_title));
    }

    /**
     * The account detail, as the home page's account head opens it (page 130001): the account tab
     * lists the holdings; the trade tab, whose submit says 买入 and whose values have their labels
     * (最新价:, 可买数量:…), buys 100 shares of 600111 at the quoted price, which the stand-in
     * fills, so the account tab then lists them too.
     */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")   // a phone of 480x800
    public void myDetailTradesAndShowsHoldings() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        MncgMyDetailActivity detail = detail();
        MncgMyAccountViewModel account = ViewModelProviders.of(fragment(detail, MncgMyAccountFrag.class)).get(MncgMyAccountViewModel.class);
        assertTrue(AppStart.await(() -> holdings(account).contains("招商银行") && holdings(account).contains("平安银行")));
        // 查看收益's panel: its chart, under the head 收益走势 and the flag's 总收益率, ends inside the screen
        AppStart.fingerTap(fragment(detail, MncgMyAccountFrag.class).getView().findViewById(R.id.mncgmyaccount_frag_text_view));
        android.view.View chart = Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mncg_yield_chart);
        int[] at = new int[2];
        chart.getLocationOnScreen(at);
        assertTrue(chart.getHeight() > 0 && at[1] + chart.getHeight() <= chart.getRootView().getHeight());
        assertEquals("收益走势|总收益率|", Ui.texts((android.view.View) chart.getParent()));

        tab(detail, 1);
        MncgMyTradeFrag trade = fragment(detail, MncgMyTradeFrag.class);
        assertEquals("买入", trade.submitButton.getText().toString());
        assertEquals("最新价:", ((TextView) trade.stockPriceView.findViewById(R.id.mncg_my_trade_stock_price_text_view)).getText().toString());
        assertEquals("可买数量:", trade.stockPriceView.availableAmountLabel.getText().toString());
        assertEquals("委托成功，已成交", order(trade, "600111", null, "100"));

        tab(detail, 0);
        fragment(detail, MncgMyAccountFrag.class).onPageResume();
        assertTrue(AppStart.await(() -> holdings(account).contains("北方稀土")));
    }

    private static List<String> holdings(MncgMyAccountViewModel vm) {
        List<String> names = new ArrayList<>();
        for (MncgFormatter.MncgOrderRecord r : vm.holdingList.get().items) {
            names.add(r.goodsName);
        }
        return names;
    }

    /**
     * What the stand-in checks an order against, as the trade tab sends it: cash, whole lots, the
     * day's price limits, shares that may be sold (not those bought today); an order under the
     * market price waits, the cancel tab lists it and cancels it.
     */
    @Test
    public void ordersAreCheckedAndWaitingOnesCancelled() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        MncgMyDetailActivity detail = detail();
        tab(detail, 1);
        MncgMyTradeFrag trade = fragment(detail, MncgMyTradeFrag.class);
        assertEquals("可用资金不足", order(trade, "600519", null, "100"));
        assertEquals("买入数量须为100股的整数倍", order(trade, "600036", null, "50"));
        assertTrue(order(trade, "600036", "40.00", "100").startsWith("委托价格超出涨跌停范围"));
        assertEquals("委托成功，等待成交", order(trade, "600036", "33.00", "100"));

        ((RadioButton) trade.getView().findViewById(R.id.btn_1)).setChecked(true);
        assertEquals("可卖数量不足", order(trade, "600111", null, "100"));

        tab(detail, 2);
        MncgMyCancelFrag cancelFrag = fragment(detail, MncgMyCancelFrag.class);
        cancelFrag.onPageResume();
        MncgMyCancelViewModel cancel = ViewModelProviders.of(cancelFrag).get(MncgMyCancelViewModel.class);
        assertTrue(AppStart.await(() -> !cancel.adapter.datas.isEmpty()));
        MncgMyCancelViewModel.CancelItem waiting = (MncgMyCancelViewModel.CancelItem) cancel.adapter.datas.get(0);
        assertEquals("招商银行", waiting.stockName);
        assertEquals("33.00", waiting.entrustPrice);
        assertEquals("买入", waiting.tradeStatus);
        int rows = cancel.adapter.datas.size();
        cn.galvizo.level2.databinding.MncgCancelBinding cb = org.robolectric.util.ReflectionHelpers.getField(cancelFrag, "binding");
        cb.listView.performItemClick(null, 0, 0);
        assertTrue(waiting.selected);
        ShadowToast.reset();
        cb.titleText.performClick();
        assertTrue(AppStart.await(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()) && cancel.adapter.datas.size() == rows - 1));
    }

    /**
     * The trade tab's five-level book (3000) of the code typed in, from the stand-in's book: asks
     * a cent a level above the price (sell 5 first), bids from the price down, each level a
     * thousandth of the day's volume per level (600036: 33.21, 66800000; 600519: 1688.00, 1165000);
     * none beyond the day's limits (600111 at its limit up 22.00: no asks).
     */
    @Test
    public void tradeTabShowsFiveLevelBook() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        MncgMyDetailActivity detail = detail();
        tab(detail, 1);
        MncgMyTradeOperationPanel panel = fragment(detail, MncgMyTradeFrag.class).binding.operationPanel;
        String[][] books = {{"600036", "332600/334000 332500/267200 332400/200400 332300/133600 332200/66800 "
                + "332100/66800 332000/133600 331900/200400 331800/267200 331700/334000"},
                {"600519", "16880500/5800 16880400/4700 16880300/3500 16880200/2300 16880100/1200 "
                + "16880000/1200 16879900/2300 16879800/3500 16879700/4700 16879600/5800"},
                {"600111", "0/0 0/0 0/0 0/0 0/0 220000/152300 219900/304600 219800/456900 219700/609200 219600/761500"}};
        for (String[] book : books) {
            panel.stockCodeInput.setText(book[0]);
            assertTrue(book[0], AppStart.await(() -> book[1].equals(levels(panel))));
            Thread.sleep(400);
        }
    }

    private static String levels(MncgMyTradeOperationPanel panel) {
        cn.galvizo.level2.quote.pojo.DataTen.MarketData[] data = org.robolectric.util.ReflectionHelpers.getField(panel.quoteView, "data");
        StringBuilder out = new StringBuilder();
        for (int i = 0; data != null && i < data.length; i++) {
            out.append(i == 0 ? "" : " ").append(data[i] == null ? "-" : data[i].price + "/" + data[i].volume);
        }
        return out.toString();
    }

    /**
     * Trade trace, as the home page's third entry opens it (page 130200): the zone's latest trades
     * with the players' names; a finger on a player's name opens his page (mock/userProfile).
     */
    @Test
    public void tradeTraceListsTrades() throws Exception {
        home().findViewById(R.id.mncg_jygz).performClick();
        MncgTradeTraceActivity trace = started(MncgTradeTraceActivity.class);
        MncgTradeTraceViewModel vm = ViewModelProviders.of(trace).get(MncgTradeTraceViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() >= 7));
        boolean master = false;
        for (Object o : vm.adapter.datas) {
            MncgTradeTraceViewModel.TradeTraceItem item = (MncgTradeTraceViewModel.TradeTraceItem) o;
            master |= "股海老将".equals(item.name) && "北方稀土".equals(item.secuname) && "19.12".equals(item.dealPrice);
        }
        assertTrue(master);

        assertTrue(AppStart.passing(() -> Ui.withText(trace.getWindow().getDecorView(), "股海老将") != null));
        AppStart.fingerTap(Ui.withText(trace.getWindow().getDecorView(), "股海老将"));
        MncgOthersDetailsActivity page = started(MncgOthersDetailsActivity.class);
        MncgOthersDetailsViewModel his = ViewModelProviders.of(page).get(MncgOthersDetailsViewModel.class);
        assertTrue(AppStart.await(() -> "股海老将".equals(his.name.get())));
        // his 收益走势 fills the chart, a trading day every 5dp back from its right edge, and marks days before the last under their dates
        assertTrue(AppStart.await(() -> his.yieldChart.get() != null));
        ShadowLooper.idleMainLooper();
        android.view.View chart = ((MncgOthersDetailsBinding) binding(page)).yieldChart;
        assertTrue(his.yieldChart.get().count() >= chart.getWidth() / (5 * chart.getResources().getDisplayMetrics().density));
        assertTrue(Ui.drawnTexts(chart).size() >= 2);
        // his holdings hidden (no right bought), his 交易记录 shows: its title and his trades, two label/value pairs to a line
        android.view.View decor = page.getWindow().getDecorView();
        assertTrue(AppStart.passing(() -> Ui.withText(decor, "交易记录") != null && Ui.withText(decor, "买入股名:") != null) && Ui.withText(decor, "持仓") == null);
        assertTrue(AppStart.oneLine(page.findViewById(R.id.mncgtraderecorditem_text_view3), page.findViewById(R.id.mncgtraderecorditem_text_view4), page.findViewById(R.id.mncgtraderecorditem_text_view5), page.findViewById(R.id.mncgtraderecorditem_text_view6)));
    }

    /**
     * The masters' entries, as the home page's second entry opens them with the settings' entry list
     * (mock/master), and the week and total boards their entries open (mock/master/list with its master_type).
     */
    @Test
    public void gsbOpensWeekAndTotalBoards() throws Exception {
        home().findViewById(R.id.mncg_gsb).performClick();
        MncgGsbActivity gsb = started(MncgGsbActivity.class);
        MncgGsbViewModel vm = ViewModelProviders.of(gsb).get(MncgGsbViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() == 3));
        assertEquals("周收益榜", ((MncgGsbViewModel.GsbItem) vm.adapter.datas.get(0)).title);

        vm.adapter.onEvent(null, vm.adapter.datas.get(0), 0);
        MncgGsbListActivity list = started(MncgGsbListActivity.class);
        MncgGsbListViewModel lvm = ViewModelProviders.of(list).get(MncgGsbListViewModel.class);
        assertEquals("周收益排行榜", lvm.title);
        assertTrue(AppStart.await(() -> lvm.provider.datas.size() >= 3));
        MncgGsbListViewModel.MasterRow first = (MncgGsbListViewModel.MasterRow) lvm.provider.datas.get(0);
        assertEquals("股海老将", first.name);
        assertEquals("1", first.rankText);
        // his row: the week's yield in the badge beside its word, 仓位 under its word, the rank drawn by the star alone
        android.widget.ListView rows = Ui.find(list.getWindow().getDecorView(), android.widget.ListView.class);
        assertTrue(AppStart.passing(() -> rows.getChildCount() > 0));
        android.view.View row = rows.getChildAt(0);
        assertEquals("股海老将|9.72%|周收益率:|成功率|0.00%|仓位|90.16%|总盈利率:|9.33%|交易次数|2|", Ui.texts(row));
        assertTrue(AppStart.oneLine(row.findViewById(R.id.mncg_gsb_item_yield_label), row.findViewById(R.id.mncg_gsb_item_yield_value)));

        // the total board, by a finger on its entry: the total yield in the badge, the month's yield under 月收益率:
        AppStart.fingerTap(Ui.withText(gsb.getWindow().getDecorView(), "总收益榜"));
        MncgGsbListActivity total = started(MncgGsbListActivity.class);
        android.widget.ListView totalRows = Ui.find(total.getWindow().getDecorView(), android.widget.ListView.class);
        assertTrue(AppStart.passing(() -> totalRows.getChildCount() > 0));
        assertEquals("股海老将|9.33%|总收益率:|成功率|0.00%|仓位|90.16%|月收益率:|9.72%|交易次数|2|", Ui.texts(totalRows.getChildAt(0)));
    }

    /** Hot stocks, as the home page's first entry opens them: the players' most held stocks with their quotes, by price (highest first). */
    @Test
    public void hotStocksListed() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        home().findViewById(R.id.mncg_hot_stock).performClick();
        MncgHotStockAty hot = started(MncgHotStockAty.class);
        MncgHotStockViewModel vm = ViewModelProviders.of(hot).get(MncgHotStockViewModel.class);
        assertTrue(AppStart.await(() -> vm.tableAdapter.get().items.size() >= 3));
        List<String> names = new ArrayList<>();
        for (Object o : vm.tableAdapter.get().items) {
            names.add(((Goods) o).getGoodsName());
        }
        assertTrue(names.containsAll(java.util.Arrays.asList("招商银行", "平安银行", "北方稀土")));
        assertEquals("招商银行", names.get(0));
        assertEquals("平安银行", names.get(names.size() - 1));
    }

    /**
     * The hot-stock table draws 名称/最新/涨幅/主力净买 in its head and each stock's name and
     * figures in its rows; a tap on 涨幅 (the column after the two fixed quarters) sorts the rows
     * by it, highest first.
     */
    @Test
    public void hotStockTableShowsNamesUnderHeadsAndSorts() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        home().findViewById(R.id.mncg_hot_stock).performClick();
        MncgHotStockAty hot = started(MncgHotStockAty.class);
        MncgHotStockViewModel vm = ViewModelProviders.of(hot).get(MncgHotStockViewModel.class);
        MncgHotStockBinding b = binding(hot);
        assertTrue(AppStart.passing(() -> b.hotStockList.getChildCount() >= 3));
        assertEquals(java.util.Arrays.asList("名称", "最新", "涨幅", "主力净买"), Ui.drawnTexts(b.headerView));
        assertEquals(java.util.Arrays.asList("招商银行", "600036", "1", "33.21", "-1.31%"), Ui.drawnTexts(b.hotStockList.getChildAt(0)).subList(0, 5));

        float x = b.headerView.getWidth() * 5 / 8f;
        float y = b.headerView.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        b.headerView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        b.headerView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Field.ZF, vm.sortField);
        assertTrue(AppStart.await(() -> "北方稀土".equals(((Goods) vm.tableAdapter.get().items.get(0)).getGoodsName())));
        assertEquals("涨幅↓", Ui.drawnTexts(b.headerView).get(2));
    }

    /**
     * Coin exchange, as the account tab's coin icon opens it (mock/coins/exchange): the profit that
     * may be exchanged and the rate of its yield's tier; the reset tab's reset costs coins the user
     * doesn't have, which the stand-in refuses.
     */
    @Test
    public void coinExchange() throws Exception {
        MncgMyDetailActivity detail = detail();
        fragment(detail, MncgMyAccountFrag.class).getView().findViewById(R.id.iv_icon_hjb).performClick();
        MncgHjbActivity hjb = started(MncgHjbActivity.class);
        MncgJbExchangeViewModel vm = ViewModelProviders.of(fragment(hjb, MncgJbExchangeFrag.class)).get(MncgJbExchangeViewModel.class);
        assertTrue(AppStart.await(() -> vm.balance.get() > 0 && vm.currentTier != null));
        assertTrue(vm.tipText.get().endsWith("每1000元虚拟资金兑换1个金币"));

        ((RadioButton) hjb.findViewById(R.id.btnkingcoinreset)).setChecked(true);
        MncgJbResetFrag reset = fragment(hjb, MncgJbResetFrag.class);
        ShadowToast.reset();
        ((cn.galvizo.level2.databinding.MncgJbResetBinding) org.robolectric.util.ReflectionHelpers.getField(reset, "binding")).actionButton.performClick();
        assertTrue(AppStart.await(() -> "可用金币不足".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Coin exchange of more money than may be exchanged: the amount typed is cut to the whole money
     * that may be, and 兑换 exchanges it.
     */
    @Test
    public void coinExchangeOfMoreThanConvertible() throws Exception {
        MncgMyDetailActivity detail = detail();
        fragment(detail, MncgMyAccountFrag.class).getView().findViewById(R.id.iv_icon_hjb).performClick();
        MncgHjbActivity hjb = started(MncgHjbActivity.class);
        MncgJbExchangeFrag frag = fragment(hjb, MncgJbExchangeFrag.class);
        MncgJbExchangeViewModel vm = ViewModelProviders.of(frag).get(MncgJbExchangeViewModel.class);
        assertTrue(AppStart.await(() -> vm.balance.get() > 0 && vm.currentTier != null));
        cn.galvizo.level2.databinding.MncgJbExchangeBinding b = org.robolectric.util.ReflectionHelpers.getField(frag, "binding");
        b.inputEdit.setText(String.valueOf((int) vm.balance.get() + 1000));
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf((int) vm.balance.get()), b.inputEdit.getText().toString());
        ShadowToast.reset();
        b.submitButton.performClick();
        assertTrue(AppStart.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功")));
    }

    /**
     * 成交记录, as the account detail's 查询 tab opens it: a sale's 盈亏 reads as the ratio of its
     * profit to the cost of the shares sold (500 招商银行 sold at 33.40, bought at 32.90: 223.35 on
     * about 16450, 1.36%).
     */
    @Test
    public void tradeRecordShowsSaleProfitRatio() throws Exception {
        MncgMyDetailActivity detail = detail();
        tab(detail, 3);
        Fragment records = null;
        for (Fragment f : fragment(detail, cn.galvizo.level2.mncg.frag.MncgMyQueryFrag.class).getChildFragmentManager().getFragments()) {
            records = f instanceof cn.galvizo.level2.mncg.frag.MncgBuisnessCompleteFrag ? f : records;
        }
        cn.galvizo.level2.databinding.MncgBusinessCompleteBinding b = org.robolectric.util.ReflectionHelpers.getField(records, "binding");
        android.widget.ListAdapter rows = b.listView.getAdapter();
        assertTrue(AppStart.await(() -> rows.getCount() > 0));
        String sale = null;
        for (int i = 0; i < rows.getCount(); i++) {
            android.view.View row = rows.getView(i, null, b.listView);
            if ("卖出".equals(((TextView) row.findViewById(R.id.mncg_business_list_item_state)).getText().toString())
                    && "招商银行".equals(((TextView) row.findViewById(R.id.mncg_business_list_item_stock_name)).getText().toString())) {
                sale = ((TextView) row.findViewById(R.id.mncg_business_list_item_yl)).getText().toString();
            }
        }
        assertEquals("1.36%", sale);
    }

    /**
     * 委托记录, as the 查询 tab's second button shows it: after a buy of one's own (100 北方稀土 at
     * the quoted 22.00), its first row (the day's orders, newest first) shows that order's name,
     * price and amount.
     */
    @Test
    public void entrustRecordListsOrderJustPlaced() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        MncgMyDetailActivity detail = detail();
        tab(detail, 1);
        assertEquals("委托成功，已成交", order(fragment(detail, MncgMyTradeFrag.class), "600111", null, "100"));

        tab(detail, 3);
        cn.galvizo.level2.mncg.frag.MncgMyQueryFrag query = fragment(detail, cn.galvizo.level2.mncg.frag.MncgMyQueryFrag.class);
        query.getView().findViewById(R.id.btn_1).performClick();
        Fragment records = null;
        for (Fragment f : query.getChildFragmentManager().getFragments()) {
            records = f instanceof cn.galvizo.level2.mncg.frag.MncgSecuRecordFrag ? f : records;
        }
        android.widget.ListView list = ((cn.galvizo.level2.databinding.MncgSecuRecordBinding) org.robolectric.util.ReflectionHelpers.getField(records, "binding")).listView;
        assertTrue(AppStart.passing(() -> list.getChildCount() > 0));
        android.view.View row = list.getChildAt(0);
        assertEquals("北方稀土", ((TextView) row.findViewById(R.id.mncg_entrust_list_item_stock_name)).getText().toString());
        assertEquals("22.00", ((TextView) row.findViewById(R.id.mncg_entrust_list_item_price)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.mncg_entrust_list_item_number)).getText().toString());
    }

    /**
     * Whom the user watches, as the account tab's watch button opens it (mock/followers); loading one
     * more page, and pulling to refresh, keep each row once.
     */
    @Test
    public void followersListsWatched() throws Exception {
        MncgMyDetailActivity detail = detail();
        fragment(detail, MncgMyAccountFrag.class).getView().findViewById(R.id.left_button_layout).performClick();
        MncgMyFansAndWatchersActivity fans = started(MncgMyFansAndWatchersActivity.class);
        MncgMyFansWatViewModel vm = ViewModelProviders.of(fans).get(MncgMyFansWatViewModel.class);
        assertTrue(AppStart.await(() -> vm.items.size() > 0));
        assertEquals("股海老将", vm.items.get(0).name);
        cn.galvizo.level2.widget.YMRefreshListView list = ((cn.galvizo.level2.databinding.MncgMyFansWatBinding) binding(fans)).listView;
        list.getRefreshListener().onLoadMore();
        assertTrue(AppStart.await(() -> vm.page == 3));
        assertEquals(vm.items.size(), vm.listAdapter.datas.size());
        list.getRefreshListener().onRefresh();
        assertTrue(AppStart.await(() -> vm.page == 2));
        assertEquals(vm.items.size(), vm.listAdapter.datas.size());
    }

    /**
     * Another player's page, as a row of the week board opens it (mock/userProfile with his token):
     * his name and yield; its watch button watches him and, tapped again, stops.
     */
    @Test
    public void othersDetailsWatchAndUnwatch() throws Exception {
        home().findViewById(R.id.mncg_gsb).performClick();
        MncgGsbViewModel vm = ViewModelProviders.of(started(MncgGsbActivity.class)).get(MncgGsbViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() == 3));
        vm.adapter.onEvent(null, vm.adapter.datas.get(0), 0);
        MncgGsbListViewModel lvm = ViewModelProviders.of(started(MncgGsbListActivity.class)).get(MncgGsbListViewModel.class);
        assertTrue(AppStart.await(() -> lvm.provider.datas.size() >= 3));
        int row = 0;
        for (int i = 0; i < lvm.provider.datas.size(); i++) {
            if ("价值猎手".equals(((MncgGsbListViewModel.MasterRow) lvm.provider.datas.get(i)).name)) {
                row = i;
            }
        }
        lvm.provider.onEvent(null, lvm.provider.datas.get(row), row);
        MncgOthersDetailsActivity other = started(MncgOthersDetailsActivity.class);
        MncgOthersDetailsViewModel ovm = ViewModelProviders.of(other).get(MncgOthersDetailsViewModel.class);
        assertTrue(AppStart.await(() -> "价值猎手".equals(ovm.name.get()) && ovm.yieldText.get() != null));
        assertFalse(ovm.isWatched.get());

        MncgOthersDetailsBinding b = binding(other);
        // the head's figures stand side by side, each under its word
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.oneLine(b.volumeText, b.rateText, b.actionButton));
        assertTrue(AppStart.oneLine(b.summaryText, b.frozenText, b.profitText));
        b.actionButton.performClick();
        assertTrue(AppStart.await(() -> ovm.isWatched.get() && "已成功关注".equals(ShadowToast.getTextOfLatestToast())));
        b.actionButton.performClick();
        assertTrue(AppStart.await(() -> !ovm.isWatched.get() && "已取消关注".equals(ShadowToast.getTextOfLatestToast())));
    }
}
