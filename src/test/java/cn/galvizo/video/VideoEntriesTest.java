/*
 * Checks that the three video entry points start the expected screens: the older home screen's
 * menu grid, the level2 home tab's menu, and the news tab's video page. Views are measured and
 * laid out at fixed pixel sizes so lists and grids build their children. gridCell searches the
 * view tree depth-first for the first grid cell showing a text and can tap it after showPage
 * brings that grid's gallery page to the front. resolvedPage takes the next started intent and
 * resolves its action through the manifest. Texts, started screens and searches reuse
 * VideoScreensTest's static helpers, and AppStart prepares and finishes each test.
 */
package cn.galvizo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.galvizo.aty.HomeAty;
import cn.galvizo.emim.ShadowImModuleHelper;
import cn.galvizo.homepage.HomeAdapter;
import cn.galvizo.homepage.pojo.HomeGridGalleryData;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.HomeBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.home.HomeFrag;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.GridGalleryView;
import cn.campusapp.router.Router;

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

import java.util.ArrayList;
import java.util.List;

import start.AppStart;

/**
 * Where the program opens the video screens: the older home screen's menu grid, the level2 home
 * tab's menu and the news tab's video page (its schedule, column and video rows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowImModuleHelper.class, instrumentedPackages = "cn.galvizo.emim")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoEntriesTest {

    /**
     * Set in setUp. It gives the started-activity queue and the package manager that resolvedPage
     * uses.
     */
    private Application app;

    @Before
    public void setUp() {
        // With LazyApplication on, the application is created on first access, so calling prepare
        // first means the application starts with what prepare set up.
        AppStart.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    private static void layout(View view, int height) {
        layout(view, 1080, height);
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the content wants. Without a measure and
        // layout pass a RecyclerView creates no view holders, and findViewHolderForAdapterPosition
        // returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Swipes the menu gallery to the page the grid is (a cell is tapped on the page shown). */
    private static void showPage(GridView grid) {
        // The loop climbs parents until it finds a GridGalleryView. It ends at null once a parent
        // is not a View, which happens at the window root.
        View gallery = grid;
        while (gallery != null && !(gallery instanceof GridGalleryView)) {
            gallery = gallery.getParent() instanceof View ? (View) gallery.getParent() : null;
        }
        // A swipe happens only when the grid sits inside a gallery and is itself a ViewPager page.
        // The page index is the grid's position in the gallery's gridViews list, and false skips
        // the scroll animation.
        if (gallery != null && grid.getParent() instanceof ViewPager) {
            List<GridView> pages = ReflectionHelpers.getField(gallery, "gridViews");
            ((ViewPager) grid.getParent()).setCurrentItem(pages.indexOf(grid), false);
        }
    }

    /** Whether a grid under root has a cell showing text; taps it when tap. */
    private static boolean gridCell(View root, String text, boolean tap) {
        // Cells are checked through the adapter, not through visible children, so a cell that is
        // not laid out still counts. A grid with a null adapter skips the loop and is then
        // searched as an ordinary ViewGroup below.
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                // texts returns a list, so contains needs one TextView whose whole text equals the
                // given text; a substring does not match. getView builds a fresh cell on each
                // call.
                if (VideoScreensTest.texts(grid.getAdapter().getView(i, null, grid)).contains(text)) {
                    if (tap) {
                        showPage(grid);
                        // The page is shown first so the tap lands on the grid in view. The id
                        // passed is the position itself.
                        grid.performItemClick(null, i, i);
                    }
                    // The first match ends the whole search, so in tree order an earlier grid wins
                    // over a later one.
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

    /** The screen the next started intent (a page id of the older screens) resolves to, by the manifest. */
    private String resolvedPage(String pageId) {
        // Each call removes the intent from the queue, so every call checks one newer start.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(pageId, intent.getAction());
        // Resolution matches the intent's action against the manifest's intent filters. A null
        // result means no screen declares that page id.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen for page " + pageId, target);
        return target.activityInfo.name;
    }

    /** The older home screen's menu grid (the stand-in's home menu) opens the video list, the schedule and the stock three minutes. */
    @Test
    public void olderHomeMenuOpensVideoScreens() throws InterruptedException {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycle);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // The menu row exists only once a HomeGridGalleryData row has a non-null updateText, so
        // the test waits for that.
        assertTrue(AppStart.await(() -> adapter.getItems().stream().anyMatch(
                row -> row instanceof HomeGridGalleryData && ((HomeGridGalleryData) row).updateText != null)));
        // The await above guarantees such a row exists, so this scan stops at the first one.
        int position = 0;
        while (!(adapter.getItems().get(position) instanceof HomeGridGalleryData)) {
            position++;
        }
        // A height of 20000 is enough to lay out every row up to the menu, so its view holder
        // exists.
        layout(list, 20000);
        View menu = list.findViewHolderForAdapterPosition(position).itemView;
        // Each try lays the menu out again at 1920, so grids built from newly arrived data get
        // their pages before the search runs.
        assertTrue(AppStart.await(() -> {
            layout(menu, 1920);
            return gridCell(menu, "个股三分钟", false);
        }));
        // Each entry lists the cell text, the page id its tap starts as the intent action, and the
        // screen that action must resolve to; for example, "视频回顾" starts "110300", which resolves
        // to JxspAty.
        String[][] entries = {{"视频回顾", "110300", JxspAty.class.getName()}, {"直播预告", "119500", ZbygAty.class.getName()},
                {"个股三分钟", "250000", Stock3MinuteActivity.class.getName()}};
        for (String[] entry : entries) {
            ShadowLooper.idleMainLooper();
            // Clearing the queue means resolvedPage reads only the intent this tap started.
            Shadows.shadowOf(app).clearNextStartedActivities();
            assertTrue(entry[0], gridCell(menu, entry[0], true));
            assertEquals(entry[2], resolvedPage(entry[1]));
        }
    }

    /** The level2 home tab's menu (the stand-in's system menu of location home) opens the column list, the schedule and the stock three minutes. */
    @Test
    public void homeTabMenuOpensVideoScreens() throws InterruptedException {
        assertTrue(Router.getRoute("emstockl2://tab").open());
        MainActivity main = VideoScreensTest.startedScreen(MainActivity.class);
        // Slot 0 of MainActivity's fragments array is the home tab, and the binding gives its
        // navList.
        HomeFrag home = (HomeFrag) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[0];
        RecyclerView nav = ((HomeBinding) ReflectionHelpers.getField(home, "binding")).navList;
        assertTrue(AppStart.await(() -> nav.getAdapter() != null && nav.getAdapter().getItemCount() == 3));
        Shadows.shadowOf(app).clearNextStartedActivities();
        String[] names = {"精选视频", "直播预告", "个股三分钟"};
        for (int i = 0; i < names.length; i++) {
            // A 300 px high strip may not hold all three items at once, so each position is
            // scrolled to and laid out before its holder is taken.
            nav.scrollToPosition(i);
            layout(nav, 1080, 300);
            View item = nav.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(VideoScreensTest.texts(item).toString(), VideoScreensTest.texts(item).contains(names[i]));
            item.performClick();
            ShadowLooper.idleMainLooper();
        }
        List<Intent> started = new ArrayList<>();
        Intent next;
        // All three taps are queued first, then the queue is drained in start order so each screen
        // can be looked for among them.
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next);
        }
        // get() throws if no JxspAty was started. That intent must carry the jxsp tag and the 精选视频
        // title.
        Intent list = started.stream().filter(i -> i.getComponent().getClassName().equals(JxspAty.class.getName())).findFirst().get();
        assertEquals("jxsp", list.getStringExtra("tagName"));
        assertEquals("精选视频", list.getStringExtra("title"));
        assertTrue(started.stream().anyMatch(i -> i.getComponent().getClassName().equals(ZbygAty.class.getName())));
        assertTrue(started.stream().anyMatch(i -> i.getComponent().getClassName().equals(Stock3MinuteActivity.class.getName())));
    }

    /**
     * The news tab's video page (emstockl2://tab?tabName=info&menuName=视频): the schedule entry
     * with the next live video, each column with its videos; they open the schedule, the column's
     * list and the player.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a phone of 1080x1920: the rows' views stand one under another
    public void newsTabVideoPageOpensScheduleColumnAndPlayer() throws InterruptedException {
        assertTrue(Router.getRoute("emstockl2://tab?tabName=info&menuName=视频").open());
        MainActivity main = VideoScreensTest.startedScreen(MainActivity.class);
        // Slot 2 is the news tab. Its video page is a child fragment that is only used after it
        // reports resumed.
        Fragment news = (Fragment) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[2];
        assertTrue(AppStart.await(() -> news.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SZPXFrag && f.isResumed())));
        SZPXFrag page = (SZPXFrag) news.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SZPXFrag).findFirst().get();
        RecyclerView rows = page.getView().findViewById(R.id.lv_szpx);
        assertTrue(AppStart.await(() -> rows.getAdapter().getItemCount() > 5));
        // texts walks only laid-out children, so the list is laid out tall enough to hold all its
        // rows.
        layout(rows, 20000);
        List<String> shown = VideoScreensTest.texts(rows);
        assertTrue(shown.toString(), shown.contains("直播预告") && shown.contains("12-15 09:00 早盘直播：开盘前瞻")
                && shown.contains("精选视频") && shown.contains("高手讲堂") && shown.contains("均线战法入门"));

        Shadows.shadowOf(app).clearNextStartedActivities();
        // The schedule entry sits in the page view, not in the rows.
        page.getView().findViewById(R.id.ll_szpx_zbyg).performClick();
        assertNotNull(VideoScreensTest.nextStarted(ZbygAty.class.getName()));
        // The row at position 2 carries a column's vClick. Idling the looper lets the click's
        // posted work start JxspAty.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vClick).performClick();
        ShadowLooper.idleMainLooper();
        Intent column = VideoScreensTest.nextStarted(JxspAty.class.getName());
        assertNotNull(column);
        assertEquals("精选视频", column.getStringExtra("title"));
        layout(rows, 20000);
        // The clicks can leave bindings pending. Running them makes each row show the data it was
        // bound to last before the text search.
        for (int i = 0; i < rows.getChildCount(); i++) { // the rows show the videos they were bound to last
            ViewDataBinding bound = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (bound != null) {
                bound.executePendingBindings();
            }
        }
        View video = VideoScreensTest.findText(rows, "均线战法入门");
        // The loop climbs from the matched TextView to its row, the direct child of the
        // RecyclerView, so vClick is taken from that video's own row.
        while (!(video.getParent() instanceof RecyclerView)) {
            video = (View) video.getParent();
        }
        video.findViewById(R.id.vClick).performClick();
        Intent play = VideoScreensTest.nextStarted(VideoAty.class.getName());
        assertNotNull(play);
        // The player must be started with the id of the tapped video, v2003.
        assertEquals("v2003", play.getStringExtra("keyVideoId"));
    }
}
