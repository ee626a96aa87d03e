package cn.galvizo.level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galvizo.emim.ShadowImModuleHelper;
import cn.galvizo.pay.PaySession;
import cn.galvizo.pay.YMPayFactory;
import cn.galvizo.pf.R;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.BackEnd;
import start.AppStart;

/**
 * The entries that outside apps and SDKs open (Weibo, QQ and WeChat sign-in, WeChat pay) and the
 * two video players, each opened with the intent its opener builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class, shadows = ShadowImModuleHelper.class, instrumentedPackages = "cn.galvizo.emim")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EntriesTest {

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

    /** Broadcasts of the app's own actions sent while the test runs. */
    private List<Intent> listen(String... actions) {
        List<Intent> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String a : actions) {
            filter.addAction(a);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, filter);
        return got;
    }

    /** The intent WeChat sends back to the entry class with resp, built by the SDK's own channel as WeChat does. */
    private Intent fromWeChat(String entryClass, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entryClass;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + resp.openId;
        args.token = "com.tencent.mm.openapi.token";
        assertTrue(MMessageActV2.send(app, args));
        Intent sent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(entryClass, sent.getComponent().getClassName());
        // WeChat's own mark of its intents, which the SDK's handleIntent checks
        return sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** LoginAty's Weibo button: the Weibo SDK stand-in answers cancelled; the screen says so and closes. */
    @Test
    public void weiboSignInAnswersCancelled() {
        Activity act = Robolectric.buildActivity(SinaWeiboAuthAty.class, new Intent(app, SinaWeiboAuthAty.class)).setup().get();
        assertEquals(app.getString(R.string.weibosdk_demo_toast_auth_canceled), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    /**
     * LoginAty's QQ button without the QQ client: the web sign-in asks the authorize page for the
     * app id and scope; when the page hands back a cancelled sign-in, the QQ SDK stand-in gives no
     * open id and the screen shows its failure.
     */
    @Test
    public void qqWebSignInAsksAuthorizePageAndShowsRefusal() {
        Intent intent = new Intent(app, TencentAuthAty.class)
                .putExtra("client_id", "YOUR_QQ_APP_ID").putExtra("scope", "get_user_info")
                .putExtra("target", "_self").putExtra("callback", "auth://tauth.qq.com/");
        TencentAuthAty act = Robolectric.buildActivity(TencentAuthAty.class, intent).setup().get();
        WebView web = ReflectionHelpers.getField(act, "webView");
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("client_id=YOUR_QQ_APP_ID&scope=get_user_info&redirect_uri=auth://tauth.qq.com/"));
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "auth://tauth.qq.com/?#error=access_denied&error_description=user_cancel"));
        ShadowLooper.idleMainLooper();
        assertEquals("QQ SDK not available", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat hands back a sign-in the user cancelled: both entries tell the app so and close. */
    @Test
    public void weChatSignInCancelledIsReported() {
        List<Intent> errors = listen("wx2yml2_login_error_action");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        for (Class<? extends Activity> entry : new Class[] {cn.galvizo.pf.wxapi.WXEntryActivity.class,
                cn.galvizo.level2.wxapi.WXEntryActivity.class}) {
            Activity act = Robolectric.buildActivity(entry, fromWeChat(entry.getName(), resp)).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue(act.isFinishing());
        }
        assertEquals(2, errors.size());
        assertEquals("取消微信授权", errors.get(0).getStringExtra("wx2yml2_login_result"));
    }

    /** WeChat hands back a payment the user cancelled: the open pay session learns it failed. */
    @Test
    public void weChatPayCancelledFailsPaySession() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        PaySession session = YMPayFactory.createSession(opener);
        List<Object> statuses = new ArrayList<>();
        session.setListener(new YMPayFactory.PayListener() {
            @Override
            public void onStatus(int type, YMPayFactory.PAY_STATUS status) {
                statuses.add(type + ":" + status);
            }
        });
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        String entry = cn.galvizo.level2.wxapi.WXPayEntryActivity.class.getName();
        Activity act = Robolectric.buildActivity(cn.galvizo.level2.wxapi.WXPayEntryActivity.class, fromWeChat(entry, resp)).setup().get();
        assertTrue(act.isFinishing());
        assertEquals("[6:FAIL]", statuses.toString());
        YMPayFactory.releaseSession(session);
    }

    /**
     * The segment player with a video of the stand-in: it shows the title, loads the playlist once
     * its surface exists, asks before playing on mobile data, and "继续" fetches the segments.
     */
    @Test
    public void segmentPlayerLoadsPlaylistAndSegments() throws Exception {
        Intent intent = new Intent(app, MYicaiVideoPlayer.class)
                .putExtra("video_title", "早盘直播回看").putExtra("video_url", BackEnd.baseUrl() + "/video/301.m3u8");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MYicaiVideoPlayer act = Robolectric.buildActivity(MYicaiVideoPlayer.class, intent).setup().get();
        assertEquals("早盘直播回看", ((TextView) act.findViewById(R.id.video_title)).getText().toString());
        SurfaceView surface = act.findViewById(R.id.surface_view);
        for (SurfaceHolder.Callback cb : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        AppStart.await(() -> act.playlist != null);
        assertEquals(25000, act.playlist.getTotalDuration());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(click(ask.getWindow().getDecorView(), "继续"));
        Map<String, String> paths = ReflectionHelpers.getField(act, "localPaths");
        AppStart.await(() -> paths.size() == 3);
        assertEquals(3, paths.size());
    }

    /** The plain player shows its title and plays the address it was given. */
    @Test
    public void videoPlayerPlaysGivenAddress() {
        String url = BackEnd.baseUrl() + "/video/301.m3u8";
        Intent intent = new Intent(app, VideoPlayerAty.class).putExtra("video_title", "早盘直播回看").putExtra("video_url", url);
        VideoPlayerAty act = Robolectric.buildActivity(VideoPlayerAty.class, intent).setup().get();
        assertEquals("早盘直播回看", ((TextView) act.findViewById(R.id.video_title)).getText().toString());
        Dialog ask = ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing()) {
            click(ask.getWindow().getDecorView(), "继续");
        }
        android.widget.VideoView video = act.findViewById(R.id.videoView);
        assertEquals(url, String.valueOf(Shadows.shadowOf(video).getVideoURIString()));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
