package cn.galvizo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.main.master.StudySystemActivity;
import cn.galvizo.level2.main.master.vm.StudySystemVm;
import cn.galvizo.level2.util.FloatingVideoWindow;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMSearchStockPopEditView;
import cn.galvizo.pf.R;
import cn.galvizo.video.plugin.GeeLive;
import cn.galvizo.video.plugin.GeeVideo;
import cn.galvizo.video.statistics.StudyProgressReporter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.PaidRights;
import start.AppStart;

/**
 * The video and live screens, each opened the way the program opens it (the route its entries
 * build, the intent its callers put), checked for what the back-end stand-in's video data make
 * them show and for what their lists and controls do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoScreensTest {

    @Before
    public void setUp() {
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** The next activity the app started (passing over others started before), as a built screen. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startedScreen(Class<T> cls) {
        Intent started;
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + cls.getSimpleName() + " started", started);
        } while (started.getComponent() == null || !cls.getName().equals(started.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Opens the route as the program's entries do and builds the screen it started. */
    static <T extends Activity> T open(String uri, Class<T> cls) {
        assertTrue(uri, Router.getRoute(uri).open());
        return startedScreen(cls);
    }

    /** The next started intent of the app for the class, else null. */
    static Intent nextStarted(String className) {
        Intent started;
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && className.equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** The list's own adapter (behind its header and footer rows). */
    static BaseAdapter rows(AdapterView<?> list) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** The texts of the TextViews under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of row i of the list's adapter. */
    static List<String> row(AdapterView<?> list, int i) {
        return texts(rows(list).getView(i, null, list));
    }

    // ------------------------------------------------------------------ JxspAty

    /**
     * The video home's column entry (emstockl2://110300?tagName=jxsp&title=精选视频) lists the
     * column's videos latest first with their docent, guest and tag; a row opens the player.
     */
    @Test
    public void videoListShowsColumnAndOpensPlayer() throws InterruptedException {
        JxspAty aty = open("emstockl2://110300?tagName=jxsp&title=精选视频", JxspAty.class);
        AdapterView<?> list = aty.findViewById(R.id.lv_szpx);
        assertTrue(AppStart.await(() -> rows(list).getCount() == 4));
        assertTrue(texts(aty.findViewById(R.id.titleBar)).contains("精选视频"));
        List<String> first = row(list, 0);
        assertTrue(first.toString(), first.contains("明晚直播：年末行情展望") && first.contains("嘉宾：孙琪") && first.contains("讲师：王磊"));
        assertTrue(row(list, 3).contains("白酒板块复盘：龙头还能走多远"));

        rows(list).getView(3, null, list).performClick();
        Intent play = nextStarted(VideoAty.class.getName());
        assertNotNull(play);
        assertEquals("v2001", play.getStringExtra("keyVideoId"));
    }

    // ------------------------------------------------------------------ ZbygAty

    /**
     * The schedule (emstockl2://119500, the video home's "直播预告" entry) groups the videos by day
     * under date headers, shows each one's time, tag and state, and from the top again when it is
     * opened a second time; a forecast row says the course hasn't begun, a recording opens the
     * player.
     */
    @Test
    public void scheduleShowsDaysAndStates() throws InterruptedException {
        for (int open = 0; open < 2; open++) {
            ZbygAty aty = open("emstockl2://119500", ZbygAty.class);
            AdapterView<?> list = aty.findViewById(R.id.lv_zbyg);
            assertTrue(AppStart.await(() -> rows(list).getCount() == 9));
            assertTrue(texts(aty.findViewById(R.id.titleBar)).contains("视频预告"));
            assertTrue(row(list, 0).toString(), row(list, 0).contains("12月\n16日"));
            List<String> forecast = row(list, 1);
            assertTrue(forecast.toString(), forecast.contains("19:30") && forecast.contains("预告") && forecast.contains("年末行情展望与配置建议"));
            assertTrue(row(list, 5).contains("直播中"));

            rows(list).getView(1, null, list).performClick();
            assertEquals("课程未开始，看看其他视频吧", ShadowToast.getTextOfLatestToast());
            rows(list).getView(8, null, list).performClick();
            Intent play = nextStarted(VideoAty.class.getName());
            assertNotNull(play);
            assertEquals("v2001", play.getStringExtra("keyVideoId"));
            aty.finish();
        }
    }

    // ------------------------------------------------------------------ Stock3MinuteActivity

    /**
     * The stock three-minute entry (emstockl2://gg3fz) shows the stock videos a page at a time; a
     * guest who taps one is asked to sign in with a phone number; a stock picked from the search
     * narrows the grid to its video.
     */
    @Test
    public void stockThreeMinutesListsSearchesAndAsksPhoneLogin() throws InterruptedException {
        assertTrue(AppStart.signOut());
        AppStart.await(AppStart::codeTableUpdated);
        Stock3MinuteActivity aty = open("emstockl2://gg3fz", Stock3MinuteActivity.class);
        GridView grid = aty.findViewById(R.id.stock3minute_grid);
        assertTrue(AppStart.await(() -> grid.getAdapter().getCount() == 3));
        assertTrue(texts(aty.findViewById(R.id.titleBar)).contains("个股三分钟"));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shown.addAll(row(grid, i));
        }
        assertTrue(shown.toString(), shown.contains("贵州茅台600519") && shown.contains("2026-12-12"));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此功能，需要手机号登录后使用。"));
        ShadowDialog.getLatestDialog().dismiss();

        YMSearchStockPopEditView search = aty.findViewById(R.id.stock3minute_et);
        search.getEditText().setText("600111");
        assertTrue(AppStart.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        AdapterView<?> drop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ask_auto_lv);
        rows(drop).getView(0, null, drop).performClick();
        assertTrue(AppStart.await(() -> grid.getAdapter().getCount() == 1 && row(grid, 0).contains("北方稀土600111")));
    }

    // ------------------------------------------------------------------ Stock3MinuteHistoryActivity

    /**
     * A phone user who played a stock video on the three-minute screen finds it under "我看过的"
     * (emstockl2://stock3minutes/history), the latest first, and plays it again from there.
     */
    @Test
    public void stockThreeMinutesHistoryShowsWhatThePhoneUserPlayed() throws InterruptedException {
        assertTrue(AppStart.signIn("13800000000", "lisi88"));
        AppStart.await(() -> cn.galvizo.level2.user.pojo.UserInfo.instance.isPhoneUser);
        Stock3MinuteActivity aty = open("emstockl2://gg3fz", Stock3MinuteActivity.class);
        GridView grid = aty.findViewById(R.id.stock3minute_grid);
        assertTrue(AppStart.await(() -> grid.getAdapter().getCount() == 3));
        int pick = row(grid, 0).contains("招商银行600036") ? 0 : 1;
        grid.performItemClick(grid.getAdapter().getView(pick, null, grid), pick, pick);
        Intent play = nextStarted(VideoAty.class.getName());
        assertNotNull(play);
        assertEquals("1", play.getStringExtra("uiType"));

        TitleBar titleBar = aty.findViewById(R.id.titleBar);
        clickText(titleBar, "我看过的");
        Stock3MinuteHistoryActivity history = startedScreen(Stock3MinuteHistoryActivity.class);
        GridView played = history.findViewById(R.id.stock3minute_history_grid);
        assertTrue(AppStart.await(() -> played.getAdapter().getCount() > 0));
        assertTrue(texts(history.findViewById(R.id.titleBar)).contains("我看过的"));
        assertEquals(row(grid, pick).get(0), row(played, 0).get(0));
        played.performItemClick(played.getAdapter().getView(0, null, played), 0, 0);
        assertEquals(play.getStringExtra("keyVideoId"), nextStarted(VideoAty.class.getName()).getStringExtra("keyVideoId"));
        assertTrue(AppStart.signOut());
    }

    /** Clicks the first view under v whose text is text. */
    static void clickText(View v, String text) {
        View found = findText(v, text);
        assertNotNull(text, found);
        found.performClick();
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ VideoAty

    /**
     * The player (emstockl2://videoPlay?keyVideoId=, as the lists open it) loads the video's play
     * details into a Gensee player for its room and its detail page into the web pane; once the
     * player is ready the title shows the video's name; a tap on the video hides and shows the
     * controls, the play button pauses and resumes.
     */
    @Test
    public void playerLoadsTheVideoAndItsControlsWork() throws InterruptedException {
        VideoAty aty = open("emstockl2://videoPlay?keyVideoId=v2001", VideoAty.class);
        TextView title = aty.findViewById(R.id.desc_text);
        assertTrue(AppStart.await(() -> "白酒板块复盘：龙头还能走多远".equals(title.getText().toString())));
        assertEquals(title.getText().toString(), ((TextView) aty.findViewById(R.id.desc_text_in_end)).getText().toString());
        assertTrue(FloatingVideoWindow.videoPlayer instanceof GeeVideo);
        assertEquals(2, FloatingVideoWindow.videoPlayer.currentVideoObj.anchorList.size());
        assertEquals(1, ((ViewGroup) aty.findViewById(R.id.flVideo)).getChildCount());

        View top = aty.findViewById(R.id.linear_top);
        aty.findViewById(R.id.vVideoClick).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, top.getVisibility());
        aty.findViewById(R.id.vVideoClick).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, top.getVisibility());

        assertEquals(1, FloatingVideoWindow.displayMode);
        aty.findViewById(R.id.play_button).performClick();
        assertEquals(2, FloatingVideoWindow.displayMode);
        assertEquals(View.VISIBLE, aty.findViewById(R.id.screen_mask).getVisibility());
        aty.findViewById(R.id.iv_mask_play).performClick();
        assertEquals(1, FloatingVideoWindow.displayMode);
        assertEquals(View.GONE, aty.findViewById(R.id.screen_mask).getVisibility());
        aty.finish();
    }

    /**
     * What the player's study-progress reporter (StudyProgressReporter, as VideoAty makes it: the
     * video, a start time that counts as studying, the position) saves is kept for the signed-in
     * user: the study system (emstockl2://studySystem) counts the minutes studied, and the player
     * opened again has the position to resume from.
     */
    @Test
    public void savedStudyProgressIsReadBack() throws InterruptedException {
        assertTrue(AppStart.signIn("zhaoliu", "zhaoliu666"));
        StudyProgressReporter reporter = new StudyProgressReporter("v2001", System.currentTimeMillis() - 5 * 60000 - 30000);
        reporter.setCurrentProgress(90000);
        reporter.saveProgress();
        StudySystemActivity study = open("emstockl2://studySystem", StudySystemActivity.class);
        StudySystemVm vm = ViewModelProviders.of(study).get(StudySystemVm.class);
        assertTrue(AppStart.await(() -> "5".equals(vm.studyProgress.get().studyMinutes)));

        VideoAty aty = open("emstockl2://videoPlay?keyVideoId=v2001", VideoAty.class);
        assertTrue(AppStart.await(() -> FloatingVideoWindow.videoPlayer != null && FloatingVideoWindow.videoPlayer.currentVideoObj != null));
        assertEquals(90000, FloatingVideoWindow.videoPlayer.currentVideoObj.currentProgress);
        aty.finish();
    }

    /**
     * A video that needs a membership is refused to a signed-in user who holds none: the player
     * says so and closes. Once the user holds the membership (the test's own grant) it plays.
     */
    @Test
    public void paidVideoIsRefusedToUnpaidUser() throws InterruptedException {
        assertTrue(AppStart.signIn("13800000000", "lisi88"));
        try {
            VideoAty refused = open("emstockl2://videoPlay?keyVideoId=v2004", VideoAty.class);
            assertTrue(AppStart.await(refused::isFinishing));
            assertEquals("视频信息加载失败", ShadowToast.getTextOfLatestToast());
            assertEquals(null, FloatingVideoWindow.videoPlayer);

            PaidRights.grant("13800000000", "huiyuan");
            VideoAty paid = open("emstockl2://videoPlay?keyVideoId=v2004", VideoAty.class);
            assertTrue(AppStart.await(() -> FloatingVideoWindow.videoPlayer != null && FloatingVideoWindow.videoPlayer.currentVideoObj != null));
            assertEquals("主力资金追踪实战", FloatingVideoWindow.videoPlayer.currentVideoObj.videoNameCn);
            paid.finish();
        } finally {
            PaidRights.revoke("13800000000", "huiyuan");
            assertTrue(AppStart.signOut());
        }
    }

    /**
     * A live room (uiType 2, as the web pages' playVideo opens it) joins through the Gensee live
     * player; after the player is left it floats over the next screen until its close button is
     * tapped.
     */
    @Test
    public void liveRoomFloatsAfterLeavingAndCloses() throws InterruptedException {
        VideoAty aty = open("emstockl2://videoPlay?keyVideoId=v2002&uiType=2", VideoAty.class);
        assertTrue(AppStart.await(() -> FloatingVideoWindow.videoPlayer != null && FloatingVideoWindow.videoPlayer.currentVideoObj != null));
        assertTrue(FloatingVideoWindow.videoPlayer instanceof GeeLive);
        assertEquals("早盘直播：开盘前瞻", FloatingVideoWindow.videoPlayer.currentVideoObj.videoNameCn);
        assertEquals(1, ((ViewGroup) aty.findViewById(R.id.flVideoZB)).getChildCount());
        assertTrue(AppStart.await(() -> "加载失败，请重试".equals(ShadowToast.getTextOfLatestToast())));

        aty.onBackPressed();
        assertTrue(aty.isFinishing());
        JxspAty next = open("emstockl2://110300", JxspAty.class);
        View window = FloatingVideoWindow.getVideoView();
        assertNotNull(window);
        View floating = (View) window.getParent().getParent();
        assertEquals(next.getWindow().getDecorView(), floating.getParent());
        floating.findViewById(R.id.leftImage).performClick();
        assertEquals(null, floating.getParent());
        assertEquals(null, FloatingVideoWindow.videoPlayer);
    }

    // ------------------------------------------------------------------ TrainingCastAty, TrainingVideoAty

    /** Puts the device on mobile data (the screens ask before spending it). */
    static void onMobileData() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The live cast screen, opened through its launcher with a live room's title, domain and
     * meeting number: it shows the title, asks before spending mobile data and joins the room
     * once the user agrees; a tap on the picture hides the controls.
     */
    @Test
    public void liveCastShowsRoomAndJoinsAfterConsent() {
        onMobileData();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingCastAty.launch(host, "早盘直播：开盘前瞻", "", "live.videoservice.example", "v2002", "v2002");
        TrainingCastAty aty = startedScreen(TrainingCastAty.class);
        assertEquals("早盘直播：开盘前瞻", ((TextView) aty.findViewById(R.id.desc_text)).getText().toString());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.rl_training_cast_hint).getVisibility());
        assertEquals("现在没有WIFI，再看要花流量了", ((TextView) aty.findViewById(R.id.tv_training_cast_hint)).getText().toString());

        aty.findViewById(R.id.rl_training_cast_hint).performClick();
        assertEquals(View.GONE, aty.findViewById(R.id.rl_training_cast_hint).getVisibility());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.ll_load_view).getVisibility());

        aty.findViewById(R.id.hq_home).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, aty.findViewById(R.id.linear_top).getVisibility());
    }

    /**
     * The recorded training screen, opened through its launcher: it shows the title, asks before
     * spending mobile data and, once the user agrees, loads the recording (the Gensee stand-in
     * opens it with no length, so the loader stays); the back button closes it.
     */
    @Test
    public void trainingVideoShowsTitleAndLoadsAfterConsent() {
        onMobileData();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingVideoAty.start(host, "均线战法入门", "", "live.videoservice.example", "v2003", "v2003");
        TrainingVideoAty aty = startedScreen(TrainingVideoAty.class);
        assertEquals("均线战法入门", ((TextView) aty.findViewById(R.id.desc_text)).getText().toString());
        assertEquals("土豪请继续", ((TextView) aty.findViewById(R.id.tv_training_video_hint_btn)).getText().toString());

        aty.findViewById(R.id.rl_training_video_hint).performClick();
        assertEquals(View.GONE, aty.findViewById(R.id.rl_training_video_hint).getVisibility());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.ll_load_view).getVisibility());

        aty.findViewById(R.id.back_button).performClick();
        assertTrue(aty.isFinishing());
    }
}
