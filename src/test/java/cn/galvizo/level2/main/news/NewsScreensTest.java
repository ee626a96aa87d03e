package cn.galvizo.level2.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.fund.Ui;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.analysisresearchfivestars.SelectCurDayFiveStarsFrag;
import cn.galvizo.level2.analysisresearchfivestars.SelectHisFiveStarsFrag;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarDetailViewModel;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel;
import cn.galvizo.level2.analysisresearchfivestars.vm.SelectCurDayFiveStarsViewModel;
import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarsViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.longhu.LongHuActivity;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.news.frags.ZtjxFrag;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.More;
import cn.galvizo.level2.main.news.pojo.InfoResult;
import cn.galvizo.level2.main.news.pojo.ZtjxDetail;
import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.main.news.vm.MenuEditViewModel;
import cn.galvizo.level2.main.news.vm.NewsMoreViewModel;
import cn.galvizo.level2.main.news.vm.ZtjxViewModel;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.web.JsBridge;
import cn.galvizo.level2.web.SwitchableWebActivity;
import cn.galvizo.pf.R;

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
import org.robolectric.util.ReflectionHelpers;
import server.BackEnd;
import start.AppStart;

/**
 * The level2 news screens and the web screens, each opened as the program opens it: by its route
 * with the query or extras its callers build, or through the caller's own listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewsScreensTest {

    private YMApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
        assertTrue(AppStart.await(() -> AppRouter.initialized));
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

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Five-star reports (wxyb) for a user without the wuxingyanbao right: the history page is
     * the one shown and lists the stand-in's reports by stock; today's page shows today's reports
     * locked, the stock names masked.
     */
    @Test
    public void fiveStarShowsHistoryAndLocksToday() throws Exception {
        assertTrue(AppRouter.buildRoute("wxyb").open());
        FiveStarActivity act = started(FiveStarActivity.class);
        Fragment wxyb = act.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = wxyb.getChildFragmentManager().getFragments();
        SelectHisFiveStarsFrag his = null;
        SelectCurDayFiveStarsFrag cur = null;
        for (Fragment f : pages) {
            if (f instanceof SelectHisFiveStarsFrag) {
                his = (SelectHisFiveStarsFrag) f;
            } else if (f instanceof SelectCurDayFiveStarsFrag) {
                cur = (SelectCurDayFiveStarsFrag) f;
            }
        }
        SelectHisFiveStarsViewModel hisVm = ViewModelProviders.of(his).get(SelectHisFiveStarsViewModel.class);
        assertTrue(AppStart.await(() -> hisVm.adapter.datas.size() == 3));
        assertEquals("贵州茅台", ((FiveStarDetailViewModel) hisVm.adapter.datas.get(0)).summary.get());
        assertEquals("平安银行", ((FiveStarDetailViewModel) hisVm.adapter.datas.get(2)).summary.get());
        // each report a row as tall as its content, not the screen's height
        ViewGroup rows = his.getView().findViewById(R.id.frag_selecthisfivestars_list);
        assertTrue(AppStart.passing(() -> rows.getChildCount() == 3 && rows.getChildAt(0).getHeight() < act.getWindow().getDecorView().getHeight() / 2));

        SelectCurDayFiveStarsViewModel curVm = ViewModelProviders.of(cur).get(SelectCurDayFiveStarsViewModel.class);
        curVm.loadData(true);
        assertTrue(AppStart.await(() -> curVm.adapter.datas.size() == 2));
        FiveStarLockedViewModel today = (FiveStarLockedViewModel) curVm.adapter.datas.get(0);
        assertFalse(today.unlocked.get());
        assertFalse("贵州茅台".equals(today.stockNameText.get()));
    }

    /**
     * The 发现 tab's grid, from the main screen: the stand-in's discovery menu fills it,
     * and a finger's tap on 龙虎榜 opens the dragon-tiger list.
     */
    @Test
    public void discoveryGridCellOpensItsScreen() throws Exception {
        dragonTiger();
    }

    /**
     * 龙虎榜 › 个股, from the main screen by finger taps: 北方稀土's row draws its net
     * buy, the stand-in's departments' buys less their sales, in 亿.
     */
    @Test
    public void dragonTigerStockNetBuyReadsInYi() throws Exception {
        LongHuActivity act = dragonTiger();
        AppStart.quiet();
        AppStart.fingerTap(((GridView) act.findViewById(R.id.gvLonghuNav)).getChildAt(1));
        ViewGroup rows = (ViewGroup) findByClass(act.getWindow().getDecorView(), cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView.class);
        assertTrue(AppStart.await(() -> rows.getChildCount() == 2 && Ui.drawnTexts(rows.getChildAt(0)).contains("北方稀土")));
        assertTrue(Ui.drawnTexts(rows.getChildAt(0)).contains("+2.13亿"));
    }

    /** The dragon-tiger list, opened by a finger's tap on 龙虎榜 in the 发现 tab's grid. */
    private LongHuActivity dragonTiger() throws Exception {
        assertTrue(AppRouter.buildRoute("tab").open());
        MainActivity main = started(MainActivity.class);
        View news = cn.galvizo.level2.zxg.ZxgScreensTest.discoverByFinger(main);
        assertTrue(AppStart.await(() -> withText(news, "龙虎榜") != null && withText(news, "龙虎榜").isShown()));
        AppStart.fingerTap(withText(news, "龙虎榜"));
        return started(LongHuActivity.class);
    }

    /**
     * The channel editor (newsMenuEdit), as the news tab's edit button opens it: it lists the
     * channels; in edit mode a drag moves a channel, and leaving edit mode saves the new order.
     */
    @Test
    public void menuEditDragsAndSavesChannelOrder() throws Exception {
        assertTrue(AppRouter.buildRoute("newsMenuEdit").open());
        MenuEditActivity act = started(MenuEditActivity.class);
        MenuEditViewModel vm = ViewModelProviders.of(act).get(MenuEditViewModel.class);
        GridView grid = (GridView) findByClass(act.getWindow().getDecorView(), GridView.class);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        assertEquals(NewsUtil.channels.size(), grid.getAdapter().getCount());
        assertTrue(texts(grid.getChildAt(0)).contains(NewsUtil.channels.get(0).name));

        View edit = withText(act.getWindow().getDecorView(), "编辑");
        edit.performClick();
        assertTrue(vm.adapter.editMode.get());
        View a = grid.getChildAt(0);
        View b = grid.getChildAt(1);
        long t = android.os.SystemClock.uptimeMillis();
        float ay = a.getTop() + a.getHeight() / 2f;
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2f, ay, 0));
        grid.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, b.getLeft() + b.getWidth() / 2f,
                b.getTop() + b.getHeight() / 2f, 0));
        grid.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, b.getLeft() + b.getWidth() / 2f,
                b.getTop() + b.getHeight() / 2f, 0));
        int first = ((InfoRootElementResult) vm.adapter.datas.get(0)).id;
        int second = ((InfoRootElementResult) vm.adapter.datas.get(1)).id;
        assertEquals(NewsUtil.channels.get(1).id, first);
        assertEquals(NewsUtil.channels.get(0).id, second);

        edit.performClick();
        assertFalse(vm.adapter.editMode.get());
        assertEquals(Integer.valueOf(first), SystemInfo.instance.infoMeunConfig.get(0));
        assertEquals(Integer.valueOf(second), SystemInfo.instance.infoMeunConfig.get(1));
    }

    private static View findByClass(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByClass(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    /**
     * The "more" of a list on the news tab's market-comment page (JP): the page's More row opens
     * newsmore with the list's address, item class and name; the screen lists the comments of
     * that list from the stand-in and pulls up the next page.
     */
    @Test
    public void newsMoreFromCommentPageListsAndPages() throws Exception {
        JPViewModel jp = new JPViewModel(app);
        jp.loadData();
        assertTrue(AppStart.await(() -> !jp.adapter.datas.isEmpty()));
        int pos = -1;
        for (int i = 0; i < jp.adapter.datas.size(); i++) {
            Object o = jp.adapter.datas.get(i);
            if (o instanceof More && "恒远解盘".equals(((More) o).name)) {
                pos = i;
            }
        }
        jp.adapter.onEvent(null, jp.adapter.datas.get(pos), pos);
        NewsMoreActivity act = started(NewsMoreActivity.class);
        NewsMoreViewModel vm = ViewModelProviders.of(act).get(NewsMoreViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() == 2));
        assertEquals("恒远解盘：白酒行情能否延续", ((InfoResult) vm.adapter.datas.get(0)).getTitle());
        assertTrue(texts(act.getWindow().getDecorView()).contains("恒远解盘"));

        vm.refresh(false);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() == 3));
        assertEquals("恒远解盘：成交额破万亿", ((InfoResult) vm.adapter.datas.get(2)).getTitle());
        assertEquals(16, vm.loadState.get());
    }

    /**
     * Subject picks (ztjx): the subjects of the stand-in; without the zhutijingxuan right the
     * second subject's detail is shown, with its block's quote, its stocks and its news.
     */
    @Test
    public void ztjxShowsSubjectDetail() throws Exception {
        assertTrue(AppRouter.buildRoute("ztjx").open());
        ZtjxActivity act = started(ZtjxActivity.class);
        ZtjxFrag frag = (ZtjxFrag) act.getSupportFragmentManager().getFragments().get(0);
        ZtjxViewModel vm = ViewModelProviders.of(frag).get(ZtjxViewModel.class);
        assertTrue(AppStart.await(() -> "息差企稳，银行板块估值修复。".equals(vm.summary.get())));
        assertEquals(3, vm.subjectCount.get());
        assertEquals("长期", vm.period.get());
        assertEquals(2, vm.stockAdapter.datas.size());
        assertEquals("招商银行", ((ZtjxDetail.RelatedStock) vm.stockAdapter.datas.get(0)).name);
        assertEquals("央行开展逆回购操作", ((ZtjxDetail.RelatedNews) vm.newsAdapter.datas.get(0)).title);
        ShadowLooper.idleMainLooper();
        View news = withText(act.getWindow().getDecorView(), "央行开展逆回购操作");
        assertTrue(news != null && news.getWidth() > 0 && news.getHeight() > 0);
        ((View) news.getParent()).performClick();
        assertTrue(NewsReadStore.isReadFlag(((ZtjxDetail.RelatedNews) vm.newsAdapter.datas.get(0)).id));
        assertTrue(AppStart.await(() -> vm.goods.get() != null && "上证指数".equals(vm.goods.get().getGoodsName())));
        // the flow's middle card is that subject, and 招商银行's 市盈(TTM) reads its price over its eps
        android.support.v7.widget.RecyclerView flow = ((cn.galvizo.level2.databinding.ZtjxBinding) ReflectionHelpers.getField(frag, "binding")).coverFlow;
        assertTrue(AppStart.passing(() -> {
            View middle = flow.findChildViewUnder(flow.getWidth() / 2f, flow.getHeight() / 2f);
            return middle != null && withText(middle, "银行估值修复") != null && flow.getScrollState() == 0;
        }));
        assertTrue(AppStart.await(() -> withText(act.getWindow().getDecorView(), "5.72") != null));
    }

    /**
     * The theme page's index card reads in both level2 skins: the index name on the
     * card's fill and the summary on the page, at least 3:1.
     */
    @Test
    public void ztjxCardTextsReadInBothSkins() throws Exception {
        assertTrue(AppRouter.buildRoute("ztjx").open());
        ZtjxActivity act = started(ZtjxActivity.class);
        ZtjxFrag frag = (ZtjxFrag) act.getSupportFragmentManager().getFragments().get(0);
        ZtjxViewModel vm = ViewModelProviders.of(frag).get(ZtjxViewModel.class);
        assertTrue(AppStart.await(() -> vm.goods.get() != null && vm.summary.get() != null));
        cn.galvizo.level2.databinding.ZtjxBinding b = ReflectionHelpers.getField(frag, "binding");
        for (int skin = 0; skin < 2; skin++) {
            ShadowLooper.idleMainLooper();
            TextView name = (TextView) withText(b.topLayout, "上证指数");
            TextView summary = (TextView) withText(act.getWindow().getDecorView(), "息差企稳，银行板块估值修复。");
            int card = ((android.graphics.drawable.GradientDrawable) b.topLayout.getBackground()).getColor().getDefaultColor();
            int page = ((android.graphics.drawable.ColorDrawable) b.refreshLayout.getBackground()).getColor();
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(name.getCurrentTextColor(), card) >= 3);
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(summary.getCurrentTextColor(), page) >= 3);
            cn.galvizo.level2.util.Theme.changeTheme();   // the white skin, then back to black
        }
    }

    /**
     * A page's picture tapped in a web page (the bridge's openImageBroswer) opens
     * picturectrlactivity with the picture's address and size; the screen shows the picture the
     * stand-in serves.
     */
    @Test
    public void pictureFromWebPageShowsImage() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsBridge bridge = new JsBridge(new WebView(host));
        String img = BackEnd.baseUrl() + "/platform/bootimg/boot.png?w=320&h=200";
        bridge.openImageBroswer("{\"imgUrl\":\"" + img + "\",\"startX\":0,\"startY\":0,\"imgWidth\":320,\"imgHeight\":200}");
        ShadowLooper.idleMainLooper();
        PictureCtrlActivity act = started(PictureCtrlActivity.class);
        assertEquals(img, act.getIntent().getStringExtra("uri"));
        Object view = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "binding"), "pictureScaleView");
        assertTrue(AppStart.await(() -> ReflectionHelpers.getField(view, "bitmap") != null));
        assertEquals(320, ((android.graphics.Bitmap) ReflectionHelpers.getField(view, "bitmap")).getWidth());
    }

    /** The picture is drawn at the screen's width with its own shape: 320x200 stays 8:5. */
    @Test
    public void pictureFromWebPageKeepsItsShape() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String img = BackEnd.baseUrl() + "/platform/bootimg/boot.png?w=320&h=200";
        new JsBridge(new WebView(host)).openImageBroswer("{\"imgUrl\":\"" + img + "\",\"startX\":0,\"startY\":0,\"imgWidth\":320,\"imgHeight\":200}");
        ShadowLooper.idleMainLooper();
        PictureCtrlActivity act = started(PictureCtrlActivity.class);
        Object view = ReflectionHelpers.getField(ReflectionHelpers.getField(act, "binding"), "pictureScaleView");
        android.graphics.Rect dest = ReflectionHelpers.getField(view, "destRect");
        assertTrue(AppStart.await(() -> !dest.isEmpty()));
        assertEquals(dest.width() * 200 / 320f, dest.height(), 2);
    }

    /**
     * The dragon-tiger page of a stock, as the search's dragon-tiger results open it
     * (stock-longhu?goodsids=..&index=0): the page at the system config's longhugg address for the
     * stock, titled with the stock's name and code from the code table.
     */
    @Test
    public void stockLonghuLoadsStockPage() throws Exception {
        assertTrue(AppStart.await(AppStart::codeTableUpdated));
        assertTrue(AppRouter.openUri("ymstock://stock-longhu?goodsids=600519&index=0"));
        SwitchableWebActivity act = started(SwitchableWebActivity.class);
        WebView web = (WebView) findByClass(act.getWindow().getDecorView(), WebView.class);
        assertTrue(AppStart.await(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://mt.quoteapp.example/longhu/gg.html?stockId=600519"));
        assertTrue(texts(act.getWindow().getDecorView()).toString(), texts(act.getWindow().getDecorView()).contains("贵州茅台  (600519)"));
    }

    /**
     * The plain web screen (WebPureAty), which no screen of the app opens: started with the "url"
     * extra it reads, it loads that page of the stand-in with the app's common parameters and
     * hands the page the "android" and "goods" bridges.
     */
    @Test
    public void webPureLoadsPage() throws Exception {
        String page = "http://mt.quoteapp.example/news/9001.html";
        Intent intent = new Intent(app, cn.galvizo.level2.web.WebPureAty.class).putExtra("url", page);
        cn.galvizo.level2.web.WebPureAty act = Robolectric.buildActivity(cn.galvizo.level2.web.WebPureAty.class, intent).setup().get();
        WebView web = act.getBinding().webView;
        String loaded = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?") && loaded.contains("appid=2"));
        assertTrue(Shadows.shadowOf(web).getJavascriptInterface("goods") instanceof JsBridge);
        assertNotNull(Shadows.shadowOf(web).getJavascriptInterface("android"));
        assertTrue(texts(act.getWindow().getDecorView()).contains("示例加强版"));
    }

    /**
     * The file reader (fileReader?path=..&suffix=..), for a PDF the app saved: it titles the
     * screen, hands the file to the PDF view, and its "open with" icon offers the file to other
     * apps through the app's FileProvider with read permission.
     */
    @Test
    public void fileReaderShowsAndSharesFile() throws Exception {
        java.io.File pdf = new java.io.File(app.getFilesDir(), "report.pdf");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        assertTrue(AppRouter.buildRoute("fileReader").withParams("path", pdf.getAbsolutePath()).withParams("suffix", "pdf").open());
        cn.galvizo.level2.filereader.FileReaderActivity act = started(cn.galvizo.level2.filereader.FileReaderActivity.class);
        assertTrue(texts(act.getWindow().getDecorView()).contains("文件查看"));
        View pdfView = findByClass(act.getWindow().getDecorView(), com.github.barteksc.pdfviewer.PDFView.class);
        assertEquals(pdf, ReflectionHelpers.getField(pdfView, "mFile"));

        Thread.sleep(250);
        act.findViewById(R.id.widget_title_bar_icn_r2).performClick();
        Intent chooser = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getPackageName() + ".fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
