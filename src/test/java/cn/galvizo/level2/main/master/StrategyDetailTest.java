package cn.galvizo.level2.main.master;

import static cn.galvizo.level2.main.master.MasterScreensTest.shows;
import static cn.galvizo.level2.main.master.MasterScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.galvizo.hvscroll.scroll.ScrollHelper;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.GpcDetailBinding;
import cn.galvizo.level2.databinding.MasterPanelBinding;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.TabFragmentAdapter;
import data.Goods;
import cn.campusapp.router.Router;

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
import org.robolectric.util.ReflectionHelpers;
import server.PaidRights;
import start.AppStart;

/**
 * A strategy's detail and the screens it opens, reached as the program reaches them: by a user
 * who holds the strategies' paid rights (the test's own grant at the stand-in, revoked after),
 * signed in through the app's own sign-in, from the master tab's unlocked strategy card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StrategyDetailTest {

    private static final String[] RIGHTS = {"strategy:80034:80035", "strategy:70033:80056"};

    private YMApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
        for (String right : RIGHTS) {
            PaidRights.grant("zhangsan", right);
        }
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        await(() -> Auth.checkPermission("strategy:70033:80056"));
    }

    @After
    public void revoke() throws InterruptedException {
        AppStart.finish();
        for (String right : RIGHTS) {
            PaidRights.revoke("zhangsan", right);
        }
    }

    private Intent started(Class<?> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T build(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("no answer in time", AppStart.await(done));
    }

    /** From the master tab: the unlocked card shows its pool's stock, and "更多" opens the strategy's detail. */
    private CLDetailActivity openDetail() throws Exception {
        Router.getRoute("emstockl2://master").open();
        MasterActivity master = build(MasterActivity.class);
        await(() -> shows(master, "北方稀土"));
        tap(master, "更多 ");
        Intent toDetail = Shadows.shadowOf(app).peekNextStartedActivity();
        assertEquals("80034,70033,", toDetail.getStringExtra("strategyIds"));
        assertEquals("0", toDetail.getStringExtra("strategyIndex"));
        return build(CLDetailActivity.class);
    }

    private static GPCFrag poolPage(CLDetailActivity detail) {
        TabFragmentAdapter pages = ReflectionHelpers.getField(detail, "pagerAdapter");
        return (GPCFrag) pages.fragments.get(0);
    }

    /** The detail shows the strategy's name and its pool's stocks with their quotes. */
    @Test
    public void detailShowsPoolStocks() throws Exception {
        CLDetailActivity detail = openDetail();
        assertTrue(shows(detail, "龙头战法"));
        GPCFrag pool = poolPage(detail);
        await(() -> shows(pool.getView(), "龙头池"));
        await(() -> names(pool.viewModel.goodsAdapterLive.get().items).equals(java.util.Arrays.asList("北方稀土", "贵州茅台")));
    }

    /** The pool page's "出池记录" opens the stocks that left the pool, with their change between entry and exit. */
    @Test
    public void poolOpensStocksThatLeft() throws Exception {
        CLDetailActivity detail = openDetail();
        GPCFrag pool = poolPage(detail);
        await(() -> names(pool.viewModel.goodsAdapterLive.get().items).contains("北方稀土"));
        GpcDetailBinding b = ReflectionHelpers.getField(pool, "binding");
        b.textSecond.performClick();
        Intent toCcjl = Shadows.shadowOf(app).peekNextStartedActivity();
        assertEquals("80035", toCcjl.getStringExtra("ids"));
        assertEquals("龙头池", toCcjl.getStringExtra("names"));
        CCJLActivity left = build(CCJLActivity.class);
        TabFragmentAdapter pages = ReflectionHelpers.getField(left, "pageAdapter");
        CCJLFrag page = (CCJLFrag) pages.fragments.get(0);
        // newest exit first (平安银行 left on 01-08), then the separator and the earlier one
        await(() -> names(page.viewModel.getAdapter().datas).equals(java.util.Arrays.asList("平安银行", "招商银行")));
        Goods cmb = (Goods) page.viewModel.getAdapter().datas.get(2);
        assertEquals("3.44", cmb.getValue(-400001).substring(0, 4));
    }

    /**
     * The pool page's table head, in the box under the app bar, takes touches where it stands;
     * the app bar above it is no table's.
     */
    @Test
    public void poolHeadTakesTouchesWhereItStands() throws Exception {
        GpcDetailBinding b = ReflectionHelpers.getField(poolPage(openDetail()), "binding");
        await(() -> b.appBar.getHeight() > 0 && b.headScroll.getHeight() > 0);
        ScrollHelper helper = b.coorScroll.getScrollHelper();
        float y = ((View) b.headScroll.getParent()).getTop() + b.headScroll.getTop() + b.headScroll.getHeight() / 2f;
        assertTrue(helper.isTouchInChildren(10, y));
        assertFalse(helper.isTouchInChildren(10, b.appBar.getHeight() / 2f));
    }

    /** The north-bound strategy's history page lists its periods; a period opens its stocks. */
    @Test
    public void northBoundHistoryOpensPeriodStocks() throws Exception {
        CLDetailActivity detail = openDetail();
        nextStrategy(detail);
        assertTrue(shows(detail, "北上资金"));
        tap(detail, "历史表现");
        TabFragmentAdapter pages = ReflectionHelpers.getField(detail, "pagerAdapter");
        View history = pages.fragments.get(1).getView();
        await(() -> shows(history, "最近明细"));
        assertTrue(shows(history, "01月05盘前"));
        tap(history, "01月05盘前");
        BsqmListActivity list = build(BsqmListActivity.class);
        assertTrue(shows(list, "01月05日入池"));
        assertTrue(shows(list, "01月08日出池"));
        await(() -> names(list.vm.getAdapter().datas).equals(java.util.Arrays.asList("北方稀土")));
        // the next period of the list (newest first): the one before, with its two stocks
        tap(list, "下一期");
        assertTrue(shows(list, "12月29日入池"));
        await(() -> names(list.vm.getAdapter().datas).equals(java.util.Arrays.asList("贵州茅台", "平安银行")));
    }

    /** The card's 解盘 panel opens the strategy's detail on its 解盘 tab, not on the first tab. */
    @Test
    public void jpPanelOpensDetailOnJpTab() throws Exception {
        Router.getRoute("emstockl2://master").open();
        MasterActivity master = build(MasterActivity.class);
        await(() -> shows(master, "北方稀土"));
        View card = MasterScreensTest.text(master.getWindow().getDecorView(), "更多 ");
        while (card.findViewById(cn.galvizo.pf.R.id.cl_item_second_panel) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(cn.galvizo.pf.R.id.cl_item_second_panel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("JP", Shadows.shadowOf(app).peekNextStartedActivity().getStringExtra("menu"));
        CLDetailActivity detail = build(CLDetailActivity.class);
        cn.galvizo.level2.databinding.CLDetailBinding b = ReflectionHelpers.getField(detail, "binding");
        assertEquals(1, b.pager.getCurrentItem());
    }

    /** The names of the Goods rows among items, in order. */
    private static java.util.List<String> names(java.util.List<Object> items) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : items) {
            if (o instanceof Goods) {
                out.add(((Goods) o).getGoodsName());
            }
        }
        return out;
    }

    /** Taps the title's switch to the next strategy. */
    private static void nextStrategy(CLDetailActivity detail) {
        MasterPanelBinding panel = ReflectionHelpers.getField(detail, "panelBinding");
        panel.panelLeftIcon.performClick();
        ShadowLooper.idleMainLooper();
    }
}
