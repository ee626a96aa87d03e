package cn.galvizo.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.AppStart.passing;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.aty.syst.UserManagerAty;
import cn.galvizo.aty.fund.FundTradeRecordDetailAty;
import cn.galvizo.frag.CashTradeFrag;
import cn.galvizo.fund.aty.FundTradeRecordAty;
import cn.galvizo.AppContext;
import cn.galvizo.CLSInfoAdapter;
import cn.galvizo.msg.MsgActivity;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.std.view.YMGuideView;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.homepage.HomeAdapter;
import cn.galvizo.homepage.pojo.HomeGSZBData;
import cn.galvizo.homepage.pojo.HomeGridGalleryData;
import cn.galvizo.homepage.pojo.HomeSubTitleData;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.widget.CQuotaEditor;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import cn.galvizo.pf.R;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;

/**
 * The older screens of cn.galvizo.aty, each opened from the home screen the way the program opens
 * it, on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OldScreensTest {

    private YMApplication app;

    @Before
    public void start() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Stops the test's screens and lets the answers still under way arrive: a watch-list read
     * (SyncManager, a static) that a test ended half-way would keep every later sign-in of the JVM
     * waiting for it.
     */
    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** The screen the last tap started, built from the intent it was started with. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Every text the screen shows, one per line. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            // a list shows its adapter's rows (whether or not they were laid out yet)
            out.append(rows((ListView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What each row of the list's adapter shows, one row after the other. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                collect(row, out);
            }
        }
        return out.toString();
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The home title bar's search opens GoodSearchAty; a code typed there is found in the code
     * table the start brought, and the one hit opens its quote screen, which shows the stand-in's
     * name of the stock, its intraday chart (the day's minutes the stand-in computes, ending at
     * the close) and, once the first-visit guide is tapped away, the stock's tips.
     */
    @Test
    public void homeSearchFindsCodeAndOpensQuote() throws Exception {
        assertTrue(AppStart.await(AppStart::codeTableUpdated));
        HomeAty home = homeTab();
        home.findViewById(R.id.homepage_titlebar_search).performClick();
        GoodSearchAty search = next(GoodSearchAty.class);

        ((EditText) search.findViewById(R.id.yicai_info_search_edt)).setText("600519");
        ListView list = search.findViewById(R.id.goods_search_list);
        // nothing in the local code table yet: a second later the server's search answers, and
        // its one hit opens the quote screen
        assertTrue(passing(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("搜索结果", ((TextView) search.findViewById(R.id.goods_search_tip)).getText().toString());
        assertTrue(rows(list).contains("贵州茅台\n600519"));
        QuoteAty quote = next(QuoteAty.class);
        assertTrue(AppStart.await(() -> texts(quote).contains("贵州茅台")));
        Goods goods = YMDataMemory.getInstance().getGoods(600519);
        assertTrue(passing(() -> goods.minutes.size() == 240));
        assertEquals(930, goods.minutes.get(0).get(DataMinute.ID.TIME));
        assertEquals(1688000, goods.minutes.get(239).get(DataMinute.ID.PRICE));
        viewOf(quote.getWindow().getDecorView(), YMGuideView.class).performClick();
        assertTrue(passing(() -> texts(quote).contains("5分钟内涨幅超过2%\n")));   // the newest move, on top
        assertTrue(texts(quote).contains("贵州茅台：年度分红方案出炉\n"));          // the newest news, below
    }

    /**
     * Right after a start, before YMUpdateLocalStocksService fills the stock list, the server's
     * search finds zsyh's one stock, 招商银行, whose quote opens.
     */
    @Test
    public void homeSearchFindsByPinyinInitialsRightAfterStart() throws Exception {
        assertTrue(AppStart.await(AppStart::codeTableUpdated));
        homeTab().findViewById(R.id.homepage_titlebar_search).performClick();
        GoodSearchAty search = next(GoodSearchAty.class);
        ((EditText) search.findViewById(R.id.yicai_info_search_edt)).setText("zsyh");
        assertTrue(passing(() -> rows(search.findViewById(R.id.goods_search_list)).contains("招商银行\n600036")));
        assertEquals(QuoteAty.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The home title bar's search finds goods by their pinyin initials in the stock list that the
     * start's YMUpdateLocalStocksService fills a minute later (the start runs it as the system
     * runs a started service): zsyh, gzmt, payh and bfxt each find their one stock, whose quote opens;
     * qqzz finds nothing, nor does the server's search a second later.
     */
    @Test
    public void homeSearchFindsByPinyinInitials() throws Exception {
        assertTrue(AppStart.await(AppStart::codeTableUpdated));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        DSQLiteDatabase db = new DSQLiteDatabase(app);
        assertTrue(AppStart.await(() -> !db.queryStockInfosByCode("600111", 5).isEmpty()));
        db.close();
        homeTab().findViewById(R.id.homepage_titlebar_search).performClick();
        GoodSearchAty search = next(GoodSearchAty.class);
        EditText box = search.findViewById(R.id.yicai_info_search_edt);
        ListView list = search.findViewById(R.id.goods_search_list);
        String[][] found = {{"zsyh", "招商银行\n600036"}, {"gzmt", "贵州茅台\n600519"}, {"payh", "平安银行\n000001"}, {"bfxt", "北方稀土\n600111"}};
        for (String[] f : found) {
            box.setText(f[0]);
            assertTrue(f[0], passing(() -> rows(list).contains(f[1])));
            assertEquals(QuoteAty.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        box.setText("qqzz");
        long answered = android.os.SystemClock.uptimeMillis() + 2000;
        assertTrue(passing(() -> android.os.SystemClock.uptimeMillis() >= answered));
        AppStart.quiet();
        assertTrue(!rows(list).matches("(?s).*\\d{6}.*"));
    }

    /** The first view of the class under root, or null. */
    private static <T extends View> T viewOf(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing exactly text under root (first found), or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signs zhangsan in through LoginAty, as the screens behind a sign-in open it (the older
     * binary login at the stand-in), and waits for the watch list the login brings.
     */
    private void signIn() throws InterruptedException {
        signIn("zhangsan", "abc123", 600519);
    }

    /**
     * Signs a user in (as signIn()) after the start's own login answered (a later answer would make
     * its anonymous user current again), and waits for a stock of the user's watch list.
     */
    private void signIn(String name, String password, int watched) throws InterruptedException {
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class, new Intent(app, LoginAty.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> login.isFinishing() && name.equals(YMUser.instance.userName)));
        assertTrue(AppStart.await(() -> YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.contains(watched)));
        Shadows.shadowOf(app).clearNextStartedActivities();
    }

    /** Home, on the watch-list tab. */
    private HomeAty watchTab() {
        return tab(1);
    }

    /** Home, on its first tab (the home page; HomeAty reopens the tab shown last). */
    private HomeAty homeTab() {
        return tab(0);
    }

    private HomeAty tab(int index) {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.menuBar)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * The watch-list tab's funds link opens ZXGZijinAty: the signed-in user's watch list in a
     * table sorted by net inflow; a row opens the stock's quote screen.
     */
    @Test
    public void watchListFundsListsWatchListAndOpensQuote() throws Exception {
        signIn();
        HomeAty home = watchTab();
        home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        withText(home.getWindow().getDecorView(), "资金").performClick();
        ZXGZijinAty funds = next(ZXGZijinAty.class);
        CTableView table = funds.findViewById(R.id.zxg_tableview);
        assertTrue(passing(() -> table.getItems() != null && table.getItems().size() == 2));
        assertTrue(table.getItems().containsAll(Arrays.asList(600519, 1000001)));
        int row = table.getItems().indexOf(1000001);
        table.getRightListView().performItemClick(null, row, row);
        QuoteAty quote = next(QuoteAty.class);
        assertTrue(passing(() -> texts(quote).contains("平安银行")));
    }

    /**
     * The watch-list tab's abnormal-moves link opens YiDongAty: the moves of the user's stocks
     * that the stand-in holds, newest first under their day, and none of other stocks.
     */
    @Test
    public void watchListAbnormalMovesOfWatchedStocks() throws Exception {
        signIn();
        HomeAty home = watchTab();
        withText(home.getWindow().getDecorView(), "异动").performClick();
        YiDongAty moves = next(YiDongAty.class);
        assertTrue(passing(() -> texts(moves).contains("贵州茅台\n5分钟内涨幅超过2%\n")));
        String shown = texts(moves);
        assertTrue(shown, shown.contains("12月14日\n14:21\n贵州茅台\n5分钟内涨幅超过2%\n10:02\n平安银行\n大单买入3120手\n"));
        if (!YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.contains(600036)) {
            assertTrue(!shown.contains("招商银行"));
        }
    }

    /**
     * The watch-list tab's news link opens ZXGNewsAty with the news of the user's stocks; a news
     * row opens its page in the browser screen.
     */
    @Test
    public void watchListNewsOpensArticle() throws Exception {
        signIn();
        HomeAty home = watchTab();
        withText(home.getWindow().getDecorView(), "新闻").performClick();
        ZXGNewsAty news = next(ZXGNewsAty.class);
        assertTrue(passing(() -> texts(news).contains("贵州茅台：年度分红方案出炉")));
        assertTrue(texts(news).contains("平安银行零售业务持续改善"));
        if (!YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.contains(600036)) {
            assertTrue(!texts(news).contains("招商银行"));
        }
        ListView list = news.findViewById(R.id.zxg_news_list);
        list.performItemClick(null, 1, 1); // the first row after the list's header
        ShadowActivity.IntentForResult page = Shadows.shadowOf(news).getNextStartedActivityForResult();
        assertEquals(BrowserAty.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("http://mt.quoteapp.example/news/7203.html", page.intent.getStringExtra("key_url"));
    }

    /**
     * A stock added from the search screen shows in the watch-list editor ZXGSettingAty (the
     * title's edit button); checked and deleted there, it leaves the user's list at the stand-in.
     */
    @Test
    public void watchListEditorDeletesCheckedStock() throws Exception {
        signIn();
        HomeAty home = watchTab();
        CTitleBar title = home.findViewById(R.id.titlebar);
        tap(title, R.id.widget_title_bar_icn_r2);
        GoodSearchAty search = next(GoodSearchAty.class);
        ((EditText) search.findViewById(R.id.yicai_info_search_edt)).setText("银行");
        ListView found = search.findViewById(R.id.goods_search_list);
        assertTrue(passing(() -> rows(found).contains("招商银行\n600036\n未添加\n")));
        assertTrue(rows(found).contains("平安银行\n000001\n已添加\n"));
        View row = found.getAdapter().getView(indexOf(found, "招商银行"), null, found);
        row.findViewById(R.id.search_item_hint).performClick();
        assertTrue(passing(() -> YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.contains(600036)));

        tap(title, R.id.widget_title_bar_icn_l);
        ZXGSettingAty editor = next(ZXGSettingAty.class);
        ListView list = editor.findViewById(R.id.drag_list_view);
        assertTrue(passing(() -> rows(list).contains("招商银行\n600036")));
        list.getAdapter().getView(indexOf(list, "招商银行"), null, list).findViewById(R.id.addzxg_radio).performClick();
        editor.findViewById(R.id.addZXG_del).performClick();
        assertTrue(passing(() -> !rows(list).contains("招商银行")));
        assertTrue(rows(list).contains("贵州茅台\n600519") && rows(list).contains("平安银行\n000001"));
        assertTrue(!YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.contains(600036));
    }

    /** A guest moves a row of the watch-list editor to the top, then deletes a checked row: only that one goes. */
    @Test
    public void watchListEditorGuestDeletesCheckedAfterMove() throws Exception {
        AppStart.awaitStartLogin();
        ArrayList<Integer> zxg = YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry;
        zxg.clear();
        zxg.addAll(Arrays.asList(600519, 1000001, 600036));
        tap(watchTab().findViewById(R.id.titlebar), R.id.widget_title_bar_icn_l);
        ZXGSettingAty editor = next(ZXGSettingAty.class);
        ListView list = editor.findViewById(R.id.drag_list_view);
        assertTrue(passing(() -> list.getAdapter().getCount() == 3));
        list.getAdapter().getView(2, null, list).findViewById(R.id.iv_move_top).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.addzxg_radio).performClick();
        editor.findViewById(R.id.addZXG_del).performClick();
        assertEquals(Arrays.asList(600036, 1000001), zxg);
    }

    /** The watch-list editor shows its title, and its 全选 checks every row at the first tap. */
    @Test
    public void watchListEditorSelectsAllAtFirstTap() throws Exception {
        signIn();
        tap(watchTab().findViewById(R.id.titlebar), R.id.widget_title_bar_icn_l);
        ZXGSettingAty editor = next(ZXGSettingAty.class);
        assertEquals("编辑自选股", ((TextView) editor.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        ListView list = editor.findViewById(R.id.drag_list_view);
        assertTrue(passing(() -> list.getAdapter().getCount() >= 2));
        editor.findViewById(R.id.btn_one_key_del).performClick();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.addzxg_radio)).isChecked());
        }
    }

    /**
     * The watch-list editor's column settings (RankColSettingAty) list the table's columns; moving
     * one to the top saves the order, and the watch-list table shows it first when it comes back.
     */
    @Test
    public void columnSettingsMoveColumnFirst() throws Exception {
        HomeAty home = watchTab();
        tap(home.findViewById(R.id.titlebar), R.id.widget_title_bar_icn_l);
        ZXGSettingAty editor = next(ZXGSettingAty.class);
        editor.findViewById(R.id.ll_settings).performClick();
        RankColSettingAty columns = next(RankColSettingAty.class);
        ListView list = columns.findViewById(R.id.system_settings_editrank_lst);
        assertTrue(rows(list).startsWith("最新\n涨幅\n"));
        int volume = indexOf(list, "成交量");
        list.getAdapter().getView(volume, null, list).findViewById(R.id.item_move_top_listview_img).performClick();
        assertTrue(rows(list).startsWith("成交量\n最新\n涨幅\n"));
        assertEquals(Goods.ID.VOLUMN, RankColSettingAty.loadColumnSettings()[0]);
    }

    /** Taps a title bar's button (the bar takes no second tap within 200 ms). */
    private static void tap(View titleBar, int id) throws InterruptedException {
        Thread.sleep(250);
        titleBar.findViewById(id).performClick();
    }

    /**
     * The view of the home page's row whose data passes the test, as the list shows it (the list
     * laid out tall enough to hold every row).
     */
    private static View homeRow(HomeAty home, java.util.function.Predicate<Object> which) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recycle);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        assertTrue(passing(() -> adapter.getItems().stream().anyMatch(which::test)));
        int position = 0;
        while (!which.test(adapter.getItems().get(position))) {
            position++;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The screen an intent by page id (an action, as BaseAty.startActivity(pageId) sends) opens:
     * the manifest's activity for that action, built from the intent.
     */
    private <T extends Activity> T nextByPage(String pageId, Class<T> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(pageId, intent.getAction());
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen for page " + pageId, target);
        assertEquals(cls.getName(), target.activityInfo.name);
        intent.setClassName(app, target.activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The home page's flash-news block has a "more" link (page 230100) that opens the whole list,
     * CLSInfoAty, with the stand-in's flash news; a tapped row opens in full.
     */
    @Test
    public void homeFlashNewsMoreOpensWholeList() throws Exception {
        HomeAty home = homeTab();
        View title = homeRow(home, row -> row instanceof HomeSubTitleData && "快讯".equals(((HomeSubTitleData) row).subTitleName));
        title.findViewById(R.id.homepage_subtitle_more).performClick();
        CLSInfoAty flash = nextByPage("230100", CLSInfoAty.class);
        ListView list = flash.findViewById(R.id.cls_allinfo_list);
        assertTrue(passing(() -> rows(list).contains("两市成交额连续三日破万亿")));
        assertTrue(!rows(list).contains("央行开展逆回购操作"));
        list.performItemClick(null, 1, 1);
        assertEquals(0, ((CLSInfoAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).selectedIndex);
    }

    /** Gives the app an HTTP client built from client that holds the answers of path until held opens. */
    public static void holdAnswers(okhttp3.OkHttpClient.Builder client, String path, java.util.concurrent.CountDownLatch held) {
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.galvizo.sky.libs.network.RxNetwork.class, "client", client.addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(path)) {
                try {
                    held.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /**
     * The home grid's menu answered after the grid showed its kept menu (which lists VIP专区) takes
     * its place: a guest's answer leaves out the paying users' item.
     */
    @Test
    public void homeMenuAnsweredAfterGridShownReplacesKeptMenu() throws Exception {
        okhttp3.OkHttpClient client = cn.galvizo.sky.libs.network.RxNetwork.getClient();
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        holdAnswers(client.newBuilder(), "/platform/menu/nav", held);
        try {
            HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
            java.util.function.Predicate<Object> grid = row -> row instanceof cn.galvizo.homepage.pojo.HomeGridGalleryData;
            assertTrue(texts(homeRow(home, grid)).contains("VIP专区"));
            held.countDown();
            HomeAdapter adapter = (HomeAdapter) ((RecyclerView) home.findViewById(R.id.recycle)).getAdapter();
            assertTrue(passing(() -> adapter.getItems().stream().anyMatch(row -> grid.test(row)
                    && ((cn.galvizo.homepage.pojo.HomeGridGalleryData) row).updateText != null)));
            homeRow(home, grid);
            ShadowLooper.idleMainLooper();      // the grid takes the new menu
            assertTrue(!texts(homeRow(home, grid)).contains("VIP专区"));
        } finally {
            held.countDown();
            org.robolectric.util.ReflectionHelpers.setStaticField(cn.galvizo.sky.libs.network.RxNetwork.class, "client", client);
        }
    }

    /**
     * At the home page's first open (no template kept yet), the stand-in's ads show in the rows the
     * home template makes, whichever of the two answers first (a slow network: the other's answer
     * is held until the first came): the banner with its two ads, the recommend row its first
     * activity.
     */
    @Test
    public void homeAdsShowWhicheverOfAdsAndTemplateAnswersFirst() throws Exception {
        okhttp3.OkHttpClient client = cn.galvizo.sky.libs.network.RxNetwork.getClient();
        for (String[] order : new String[][] {{"/platform/discovery/homeadv", "/platform/home/HomeTemplate"},
                {"/platform/home/HomeTemplate", "/platform/discovery/homeadv"}}) {
            java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
            java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
            java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
            holdAnswers(client.newBuilder().addInterceptor(chain -> {
                if (!chain.request().url().encodedPath().endsWith(order[0])) {
                    return chain.proceed(chain.request());
                }
                asked.incrementAndGet();
                try {
                    return chain.proceed(chain.request());
                } finally {
                    answered.incrementAndGet();
                }
            }), order[1], held);
            try {
                HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
                assertTrue(AppStart.await(() -> asked.get() > 0 && answered.get() == asked.get()));
                Thread.sleep(300);     // the first answers reach the main looper, which runs them
                ShadowLooper.idleMainLooper();
                RecyclerView list = home.findViewById(R.id.recycle);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 20000);     // the rows made so far are shown
                held.countDown();
                View ad = homeRow(home, row -> row instanceof cn.galvizo.homepage.pojo.HomeADData);
                assertEquals(View.VISIBLE, ad.findViewById(R.id.hq_home_headad_viewflowindic).getVisibility());
                TextView recommend = homeRow(home, row -> row instanceof cn.galvizo.homepage.pojo.HomeRecommendData).findViewById(R.id.homepage_recommend_tv);
                assertTrue(order[0], passing(() -> "每日金股".equals(recommend.getText().toString())));
            } finally {
                held.countDown();
                org.robolectric.util.ReflectionHelpers.setStaticField(cn.galvizo.sky.libs.network.RxNetwork.class, "client", client);
            }
        }
    }

    /**
     * When the network goes (the system's connectivity broadcast), an open screen's title bar
     * shows the offline banner two seconds later; it opens NetErrorAty, whose hints link to the
     * device settings.
     */
    @Test
    public void offlineBannerOpensNetworkHelp() throws Exception {
        HomeAty home = watchTab();
        withText(home.getWindow().getDecorView(), "异动").performClick();
        YiDongAty moves = next(YiDongAty.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        try {
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            View banner = moves.findViewById(R.id.widget_title_bar_net_err_notifier);
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, banner.getVisibility());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, banner.getVisibility());

            banner.performClick();
            NetErrorAty help = next(NetErrorAty.class);
            String shown = texts(help);
            assertTrue(shown, shown.contains("方法1\n打开设备的“系统设置”＞“无线局域网”＞从局域网中选择一个可用热点并保持连接\n"));
            assertTrue(shown.contains("方法2\n"));
            ListView hints = help.findViewById(R.id.net_error_hint_list);
            TextView hint = hints.getAdapter().getView(0, null, hints).findViewById(R.id.net_error_hint_item_text);
            ClickableSpan[] link = ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class);
            link[0].onClick(hint);
            assertEquals(Settings.ACTION_SETTINGS, Shadows.shadowOf(help).getNextStartedActivityForResult().intent.getAction());
            assertTrue(help.isFinishing());
        } finally {
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The settings screen of the testers (ConfigAty, which nothing in the program opens) shows
     * the running session and servers; a switch it holds is saved when it closes and shown
     * again next time.
     */
    @Test
    public void configScreenShowsSessionAndSavesSwitchOnClose() throws Exception {
        signIn();
        ActivityController<ConfigAty> first = Robolectric.buildActivity(ConfigAty.class, new Intent(app, ConfigAty.class)).setup();
        ConfigAty config = first.get();
        assertEquals(String.valueOf(YMUser.instance.sessionId), ((TextView) config.findViewById(R.id.etSessionId)).getText().toString());
        assertEquals("2", ((TextView) config.findViewById(R.id.etZxCount)).getText().toString());
        assertEquals(AppContext.dsAddresses[0], ((TextView) config.findViewById(R.id.etDs1)).getText().toString());
        CheckBox ub = config.findViewById(R.id.cbUB);
        assertTrue(!ub.isChecked());
        ub.setChecked(true);
        first.pause().stop().destroy();
        assertTrue(ConfigAty.isUbTestEnabled());

        ActivityController<ConfigAty> again = Robolectric.buildActivity(ConfigAty.class, new Intent(app, ConfigAty.class)).setup();
        CheckBox shown = again.get().findViewById(R.id.cbUB);
        assertTrue(shown.isChecked());
        shown.setChecked(false);
        again.pause().stop().destroy();
        assertTrue(!ConfigAty.isUbTestEnabled());
    }

    /** ConfigAty closed with its vendor field emptied closes without a crash and keeps the channel. */
    @Test
    public void configScreenClosedWithEmptyVendorKeepsChannel() throws Exception {
        int channel = cn.galvizo.yminfo.product.YMProduct.CHANNEL;
        ActivityController<ConfigAty> config = Robolectric.buildActivity(ConfigAty.class, new Intent(app, ConfigAty.class)).setup();
        ((EditText) config.get().findViewById(R.id.etVendor)).setText("");
        config.pause().stop().destroy();
        assertEquals(channel, cn.galvizo.yminfo.product.YMProduct.CHANNEL);
    }

    /**
     * A tapped push notice (YMAlertPush's intent: CrossAppLauAct with the notice's link and id)
     * brings up HomeAty with the link, which opens the linked screen.
     */
    @Test
    public void pushNoticeOpensHomeWithItsLink() throws Exception {
        Intent notice = new Intent(app, CrossAppLauAct.class);
        notice.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notice.setData(Uri.parse(UrlOpener.normalize("emstockl2://240002")));
        notice.putExtra("pushId", "801");
        CrossAppLauAct entry = Robolectric.buildActivity(CrossAppLauAct.class, notice).setup().get();
        assertTrue(entry.isFinishing());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HomeAty.class.getName(), started.getComponent().getClassName());
        assertEquals("emstockl2://240002", started.getDataString());
        Robolectric.buildActivity(HomeAty.class, started).setup();
        assertTrue(passing(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MsgActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Measures and lays view out as on a 1080 x 1920 screen (pages and grids fill their cells). */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Taps (if tap) the cell of a grid under root that shows text; whether there is one. */
    public static boolean gridCell(View root, String text, boolean tap) {
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (texts(grid.getAdapter().getView(i, null, grid)).contains(text)) {
                    if (tap) {
                        grid.performItemClick(null, i, i);
                    }
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (gridCell(((ViewGroup) root).getChildAt(i), text, tap)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The home menu's stock diagnosis (page 70000 in the stand-in's menu) opens DiagnoseAty with
     * the hot diagnoses, best rated first; one of them opens its diagnosis page, DiagnoseDetailAty,
     * whose time-sharing button opens the stock's quote screen.
     */
    @Test
    public void homeMenuDiagnosisOpensHotStocksAndTheirPage() throws Exception {
        HomeAty home = homeTab();
        View menu = homeRow(home, row -> row instanceof HomeGridGalleryData && ((HomeGridGalleryData) row).updateText != null);
        assertTrue(passing(() -> {
            layout(menu);
            return gridCell(menu, "个股诊断", false);
        }));
        
        assertTrue(gridCell(menu, "个股诊断", true));
        DiagnoseAty diagnose = nextByPage("70000", DiagnoseAty.class);
        ListView hot = diagnose.findViewById(R.id.lv_top_level_up);
        assertTrue(passing(() -> rows(hot).contains("贵州茅台")));
        String shown = rows(hot);
        assertTrue(shown, shown.indexOf("贵州茅台") < shown.indexOf("平安银行") && shown.indexOf("平安银行") < shown.indexOf("招商银行"));

        hot.performItemClick(null, 0, 0);
        DiagnoseDetailAty page = next(DiagnoseDetailAty.class);
        assertTrue(texts(page).contains("贵州茅台\r\n600519"));
        WebView web = ((WebViewExt) page.findViewById(R.id.webView)).getWebView();
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().startsWith(
                "http://mt.quotes.example/html/stock/diagnose/index.html?secucode=600519&SourceView=DiagnoseDetailAty"));
        page.findViewById(R.id.fs_button).performClick();
        QuoteAty quote = next(QuoteAty.class);
        assertTrue(passing(() -> texts(quote).contains("贵州茅台")));
    }

    /**
     * The home menu's cell of page 50000 (行情预警 in the stand-in's menu) opens the alert home,
     * AlertHomeAty, on its first tab, for a guest right after the start (its query page's
     * notice threw before the page had its activity).
     */
    @Test
    public void homeMenuAlertCellOpensAlertHome() throws Exception {
        HomeAty home = homeTab();
        View menu = homeRow(home, row -> row instanceof HomeGridGalleryData && ((HomeGridGalleryData) row).updateText != null);
        assertTrue(passing(() -> {
            layout(menu);
            return gridCell(menu, "行情预警", false);
        }));
        assertTrue(gridCell(menu, "行情预警", true));
        cn.galvizo.alert.aty.AlertHomeAty alert = nextByPage("50000", cn.galvizo.alert.aty.AlertHomeAty.class);
        assertEquals(0, alert.getIntent().getIntExtra("viewPagerIndex", -1));
        assertTrue(texts(alert).contains("行情预警\n"));
    }

    /**
     * A finger's tap (touch events through the window) on the home menu's 行情预警 cell opens
     * AlertHomeAty, after the home list was scrolled down to its end and back (the home
     * list's rows, taken off the window and put back, left the grid dropping every touch).
     */
    @Test
    public void homeMenuAlertCellOpensAtFingerTap() throws Exception {
        HomeAty home = homeTab();
        View decor = home.getWindow().getDecorView();
        // the start's what's-new guide over the page closes after 4 s
        assertTrue(passing(() -> !home.isGuideShowing() && withText(decor, "行情预警") != null && withText(decor, "行情预警").getWidth() > 0));
        AppStart.quiet();
        ((RecyclerView) home.findViewById(R.id.recycle)).scrollBy(0, 5000);
        ((RecyclerView) home.findViewById(R.id.recycle)).scrollBy(0, -5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.fingerTap(withText(decor, "行情预警"));
        nextByPage("50000", cn.galvizo.alert.aty.AlertHomeAty.class);
    }

    /**
     * The market tab's 排名 lists all ten of the stand-in's Ａ shares (its stocks and
     * market.extraGoods) by their rise, the highest first, and draws them.
     */
    @Test
    public void marketRankListsStocksByRise() throws Exception {
        HomeAty home = tab(2);
        withText(home.findViewById(R.id.sc_menu_bar), "排名").performClick();
        RecyclerView rows = home.findViewById(R.id.hs_recycler_view);
        assertTrue(passing(() -> rows.getAdapter().getItemCount() == 10));
        settle();
        home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals("北方稀土 隆基绿能 比亚迪 中国平安 贵州茅台 美的集团 平安银行 长江电力 五粮液 招商银行",
                ((cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter) rows.getAdapter()).items.stream()
                .map(g -> ((data.Goods) g).getValue(data.Field.NAME.param)).collect(java.util.stream.Collectors.joining(" ")));
    }

    /**
     * 排名 pulled down right after another market (上证Ａ股) is chosen, before that market's first
     * answer, lists that market's stocks alone, not the former market's rows patched.
     */
    @Test
    public void marketRankRefreshAfterMarketChangeListsThatMarket() throws Exception {
        HomeAty home = tab(2);
        withText(home.findViewById(R.id.sc_menu_bar), "排名").performClick();
        RecyclerView rows = home.findViewById(R.id.hs_recycler_view);
        assertTrue(passing(() -> rows.getAdapter().getItemCount() == 10));
        ((View) withText(home.findViewById(R.id.marketBar), "上证Ａ股").getParent()).performClick();
        ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) home.findViewById(R.id.prpmrecyclerv)).setRefreshing(false);
        assertTrue(passing(() -> rows.getAdapter().getItemCount() == 6));
        settle();
        assertEquals("北方稀土 隆基绿能 中国平安 贵州茅台 长江电力 招商银行",
                ((cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter) rows.getAdapter()).items.stream()
                .map(g -> ((data.Goods) g).getValue(data.Field.NAME.param)).collect(java.util.stream.Collectors.joining(" ")));
    }

    /** The market tab's 其他 › 香港主板 lists the stand-in's Hong Kong main-board stocks by their rise. */
    @Test
    public void marketOtherListsHongKongMainBoard() throws Exception {
        HomeAty home = tab(2);
        withText(home.findViewById(R.id.sc_menu_bar), "其他").performClick();
        ListView groups = (ListView) ((ViewGroup) Shadows.shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        groups.performItemClick(null, indexOf(groups, "香港主板"), 0);
        CTableView table = home.findViewById(R.id.qita_tableview);
        assertTrue(passing(() -> table.getItems() != null && table.getItems().size() == 10));
        assertEquals(Arrays.asList(5001810, 5000388, 5000700, 5002318, 5000005, 5001398, 5000941, 5003968, 5001299, 5003690), table.getItems());
    }

    /** The market tab's 大盘 page lists the stand-in's indices, 上证指数 among them. */
    @Test
    public void marketIndexPageListsIndices() throws Exception {
        HomeAty home = tab(2);
        withText(home.findViewById(R.id.sc_menu_bar), "大盘").performClick();
        CTableView table = home.findViewById(R.id.dapan_tableview);
        assertTrue(passing(() -> table.getItems() != null && table.getItems().contains(1)));
        assertEquals("上证指数", table.getAdapter().getItem(table.getItems().indexOf(1)).name);
    }

    /**
     * The home page's hot-info block has a "more" link (page 230200) that opens the whole list,
     * InvestorAty, newest first; a row opens its article in the browser screen.
     */
    @Test
    public void homeHotInfoMoreOpensWholeList() throws Exception {
        HomeAty home = homeTab();
        View title = homeRow(home, row -> row instanceof HomeSubTitleData && "热点资讯".equals(((HomeSubTitleData) row).subTitleName));
        title.findViewById(R.id.homepage_subtitle_more).performClick();
        InvestorAty hot = nextByPage("230200", InvestorAty.class);
        ListView list = hot.findViewById(R.id.investorlv);
        assertTrue(passing(() -> rows(list).contains("央行开展逆回购操作")));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("沪指收涨0.58% 白酒板块领涨") < shown.indexOf("央行开展逆回购操作")
                && shown.indexOf("央行开展逆回购操作") < shown.indexOf("两市成交额连续三日破万亿"));
        View first = list.getAdapter().getView(indexOf(list, "央行开展逆回购操作"), null, list);
        first.performClick();
        ShadowActivity.IntentForResult page = Shadows.shadowOf(hot).getNextStartedActivityForResult();
        assertEquals(BrowserAty.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("http://mt.quoteapp.example/news/9002.html", page.intent.getStringExtra("key_url"));
    }

    /** The whole hot-info list pulled down again shows each article once. */
    @Test
    public void homeHotInfoListRefreshShowsEachArticleOnce() throws Exception {
        HomeAty home = homeTab();
        View title = homeRow(home, row -> row instanceof HomeSubTitleData && "热点资讯".equals(((HomeSubTitleData) row).subTitleName));
        title.findViewById(R.id.homepage_subtitle_more).performClick();
        InvestorAty hot = nextByPage("230200", InvestorAty.class);
        cn.galvizo.std.view.YMRefreshListView list = hot.findViewById(R.id.investorlv);
        assertTrue(passing(() -> rows(list).contains("央行开展逆回购操作")));
        list.refreshListener.onRefresh();
        AppStart.quiet();
        String shown = rows(list);
        assertTrue(shown, shown.contains("央行开展逆回购操作"));
        assertEquals(shown, shown.indexOf("央行开展逆回购操作"), shown.lastIndexOf("央行开展逆回购操作"));
    }

    /**
     * The home page's live-room block lists the stand-in's rooms; a room opens LiveTelecastAty,
     * which shows the room's name and loads its page.
     */
    @Test
    public void homeLiveRoomOpensRoom() throws Exception {
        HomeAty home = homeTab();
        View rooms = homeRow(home, row -> row instanceof HomeGSZBData && ((HomeGSZBData) row).data != null && !((HomeGSZBData) row).data.isEmpty());
        ListView list = rooms.findViewById(R.id.gszb_listview);
        assertTrue(rows(list), rows(list).indexOf("老张说盘") < rows(list).indexOf("价值投资圈"));
        list.performItemClick(null, 1, 1);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LiveTelecastAty.class.getName(), started.getComponent().getClassName());
        LiveTelecastAty room = Robolectric.buildActivity(LiveTelecastAty.class, started).create().get();
        assertEquals("价值投资圈", ((TextView) room.findViewById(R.id.livetelecast_aty_title_name_tv)).getText().toString());
        WebView web = ((WebViewExt) room.findViewById(R.id.livetelecast_aty_webview)).getWebView();
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://mt.quotes.example/act/live/room.html?roomId=102"));
    }

    /**
     * The live-room search (LiveTelecastSearchAty, which nothing in the program opens) finds the
     * rooms whose names hold the text typed; a found room opens LiveTelecastAty.
     */
    @Test
    public void liveRoomSearchFindsRoomByName() throws Exception {
        LiveTelecastSearchAty search = Robolectric.buildActivity(LiveTelecastSearchAty.class,
                new Intent(app, LiveTelecastSearchAty.class)).setup().get();
        Thread.sleep(250); // the search waits 200 ms after the last one
        ((EditText) search.findViewById(R.id.livetelecast_search_ed)).setText("价值");
        ListView list = search.findViewById(R.id.livetelecast_search_lv);
        assertTrue(passing(() -> rows(list).contains("价值投资圈")));
        assertTrue(!rows(list).contains("老张说盘"));
        list.performItemClick(null, 0, 0);
        LiveTelecastAty room = next(LiveTelecastAty.class);
        assertEquals("价值投资圈", ((TextView) room.findViewById(R.id.livetelecast_aty_title_name_tv)).getText().toString());
    }

    /** Typed quickly, the live-room search shows the rooms for the last text, not for its first letter. */
    @Test
    public void liveRoomSearchFollowsQuickTyping() throws Exception {
        LiveTelecastSearchAty search = Robolectric.buildActivity(LiveTelecastSearchAty.class,
                new Intent(app, LiveTelecastSearchAty.class)).setup().get();
        Thread.sleep(250);
        EditText edit = search.findViewById(R.id.livetelecast_search_ed);
        edit.setText("老");
        edit.setText("价值");
        ListView list = search.findViewById(R.id.livetelecast_search_lv);
        assertTrue(passing(() -> rows(list).contains("价值投资圈")));
        assertTrue(!rows(list).contains("老张说盘"));
    }

    /**
     * The side menu's account screen has the trade records (交易记录): TradeListRecordAty opens on
     * its coin tab with the user's coin records from the stand-in; the cash tab shows the user's
     * paid purchases.
     */
    @Test
    public void accountTradeRecordsShowCoinRecords() throws Exception {
        signIn();
        HomeAty home = homeTab();
        home.findViewById(R.id.linear_login).performClick();
        UserManagerAty account = next(UserManagerAty.class);
        account.findViewById(R.id.cm_forrecord).performClick();
        TradeListRecordAty records = next(TradeListRecordAty.class);
        assertTrue(((RadioButton) records.findViewById(R.id.btn_1)).isChecked());
        assertEquals("金币交易", ((RadioButton) records.findViewById(R.id.btn_1)).getText().toString());
        assertTrue(passing(() -> texts(records).contains("Level-2行情1天体验卡")));
        assertTrue(texts(records).contains("每日签到"));

        records.findViewById(R.id.btn_0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(records.getSupportFragmentManager().findFragmentByTag(CashTradeFrag.class.getName()).isVisible());
        assertTrue(passing(() -> texts(records).contains("Level-2行情")));
    }

    /** The title bar's user button slides the side menu open, once the start's answers are in. */
    private static void sideMenu(HomeAty home) throws InterruptedException {
        AppStart.quiet();
        AppStart.fingerTap(home.findViewById(R.id.homepage_titlebar_userbtn));
        assertTrue(cn.galvizo.fund.Ui.passingDrawn(home.getWindow().getDecorView(), () -> home.getSideMenuView().isOpen()));
    }

    /** By finger taps from the start: the side menu's 商城 opens the system config's vipShopURL, the stand-in's shop page. */
    @Test
    public void sideMenuShopOpensVipShopPage() throws Exception {
        HomeAty home = homeTab();
        assertTrue(passing(() -> !home.isGuideShowing()));
        sideMenu(home);
        AppStart.fingerTap(home.findViewById(R.id.mycenter_shopping));
        assertEquals("http://mt.quoteapp.example/mine/vipshop.html", next(BrowserAty.class).getIntent().getStringExtra("key_url"));
    }

    /**
     * By finger taps, for a user without coin records (李四): the side menu's account screen's
     * 交易记录 opens on the empty coin tab, whose 去商城逛逛 opens the coin shop (page 160300,
     * ShoppingAty) with the user's coins and the stand-in's stores.
     */
    @Test
    public void emptyCoinRecordsGoToShop() throws Exception {
        signIn("13800000000", "lisi88", 600036);
        HomeAty home = homeTab();
        assertTrue(passing(() -> !home.isGuideShowing()));
        sideMenu(home);
        AppStart.fingerTap(home.findViewById(R.id.linear_login));
        UserManagerAty account = next(UserManagerAty.class);
        // the level bar (经验 20/100) fills a fifth: its fill is clipped to the progress
        android.graphics.drawable.Drawable bar = ((android.widget.ProgressBar) account.findViewById(R.id.coins_head_level_ind)).getProgressDrawable();
        assertEquals(2000, ((android.graphics.drawable.LayerDrawable) bar).findDrawableByLayerId(android.R.id.progress).getLevel());
        AppStart.fingerTap(account.findViewById(R.id.cm_forrecord));
        TradeListRecordAty records = next(TradeListRecordAty.class);
        View shopButton = records.findViewById(R.id.btn_go_shop);
        assertTrue(passing(shopButton::isShown));
        assertTrue(texts(records).contains("暂无金币交易记录"));
        AppStart.fingerTap(shopButton);
        cn.galvizo.shop.ShoppingAty shop = nextByPage("160300", cn.galvizo.shop.ShoppingAty.class);
        assertTrue(passing(() -> texts(shop).contains("李四\nV1\n经验：20/100\n5金币\n") && texts(shop).contains("限时秒杀\n")));
    }

    /**
     * The coin record screen GoldRecordAty (which nothing in the program opens) lists, for its
     * shop record type, only the user's shop exchanges.
     */
    @Test
    public void coinRecordScreenListsShopExchanges() throws Exception {
        signIn();
        Intent intent = new Intent(app, GoldRecordAty.class);
        intent.putExtra("recordType", GoldRecordAty.RECORD_TYPE.SHOP_RECORD.id);
        GoldRecordAty shop = Robolectric.buildActivity(GoldRecordAty.class, intent).setup().get();
        assertTrue(passing(() -> texts(shop).contains("Level-2行情1天体验卡")));
        assertTrue(texts(shop).contains("商城兑换记录"));
        assertTrue(!texts(shop).contains("每日签到"));
    }

    /**
     * The gift activities (ActivitiesAty, which nothing in the program opens) list the stand-in's
     * activities, newest first; one opens its page in the browser screen.
     */
    @Test
    public void giftActivitiesListOpensActivityPage() throws Exception {
        ActivitiesAty gifts = Robolectric.buildActivity(ActivitiesAty.class, new Intent(app, ActivitiesAty.class)).setup().get();
        ListView list = ((PullToRefreshListView) gifts.findViewById(R.id.activity_list)).getRefreshableView();
        assertTrue(passing(() -> rows(list).contains("模拟炒股大赛")));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("新年礼包") < shown.indexOf("模拟炒股大赛"));
        assertTrue(shown.contains("2026-12-01--2027-01-15"));
        list.performItemClick(null, indexOf(list, "模拟炒股大赛") + list.getHeaderViewsCount(), 0);
        ShadowActivity.IntentForResult page = Shadows.shadowOf(gifts).getNextStartedActivityForResult();
        assertEquals(BrowserAty.class.getName(), page.intent.getComponent().getClassName());
        assertTrue(page.intent.getStringExtra("key_url").startsWith("http://mt.quoteapp.example/act/mncg.html?season=12&"));
    }

    /**
     * The home menu settings (HomeSettingsAty, opened for a result as the older home page did)
     * list the menu the home page shows; an item switched off is saved locally and at the
     * stand-in when the screen is left, and the caller gets result 11.
     */
    @Test
    public void homeMenuSettingsSwitchItemOff() throws Exception {
        HomeAty home = homeTab();
        View menu = homeRow(home, row -> row instanceof HomeGridGalleryData && ((HomeGridGalleryData) row).updateText != null);
        assertTrue(passing(() -> {
            layout(menu);
            return gridCell(menu, "个股诊断", false);
        }));
        home.startActivityForResult(new Intent(home, HomeSettingsAty.class), 1);
        HomeSettingsAty settings = nextForResult(home, HomeSettingsAty.class);
        ListView list = settings.findViewById(R.id.system_settings_editrank_lst);
        assertTrue(rows(list).contains("行情预警") && rows(list).contains("个股诊断"));
        list.getAdapter().getView(indexOf(list, "个股诊断"), null, list).findViewById(R.id.togglebut).performClick();
        settings.onBackPressed();
        assertEquals(11, Shadows.shadowOf(settings).getResultCode());
        String saved = app.getSharedPreferences("ym_sp_data", Context.MODE_PRIVATE).getString("KEY_LOCAL_GRID_GALLERY_3.1.0_001DATA", "");
        org.json.JSONArray items = new org.json.JSONArray(saved);
        java.util.Map<String, Boolean> shown = new java.util.HashMap<>();
        for (int i = 0; i < items.length(); i++) {
            shown.put(items.getJSONObject(i).getString("text"), items.getJSONObject(i).getBoolean("show"));
        }
        assertEquals(Boolean.FALSE, shown.get("个股诊断"));
        assertEquals(Boolean.TRUE, shown.get("行情预警"));
    }

    /** The activity act started for a result, built from its intent. */
    private static <T extends Activity> T nextForResult(Activity act, Class<T> cls) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(act).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /**
     * The indicator settings list (IndSettingAty, which nothing in the program opens) opens an
     * indicator's parameters, IndSettingDetailAty; a changed parameter is saved for the user when
     * the screen is left.
     */
    @Test
    public void indicatorSettingsEditParameters() throws Exception {
        IndSettingAty list = Robolectric.buildActivity(IndSettingAty.class, new Intent(app, IndSettingAty.class)).setup().get();
        ExpandableListView groups = list.findViewById(R.id.ind_setting_list);
        int group = -1;
        int child = -1;
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount() && child < 0; g++) {
            for (int c = 0; c < groups.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (groups.getExpandableListAdapter().getChild(g, c) == Goods.IND.KDJ) {
                    group = g;
                    child = c;
                }
            }
        }
        assertTrue(child >= 0);
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        groups.performItemClick(null, flat, Goods.IND.KDJ.id);
        IndSettingDetailAty detail = next(IndSettingDetailAty.class);
        assertTrue(texts(detail).contains("KDJ设置"));
        CQuotaEditor editor = detail.findViewById(R.id.quota_settings_details_editor);
        assertEquals(YMUser.instance.getIND(Goods.IND.KDJ).value.length, editor.getQuotaCount());
        EditText first = detail.findViewById(R.id.quota_editor);
        assertEquals(String.valueOf(YMUser.instance.getIND(Goods.IND.KDJ).value[0]), first.getText().toString());
        int before = YMUser.instance.getIND(Goods.IND.KDJ).value[0];
        try {
            first.setText("13");
            detail.onBackPressed();
            assertEquals(13, YMUser.instance.getIND(Goods.IND.KDJ).value[0]);
        } finally {
            YMUser.instance.getIND(Goods.IND.KDJ).value[0] = before;
        }
    }

    /**
     * The indicator parameter screen of the quote (QuoteGoodIndSettingsDetailsAty, which nothing
     * opens; the extra "ind_index" as the indicator picker sends it) shows the user's parameters
     * of the indicator; a field takes digits only (the keyboard's "8a" leaves 8), and the back
     * button saves a changed one.
     */
    @Test
    public void quoteIndicatorDetailsSaveOnBack() throws Exception {
        Intent intent = new Intent(app, QuoteGoodIndSettingsDetailsAty.class);
        intent.putExtra("ind_index", Goods.IND.RSI);
        QuoteGoodIndSettingsDetailsAty detail = Robolectric.buildActivity(QuoteGoodIndSettingsDetailsAty.class, intent).setup().get();
        assertEquals(app.getString(R.string.quota_settings_simple_tip), ((TextView) detail.findViewById(R.id.quota_settings_details_tip)).getText().toString());
        CQuotaEditor editor = detail.findViewById(R.id.quota_settings_details_editor);
        int[] before = YMUser.instance.getIND(Goods.IND.RSI).value.clone();
        assertEquals(before.length, editor.getQuotaCount());
        EditText first = detail.findViewById(R.id.quota_editor);
        assertEquals(String.valueOf(before[0]), first.getText().toString());
        try {
            first.setText("");
            first.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("8a", 1);
            assertEquals("8", first.getText().toString());
            detail.findViewById(R.id.quota_settings_details_btn_back).performClick();
            assertEquals(8, YMUser.instance.getIND(Goods.IND.RSI).value[0]);
        } finally {
            YMUser.instance.getIND(Goods.IND.RSI).value = before;
        }
    }

    /**
     * The F10 speak-truth page (DptjWebAty, which nothing in the program opens) shows its title
     * and loads the page of the stock it is given.
     */
    @Test
    public void f10WebPageLoadsStockPage() {
        Intent intent = new Intent(app, DptjWebAty.class);
        intent.putExtra("title", "大盘说真话");
        intent.putExtra("stockcode", 600519);
        DptjWebAty page = Robolectric.buildActivity(DptjWebAty.class, intent).setup().get();
        assertTrue(texts(page).contains("大盘说真话"));
        WebView web = page.findViewById(R.id.quote_f10_web);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(),
                Shadows.shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/publishF10/Speak-Truth"));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith(".html?secucode=600519"));
    }

    /** The guide pages (UserGuideAty, which nothing in the program opens) close on their close button. */
    @Test
    public void userGuideClosesOnCloseButton() {
        UserGuideAty guide = Robolectric.buildActivity(UserGuideAty.class, new Intent(app, UserGuideAty.class)).setup().get();
        guide.findViewById(R.id.close_btn).performClick();
        assertTrue(guide.isFinishing());
    }

    /**
     * The trade list (TradeListAty, which nothing in the program opens) offers phone trading:
     * TradeTelAty, with no broker kept yet, opens the broker choice TradeBrokerChooseAty, which
     * lists the stand-in's brokers, the areas of the first and the departments of an area; the
     * department chosen is kept and shown with its phone number in the phone trading list.
     */
    @Test
    public void phoneTradingKeepsChosenBrokerDepartment() throws Exception {
        TradeListAty trade = Robolectric.buildActivity(TradeListAty.class, new Intent(app, TradeListAty.class)).setup().get();
        trade.findViewById(R.id.linear_phone).performClick();
        ActivityController<TradeTelAty> telController = Robolectric.buildActivity(TradeTelAty.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        TradeBrokerChooseAty choose = next(TradeBrokerChooseAty.class);
        ListView brokers = choose.findViewById(R.id.lv_broker_choose);
        ListView areas = choose.findViewById(R.id.lv_broker_city);
        assertTrue(passing(() -> rows(areas).contains("北京")));
        assertTrue(rows(brokers).contains("国泰证券") && rows(brokers).contains("华南证券"));
        assertTrue(rows(areas).contains("上海"));

        areas.performItemClick(null, indexOf(areas, "上海"), 0);
        ListView departments = choose.findViewById(R.id.lv_broker_depart);
        assertTrue(passing(() -> rows(departments).contains("国泰证券上海徐汇营业部")));
        assertTrue(rows(departments).contains("国泰证券上海浦东营业部"));
        departments.performItemClick(null, indexOf(departments, "国泰证券上海浦东营业部"), 0);

        telController.pause().resume();
        ListView kept = telController.get().findViewById(R.id.lv_broker);
        assertTrue(rows(kept), rows(kept).contains("国泰证券上海浦东营业部") && rows(kept).contains("021-61000001"));
    }

    /**
     * A fund order of the user's fund trade records (cn.galvizo.fund.aty.FundTradeRecordAty)
     * opens FundTradeRecordDetailAty with its tradeId: the fund, the amount put in, the user's
     * bank card, the steps the order went through and the service number.
     */
    @Test
    public void fundTradeRecordOpensOrderDetail() throws Exception {
        signIn("13800000000", "lisi88", 600036);
        FundTradeRecordAty records = Robolectric.buildActivity(FundTradeRecordAty.class, new Intent(app, FundTradeRecordAty.class)).setup().get();
        ExpandableListView list = records.findViewById(R.id.lv_trade_record);
        assertTrue(passing(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0
                && texts(records).contains("余钱赚货币A")));
        int group = -1;
        int child = -1;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount() && child < 0; g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (texts(list.getExpandableListAdapter().getChildView(g, c, false, null, list)).contains("存入")) {
                    group = g;
                    child = c;
                }
            }
        }
        assertTrue(child >= 0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        FundTradeRecordDetailAty detail = next(FundTradeRecordDetailAty.class);
        assertTrue(passing(() -> texts(detail).contains("余钱赚货币A")));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("+6000.00") && shown.contains("招商银行") && shown.contains("8866")
                && shown.contains("400-000-0000") && shown.contains("成功存入6000.00元\n2023-12-26"));
    }

    /**
     * The market tab's board page lists the stand-in's boards; tapping one opens BKHomeAty on it:
     * the board's name, its intraday chart, and its table of the board's stocks with their prices,
     * best rise first; the title's arrows step through the listed boards.
     */
    @Test
    public void boardHomeStepsThroughBoardStocks() throws Exception {
        HomeAty home = tab(2);
        withText(home.findViewById(R.id.sc_menu_bar), "板块").performClick();
        CTableView boards = home.findViewById(R.id.bksets_tableview);
        assertTrue(passing(() -> boards.getItems() != null && boards.getItems().size() == 10));
        int row = 0;
        while (!"银行".equals(boards.getAdapter().getItem(row).name)) {
            row++;
        }
        boards.getRightListView().performItemClick(null, row, row);
        BKHomeAty board = next(BKHomeAty.class);
        View title = board.findViewById(R.id.title_bar);
        assertTrue(passing(() -> withText(title, "银行") != null));
        CTableView table = board.findViewById(R.id.home_listview);
        assertTrue(passing(() -> Arrays.asList(1000001, 600036).equals(table.getItems())));
        assertTrue(passing(() -> "33.21".equals(GoodsUtils.getStr(table.getAdapter().getItem(1), Goods.ID.PRICE))));
        assertEquals("10.86", GoodsUtils.getStr(table.getAdapter().getItem(0), Goods.ID.PRICE));
        int banks = boards.getItems().get(row);
        assertTrue(passing(() -> YMDataMemory.getInstance().getGoods(banks).minutes.size() == 240));
        ViewGroup bar = (ViewGroup) withText(title, "银行").getParent().getParent();
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // next board
        String next = boards.getAdapter().getItem((row + 1) % 10).name;
        assertTrue(passing(() -> withText(title, next) != null));
    }

    /** BKHomeAty's alert bar, built in code (one-argument constructor), shows the message it is given. */
    @Test
    public void alertBarBuiltInCodeShowsMessage() throws Exception {
        cn.galvizo.std.view.YMAlertBar bar = new cn.galvizo.std.view.YMAlertBar(app);
        bar.showAlert("停牌一天", null);
        assertEquals("停牌一天", ((TextView) bar.findViewById(R.id.ym_alert_bar_txt)).getText().toString());
    }

    /**
     * A board's quote screen (opened as BaseAty.startQuote opens it, e.g. from BKHomeAty's chart)
     * has 板块个股 in its title bar's menu; it opens BKHomeAty on the board, whose table lists the
     * board's stocks from the stand-in, best rise first.
     */
    @Test
    public void boardQuoteMenuOpensBoardStocks() throws Exception {
        int board = 2001596;                                   // 融资融券, a concept board
        QuoteAty quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(board)).setup().get();
        assertTrue(AppStart.await(() -> texts(quote).contains("融资融券")));
        cn.galvizo.widget.CMenuBarView bar = viewOf(quote.findViewById(R.id.title_bar), cn.galvizo.widget.CMenuBarView.class);
        bar.findMenuItemWithId(3).getMenuView().performClick();
        ListView menu = viewOf(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        int item = indexOf(menu, "板块个股");
        menu.performItemClick(null, item, item);
        BKHomeAty stocks = next(BKHomeAty.class);
        CTableView table = stocks.findViewById(R.id.home_listview);
        assertTrue(passing(() -> Arrays.asList(600111, 600519, 1000001, 600036).equals(table.getItems())));
        assertEquals("22.00", GoodsUtils.getStr(table.getAdapter().getItem(0), Goods.ID.PRICE));
    }

    /** The quote screen's back "<" reads on its title bar at night: at least 3:1. */
    @Test
    public void quoteBackReadsAtNight() throws Exception {
        cn.galvizo.utils.ThemeUtils.setTheme(1);
        try {
            QuoteAty quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(600036)).setup().get();
            View bar = quote.findViewById(R.id.title_bar);
            TextView back = (TextView) withText(bar, "<");
            int behind = ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor();
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(back.getCurrentTextColor(), behind) >= 3);
        } finally {
            cn.galvizo.utils.ThemeUtils.setTheme(0);
        }
    }

    /** QuoteAty's intent for a goods, with the goods and indicator as BaseAty.startQuote puts them. */
    private Intent quoteIntent(int goodsId) {
        cn.galvizo.data.GGParam param = new cn.galvizo.data.GGParam();
        param.goods = new ArrayList<>(Arrays.asList(goodsId));
        param.ind = cn.galvizo.utils.ActivityUtil.getIndicator(app);
        android.os.Bundle extras = new android.os.Bundle();
        param.write(extras);
        return new Intent(app, QuoteAty.class).putExtras(extras);
    }

    /**
     * The older quote screen turned to landscape (QuoteLandFragSub) draws the K-line of the period
     * tapped from the stand-in's candles (21225): 日K a candle a close of 600036's history, the last
     * from 33.65 down to 33.21 with that day's volume and its mean over the five days; 60分 four
     * candles a day, each day's last closing at the day's close, their volumes adding up to the
     * day's.
     */
    @Test
    public void landscapeQuoteDrawsKlineOfPeriod() throws Exception {
        org.robolectric.android.controller.ActivityController<QuoteAty> quote =
                Robolectric.buildActivity(QuoteAty.class, quoteIntent(600036)).setup();
        RuntimeEnvironment.setQualifiers("+land");
        quote.configurationChange();
        View root = quote.get().getWindow().getDecorView();
        cn.galvizo.std.view.YMChartKline chart = root.findViewById(R.id.pichis_main);
        Goods goods = YMDataMemory.getInstance().getGoods(600036);
        withText(root, "日K").performClick();
        assertTrue(passing(() -> chart.hasData() && goods.getKLineData(Goods.PERIOD.Kline_day).size() == 5));
        cn.galvizo.data.DataKline last = goods.getKLineData(Goods.PERIOD.Kline_day).get(4);
        assertEquals(Arrays.asList(33650L, 33650L, 33210L, 33210L), Arrays.asList(last.get(cn.galvizo.data.DataKline.ID.OPEN),
                last.get(cn.galvizo.data.DataKline.ID.HIGH), last.get(cn.galvizo.data.DataKline.ID.LOW), last.get(cn.galvizo.data.DataKline.ID.CLOSE)));
        cn.galvizo.data.DataInd volume = last.getInd(YMUser.instance.getIND(Goods.IND.VMA));
        assertEquals(66800000L, volume.get(0));
        assertEquals(57280000L, volume.get(1));                 // VOL 5
        long[] days = goods.getKLineData(Goods.PERIOD.Kline_day).stream()
                .mapToLong(day -> day.getInd(YMUser.instance.getIND(Goods.IND.VMA)).get(0)).toArray();
        withText(root, "60分").performClick();
        assertTrue(passing(() -> goods.getKLineData(Goods.PERIOD.Kline_h) != null && goods.getKLineData(Goods.PERIOD.Kline_h).size() == 20));
        assertEquals(33210L, goods.getKLineData(Goods.PERIOD.Kline_h).get(19).get(cn.galvizo.data.DataKline.ID.CLOSE));
        for (int d = 0; d < days.length; d++) {
            assertEquals(days[d], goods.getKLineData(Goods.PERIOD.Kline_h).subList(d * 4, d * 4 + 4).stream()
                    .mapToLong(hour -> hour.getInd(YMUser.instance.getIND(Goods.IND.VMA)).get(0)).sum());
        }
    }

    /**
     * The older quote turned to landscape on a 1080 x 1920 phone gives its charts the width (the
     * indicator strip lies under them): 五日 asks 5401 and draws 600036's five days of the data file,
     * each day's minutes (as the level2 five-day page has them) adding up to its volume and staying
     * within its close before and its close.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void landscapeQuoteDrawsFiveDaysOfMinutes() throws Exception {
        ActivityController<QuoteAty> quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(600036)).setup();
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xxhdpi");
        quote.configurationChange();
        View root = quote.get().getWindow().getDecorView();
        withText(root, "五日").performClick();
        Goods goods = YMDataMemory.getInstance().getGoods(600036);
        assertTrue(passing(() -> goods.minutes5Day.size() == 5 * 240));
        assertEquals(5, goods.minutes5Day.stream().map(m -> m.get(DataMinute.ID.TIME) / 10000).distinct().count());
        settle();
        View chart = root.findViewById(R.id.chart_fs5day_view);
        assertTrue(chart.isShown() && chart.getWidth() > 0 && chart.getHeight() > 0);
        double[] closes = {32.9, 32.9, 33.1, 33.4, 33.65, 33.21};    // the close before the first day: its own
        long[] volumes = {52300000, 48700000, 61200000, 57400000, 66800000};
        for (int d = 0; d < 5; d++) {
            java.util.List<DataMinute> day = goods.minutes5Day.subList(d * 240, d * 240 + 240);
            long low = Math.round(Math.min(closes[d], closes[d + 1]) * 1000), high = Math.round(Math.max(closes[d], closes[d + 1]) * 1000);
            assertEquals(1, day.stream().map(m -> m.get(DataMinute.ID.TIME) / 10000).distinct().count());
            assertEquals(volumes[d], day.stream().mapToLong(m -> m.get(DataMinute.ID.VOLUME)).sum());
            assertTrue(day.stream().allMatch(m -> m.get(DataMinute.ID.PRICE) >= low && m.get(DataMinute.ID.PRICE) <= high));
        }
    }

    /**
     * The older quote screen (as BaseAty.startQuote opens it) shows 600036's day of the data file:
     * its intraday chart's minutes (21319) add up to the day's volume and stay within the day's
     * range (33.21 to 33.65); its head (21123) the day's 量 (66.80万 lots), 额 (its mean price,
     * which the app works out, within the day's range) and 换手 (over the float shares), and after
     * both answers the day's 开, 高 and 低.
     */
    @Test
    public void quoteShowsDayMinutesAndHead() throws Exception {
        QuoteAty quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(600036)).setup().get();
        View head = quote.findViewById(R.id.priceAreastrong);
        assertTrue(passing(() -> "66.80万".equals(((TextView) head.findViewById(R.id.txtamountprice)).getText().toString())));
        assertEquals("22.34亿", ((TextView) head.findViewById(R.id.txtvolprice)).getText().toString());
        assertEquals("0.32%", ((TextView) head.findViewById(R.id.txtchangeprice)).getText().toString());
        Goods goods = YMDataMemory.getInstance().getGoods(600036);
        long mean = GoodsUtils.GetValue(goods, Goods.ID.AVERAGE);
        assertTrue(mean + "", mean >= 33210 && mean <= 33650);
        assertTrue(passing(() -> goods.minutes.size() == 240));
        assertEquals(66800000L, goods.minutes.stream().mapToLong(m -> m.get(DataMinute.ID.VOLUME)).sum());
        assertTrue(goods.minutes.stream().allMatch(m -> m.get(DataMinute.ID.PRICE) >= 33210 && m.get(DataMinute.ID.PRICE) <= 33650));
        settle();
        assertEquals("33.63 33.65 33.21", ((TextView) head.findViewById(R.id.txtstartprice)).getText() + " "
                + ((TextView) head.findViewById(R.id.txtheightprice)).getText() + " " + ((TextView) head.findViewById(R.id.txtlowprice)).getText());
    }

    /**
     * The older quote has the landscape quote's chart tabs over its chart: a tap on 日K
     * shows the K-line chart with 600036's day candles (21225), the last closing at 33.21.
     */
    @Test
    public void quoteDayKTabShowsCandles() throws Exception {
        QuoteAty quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(600036)).setup().get();
        View root = quote.getWindow().getDecorView();
        withText(root, "日K").performClick();
        cn.galvizo.std.view.YMChartKline chart = viewOf(root, cn.galvizo.std.view.YMChartKline.class);
        Goods goods = YMDataMemory.getInstance().getGoods(600036);
        assertTrue(passing(() -> chart.hasData() && goods.getKLineData(Goods.PERIOD.Kline_day) != null
                && goods.getKLineData(Goods.PERIOD.Kline_day).size() == 5));
        assertTrue(chart.isShown());
        assertEquals(33210L, goods.getKLineData(Goods.PERIOD.Kline_day).get(4).get(cn.galvizo.data.DataKline.ID.CLOSE));
    }

    /** The older quote's 新闻 tab lists the stock's news from the stand-in, with their dates, and no other stock's. */
    @Test
    public void quoteNewsTabListsStockNews() throws Exception {
        QuoteAty quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(600519)).setup().get();
        View root = quote.getWindow().getDecorView();
        withText(root, "新闻").performClick();
        View list = viewOf(root, cn.galvizo.std.view.StockLinearListView.class);
        assertTrue(passing(() -> texts(list).contains("贵州茅台：年度分红方案出炉\n2026-12-14 19:30:00\n")));
        assertTrue(!texts(list).contains("招商银行"));
    }

    /**
     * The landscape K-line's sub-chart shows the user's indicator with the parameters the settings
     * (IndSettingDetailAty) saved: MACD with a short period of 10, the last day's DIF and DEA (in
     * thousandths) those of the EMAs of 600036's closes.
     */
    @Test
    public void landscapeQuoteDrawsIndicatorOfUserParameters() throws Exception {
        Goods.IND before = cn.galvizo.utils.ActivityUtil.getIndicator(app);
        YMUser.instance.setINDValues(Goods.IND.MACD.id, null, new int[] {26, 10, 9});
        cn.galvizo.utils.ActivityUtil.saveInd(app, Goods.IND.MACD);
        try {
            ActivityController<QuoteAty> quote =
                    Robolectric.buildActivity(QuoteAty.class, quoteIntent(600036)).setup();
            RuntimeEnvironment.setQualifiers("+land");
            quote.configurationChange();
            withText(quote.get().getWindow().getDecorView(), "日K").performClick();
            Goods goods = YMDataMemory.getInstance().getGoods(600036);
            assertTrue(passing(() -> goods.getKLineData(Goods.PERIOD.Kline_day) != null && goods.getKLineData(Goods.PERIOD.Kline_day).size() == 5
                    && goods.getKLineData(Goods.PERIOD.Kline_day).get(4).getInd(YMUser.instance.getIND(Goods.IND.MACD)).size() == 3));
            cn.galvizo.data.DataInd macd = goods.getKLineData(Goods.PERIOD.Kline_day).get(4).getInd(YMUser.instance.getIND(Goods.IND.MACD));
            double fast = 32.9, slow = 32.9, dea = 0;
            for (double close : new double[] {32.9, 33.1, 33.4, 33.65, 33.21}) {
                fast = (2 * close + 9 * fast) / 11;
                slow = (2 * close + 25 * slow) / 27;
                dea = (2 * (fast - slow) + 8 * dea) / 10;
            }
            assertEquals((fast - slow) * 1000, macd.get(0), 1);
            assertEquals(dea * 1000, macd.get(1), 1);
        } finally {
            YMUser.modify.remove(Goods.IND.MACD);
            cn.galvizo.utils.ActivityUtil.saveInd(app, before);
        }
    }

    /**
     * A stock's quote screen (as BaseAty.startQuote opens it) has 板块联想 in its title bar's menu:
     * it lists the boards the stand-in holds the stock in, and a board opens its ranking (PMAty).
     */
    @Test
    public void quoteMenuListsStockBoards() throws Exception {
        QuoteAty quote = Robolectric.buildActivity(QuoteAty.class, quoteIntent(1000001)).setup().get();    // 平安银行
        assertTrue(AppStart.await(() -> texts(quote).contains("平安银行")));
        cn.galvizo.widget.CMenuBarView bar = viewOf(quote.findViewById(R.id.title_bar), cn.galvizo.widget.CMenuBarView.class);
        bar.findMenuItemWithId(3).getMenuView().performClick();
        ListView menu = viewOf(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        int item = indexOf(menu, "板块联想");
        menu.performItemClick(null, item, item);
        assertTrue(passing(() -> Shadows.shadowOf(app).getLatestPopupWindow() instanceof cn.galvizo.std.view.BKLenovoPopup));
        ListView boards = (ListView) Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("银行\n融资融券\n", rows(boards));
        boards.performItemClick(null, 0, 0);
        Intent ranking = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PMAty.class.getName(), ranking.getComponent().getClassName());
        assertEquals("银行", ranking.getStringExtra("keyGroupName"));
    }

    /**
     * QuoteGoodIndSettingsAty (which nothing in the program opens) only takes the indicator list
     * it is handed (INTENT_DATA_INDS) and sets no page of its own; it opens and closes with it.
     */
    @Test
    public void quoteIndicatorListScreenTakesItsIndicators() {
        Intent intent = new Intent(app, QuoteGoodIndSettingsAty.class);
        intent.putExtra(QuoteGoodIndSettingsAty.INTENT_DATA_INDS, new ArrayList<>(Arrays.asList(Goods.IND.MACD, Goods.IND.KDJ)));
        ActivityController<QuoteGoodIndSettingsAty> screen = Robolectric.buildActivity(QuoteGoodIndSettingsAty.class, intent).setup();
        assertTrue(!screen.get().isFinishing());
        assertEquals(0, ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildCount());
        screen.pause().stop().destroy();
    }

    /** Lets a second pass on the main looper, with the answers that arrive meanwhile. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The position of the first row of list that shows text. */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && texts(row).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
