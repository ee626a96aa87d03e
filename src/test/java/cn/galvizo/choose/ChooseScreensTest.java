package cn.galvizo.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.choose.aty.*;
import cn.galvizo.homepage.HomeAdapter;
import cn.galvizo.homepage.pojo.HomeGridGalleryData;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;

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
import start.AppStart;

/**
 * The older stock-choosing screens (cn.galvizo.choose), opened as the program opens them: from the
 * older home screen's menu grid (a page id, BaseAty.startActivity(pageId), resolved through the
 * manifest), and from each other; each shows what the back-end stand-in computed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChooseScreensTest {

    private YMApplication app;

    @Before
    public void setUp() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        cn.galvizo.yminfo.system.SystemInfo.setThemeStyle(0);
        cn.galvizo.utils.ThemeUtils.setTheme(0);
        AppStart.finish();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("no answer in time", AppStart.await(done));
    }

    /** The texts shown under root, one a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String texts(Activity a) {
        ShadowLooper.idleMainLooper();
        // laid out on a 1080x1920 screen, so that a list holds the rows and headers it shows
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /** The next started screen, which must be cls, built from its Intent. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next started screen by page id (an action), resolved through the manifest to cls. */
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

    /** Taps the older home screen's menu item titled text (the stand-in's home menu); the menu. */
    private View homeMenu(String text) throws InterruptedException {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycle);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        await(() -> adapter.getItems().stream().anyMatch(row -> row instanceof HomeGridGalleryData
                && ((HomeGridGalleryData) row).updateText != null && ((HomeGridGalleryData) row).updateText.contains(text)));
        int position = 0;
        while (!(adapter.getItems().get(position) instanceof HomeGridGalleryData)) {
            position++;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View menu = list.findViewHolderForAdapterPosition(position).itemView;
        await(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, 1080, menu.getMeasuredHeight());
            return gridCell(menu, text);
        });
        Shadows.shadowOf(app).clearNextStartedActivities();
        assertTrue(gridCell(menu, text));
        return menu;
    }

    /** Taps the cell of a grid under root whose texts hold text; whether there was one. */
    private static boolean gridCell(View root, String text) {
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (("\n" + texts(grid.getAdapter().getView(i, null, grid))).contains("\n" + text + "\n")) {
                    // the menu's pager first turns to the grid's page, as a swipe would
                    View pager = grid;
                    while (!(pager instanceof android.support.v4.view.ViewPager)) {
                        pager = (View) pager.getParent();
                    }
                    int page = org.robolectric.util.ReflectionHelpers.getField(grid.getAdapter(), "position");
                    ((android.support.v4.view.ViewPager) pager).setCurrentItem(page, false);
                    ShadowLooper.idleMainLooper();
                    grid.performItemClick(null, i, i);
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (gridCell(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of list whose texts hold text (the row's own tap target when it has one). */
    private static void row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v != null && texts(v).contains(text)) {
                View target = clickable(v);
                if (target != null) {
                    target.performClick();
                } else {
                    list.performItemClick(v, i, i);
                }
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of all rows of list (headers and footers too), shown or scrolled away. */
    static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v != null) {
                out.append(texts(v));
            }
        }
        return out.toString();
    }

    /** The item views of a RecyclerView's rows, each bound as the list binds it. */
    static java.util.List<View> items(RecyclerView rv) {
        java.util.List<View> out = new java.util.ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    static String rvRows(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (View v : items(rv)) {
            out.append(texts(v));
        }
        return out.toString();
    }

    /** Taps the row of rv whose texts hold text. */
    static void rvRow(RecyclerView rv, String text) {
        for (View v : items(rv)) {
            if (texts(v).contains(text)) {
                clickable(v).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The stock-choosing home (page 80000 of the home menu), and one of its entries opened. */
    private ChooseHomeAty chooseHome() throws InterruptedException {
        homeMenu("选股");
        return nextByPage("80000", ChooseHomeAty.class);
    }

    private <T extends Activity> T fromChooseHome(String entry, Class<T> cls) throws InterruptedException {
        ChooseHomeAty home = chooseHome();
        row(home.findViewById(R.id.chooseList), entry);
        return next(cls);
    }

    /** The home menu's 选股 opens the stock-choosing home with its eight entries. */
    @Test
    public void homeMenuOpensChooseHome() throws Exception {
        ChooseHomeAty home = chooseHome();
        ListView list = home.findViewById(R.id.chooseList);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(texts(list.getAdapter().getView(i, null, list)));
        }
        String shown = rows.toString();
        for (String entry : new String[]{"特色选股", "一财选股", "重大利好", "主题投资", "智赢组合", "优股籍", "涨停好股", "形态选股"}) {
            assertTrue(entry + " in " + shown, shown.contains(entry));
        }
    }

    /** 特色选股 lists its four picks; a guest who taps one is sent to the sign-in first. */
    @Test
    public void featurePicksAskGuestToSignIn() throws Exception {
        ChooseTSXGAty picks = fromChooseHome("特色选股", ChooseTSXGAty.class);
        assertTrue(texts(picks).contains("资金上穿"));
        row(picks.findViewById(R.id.tsxgList), "资金上穿");
        next(LoginAty.class);
    }

    /**
     * 特色选股 for 李四 (V1, 经验 20/100) in the black skin: each pick's icon beside its title over its
     * words; 资金上穿's 温馨提示 has 取消 and 去升级 side by side, its title and message read on its box,
     * which stands off the dimmed page, and 去升级 opens MyPrivilegeAty, whose level bar
     * fills a fifth.
     */
    @Test
    public void featurePicksAskLowLevelToUpgrade() throws Exception {
        signIn("13800000000", "lisi88");
        ChooseTSXGAty picks = fromChooseHomeByFinger("特色选股", ChooseTSXGAty.class, 1);
        View name = cn.galvizo.fund.Ui.withText(picks.findViewById(R.id.tsxgList), "资金上穿");
        View pick = (View) name.getParent().getParent();
        int[] icon = new int[2], title = new int[2], words = new int[2];
        pick.findViewById(R.id.stock_chooser_item_icon).getLocationOnScreen(icon);
        name.getLocationOnScreen(title);
        pick.findViewById(R.id.tv_desc).getLocationOnScreen(words);
        assertTrue(icon[0] + pick.findViewById(R.id.stock_chooser_item_icon).getWidth() <= title[0]);
        assertTrue(title[0] == words[0] && title[1] + name.getHeight() <= words[1]);
        AppStart.fingerTap(name);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View upgrade = cn.galvizo.fund.Ui.withText(dialog, "去升级");
        assertTrue(AppStart.oneLine(cn.galvizo.fund.Ui.withText(dialog, "取消"), upgrade));
        int box = ((android.graphics.drawable.ColorDrawable) dialog.findViewById(R.id.dialog_root).getBackground()).getColor();
        int page = android.support.v4.graphics.ColorUtils.blendARGB(((android.graphics.drawable.ColorDrawable) picks.findViewById(R.id.tsxgList).getBackground()).getColor(),
                android.graphics.Color.BLACK, org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getAttributes().dimAmount);
        for (int id : new int[]{R.id.dialog_remind_title, R.id.dialog_remind_content}) {
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) dialog.findViewById(id)).getCurrentTextColor(), box) >= 4.5);
        }
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(box, page) >= 3);
        AppStart.fingerTap(upgrade);
        cn.galvizo.aty.syst.MyPrivilegeAty privilege = next(cn.galvizo.aty.syst.MyPrivilegeAty.class);
        android.graphics.drawable.Drawable bar = ((android.widget.ProgressBar) privilege.findViewById(R.id.coins_head_level_ind)).getProgressDrawable();
        assertEquals(2000, ((android.graphics.drawable.LayerDrawable) bar).findDrawableByLayerId(android.R.id.progress).getLevel());
    }

    /** 主题投资 lists the themes with their leading stocks; a theme opens its detail with the stocks. */
    @Test
    public void themesOpenThemeDetail() throws Exception {
        ChooseZTTZAty themes = fromChooseHome("主题投资", ChooseZTTZAty.class);
        await(() -> texts(themes).contains("稀土永磁"));
        assertTrue(texts(themes).contains("北方稀土"));
        ListView list = themes.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains("稀土永磁")) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        ChooseZTTZDetailAty detail = next(ChooseZTTZDetailAty.class);
        await(() -> texts(detail).contains("稀土价格上调，永磁材料需求旺盛"));
        assertTrue(texts(detail).contains("稀土永磁"));
    }

    /** 智赢组合 shows today's portfolio with its reason and the notes, and under them its change against the index's. */
    @Test
    public void portfolioShowsStocksAndNotes() throws Exception {
        ChooseZYZHAty zyzh = fromChooseHome("智赢组合", ChooseZYZHAty.class);
        ListView list = zyzh.findViewById(R.id.listView);
        await(() -> rows(list).contains("消费与金融龙头估值合理，组合继续持有"));
        assertTrue(rows(list).contains("贵州茅台"));
        assertTrue(rows(list).contains("组合调仓：增持白酒"));
        // the portfolio's and the index's change in vsLayout's block, each beside its word
        await(() -> texts(zyzh).contains("智赢组合\n2.87%\n上证指数\n1.62%\n"));
        View vs = zyzh.findViewById(R.id.vsLayout);
        assertTrue(AppStart.oneLine(cn.galvizo.fund.Ui.withText(vs, "智赢组合"), zyzh.findViewById(R.id.zhiYingShouYi),
                cn.galvizo.fund.Ui.withText(vs, "上证指数"), zyzh.findViewById(R.id.shangZhengShouYi)));
        // the chart's dates drawn short (MM/dd, from the stand-in's yyyyMMdd), so they stand apart on a 480 px phone too
        assertEquals(java.util.Arrays.asList("01/02", "01/08", "01/05", "01/07"), cn.galvizo.fund.Ui.drawnTexts(zyzh.findViewById(R.id.zhiYingIllustrator)).subList(0, 4));
    }

    /**
     * 优股籍, by finger taps, shows the success rates by day, today's picks and the notes; in the day and
     * black skins the bars stand off the page, each day's date at its column's foot, and the
     * first pick's cell has a size and shows its name on the screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void goodStocksShowPicksAndRates() throws Exception {
        for (int skin = 0; skin < 2; skin++) {
            ChooseYGJAty ygj = fromChooseHomeByFinger("优股籍", ChooseYGJAty.class, skin);
            ListView list = ygj.findViewById(R.id.listView);
            await(() -> rows(list).contains("北方稀土"));
            assertTrue(rows(list).contains("稀土行业景气度提升"));
            assertTrue(rows(list).contains("100%"));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            int[] foot = new int[2], at = new int[2];
            ygj.findViewById(R.id.columnarLine1).findViewById(R.id.bignews_expired_columnar_bottom_text).getLocationOnScreen(foot);
            for (int line : new int[]{R.id.columnarLine1, R.id.columnarLine2, R.id.columnarLine3}) {
                View column = ygj.findViewById(line), bar = column.findViewById(R.id.bignews_expired_columnar_text);
                TextView date = column.findViewById(R.id.bignews_expired_columnar_bottom_text);
                assertTrue(date.getText().toString().startsWith("20") && contrast(bar, ygj.findViewById(R.id.rootView)) >= 3);
                date.getLocationOnScreen(at);
                assertEquals(foot[1], at[1]);
            }
            View pick = ygj.findViewById(R.id.stockList).findViewById(R.id.firstItem);
            TextView name = pick.findViewById(R.id.stockName);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(pick.getWidth() > 0 && pick.getHeight() > 0 && "贵州茅台".equals(name.getText().toString()) && name.isShown()
                    && name.getGlobalVisibleRect(shown) && shown.width() == name.getWidth() && shown.height() == name.getHeight()
                    && name.getWidth() >= name.getPaint().measureText("贵州茅台") && shown.bottom <= 1920);
            ygj.finish();
        }
    }

    /** 形态选股 lists its patterns; 股价阶段创新高 opens the stocks the stand-in finds at a new high. */
    @Test
    public void patternPicksOpenTheirStocks() throws Exception {
        ChooseXTXGAty patterns = fromChooseHome("形态选股", ChooseXTXGAty.class);
        assertTrue(texts(patterns).contains("股价阶段创新高"));
        row(patterns.findViewById(R.id.listView), "股价阶段创新高");
        ChooseStockDetailAty detail = next(ChooseStockDetailAty.class);
        assertTrue(texts(detail).contains("股价阶段创新高"));
        ListView stocks = detail.findViewById(R.id.tsxgList);
        await(() -> rows(stocks).contains("北方稀土"));
        assertTrue(rows(stocks).contains("贵州茅台"));
    }

    /**
     * 重大利好 without its paid right (张三), by finger taps, opens the page that sells it, with the stocks
     * of the past news; 策略战绩 and 成功率 worded on one row over the list and the 100% bar standing off
     * the page, in the day and black skins.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bigNewsWithoutRightOpensItsAdvert() throws Exception {
        signIn("zhangsan", "abc123");
        for (int skin = 0; skin < 2; skin++) {
            ChooseZDLHAdvertiseAty ad = fromChooseHomeByFinger("重大利好", ChooseZDLHAdvertiseAty.class, skin);
            ListView list = ad.findViewById(R.id.listView);
            await(() -> rows(list).contains("北方稀土"));
            assertTrue(rows(list).contains("招商银行"));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            TextView record = ad.findViewById(R.id.ceLueZhanJiLable), rate = ad.findViewById(R.id.chengGongLvLabel);
            assertEquals("策略战绩", record.getText().toString());
            assertTrue(rate.getText().toString().startsWith("成功率") && AppStart.oneLine(record, rate) && rate.getWidth() > 0);
            View bar = ad.findViewById(R.id.bignews_expired_columnar_text);
            assertTrue(bar.getHeight() > 0 && contrast(bar, ad.findViewById(R.id.rootView)) >= 3);
            ad.finish();
        }
    }

    /** The home menu's 热点板块 (page 81900) lists the hot boards by day with their stocks; a board opens its detail. */
    @Test
    public void hotBoardsOpenBoardDetail() throws Exception {
        homeMenu("热点板块");
        ChooseRDBKAty boards = nextByPage("81900", ChooseRDBKAty.class);
        RecyclerView rv = boards.findViewById(R.id.rv);
        await(() -> rvRows(rv).contains("稀土永磁") && rvRows(rv).contains("北方稀土"));
        assertTrue(rvRows(rv).contains("稀土价格上调，板块放量上攻"));
        await(() -> rvRows(rv).contains("+10.00%"));     // the board's quote: its one member's rise
        rvRow(rv, "稀土永磁");
        ChooseRDBKDetailAty detail = next(ChooseRDBKDetailAty.class);
        RecyclerView stocks = detail.findViewById(R.id.rv);
        await(() -> rvRows(stocks).contains("多家稀土企业上调挂牌价，永磁材料订单饱满。"));
        assertTrue(rvRows(stocks).contains("北方稀土"));
    }

    /** The home menu's 热点个股 (page 82000) lists the hot stocks by day; a stock opens its detail. */
    @Test
    public void hotStocksOpenStockDetail() throws Exception {
        homeMenu("热点个股");
        ChooseRDGAty hot = nextByPage("82000", ChooseRDGAty.class);
        RecyclerView rv = hot.findViewById(R.id.rv);
        // the stock's name comes with its quote
        await(() -> rvRows(rv).contains("稀土龙头放量涨停") && rvRows(rv).contains("北方稀土"));
        rvRow(rv, "稀土龙头放量涨停");
        ChooseRDGDetailAty detail = next(ChooseRDGDetailAty.class);
        RecyclerView text = detail.findViewById(R.id.rv);
        await(() -> rvRows(text).contains("公司上调稀土挂牌价，盈利弹性显著。"));
    }

    /** Taps the entry labelled label of StockFilterAty's two-entry rows (its touch area). */
    private static void filterEntry(RecyclerView rv, String label) {
        for (View v : items(rv)) {
            TextView first = v.findViewById(R.id.tv);
            TextView second = v.findViewById(R.id.tv2);
            if (first != null && label.equals(first.getText().toString())) {
                v.findViewById(R.id.touch1).performClick();
                return;
            }
            if (second != null && label.equals(second.getText().toString())) {
                v.findViewById(R.id.touch2).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /**
     * The home menu's 特色选股 (page 80200) lists the capital, BS point and pattern picks; a capital
     * pick asks a guest to sign in first, a pattern pick opens its stocks.
     */
    @Test
    public void stockFilterOpensPicks() throws Exception {
        homeMenu("特色选股");
        StockFilterAty filter = nextByPage("80200", StockFilterAty.class);
        RecyclerView rv = filter.findViewById(R.id.rv);
        assertTrue(rvRows(rv).contains("资金上穿"));
        assertTrue(rvRows(rv).contains("MACD金叉"));
        filterEntry(rv, "资金上穿");
        next(LoginAty.class);
        filterEntry(rv, "深跌回弹");
        ChooseStockDetailAty detail = next(ChooseStockDetailAty.class);
        ListView stocks = detail.findViewById(R.id.tsxgList);
        await(() -> rows(stocks).contains("贵州茅台"));
    }

    /** The home menu's 特色选股 (page 80200) opened by a finger's tap. */
    private StockFilterAty stockFilterByFinger() throws InterruptedException {
        homeMenuByFinger("特色选股");
        return nextByPage("80200", StockFilterAty.class);
    }

    /**
     * An entry of 选股 (page 80000 of the home menu) opened by a finger's taps from the start, in the
     * skin the user keeps (0 day, 1 black; the setting the start reads).
     */
    private <T extends Activity> T fromChooseHomeByFinger(String entry, Class<T> cls, int skin) throws InterruptedException {
        cn.galvizo.yminfo.system.SystemInfo.setThemeStyle(skin);
        cn.galvizo.utils.ThemeUtils.setTheme(skin);
        homeMenuByFinger("选股");
        ChooseHomeAty home = nextByPage("80000", ChooseHomeAty.class);
        AppStart.fingerTap(cn.galvizo.fund.Ui.withText(home.findViewById(R.id.chooseList), entry));
        T screen = next(cls);
        assertEquals(skin == 1, cn.galvizo.utils.ThemeUtils.isNight());
        return screen;
    }

    /** The contrast of a view's plain colour ground against another's. */
    private static double contrast(View v, View behind) {
        return android.support.v4.graphics.ColorUtils.calculateContrast(((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor(),
                ((android.graphics.drawable.ColorDrawable) behind.getBackground()).getColor());
    }

    /** Taps the older home screen's menu cell titled text by a finger, its page of the menu turned to as a swipe would. */
    private void homeMenuByFinger(String text) throws InterruptedException {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        View decor = home.getWindow().getDecorView();
        assertTrue(AppStart.passing(() -> !home.isGuideShowing() && cn.galvizo.fund.Ui.withText(decor, text) != null));
        AppStart.quiet();
        View cell = cn.galvizo.fund.Ui.withText(decor, text);
        View grid = cell;
        while (!(grid instanceof GridView)) {
            grid = (View) grid.getParent();
        }
        View pager = grid;
        while (!(pager instanceof android.support.v4.view.ViewPager)) {
            pager = (View) pager.getParent();
        }
        int page = org.robolectric.util.ReflectionHelpers.getField(((GridView) grid).getAdapter(), "position");
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Shadows.shadowOf(app).clearNextStartedActivities();
        AppStart.fingerTap(cell);
    }

    /** By finger taps, signed in without 操盘线: 特色选股's 当日B点股 opens the system config's bsmmUrl, the stand-in's page for it. */
    @Test
    public void stockFilterBPointsOpenBsmmPage() throws Exception {
        signIn("zhangsan", "abc123");
        AppStart.fingerTap(cn.galvizo.fund.Ui.withText(stockFilterByFinger().findViewById(R.id.rv), "当日B点股"));
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cn.galvizo.level2.web.WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://mt.quoteapp.example/mine/bsmm.html", web.getStringExtra("url"));
    }

    /**
     * By finger taps, for a user holding 重大利好's paid bit (the test's own grant): the home
     * menu's 特色选股 (its page turned to, as a swipe would) lists 题材选股 › 重大利好, which opens
     * page 80900, ZdlhAuthNoActivity, with the past news' stocks and their rise since.
     */
    @Test
    public void stockFilterBigNewsOpensPage80900() throws Exception {
        server.PaidRights.setRightPay("zhangsan", 131072);
        try {
            signIn("zhangsan", "abc123");
            RecyclerView rv = stockFilterByFinger().findViewById(R.id.rv);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            AppStart.fingerTap(cn.galvizo.fund.Ui.withText(rv, "重大利好"));
            cn.galvizo.level2.zdlh.ZdlhAuthNoActivity news = nextByPage("80900", cn.galvizo.level2.zdlh.ZdlhAuthNoActivity.class);
            await(() -> texts(news).contains("北方稀土"));
            assertTrue(texts(news).contains("15.06%"));
        } finally {
            server.PaidRights.setRightPay("zhangsan", 0);
        }
    }

    /** Signs a user in through LoginAty, the older screens' sign-in (package 137 at the stand-in). */
    private void signIn(String name, String password) throws InterruptedException {
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class, new Intent(app, LoginAty.class)).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_edt_username)).setText(name);
        ((android.widget.EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> login.isFinishing() && name.equals(cn.galvizo.yminfo.user.YMUser.instance.userName));
        Shadows.shadowOf(app).clearNextStartedActivities();
    }

    /**
     * 一财选股 (signed in, without a paid right): the mid-term picks show only their best mover since
     * the first history day (平安银行, +3.43%) and
     * their card refuses the detail; the board chances open their boards by day.
     */
    @Test
    public void firstFinanceOpensBoardChances() throws Exception {
        signIn("zhangsan", "abc123");
        ChooseYCDJAty yc = fromChooseHome("一财选股", ChooseYCDJAty.class);
        await(() -> texts(yc).contains("(平安银行)"));
        assertTrue(texts(yc).contains("3.43%"));
        yc.findViewById(R.id.rl_first_root).performClick();
        assertEquals("没有最新内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        yc.findViewById(R.id.rl_second_root).performClick();
        ChooseBKJHAty boards = next(ChooseBKJHAty.class);
        ListView list = boards.findViewById(R.id.listView);
        await(() -> rows(list).contains("稀土永磁"));
        assertTrue(rows(list).contains("酿酒行业板块领涨：贵州茅台"));
    }

    /**
     * The paid lists follow the user's record at the stand-in, not the paid bits the app claims
     * (YMUser.rightPay, which the requests carry): a guest's home menu leaves out the paying
     * users' item and 重大利好 lists no running news; signed in without paid bits, 一财选股
     * refuses the mid-term picks. (A granted user gets them: the tests below.)
     */
    @Test
    public void claimedPaidBitsOpenNoPaidList() throws Exception {
        await(() -> cn.galvizo.yminfo.user.YMUser.instance.logined);     // the start's login, which hands out the bits
        cn.galvizo.yminfo.user.YMUser.instance.rightPay = 131072 | 1;
        View menu = homeMenu("选股");
        assertTrue(!texts(menu).contains("VIP专区"));
        ChooseHomeAty home = nextByPage("80000", ChooseHomeAty.class);
        row(home.findViewById(R.id.chooseList), "重大利好");
        ChooseZDLHAty news = next(ChooseZDLHAty.class);
        GridView types = org.robolectric.util.ReflectionHelpers.getField(news.findViewById(R.id.historyGridView), "gridView");
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
        assertTrue(!rows((ListView) news.findViewById(R.id.listView)).contains("稀土挂牌价上调"));

        signIn("zhangsan", "abc123");
        cn.galvizo.yminfo.user.YMUser.instance.rightPay = 131072 | 1;
        ChooseYCDJAty yc = fromChooseHome("一财选股", ChooseYCDJAty.class);
        await(() -> texts(yc).contains("(平安银行)"));
        yc.findViewById(R.id.rl_first_root).performClick();
        assertEquals("没有最新内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** With the user's paid bits granted (the test's own call), the mid-term picks open their list. */
    @Test
    public void firstFinanceMidTermPicksForPaidUser() throws Exception {
        server.PaidRights.setRightPay("zhangsan", 1);
        try {
            signIn("zhangsan", "abc123");
            ChooseYCDJAty yc = fromChooseHome("一财选股", ChooseYCDJAty.class);
            await(() -> texts(yc).contains("(平安银行)"));
            yc.findViewById(R.id.rl_first_root).performClick();
            ChooseZXHGAty picks = next(ChooseZXHGAty.class);
            ListView list = picks.findViewById(R.id.listView);
            await(() -> rows(list).contains("平安银行"));
            assertTrue(rows(list).contains("贵州茅台"));
        } finally {
            server.PaidRights.setRightPay("zhangsan", 0);
        }
    }

    /**
     * 涨停好股 asks a guest to sign in; signed in, it shows today's limit-up pick and opens the
     * history, each stock with its highest rise since its pick day (the screen adds the % sign).
     */
    @Test
    public void limitUpPicksAndHistory() throws Exception {
        fromChooseHome("涨停好股", ChooseZTHGAty.class);
        next(LoginAty.class);
        signIn("zhangsan", "abc123");
        ChooseZTHGAty zt = fromChooseHome("涨停好股", ChooseZTHGAty.class);
        await(() -> texts(zt).contains("今日入选1只"));
        assertTrue(texts(zt).contains("明日涨停预测：关注稀土永磁"));
        zt.findViewById(R.id.showHistory).performClick();
        ChooseZTHGHistoryAty history = next(ChooseZTHGHistoryAty.class);
        ListView list = history.findViewById(R.id.listView);
        await(() -> rows(list).contains("平安银行"));
        assertTrue(rows(list).contains("北方稀土"));
        assertTrue(rows(list).contains("\n13.11%\n"));
    }

    /**
     * 重大利好 for a user holding its paid bit (the test's own grant, YMUser's FUNPOINT_ZDLH): the
     * running big news with their stocks; a news type of the success grid opens its past news, of
     * that type only.
     */
    @Test
    public void bigNewsForPaidUserOpenPastNews() throws Exception {
        server.PaidRights.setRightPay("zhangsan", 131072);
        try {
            signIn("zhangsan", "abc123");
            ChooseZDLHAty news = fromChooseHome("重大利好", ChooseZDLHAty.class);
            ListView list = news.findViewById(R.id.listView);
            await(() -> rows(list).contains("稀土挂牌价上调"));
            assertTrue(rows(list).contains("北方稀土"));
            GridView types = org.robolectric.util.ReflectionHelpers.getField(news.findViewById(R.id.historyGridView), "gridView");
            await(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
            row(types, "业绩预增");
            ChooseZDLHHistoryAty past = next(ChooseZDLHHistoryAty.class);
            ListView pastList = past.findViewById(R.id.listView);
            await(() -> rows(pastList).contains("零售贷款增速回升"));
            assertTrue(!rows(pastList).contains("稀土出口配额下达"));     // past news of another type
            // the news' stock name opens its quote with the list's stocks, each once, however often the rows were bound
            row(pastList, "零售贷款增速回升");
            Intent quote = Shadows.shadowOf(app).getNextStartedActivity();
            assertNotNull(quote);
            cn.galvizo.data.GGParam shown = new cn.galvizo.data.GGParam();
            shown.read(quote.getExtras());
            assertEquals(java.util.Arrays.asList(1000001), shown.goods);
        } finally {
            server.PaidRights.setRightPay("zhangsan", 0);
        }
    }

    /** The home menu's 个股直播 (page 2000009) opens the older live room list on its recommended rooms. */
    @Test
    public void liveRoomListShowsRecommendedRooms() throws Exception {
        homeMenu("个股直播");
        cn.galvizo.yqqgszb.aty.LiveTelecastListAty live = nextByPage("2000009", cn.galvizo.yqqgszb.aty.LiveTelecastListAty.class);
        assertTrue(texts(live).contains("热门推荐"));
        await(() -> live.findViewById(R.id.lv) != null && rows((ListView) live.findViewById(R.id.lv)).contains("老张说盘"));
        assertTrue(rows((ListView) live.findViewById(R.id.lv)).contains("价值投资圈"));
    }
}
