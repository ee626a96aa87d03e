package cn.galvizo.level2.intelligentxuangu;

import static cn.galvizo.level2.main.master.MasterScreensTest.shows;
import static cn.galvizo.level2.main.master.MasterScreensTest.tap;
import static cn.galvizo.level2.main.master.MasterScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.IntelligentXgHomeBinding;
import cn.galvizo.level2.databinding.MyXgHomeBinding;
import cn.galvizo.level2.intelligentxuangu.aty.ImportZxgActivity;
import cn.galvizo.level2.intelligentxuangu.aty.ImportZxgSuccessedActivity;
import cn.galvizo.level2.intelligentxuangu.aty.IntelligentXgHomeActivity;
import cn.galvizo.level2.intelligentxuangu.aty.MyXgHomeActivity;
import cn.galvizo.level2.intelligentxuangu.aty.XgProtoTypeActivity;
import cn.galvizo.level2.intelligentxuangu.vm.XgProtoTypeViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.intelligentxuangu.vm.IntelligentXgHomeViewModel;
import cn.galvizo.level2.web.WebActivity;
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
import org.robolectric.util.ReflectionHelpers;
import start.AppStart;

/**
 * Intelligent stock picking (emstockl2://xuangu): the picks of the day computed by the stand-in,
 * masked for a user without the picks' paid rights; a signed-in user's own condition pick, its
 * stocks and their import into the watch list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class IntelligentPickingTest {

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

    /**
     * The picking home (also the route 80100) lists the feature picks with today's counts, each
     * pick's first stock masked for a user without its right; such a pick opens the page that
     * sells it. The pattern picks show their counts.
     */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void homeListsPicksMaskedForUnpaidUser() throws Exception {
        Router.getRoute("emstockl2://80100").open();
        IntelligentXgHomeActivity home = build(IntelligentXgHomeActivity.class);
        assertTrue(shows(home, "智能选股"));
        await(() -> shows(home, "资金上穿 3只"));   // the top strip: 600519, 1000001, 600111 rose today
        TextView rising = text(home.getWindow().getDecorView(), "资金上穿 3只");   // the strip's entries stand apart: four cells side by side, the widest entry, centred, narrower than its own
        ViewGroup strip = (ViewGroup) rising.getParent();
        assertTrue(rising.getPaint().measureText("资金上穿 3只") < rising.getWidth() && AppStart.oneLine(strip.getChildAt(0), strip.getChildAt(1), rising, strip.getChildAt(3)));
        assertTrue(shows(home, "我的选股"));   // the first section's head, over the user's own picks, reads its name
        IntelligentXgHomeBinding b = ReflectionHelpers.getField(home, "binding");
        IntelligentXgHomeViewModel vm = ReflectionHelpers.getField(home, "viewModel");
        b.recyclerView.scrollToPosition(vm.adapter.datas.indexOf(vm.classicSection));
        await(() -> shows(home, "资金上穿"));
        assertTrue(shows(home, "3只入选") && shows(home, "经典选股"));   // the section's head reads its name
        TextView last = text(home.getWindow().getDecorView(), "****   +10.00%");   // the card's last line, whole inside it
        assertTrue(last.getBottom() <= ((View) last.getParent()).getHeight() && last.getLayout().getHeight() <= last.getHeight());
        tap(home, "资金上穿");
        assertEquals("http://mt.quoteapp.example/act/xuangu.html?name=rising", started(WebActivity.class).getStringExtra("url"));
        b.recyclerView.scrollToPosition(vm.adapter.datas.indexOf(vm.xingtaiSection));
        assertTrue(shows(home, "股价阶段创新高"));
        assertTrue(shows(home, "3只"));
        assertTrue(shows(home, "1只"));         // 深跌回弹: 600519 fell on day 3 and rises today
        TextView high = text(home.getWindow().getDecorView(), "股价阶段创新高"), count = text(home.getWindow().getDecorView(), "3只");   // under the head 形态选股 the cards stand side by side, the icon, name, count and period whole inside the card's box
        View box = (View) high.getParent(), row = (View) count.getParent();
        assertTrue(shows(home, "形态选股") && AppStart.oneLine((View) box.getParent(), (View) text(home.getWindow().getDecorView(), "深跌回弹").getParent().getParent()) && ((ViewGroup) box).getChildAt(0) instanceof android.widget.ImageView && row.getParent() == box && high.getLayout().getHeight() <= high.getHeight() && high.getLayout().getEllipsisCount(high.getLineCount() - 1) == 0 && row.getBottom() <= box.getHeight() && row.getRight() <= box.getWidth() && count.getLayout().getHeight() <= count.getHeight() && ((ViewGroup) row).getChildCount() == 2 && "近5日".equals(((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString()));
    }

    /**
     * A holder of 资金上穿's right (zjsc, the test's own grant) sees that pick's first stock by name;
     * 资金下穿, whose right (zjxc) the user lacks, stays masked.
     */
    @Test
    public void moneyCrossPickShowsItsStockToHolderOnly() throws Exception {
        server.PaidRights.grant("zhangsan", "zjsc");
        try {
            await(AppStart::codeTableUpdated);
            assertTrue(AppStart.signIn("zhangsan", "abc123"));
            await(() -> Auth.checkPermission("zjsc"));
            Router.getRoute("emstockl2://xuangu").open();
            IntelligentXgHomeActivity home = build(IntelligentXgHomeActivity.class);
            IntelligentXgHomeBinding b = ReflectionHelpers.getField(home, "binding");
            IntelligentXgHomeViewModel vm = ReflectionHelpers.getField(home, "viewModel");
            await(() -> vm.adapter.datas.contains(vm.classicSection) && !vm.classicSection.adapter.datas.isEmpty());
            b.recyclerView.scrollToPosition(vm.adapter.datas.indexOf(vm.classicSection));
            await(() -> shows(home, "北方稀土   +10.00%"));
            assertTrue(!shows(home, "招商银行   -1.31%"));     // 资金下穿's first stock stays ****
        } finally {
            server.PaidRights.revoke("zhangsan", "zjsc");
        }
    }

    /** The names of the stocks a pick's list shows. */
    private static java.util.List<String> names(XgProtoTypeActivity list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : ((XgProtoTypeViewModel) ReflectionHelpers.getField(list, "viewModel")).adapter.items) {
            out.add(((data.Goods) o).getGoodsName());
        }
        return out;
    }

    /**
     * A pattern pick opens the stocks it selects today (5200), as many as the home counts; for a
     * holder of its right (the test's own grant) a feature pick opens its stocks too (8900).
     */
    @Test
    public void picksOpenTheStocksTheyCount() throws Exception {
        server.PaidRights.grant("zhangsan", "cpx");
        try {
            await(AppStart::codeTableUpdated);
            assertTrue(AppStart.signIn("zhangsan", "abc123"));
            await(() -> Auth.checkPermission("cpx"));
            Router.getRoute("emstockl2://xuangu").open();
            IntelligentXgHomeActivity home = build(IntelligentXgHomeActivity.class);
            IntelligentXgHomeBinding b = ReflectionHelpers.getField(home, "binding");
            IntelligentXgHomeViewModel vm = ReflectionHelpers.getField(home, "viewModel");
            await(() -> vm.adapter.datas.contains(vm.xingtaiSection) && !vm.xingtaiSection.adapter.datas.isEmpty());
            b.recyclerView.scrollToPosition(vm.adapter.datas.indexOf(vm.xingtaiSection));
            await(() -> shows(home, "深跌回弹"));
            tap(home, "深跌回弹");
            XgProtoTypeActivity pattern = build(XgProtoTypeActivity.class);
            await(() -> shows(pattern, "入选1只股票"));
            assertEquals(java.util.Arrays.asList("贵州茅台"), names(pattern));

            b.recyclerView.scrollToPosition(vm.adapter.datas.indexOf(vm.classicSection));
            await(() -> shows(home, "当日B点"));
            tap(home, "当日B点");
            XgProtoTypeActivity feature = build(XgProtoTypeActivity.class);
            await(() -> shows(feature, "入选3只股票"));
            assertTrue(names(feature).contains("北方稀土"));
        } finally {
            server.PaidRights.revoke("zhangsan", "cpx");
        }
    }

    /**
     * A signed-in user's own condition pick: the home lists it with its count; it opens the pick's
     * conditions and stocks; its 删除 asks first; its import button opens the import list of those
     * stocks by name, all checked; importing into the watch group opens the success screen with the
     * count.
     */
    @Test
    public void ownPickOpensItsStocksAndImportsThem() throws Exception {
        await(AppStart::codeTableUpdated);
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        Router.getRoute("emstockl2://xuangu").open();
        IntelligentXgHomeActivity home = build(IntelligentXgHomeActivity.class);
        await(() -> shows(home, "银行低估值"));
        assertTrue(shows(home, "2只入选"));
        tap(home, "银行低估值");

        MyXgHomeActivity mine = build(MyXgHomeActivity.class);
        await(() -> shows(mine, "共2只"));
        assertTrue(shows(mine, "行业：银行"));
        MyXgHomeBinding b = ReflectionHelpers.getField(mine, "binding");
        b.container.performClick();     // 删除 asks whether to delete the pick; 否 keeps it
        android.view.View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(ask, "是否删除该选股？"));
        tap(ask, "否");
        b.rightButton.performClick();
        Intent toImport = Shadows.shadowOf(app).peekNextStartedActivity();
        assertEquals("600036,1000001", toImport.getStringExtra("goodsids"));

        ImportZxgActivity importer = build(ImportZxgActivity.class);
        await(() -> shows(importer, "招商银行") && shows(importer, "平安银行"));
        assertTrue(shows(importer, "一键导入(2)"));
        tap(importer, "一键导入(2)");
        android.app.Dialog groups = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> shows(groups.getWindow().getDecorView(), "自选股"));
        tap(groups.getWindow().getDecorView(), "自选股");
        cn.galvizo.level2.databinding.WatchlistBinding dialog = ReflectionHelpers.getField(groups, "binding");
        dialog.label2.performClick();     // confirm
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        ImportZxgSuccessedActivity done = build(ImportZxgSuccessedActivity.class);
        assertTrue(shows(done, "已成功导入2只股票"));
    }
}
