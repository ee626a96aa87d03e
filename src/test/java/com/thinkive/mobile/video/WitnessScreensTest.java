package com.thinkive.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;

import com.android.thinkive.framework.message.AppMessage;
import com.thinkive.android.message.handler.Message60005;
import com.thinkive.android.ui.LauncherActivity;
import com.thinkive.android.ui.OpenMainActivity;
import com.thinkive.mobile.account.R;
import com.thinkive.mobile.video.activities.ApplyVideoActivityNew;
import com.thinkive.mobile.video.activities.ZTApplyVideoActivity;
import com.thinkive.mobile.video.activities.ZTVideoActivity;

import org.json.JSONObject;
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

import java.util.concurrent.TimeUnit;

import server.BackEnd;
import start.AppStart;

/**
 * The account-opening SDK's screens: its launcher, and the video witness that an H5 page opens
 * through message 60005 (the queue of a branch at the witness server the page names, the video
 * room with the witness staff's details). The video connection itself (AnyChat) joins nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WitnessScreensTest {

    private Application app;

    @Before
    public void setUp() {
        AppStart.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** The witness server the H5 pages name (here: the back-end stand-in's). */
    private static String witnessUrl() {
        return BackEnd.baseUrl() + "/witness/json";
    }

    /** The account-opening screen whose H5 page hands the framework its messages. */
    private static Activity h5Page() {
        return Robolectric.buildActivity(OpenMainActivity.class).setup().get();
    }

    /** What an H5 page sends with message 60005 (open the video witness). */
    private static JSONObject witnessMessage(String version, String securities, String branch) throws Exception {
        JSONObject m = new JSONObject();
        m.put("userId", "600001");
        m.put("userName", "王小明");
        m.put("orgId", branch);
        m.put("jsessionId", "S600001");
        m.put("netWorkStatus", "WIFI");
        m.put("url", witnessUrl());
        m.put("moduleName", "open");
        m.put("bizType", "1");
        m.put("version", version);
        m.put("securitiesName", securities);
        return m;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T started(Class<T> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The launcher shows the app's version and goes on to the account opening after three seconds. */
    @Test
    public void launcherShowsVersionAndOpensAccountOpening() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent(app, LauncherActivity.class)).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("V" + version, text(launcher, R.id.tv_version));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(OpenMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /**
     * Message 60005 of a 4.0 page checks its fields (a missing user id is refused as written) and
     * opens the queue screen, which applies at the witness server and shows the user's place
     * behind those waiting at the branch; its button leaves the queue.
     */
    @Test
    public void witnessQueueShowsPlaceAndLeaves() throws Exception {
        JSONObject missing = witnessMessage("4.0", "galvizo", "0101");
        missing.remove("userId");
        JSONObject refused = new JSONObject(new Message60005().handlerMessage(h5Page(), new AppMessage("open", 60005, missing)));
        assertEquals("userId不能为空", refused.getString("error_info"));
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        JSONObject ok = new JSONObject(new Message60005().handlerMessage(h5Page(), new AppMessage("open", 60005, witnessMessage("4.0", "galvizo", "0101"))));
        assertEquals(1, ok.getInt("error_no"));
        ShadowLooper.idleMainLooper();
        ApplyVideoActivityNew queue = started(ApplyVideoActivityNew.class);
        assertTrue(AppStart.await(() -> "3".equals(text(queue, R.id.tv_count))));
        assertEquals("位，请耐心等待营业部坐席人员进行见证", text(queue, R.id.tv_alert));
        assertEquals("退出排队", text(queue, R.id.btn_apply_video));
        queue.findViewById(R.id.btn_apply_video).performClick();
        assertTrue(queue.isFinishing());
    }

    /** A branch without witness staff: the queue screen says so. */
    @Test
    public void witnessQueueWithoutStaffSaysSo() throws Exception {
        new Message60005().handlerMessage(h5Page(), new AppMessage("open", 60005, witnessMessage("4.0", "galvizo", "0202")));
        ShadowLooper.idleMainLooper();
        ApplyVideoActivityNew queue = started(ApplyVideoActivityNew.class);
        assertTrue(AppStart.await(() -> "当前无坐席,您可稍后进行视频见证或继续等待".equals(text(queue, R.id.tv_witnessing_hint))));
    }

    /**
     * Message 60005 of an older page opens the other queue screen: it finds witness staff at the
     * branch, applies and shows the user's place behind those waiting; its close button leaves the queue.
     */
    @Test
    public void olderWitnessQueueOpensAndCloses() throws Exception {
        new Message60005().handlerMessage(h5Page(), new AppMessage("open", 60005, witnessMessage("3.0", "zhongtai", "0101")));
        ShadowLooper.idleMainLooper();
        ZTApplyVideoActivity queue = started(ZTApplyVideoActivity.class);
        assertEquals(queue, ZTApplyVideoActivity.getInstance());
        assertTrue(AppStart.await(() -> "3".equals(text(queue, R.id.tv_count))));
        assertEquals("1", queue.applyFlag);
        assertEquals("位，请耐心等待营业部坐席人员进行见证", text(queue, R.id.tv_alert));
        queue.findViewById(R.id.btn_apply_video).performClick();
        assertTrue(queue.isFinishing());
    }

    /** An older page's queue screen at a branch without witness staff says so in place of a queue place. */
    @Test
    public void olderWitnessQueueWithoutStaffSaysSo() throws Exception {
        new Message60005().handlerMessage(h5Page(), new AppMessage("open", 60005, witnessMessage("3.0", "zhongtai", "0202")));
        ShadowLooper.idleMainLooper();
        ZTApplyVideoActivity queue = started(ZTApplyVideoActivity.class);
        assertTrue(AppStart.await(() -> "当前无坐席,您可稍后进行视频见证或继续等待".equals(text(queue, R.id.tv_witnessing_hint))));
        assertEquals(View.GONE, queue.findViewById(R.id.ll_queue_hint).getVisibility());
        assertEquals("0", queue.applyFlag);
    }

    /**
     * The video room, opened with what the queue screen puts when the room is entered: it shows
     * the witness staff's name, number and licence from the witness server, counts down while
     * waiting for the staff to join, and its leave button, hidden and brought back by a tap on
     * one's own picture, leaves the room.
     */
    @Test
    public void videoRoomShowsStaffAndLeaves() throws Exception {
        Intent intent = new Intent(app, ZTVideoActivity.class);
        intent.putExtra("user_id", 0);
        intent.putExtra("mUserId", "600001");
        intent.putExtra("netWorkStatus", "WIFI");
        intent.putExtra("custId", "8801");
        intent.putExtra("url", witnessUrl() + "?");
        intent.putExtra("jsessionid", "S600001");
        ZTVideoActivity room = Robolectric.buildActivity(ZTVideoActivity.class, intent).setup().get();
        // The taps come first, well within the 5 s before the room's own first hide.
        View leave = room.findViewById(R.id.btn_leave);
        assertEquals(View.VISIBLE, leave.getVisibility());
        room.findViewById(R.id.sv_local).performClick();   // hides the leave button
        assertEquals(View.INVISIBLE, leave.getVisibility());
        room.findViewById(R.id.sv_local).performClick();   // brings it back, and it stays to be tapped
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, leave.getVisibility());
        assertTrue(AppStart.await(() -> "客服：陈静".equals(text(room, R.id.tv_custName))));
        assertEquals("工号：8801", text(room, R.id.tv_custId));
        assertEquals("执业编号：S0010120010001", text(room, R.id.tv_custNumber));
        assertTrue(AppStart.await(() -> text(room, R.id.tv_text_msg).startsWith("等待坐席进入房间(")));
        leave.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.await(room::isFinishing));
    }
}
