package cn.galvizo.level2.zxg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.ind.ShadowIndicator;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.handler.HoldCache;
import cn.galvizo.level2.databinding.ZxgGroupEditFragBinding;
import cn.galvizo.level2.databinding.HoldEditBinding;
import cn.galvizo.level2.databinding.HomeBinding;
import cn.galvizo.level2.databinding.ZxgGroupPopBinding;
import cn.galvizo.level2.databinding.HolderBinding;
import cn.galvizo.level2.databinding.InputFormBinding;
import cn.galvizo.level2.databinding.MainGridBinding;
import cn.galvizo.level2.databinding.QuoteBinding;
import cn.galvizo.level2.databinding.SearchBinding;
import cn.galvizo.level2.databinding.ZxgAndHolderBinding;
import cn.galvizo.level2.databinding.ZxgFragBinding;
import cn.galvizo.level2.hold.HoldEditActivity;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.home.HomeFrag;
import cn.galvizo.level2.main.home.views.ZxgGroupPopup;
import cn.galvizo.level2.main.news.frags.GeneralFrag;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.main.news.vm.GeneralViewModel;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.level2.quote.QuoteActivity;
import cn.galvizo.level2.quote.pojo.BottomBarItem;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.search.SearchActivity;
import cn.galvizo.level2.zxg.adapter.ZxgPagerAdapter;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.frags.GroupFrag;
import cn.galvizo.level2.zxg.frags.HoldFrag;
import cn.galvizo.level2.zxg.frags.ZxgFrag;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.pojo.GroupAdd;
import cn.galvizo.level2.zxg.vm.GroupVm;
import cn.galvizo.pf.R;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import data.TradeTimeUtils;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import start.AppStart;

/**
 * The watch-list editor, its news and the holdings editor, opened as the home screens' watch-list
 * menus and rows open them, for zhangsan signed in through the app's own sign-in (the stand-in
 * holds his watch list 600519, 1000001); own groups for users who have none yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowIndicator.class, instrumentedPackages = "cn.galvizo.ind")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ZxgScreensTest {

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

    /** Signs zhangsan in and waits until his watch list came down from the stand-in. */
    private static void signInZhangsan() throws InterruptedException {
        AppStart.await(AppStart::codeTableUpdated);
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.containsStock(0, 600519)
                && ZxgGroupStore.instance.containsStock(0, 1000001)));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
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
     * The watch-list menu's edit item (watchlist/edit, zxgOrHolderEdit 0) lists the signed-in
     * user's watch list; a ticked row deleted goes off the list at the stand-in too, and the
     * quote's "加自选" puts it back on top.
     */
    @Test
    public void watchListEditorDeletesAndQuoteAddsBack() throws Exception {
        signInZhangsan();
        ZxgAndHolderActivity act = open(route("emstockl2://watchlist/edit").withParams("zxgOrHolderEdit", 0),
                ZxgAndHolderActivity.class);
        ZxgFrag frag = ReflectionHelpers.getField(act, "zxgFrag");
        View list = frag.getView().findViewById(R.id.zxgmanagerrecycleview);
        assertTrue(AppStart.await(() -> texts(list).contains("贵州茅台") && texts(list).contains("平安银行")));

        View firstRow = ((ViewGroup) list).getChildAt(0);
        assertEquals("贵州茅台", ((TextView) firstRow.findViewById(R.id.zxgName)).getText().toString());
        firstRow.findViewById(R.id.addzxgRadio).performClick();
        ZxgFragBinding fb = ReflectionHelpers.getField(frag, "binding");
        assertTrue(fb.button.isEnabled());
        fb.button.performClick();
        assertTrue(AppStart.await(() -> !ZxgGroupStore.instance.containsStock(0, 600519)));
        assertTrue(AppStart.await(() -> !texts(list).contains("贵州茅台")));

        route("emstockl2://140000").withParams("goodIds", "600519").withParams("currentIndex", 0).open();
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, started(QuoteActivity.class)).setup().get();
        QuoteBinding qb = DataBindingUtil.getBinding(((ViewGroup) quote.findViewById(android.R.id.content)).getChildAt(0));
        QuoteViewModel qvm = ViewModelProviders.of(quote).get(QuoteViewModel.class);
        int zxg = -1;
        for (int i = 0; i < qvm.bottomLayout.datas.size(); i++) {
            if (((BottomBarItem) qvm.bottomLayout.datas.get(i)).id == BottomBarItem.ID_ZXG) {
                zxg = i;
            }
        }
        assertEquals("加自选", ((BottomBarItem) qvm.bottomLayout.datas.get(zxg)).name);
        // the bottom bar's item as its grid shows it
        qb.gridSecond.getAdapter().getView(zxg, null, qb.gridSecond).performClick();
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.containsStock(0, 600519)));
        assertEquals("添加自选成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A drag in the watch-list editor puts 平安银行 above 贵州茅台; leaving the editor sends the new
     * order (type 0), which the stand-in keeps: a copy that holds nothing downloads it so at the
     * next sign-in.
     */
    @Test
    public void watchListEditorsOrderReachesTheStandIn() throws Exception {
        signInZhangsan();
        route("emstockl2://watchlist/edit").withParams("zxgOrHolderEdit", 0).open();
        ActivityController<ZxgAndHolderActivity> editor = Robolectric.buildActivity(ZxgAndHolderActivity.class,
                started(ZxgAndHolderActivity.class)).setup();
        RecyclerView list = ((ZxgFrag) ReflectionHelpers.getField(editor.get(), "zxgFrag")).getView().findViewById(R.id.zxgmanagerrecycleview);
        assertTrue(AppStart.await(() -> texts(list).contains("平安银行")));
        ItemTouchHelper drag = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            drag = list.getItemDecorationAt(i) instanceof ItemTouchHelper ? (ItemTouchHelper) list.getItemDecorationAt(i) : drag;
        }
        ((ItemTouchHelper.Callback) ReflectionHelpers.getField(drag, "mCallback"))
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        editor.pause();
        List<Integer> moved = java.util.Arrays.asList(1000001, 600519);
        assertTrue(AppStart.await(() -> moved.equals(ZxgGroupStore.instance.getStocksInGroup(0))));

        assertTrue(AppStart.signOut());
        ZxgGroupStore.instance.getStocksInGroup(0).clear();
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> moved.equals(ZxgGroupStore.instance.getStocksInGroup(0))));
        // the list as the other tests find it
        ZxgGroupManager.moveStockToTop(600519, null);
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.getStocksInGroup(0).get(0) == 600519));
    }

    /**
     * The home's holdings entry (watchlist/edit, zxgOrHolderEdit 1) lands on the holdings tab: the
     * watched stocks, each with its hold button, which opens holdEdit on the row's stock.
     */
    @Test
    public void holdingsTabListsWatchedStocks() throws Exception {
        signInZhangsan();
        ZxgAndHolderActivity act = open(route("emstockl2://watchlist/edit").withParams("zxgOrHolderEdit", 1),
                ZxgAndHolderActivity.class);
        ZxgAndHolderBinding ab = ReflectionHelpers.getField(act, "binding");
        assertEquals(2, ab.viewPager.getCurrentItem());
        HoldFrag frag = (HoldFrag) ((ZxgPagerAdapter) ab.viewPager.getAdapter()).fragments.get(2);
        HolderBinding hb = ReflectionHelpers.getField(frag, "binding");
        assertTrue(AppStart.await(() -> texts(hb.recyclerView).contains("平安银行")));
        int row = 0;
        while (!"平安银行".contentEquals(((TextView) hb.recyclerView.getChildAt(row).findViewById(R.id.zxgName)).getText())) {
            row++;
        }
        TextView hold = hb.recyclerView.getChildAt(row).findViewById(R.id.tvEditHold);
        assertEquals("加入持仓", hold.getText().toString());
        hold.performClick();
        assertEquals("1000001", started(HoldEditActivity.class).getStringExtra("goodIds"));
    }

    /**
     * The holdings tab of a user who holds nothing, left for the quote, where both watched stocks
     * are deleted (删自选): back on the tab, the list is empty.
     */
    @Test
    public void holdingsTabEmptiesWhenLastWatchedStockGoes() throws Exception {
        signInZhangsan();
        // a holding that holdEditorSavesHolding may have left in this JVM
        HoldCache.getHolds().clear();
        route("emstockl2://watchlist/edit").withParams("zxgOrHolderEdit", 1).open();
        ActivityController<ZxgAndHolderActivity> editor = Robolectric.buildActivity(ZxgAndHolderActivity.class,
                started(ZxgAndHolderActivity.class)).setup();
        HoldFrag frag = (HoldFrag) ((ZxgPagerAdapter) ((ZxgAndHolderBinding) ReflectionHelpers.getField(editor.get(), "binding"))
                .viewPager.getAdapter()).fragments.get(2);
        RecyclerView list = ((HolderBinding) ReflectionHelpers.getField(frag, "binding")).recyclerView;
        assertTrue(AppStart.await(() -> list.getAdapter().getItemCount() == 2));
        editor.pause().stop();
        ZxgGroupManager.removeStock(600519, null);
        ZxgGroupManager.removeStock(1000001, null);
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.getStocksInGroup(0).isEmpty()));
        editor.start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        // the list as the other tests find it
        ZxgGroupManager.moveStockToTop(1000001, null);
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.containsStock(0, 1000001)));
        ZxgGroupManager.moveStockToTop(600519, null);
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.getStocksInGroup(0).get(0) == 600519));
    }

    /**
     * The group list's add entry (watchlist/edit, zxgOrHolderEdit 2, as the home's group popup
     * opens it): 添加分组 asks for the name, and the group named goes on the list before the add
     * entry.
     */
    @Test
    public void groupsTabAddsNamedGroup() throws Exception {
        signInZhangsan();
        ZxgAndHolderActivity act = open(route("emstockl2://watchlist/edit").withParams("zxgOrHolderEdit", 2),
                ZxgAndHolderActivity.class);
        GroupFrag frag = (GroupFrag) ((ZxgPagerAdapter) ((ZxgAndHolderBinding) ReflectionHelpers.getField(act, "binding"))
                .viewPager.getAdapter()).fragments.get(1);
        RecyclerView list = ((ZxgGroupEditFragBinding) ReflectionHelpers.getField(frag, "binding")).recyclerView;
        assertTrue(AppStart.await(() -> texts(list).contains("添加分组")));
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.vAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        InputFormBinding form = ReflectionHelpers.getField(dialog, "binding");
        assertEquals("添加分组", form.inputLabelFour.getText().toString());
        form.inputEdit.setText("港股");
        form.inputLabelTwo.performClick();
        List<Object> rows = ViewModelProviders.of(frag).get(GroupVm.class).getAdapter().datas;
        assertEquals("港股", ((Group) rows.get(rows.size() - 2)).name);
        assertTrue(rows.get(rows.size() - 1) instanceof GroupAdd);
        assertEquals("港股", ZxgGroupStore.groups.get(ZxgGroupStore.groups.size() - 1).name);
    }

    /** The row of list that shows name, or null. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The groups tab (watchlist/edit, zxgOrHolderEdit 2): a group added there and renamed through
     * its row's rename icon, each row a row's height, goes to the stand-in when the page is left
     * (4210), which keeps it for the user: the app's next read of the groups (4110, at the next
     * sign-in) brings it back.
     */
    @Test
    public void groupsTabKeepsRenamedGroupAtTheStandIn() throws Exception {
        signInZhangsan();
        // his groups as the stand-in holds them (with those an earlier test of the class added)
        assertTrue(AppStart.await(() -> !ZxgGroupStore.groups.isEmpty()));
        int kept = ZxgGroupStore.groups.size();
        ActivityController<ZxgAndHolderActivity> editor = groupEditor();
        RecyclerView list = groupList(editor);
        assertTrue(AppStart.await(() -> texts(list).contains("添加分组")));
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.vAdd).performClick();
        InputFormBinding form = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "binding");
        form.inputEdit.setText("科创");
        form.inputLabelTwo.performClick();
        assertTrue(AppStart.passing(() -> row(list, "科创") != null));
        row(list, "科创").findViewById(R.id.ivRename).performClick();
        form = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "binding");
        assertEquals("重命名", form.inputLabelFour.getText().toString());
        form.inputEdit.setText("科创板");
        form.inputLabelTwo.performClick();
        assertTrue(AppStart.passing(() -> row(list, "科创板") != null));
        assertTrue(row(list, "添加分组").getBottom() <= list.getHeight());
        editor.pause();
        // the stand-in's answer gives the new group its id
        assertTrue(AppStart.await(() -> ZxgGroupStore.groups.get(ZxgGroupStore.groups.size() - 1).id > 0));

        assertTrue(AppStart.signOut());
        ZxgGroupStore.groups.clear();
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.groups.size() == kept + 1 && "科创板".equals(ZxgGroupStore.groups.get(kept).name)));
    }

    /** The group editor (watchlist/edit, zxgOrHolderEdit 2, as the home's group popup opens it), opened. */
    private ActivityController<ZxgAndHolderActivity> groupEditor() {
        route("emstockl2://watchlist/edit").withParams("zxgOrHolderEdit", 2).open();
        return Robolectric.buildActivity(ZxgAndHolderActivity.class, started(ZxgAndHolderActivity.class)).setup();
    }

    /** The list of the group editor's groups tab. */
    private static RecyclerView groupList(ActivityController<ZxgAndHolderActivity> editor) {
        GroupFrag frag = (GroupFrag) ((ZxgPagerAdapter) ((ZxgAndHolderBinding) ReflectionHelpers.getField(editor.get(), "binding"))
                .viewPager.getAdapter()).fragments.get(1);
        return ((ZxgGroupEditFragBinding) ReflectionHelpers.getField(frag, "binding")).recyclerView;
    }

    /**
     * Adds a group named name in the group editor (watchlist/edit, zxgOrHolderEdit 2, as the
     * home's group popup opens it) and leaves it, which sends the groups (4210); its id there.
     */
    private long addGroup(String name) throws InterruptedException {
        ActivityController<ZxgAndHolderActivity> editor = groupEditor();
        RecyclerView list = groupList(editor);
        assertTrue(AppStart.await(() -> row(list, "添加分组") != null));
        row(list, "添加分组").findViewById(R.id.vAdd).performClick();
        InputFormBinding form = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "binding");
        form.inputEdit.setText(name);
        form.inputLabelTwo.performClick();
        editor.pause();
        assertTrue(AppStart.await(() -> ZxgGroupStore.groups.get(ZxgGroupStore.groups.size() - 1).id > 0));
        return ZxgGroupStore.groups.get(ZxgGroupStore.groups.size() - 1).id;
    }

    /**
     * An own group that holds no stock, picked in the home's group popup (a tap on the home's 自选
     * tab), says on the home tab that it is empty; its 点击添加 opens the search (10100) for that
     * group.
     */
    @Test
    public void homeEmptyOwnGroupOpensItsSearch() throws Exception {
        assertTrue(AppStart.signIn("zhouba", "zb1357"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.groups.size() == 1));
        long gid = addGroup("医药观察");
        MainActivity main = open(route("emstockl2://150000"), MainActivity.class);
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[0];
        ((HomeBinding) ReflectionHelpers.getField(home, "binding")).tabLayout.getChildAt(0).performClick();
        ZxgGroupPopup popup = (ZxgGroupPopup) Shadows.shadowOf(app).getLatestPopupWindow();
        RecyclerView groups = ((ZxgGroupPopBinding) ReflectionHelpers.getField(popup, "binding")).recycler;
        assertTrue(AppStart.passing(() -> row(groups, "医药观察") != null));
        row(groups, "医药观察").performClick();
        RecyclerView list = ((cn.galvizo.level2.main.home.ZxgFrag) ReflectionHelpers.getField(home, "zxgFrag")).getBind().tableView;
        assertTrue(AppStart.passing(() -> row(list, "该分组暂无自选股") != null));
        TextView add = row(list, "该分组暂无自选股").findViewById(R.id.tvAdd);
        assertEquals("点击添加", add.getText().toString());
        add.performClick();
        assertEquals(String.valueOf(gid), started(SearchActivity.class).getStringExtra("group"));
        ZxgGroupManager.setSelectedGroupId(0);
    }

    /**
     * The home's 自选 tab of a guest (emstockl2://150000): its 一键添加 puts the stand-in's hot
     * stocks on the watch list; each row shows its stock's name and figures under the head's
     * words (名称, 涨幅 …).
     */
    @Test
    public void homeWatchRowsShowNamesUnderTheHead() throws Exception {
        MainActivity main = open(route("emstockl2://150000"), MainActivity.class);
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[0];
        RecyclerView list = ((cn.galvizo.level2.main.home.ZxgFrag) ReflectionHelpers.getField(home, "zxgFrag")).getBind().tableView;
        // The hot stocks come in their own answer: a tap before it adds nothing.
        assertTrue(AppStart.passing(() -> row(list, "一键添加") != null
                && ((RecyclerView) row(list, "一键添加").findViewById(R.id.rv)).getAdapter().getItemCount() == 3));
        row(list, "一键添加").findViewById(R.id.tvAdd).performClick();
        assertTrue(AppStart.passing(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() >= 3));
        View head = ((cn.galvizo.level2.main.home.ZxgFrag) ReflectionHelpers.getField(home, "zxgFrag")).getBind().headView;
        List<String> heads = new ArrayList<>();
        for (Object cell : cells(head, R.id.leftView)) {
            heads.add(ReflectionHelpers.callInstanceMethod(cell, "getName"));
        }
        for (Object cell : cells(head, R.id.rightView)) {
            heads.add(ReflectionHelpers.callInstanceMethod(cell, "getName"));
        }
        assertTrue(heads.toString(), heads.containsAll(Arrays.asList("涨幅", "涨跌", "换手率", "市盈率")));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Object nameCell = cells(list.getChildAt(i), R.id.leftView).get(0);
            assertTrue(nameCell instanceof cn.galvizo.hvscroll.cell.CellNameId);
            names.add(((data.Goods) ReflectionHelpers.getField(nameCell, "good")).getValue(data.Field.NAME.param));
            for (Object cell : cells(list.getChildAt(i), R.id.rightView)) {
                assertFalse(cell instanceof cn.galvizo.hvscroll.CellHeader);
            }
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("北方稀土", "贵州茅台", "平安银行")));
    }

    /**
     * A guest's 持仓 beside the home's 自选 on a small phone: the box 提示 stands behind
     * its title, message and buttons, 取消 and 去登录 share its width side by side; 去登录 opens the
     * sign-in page.
     */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void homeHoldingsAsksGuestToSignInInItsBox() throws Exception {
        MainActivity main = open(route("emstockl2://tab"), MainActivity.class);
        closeFontGuide(main);
        AppStart.quiet();
        AppStart.fingerTap(cn.galvizo.fund.Ui.withText(main.getWindow().getDecorView(), "持仓"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View cancel = cn.galvizo.fund.Ui.withText(dialog, "取消"), login = cn.galvizo.fund.Ui.withText(dialog, "去登录");
        View box = (View) cancel.getParent().getParent();
        assertNotNull(box.getBackground());
        assertTrue(texts(box).containsAll(Arrays.asList("提示", "持仓功能，需要登录后使用。", "取消", "去登录")));
        assertTrue(AppStart.oneLine(cancel, login));
        assertEquals(box.getWidth(), cancel.getWidth() + login.getWidth());
        AppStart.fingerTap(login);
        started(cn.galvizo.level2.user.LoginAuthCodeActivity.class);
    }

    /**
     * The same 一键添加 card on a phone: its title above the hot stocks, each stock on
     * one line (mark, 涨幅, name, box from left to right); a finger's tap on 贵州茅台's box unticks
     * it, and 一键添加 adds the other two.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeAddCardShowsEachHotStockOnOneLine() throws Exception {
        MainActivity main = open(route("emstockl2://150000"), MainActivity.class);
        closeFontGuide(main);
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[0];
        RecyclerView list = ((cn.galvizo.level2.main.home.ZxgFrag) ReflectionHelpers.getField(home, "zxgFrag")).getBind().tableView;
        assertTrue(AppStart.passing(() -> row(list, "一键添加") != null
                && ((RecyclerView) row(list, "一键添加").findViewById(R.id.rv)).getChildCount() == 3));
        AppStart.quiet();
        // the home's corner popup (ZbPopup) covers 一键添加 until the page moves up
        View decor = main.getWindow().getDecorView();
        dragUp(decor, windowTop(((MainGridBinding) ReflectionHelpers.getField(main, "binding")).gridView) - 20);
        View card = row(list, "一键添加");
        assertEquals("今日热门股", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        View maotai = row(card.findViewById(R.id.rv), "贵州茅台");
        assertTrue(AppStart.oneLine(maotai.findViewById(R.id.iv0), maotai.findViewById(R.id.tvPrice),
                maotai.findViewById(R.id.tvName), maotai.findViewById(R.id.cb)));
        AppStart.fingerTap(maotai.findViewById(R.id.cb));
        List<View> others = Arrays.asList(row(card.findViewById(R.id.rv), "北方稀土"), row(card.findViewById(R.id.rv), "平安银行"));
        others.forEach(r -> AppStart.fingerTap(r.findViewById(R.id.cb)));
        // nothing ticked: 一键添加 is disabled and looks it, not in its orange
        assertNotEquals(0xFFE65100, ((GradientDrawable) card.findViewById(R.id.tvAdd).getBackground().getCurrent()).getColor().getDefaultColor());
        others.forEach(r -> AppStart.fingerTap(r.findViewById(R.id.cb)));
        AppStart.fingerTap(card.findViewById(R.id.tvAdd));
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.getStocksInGroup(0).size() == 2));
        assertFalse(ZxgGroupStore.instance.containsStock(0, 600519));
    }

    /** The cells of a table row's or head's cell group (leftView, rightView). */
    private static List<Object> cells(View row, int group) {
        return ReflectionHelpers.getField(row.findViewById(group), "cells");
    }

    /**
     * The home's 自选 tab of a guest with 13 stocks (一键添加's three, then ten more put on top as
     * the search's 添加 puts them) on a phone: drags on the rows fold the part above the pager away,
     * then scroll the rows under the table's head until the last stock, 平安银行, and +添加自选股
     * stand above the tab bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeWatchListDragsToItsLastRow() throws Exception {
        MainActivity main = open(route("emstockl2://150000"), MainActivity.class);
        closeFontGuide(main);
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[0];
        cn.galvizo.level2.main.home.ZxgFrag zxg = ReflectionHelpers.getField(home, "zxgFrag");
        RecyclerView list = zxg.getBind().tableView;
        assertTrue(AppStart.passing(() -> row(list, "一键添加") != null
                && ((RecyclerView) row(list, "一键添加").findViewById(R.id.rv)).getAdapter().getItemCount() == 3));
        row(list, "一键添加").findViewById(R.id.tvAdd).performClick();
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.getStocksInGroup(0).size() == 3));
        for (int id : new int[] {601318, 600900, 601012, 1000333, 1000858, 1002594, 688981, 688111, 688599, 600036}) {
            ZxgGroupManager.moveStockToTop(id, null);
            assertTrue(AppStart.await(() -> ZxgGroupStore.instance.containsStock(0, id)));
        }
        assertTrue(AppStart.passing(() -> list.getAdapter().getItemCount() == 14));
        assertEquals("平安银行", ((data.Goods) zxg.viewModel.getAdapterLive().get().items.get(12)).getGoodsName());
        int tabBar = windowTop(((MainGridBinding) ReflectionHelpers.getField(main, "binding")).gridView);
        for (int i = 0; i < 12 && (row(list, "+添加自选股") == null
                || windowTop(row(list, "+添加自选股")) + row(list, "+添加自选股").getHeight() > tabBar); i++) {
            dragUp(main.getWindow().getDecorView(), tabBar - 20);
        }
        View add = row(list, "+添加自选股");
        assertNotNull(add);
        assertTrue(windowTop(add) >= windowTop(list) && windowTop(add) + add.getHeight() <= tabBar);
        View last = list.findViewHolderForAdapterPosition(12).itemView;
        View head = zxg.getBind().headView;
        assertTrue(windowTop(head) + head.getHeight() <= windowTop(last));
    }

    private static int windowTop(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Closes the font-size guide of the JVM's first start, if it shows, as a user does: 常规字体, then 确定. */
    public static void closeFontGuide(MainActivity main) {
        RecyclerView sizes = main.findViewById(R.id.font_size_guide_recycler_view);
        if (sizes != null) {
            row(sizes, "常规字体").performClick();
            main.findViewById(R.id.font_size_guide_step_two_text).performClick();
        }
    }

    /** The level2 main screen's 发现 tab as a user opens it (the font guide closed, a finger on 发现): its NewsFrag's view. */
    public static View discoverByFinger(MainActivity main) throws InterruptedException {
        AppStart.quiet();
        closeFontGuide(main);
        AppStart.fingerTap(((MainGridBinding) ReflectionHelpers.getField(main, "binding")).gridView.getChildAt(2));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.galvizo.level2.main.news.NewsFrag).findFirst().get().getView();
    }

    /** A finger's drag 600 px up from y, at the screen's right end. */
    private static void dragUp(View decor, float y) {
        float x = decor.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - 600, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * The search of an own group (10100 with the group, as its empty row opens it): a found row's
     * 添加 puts the stock in that group, where the stand-in keeps it (4310): a copy that holds
     * nothing gets it back at the next sign-in (4010). Another user's new group on this device
     * holds none of it (the stand-in gives no group id twice).
     */
    @Test
    public void searchAddsToOwnGroupKeptAtTheStandIn() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        assertTrue(AppStart.signIn("sunqi", "sq2468"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.groups.size() == 1));
        long gid = addGroup("稀土观察");
        SearchActivity search = open(route("emstockl2://10100").withParams("group", String.valueOf(gid)), SearchActivity.class);
        SearchBinding sb = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        sb.searchInput.setText("600111");
        assertTrue(AppStart.await(() -> row(sb.resultList, "北方稀土") != null));
        View add = row(sb.resultList, "北方稀土").findViewById(R.id.llOper);
        assertTrue(texts(add).contains("添加"));
        add.performClick();
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.containsStock(gid, 600111)));
        assertFalse(ZxgGroupStore.instance.containsStock(0, 600111));

        assertTrue(AppStart.signOut());
        ZxgGroupStore.instance.getStocksInGroup(gid).clear();
        assertTrue(AppStart.signIn("sunqi", "sq2468"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.containsStock(gid, 600111)));

        assertTrue(AppStart.signOut());
        assertTrue(AppStart.signIn("zhaoliu", "zhaoliu666"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.groups.size() == 1));
        assertTrue(ZxgGroupStore.instance.getStocksInGroup(addGroup("新能源")).isEmpty());
    }

    /**
     * The search (10100) finds a Hong Kong stock of the code table by its code; its row opens the
     * quote, whose time-sharing chart runs the Hong Kong session (09:30-16:00, 330 minutes).
     */
    @Test
    public void searchFindsHongKongStockAndOpensItsSession() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        SearchActivity search = open(route("emstockl2://10100"), SearchActivity.class);
        SearchBinding sb = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        sb.searchInput.setText("00700");
        assertTrue(AppStart.await(() -> row(sb.resultList, "腾讯控股") != null));
        row(sb.resultList, "腾讯控股").performClick();
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, started(QuoteActivity.class)).setup().get();
        View chart = ((ViewGroup) quote.findViewById(R.id.fsDivider).getParent()).getChildAt(0);
        assertTrue(AppStart.await(() -> Arrays.equals(new String[] {"09:30", "16:00"},
                ReflectionHelpers.getField(ReflectionHelpers.getField(chart, "indexLabelView"), "labels"))));
        assertEquals(330, ((TradeTimeUtils.TradeSession) ReflectionHelpers.getField(chart, "barSettings")).tradeMinutes);
    }

    /**
     * The search (10100) by pinyin initials: each row's tag before the name reads its goods' kind,
     * A股 for 招商银行 600036 and 港股 for 招商银行 03968.
     */
    @Test
    public void searchRowsTagTheirKind() throws Exception {
        AppStart.await(AppStart::codeTableUpdated);
        SearchActivity search = open(route("emstockl2://10100"), SearchActivity.class);
        SearchBinding sb = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        sb.searchInput.setText("zsyh");
        assertTrue(AppStart.await(() -> row(sb.resultList, "600036") != null && row(sb.resultList, "03968") != null));
        assertEquals(Arrays.asList("A股", "招商银行", "600036"), texts(row(sb.resultList, "600036")).subList(0, 3));
        assertEquals(Arrays.asList("港股", "招商银行", "03968"), texts(row(sb.resultList, "03968")).subList(0, 3));
    }

    /** The watch-list menu's news item (optionalNews): the stand-in's news of the watched stocks, newest first. */
    @Test
    public void watchListNewsListsWatchedStocksNews() throws Exception {
        signInZhangsan();
        ZxgNewsActivity act = open(route("emstockl2://optionalNews"), ZxgNewsActivity.class);
        Fragment frag = act.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        GeneralViewModel vm = ViewModelProviders.of(frag).get(GeneralViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() == 2));
        assertEquals("贵州茅台：一季度直销收入同比增长", ((News) vm.adapter.datas.get(0)).getTitle());
        assertEquals("平安银行：零售转型持续推进", ((News) vm.adapter.datas.get(1)).getTitle());
    }

    /**
     * A watch-list row's hold button (holdEdit with the goods' id) shows the goods and its price;
     * with neither count nor cost the check refuses, one digit enables save, and a filled form is
     * saved as a holding.
     */
    @Test
    public void holdEditorSavesHolding() throws Exception {
        HoldEditActivity act = open(route("emstockl2://holdEdit").withParams("goodIds", "600519"), HoldEditActivity.class);
        HoldEditBinding b = DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(AppStart.await(() -> texts(b.getRoot()).contains("贵州茅台") && texts(b.getRoot()).contains("1688.00")));

        b.editText.setText("");
        b.editText2.setText("");
        assertFalse(act.saveHold());
        assertEquals("股数和成本不能同时为0", ShadowToast.getTextOfLatestToast());

        // a one-digit share count enables the save button
        b.button.setEnabled(false);
        b.editText.setText("5");
        assertTrue(b.button.isEnabled());

        b.editText.setText("100");
        b.editText2.setText("1650.5");
        b.button.setEnabled(true);
        b.button.performClick();
        assertTrue(act.isFinishing());
        Hold hold = HoldCache.findByCode(600519);
        assertNotNull(hold);
        assertEquals(100, hold.number);
        assertEquals(16505000, hold.price);
    }
}
