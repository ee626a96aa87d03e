package cn.galvizo.emim;

import static cn.galvizo.community.CommunityScreensTest.next;
import static start.AppStart.passing;
import static cn.galvizo.community.CommunityScreensTest.rows;
import static cn.galvizo.community.CommunityScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galvizo.community.CommunityScreensTest;
import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.im.ui.ChatAty;
import cn.galvizo.im.ui.FullScreenImgAty;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;

/**
 * The online service (OnlineServiceAct) and the chat screens (ChatAty, FullScreenImgAty) on the
 * em-im replacement (EmIm, through ShadowImModuleHelper), which signs the user in, sends and
 * receives through the IM server's stand-in (CommunityApi.Im).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowImModuleHelper.class,
        instrumentedPackages = "cn.galvizo.emim")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ImScreensTest {

    @Before
    public void start() {
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /**
     * The mine tab's service item (systemConfig.serviceUri920 with code "mine") opens
     * OnlineServiceAct for a signed-in user, whom the IM module signed in with a service group (no
     * connecting tip); a blank text sends nothing, as the screen checks; a text goes out, shows in
     * the list with its time and is confirmed by the IM server. On a 1080x1920 phone the input row
     * sits at the bottom under the list, and the emoji panel opens under it, inside the screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onlineServiceSendsAndShowsWithTime() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> IM.instance.userId == 880001 && IM.instance.isGroupCreated()));
        assertTrue(passing(() -> ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null));
        AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "mine"));
        OnlineServiceAct service = next(OnlineServiceAct.class);
        assertEquals("mine", service.getIntent().getStringExtra(OnlineServiceAct.INTENT_KEY_POSTION_CODE_TEXT));
        assertTrue(texts(service).contains("在线客服"));

        cn.galvizo.level2.databinding.OnlineServiceBinding b = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, b.connectingTip.getVisibility());
        OnlineServiceAdapter rows = (OnlineServiceAdapter) b.recyclerView.getAdapter();
        b.etContent.setText("  ");
        b.btnSend.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, rows.getData().size());
        assertEquals("  ", b.etContent.getText().toString());

        b.etContent.setText("我想咨询一下");
        b.btnSend.performClick();
        assertTrue(passing(() -> rows.getData().size() == 1 && rows.getData().get(0).sendStatus.get() == 2));
        MsgItem sent = rows.getData().get(0);
        assertTrue(sent.isSelf());
        assertEquals("", b.etContent.getText().toString());
        assertTrue(texts(service), texts(service).contains("我想咨询一下\n") && texts(service).contains(sent.getTimeText() + "\n"));

        b.btnEmoji.performClick();
        ShadowLooper.idleMainLooper();
        int[] list = new int[2], input = new int[2], panel = new int[2];
        b.recyclerView.getLocationOnScreen(list);
        b.etContent.getLocationOnScreen(input);
        b.emojiView.getLocationOnScreen(panel);
        assertTrue(b.emojiView.isShown() && b.emojiView.getHeight() > 0 && panel[1] + b.emojiView.getHeight() <= 1920);
        assertTrue(list[1] + b.recyclerView.getHeight() <= input[1] && input[1] + b.etContent.getHeight() <= panel[1]);
    }

    /**
     * A text the user sends is confirmed on the user's own row, even when another user of the
     * device left the same text pending (still sending) in the chat store.
     */
    @Test
    public void onlineServiceConfirmsOwnTextWhenAnotherUsersSameTextPending() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> IM.instance.userId == 880001 && IM.instance.isGroupCreated()));
        assertTrue(passing(() -> ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null));
        cn.galvizo.emim.pojo.Msg other = new cn.galvizo.emim.pojo.Msg();
        other.bindId = 990002;
        other.txt = "还在吗";
        other.stats = 1;
        other.createTime = System.currentTimeMillis();
        ChatDb.getInstance().chatDao().insert(other);
        AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "mine"));
        OnlineServiceAct service = next(OnlineServiceAct.class);
        cn.galvizo.level2.databinding.OnlineServiceBinding b = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0));
        OnlineServiceAdapter rows = (OnlineServiceAdapter) b.recyclerView.getAdapter();
        b.etContent.setText("还在吗");
        b.btnSend.performClick();
        assertTrue(passing(() -> rows.getData().size() == 1 && rows.getData().get(0).sendStatus.get() == 2));
        assertEquals(1, ChatDb.getInstance().chatDao().list(990002L).get(0).stats);
    }

    /** Leaving the online service keeps the user's last read message: what the user saw is not unread. */
    @Test
    public void onlineServiceLeftLeavesNothingUnread() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> IM.instance.userId == 880001 && IM.instance.isGroupCreated()));
        assertTrue(passing(() -> ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null));
        AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "mine"));
        OnlineServiceAct service = next(OnlineServiceAct.class);
        cn.galvizo.level2.databinding.OnlineServiceBinding b = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0));
        OnlineServiceAdapter rows = (OnlineServiceAdapter) b.recyclerView.getAdapter();
        b.etContent.setText("看过了");
        b.btnSend.performClick();
        assertTrue(passing(() -> rows.getData().stream().anyMatch(m -> "看过了".equals(m.getText()) && m.sendStatus.get() == 2)));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(service);
        assertEquals(0, IM.getUnreadedMsgCount());
    }

    /**
     * On a new device (the local chat store empty) the online service lists what the IM server
     * holds of the user's service group (its offline batch) in the order it was sent.
     */
    @Test
    public void onlineServiceOnNewDeviceListsHistoryInOrder() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> IM.instance.userId == 880001 && IM.instance.isGroupCreated()));
        assertTrue(passing(() -> ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null));
        AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "mine"));
        OnlineServiceAct service = next(OnlineServiceAct.class);
        cn.galvizo.level2.databinding.OnlineServiceBinding b = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0));
        for (String text : new String[] {"第一问", "第二问"}) {
            b.etContent.setText(text);
            b.btnSend.performClick();
            assertTrue(passing(() -> IM.instance.dao.list().stream().anyMatch(m -> text.equals(m.txt) && m.stats == 2)));
        }

        ChatDb.getInstance().chatDao().deleteAll();
        AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "mine"));
        OnlineServiceAct again = next(OnlineServiceAct.class);
        cn.galvizo.level2.databinding.OnlineServiceBinding b2 = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        OnlineServiceAdapter rows = (OnlineServiceAdapter) b2.recyclerView.getAdapter();
        java.util.function.Function<String, Integer> row = text -> {
            for (int i = 0; i < rows.getData().size(); i++) {
                if (text.equals(rows.getData().get(i).getText())) {
                    return i;
                }
            }
            return -1;
        };
        assertTrue(passing(() -> row.apply("第一问") >= 0 && row.apply("第二问") >= 0));
        assertTrue(row.apply("第一问") < row.apply("第二问"));
    }

    /**
     * The chat screen (ChatAty, which nothing in the program opens) keeps what a signed-in user
     * sends as bubbles (a text typed in keyboard mode, an emoji from the emoji panel, a picture from
     * the gallery by the "more" panel's 照片) and sends it through the IM module, whose server
     * confirms it; a picture bubble opens full screen (FullScreenImgAty).
     */
    @Test
    public void chatKeepsSentTextAndPictureWhichOpensFullScreen() throws Exception {
        assertTrue(AppStart.signIn("wujiu", "135790"));
        assertTrue(AppStart.await(() -> IM.instance.userId == 880007 && IM.instance.isGroupCreated()));
        YMApplication app = (YMApplication) RuntimeEnvironment.getApplication();
        ChatAty chat = Robolectric.buildActivity(ChatAty.class, new Intent(app, ChatAty.class)).setup().get();
        ListView list = chat.findViewById(R.id.list);
        EditText input = chat.findViewById(R.id.et_send_message);
        assertEquals(View.GONE, chat.findViewById(R.id.rl_edit_text).getVisibility());    // opens in voice mode
        chat.findViewById(R.id.btn_set_mode_keyboard).performClick();
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        GridView emojis = grid(chat.findViewById(R.id.vPager));
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        assertEquals("[微笑]", input.getText().toString());
        input.append("你好");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(rows(list).contains("[微笑]你好") || rows(list).contains("你好"));
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        assertTrue(passing(() -> IM.instance.dao.list().stream().anyMatch(m -> m.type == 0 && m.txt.endsWith("你好") && m.stats == 2)));

        File picture = new File(app.getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.btn_more).performClick();
        GridView more = grid(chat.findViewById(R.id.vPager));
        int photo = 0;
        while (!"照片".equals(((cn.galvizo.MoreItem) more.getAdapter().getItem(photo)).name)) {
            photo++;
        }
        more.performItemClick(null, photo, photo);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        View bubble = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        View image = bubble.findViewById(R.id.chat_msg_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(passing(() -> IM.instance.dao.list().stream().anyMatch(m -> m.type == 2 && m.stats == 2)));
        image.performClick();
        FullScreenImgAty full = next(FullScreenImgAty.class);
        assertEquals(picture.getPath(), full.getIntent().getStringExtra("imagePath"));
        ImageView shown = full.findViewById(R.id.full_screen_img);
        assertNotNull(shown.getDrawable());
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        shown.performClick();
        assertTrue(full.isFinishing());
    }

    /**
     * A photo the user cancels in the camera (the "more" panel's 拍照) leaves no bubble in the chat.
     */
    @Test
    public void chatCameraCancelledAddsNoBubble() throws Exception {
        assertTrue(AppStart.signIn("wujiu", "135790"));
        assertTrue(AppStart.await(() -> IM.instance.userId == 880007 && IM.instance.isGroupCreated()));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        YMApplication app = (YMApplication) RuntimeEnvironment.getApplication();
        ChatAty chat = Robolectric.buildActivity(ChatAty.class, new Intent(app, ChatAty.class)).setup().get();
        ListView list = chat.findViewById(R.id.list);
        int before = list.getAdapter().getCount();
        chat.findViewById(R.id.btn_more).performClick();
        GridView more = grid(chat.findViewById(R.id.vPager));
        int camera = 0;
        while (!"拍照".equals(((cn.galvizo.MoreItem) more.getAdapter().getItem(camera)).name)) {
            camera++;
        }
        more.performItemClick(null, camera, camera);
        ShadowActivity.IntentForResult shot = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Shadows.shadowOf(chat).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, list.getAdapter().getCount());
    }

    /** The grid of the page the pager shows (the screen laid out first). */
    private static GridView grid(View pager) {
        View root = pager.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup page = (ViewGroup) ((ViewGroup) pager).getChildAt(0);
        return (GridView) page.getChildAt(0);
    }
}
