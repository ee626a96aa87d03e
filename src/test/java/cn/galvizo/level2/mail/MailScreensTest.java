package cn.galvizo.level2.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.main.home.views.TilteMailView;
import cn.galvizo.level2.mail.pojo.AddTextItem;
import cn.galvizo.level2.mail.pojo.AddVoiceItem;
import cn.galvizo.level2.mail.pojo.DateItem;
import cn.galvizo.level2.mail.pojo.Mail;
import cn.galvizo.level2.mail.pojo.OriginLable;
import cn.galvizo.level2.mail.vm.RecordState;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import start.AppStart;

/**
 * The mail screens of a signed-in user (zhangsan, whose mails the stand-in keeps): the mail box as
 * the title bar's mail button (TilteMailView) opens it, a mail opened from the box (mailDetail),
 * and a voice mail written from the box's edit icon with its clip recorded on VoiceRecordAty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MailScreensTest {

    private YMApplication app;

    @Before
    public void setUp() throws Exception {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
        assertTrue(AppStart.await(() -> AppRouter.initialized));
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    private <T extends Activity> T started(Intent started, Class<T> cls) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private <T extends Activity> T started(Class<T> cls) {
        return started(Shadows.shadowOf(app).getNextStartedActivity(), cls);
    }

    /** The laid-out row of list that shows position pos. */
    private static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> titles(List<Object> rows) {
        List<String> out = new ArrayList<>();
        for (Object o : rows) {
            out.add(o instanceof Mail ? ((Mail) o).getTitle() : o instanceof DateItem ? ((DateItem) o).getText() : null);
        }
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the title bar's tap debounce (200 ms, shared by all title bars). */
    private static void titleBarTapPause() throws InterruptedException {
        Thread.sleep(250);
    }

    /**
     * The title bar's mail button opens emstockl2://email: the inbox tab carries the stand-in's
     * unread count, the inbox lists its mails by day and pulls up the next page, the sent tab
     * lists the sent mails, and a tap on a mail opens it (mailDetail) with its original shown
     * under the text reply box.
     */
    @Test
    public void mailBoxFromTitleButtonListsAndOpensMails() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TilteMailView button = new TilteMailView(host);
        button.getBind().getRoot().performClick();
        MailAty box = started(MailAty.class);

        List<Object> nav = box.getVm().getAdapter().datas;
        assertTrue(AppStart.await(() -> Integer.valueOf(2).equals(((NavItem) nav.get(0)).object)));
        assertEquals("收件箱", ((NavItem) nav.get(0)).name);

        InputBoxFrag inbox = (InputBoxFrag) box.getAdapter().fragments.get(0);
        List<Object> rows = inbox.getVm().getProvider().datas;
        assertTrue(AppStart.await(() -> rows.size() >= 3));
        assertEquals(java.util.Arrays.asList("2024-01-05", "欢迎使用邮箱", "一月投资策略"), titles(rows).subList(0, 3));
        RecyclerView list = inbox.getBind().recyclerView;
        assertTrue(texts(row(list, 1)).contains("欢迎使用邮箱"));

        inbox.getVm().fetchMails(false);
        assertTrue(AppStart.await(() -> titles(rows).contains("账户服务通知")));
        assertTrue(titles(rows).contains("2024-01-04"));

        // the sent tab
        box.getBind().navList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        box.getBind().navList.layout(0, 0, 1080, 200);
        box.getBind().navList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, box.getBind().viewPager.getCurrentItem());
        SendBoxFrag sent = (SendBoxFrag) box.getAdapter().fragments.get(1);
        assertTrue(AppStart.await(() -> titles(sent.getVm().getProvider().datas).contains("咨询：会员开通")));

        // a tap on a mail marks it read and opens it
        row(list, 1).performClick();
        assertTrue(((Mail) rows.get(1)).isRead());
        MailEditAty detail = started(MailEditAty.class);
        assertEquals("0", detail.getIntent().getStringExtra("type"));
        List<Object> detailRows = detail.getVm().getAdapter().datas;
        assertTrue(detailRows.get(0) instanceof AddTextItem);
        assertTrue(detailRows.get(1) instanceof OriginLable);
    }

    /** The mail box is the signed-in user's own: another user (13800000000) gets that user's mail only. */
    @Test
    public void mailBoxIsTheUsersOwn() throws Exception {
        assertTrue(AppStart.signIn("13800000000", "lisi88"));
        assertTrue(AppRouter.buildRoute("email").open());
        InputBoxFrag inbox = (InputBoxFrag) started(MailAty.class).getAdapter().fragments.get(0);
        List<Object> rows = inbox.getVm().getProvider().datas;
        assertTrue(AppStart.await(() -> titles(rows).contains("开户资料已审核")));
        assertEquals(java.util.Arrays.asList("2024-01-05", "开户资料已审核"), titles(rows));
    }

    /**
     * The box's edit icon asks for the kind of mail; a voice mail opens the editor (mailEdit,
     * type 1) with the voice input on top; its record button opens VoiceRecordAty for a result,
     * which records once the microphone is allowed and hands the clip back to the editor.
     */
    @Test
    public void voiceMailRecordsClipIntoEditor() throws Exception {
        assertTrue(AppRouter.buildRoute("email").open());
        MailAty box = started(MailAty.class);
        titleBarTapPause();
        box.findViewById(R.id.widget_title_bar_icn_r2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), "语音邮件").performClick();
        MailEditAty editor = started(MailEditAty.class);
        assertEquals("1", editor.getIntent().getStringExtra("type"));
        List<Object> rows = editor.getVm().getAdapter().datas;
        AddVoiceItem voice = (AddVoiceItem) rows.get(0);

        row(editor.getBind().recyclerView, 0).findViewById(R.id.vRecord).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(RequestCodes.INSTANCE.voiceRecord(), forResult.requestCode);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceRecordAty recorder = started(forResult.intent, VoiceRecordAty.class);
        assertEquals("准备录制", recorder.getBinding().statusText.getText().toString());
        recorder.getBinding().btnRecord.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RecordState.recording, (int) recorder.getVm().getState().get());
        assertEquals("正在录制", recorder.getBinding().statusText.getText().toString());
        recorder.getBinding().btnStop.performClick();
        assertTrue(recorder.isFinishing());
        ShadowActivity shadowRecorder = Shadows.shadowOf(recorder);
        assertEquals(Activity.RESULT_OK, shadowRecorder.getResultCode());
        String path = shadowRecorder.getResultIntent().getStringExtra("path");
        assertTrue(path.endsWith(".m4a"));

        Shadows.shadowOf(editor).receiveResult(forResult.intent, shadowRecorder.getResultCode(), shadowRecorder.getResultIntent());
        assertEquals(path, voice.getPath());
        View voiceRow = row(editor.getBind().recyclerView, 0);
        assertEquals(View.VISIBLE, voiceRow.findViewById(R.id.vBg).getVisibility());
        assertEquals(View.GONE, ((View) voiceRow.findViewById(R.id.vRecord).getParent()).getVisibility());
    }

    /**
     * The sent box's select mode: a long press selects that mail and shows the edit bar; delete
     * removes the selected mail from the list and from the stand-in's box, so a refresh no longer
     * lists it, while the other mail stays.
     */
    @Test
    public void sentBoxLongPressSelectsAndDeletes() throws Exception {
        assertTrue(AppRouter.buildRoute("email").open());
        MailAty box = started(MailAty.class);
        box.getBind().viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        SendBoxFrag sent = (SendBoxFrag) box.getAdapter().fragments.get(1);
        List<Object> rows = sent.getVm().getProvider().datas;
        assertTrue(AppStart.await(() -> titles(rows).contains("反馈：行情刷新")));
        RecyclerView list = sent.getBinding().recyclerView;
        int pos = titles(rows).indexOf("反馈：行情刷新");
        assertTrue(row(list, pos).performLongClick());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, sent.getBinding().editBar.getVisibility());
        assertEquals(View.VISIBLE, row(list, pos).findViewById(R.id.cb).getVisibility());

        sent.getBinding().btnDelete.performClick();
        assertTrue(!titles(rows).contains("反馈：行情刷新"));
        // the stand-in has deleted it too: a refresh lists only the other mail
        Thread.sleep(300);
        sent.getVm().loadList(true);
        assertTrue(AppStart.await(() -> titles(rows).contains("咨询：会员开通")));
        assertTrue(!titles(rows).contains("反馈：行情刷新"));
    }
}
