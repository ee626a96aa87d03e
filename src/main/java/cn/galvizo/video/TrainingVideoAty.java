/*
 * Plays one recorded training session through a third-party VOD SDK, with an overlay of controls
 * and a discussion web page below the video. Setup builds the views and the player, reads the
 * launch extras into an InitParam, and asks VodSite for a play URL; the SDK callbacks then drive
 * the UI by posting numbered messages to the shared handler. The fields playState, playerReady and
 * allowMobileData are shared by the click handlers, the network-change hook and the lifecycle
 * methods, and they decide whether a tap loads, pauses or resumes. The hint overlay blocks
 * playback on mobile data or with no network until the user taps it.
 */
package cn.galvizo.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.DiscussListener;
import cn.galvizo.DiscussRequest;
import cn.galvizo.EventTracker;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.VodState;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.DiscussDialog;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.util.List;

/**
 * The activity is its own seek-bar listener and receives discussion requests from the embedded web
 * page through DiscussListener.
 */
public class TrainingVideoAty extends BaseAty implements SeekBar.OnSeekBarChangeListener, DiscussListener {
    /**
     * Created non-reference-counted in initBlock, acquired in onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock;
    private String domain;
    private String meetingId;
    private String loginAccount;
    private String loginPwd;
    private String nickName;
    private SeekBar seekBar;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    RelativeLayout hintLayout;
    TextView hintText;
    TextView hintButton;
    Button playButton;
    private ImageView orientationIcon;
    private TextView descText;
    private TextView playTimeText;
    LinearLayout loadView;
    /**
     * The surface the VODPlayer draws into; initPlayer attaches it to the player once.
     */
    private GSVideoView videoView;
    private SurfaceHolder surfaceHolder;
    /**
     * Created lazily by initPlayer and released and nulled in onDestroy; several click paths call
     * it without a null check.
     */
    VODPlayer player;
    /**
     * Stays null when the launch intent or its extras are missing, because initBlock returns
     * before creating it.
     */
    VodSite vodSite;
    /**
     * Built from the launch extras and reused for every getVodObject call, including retries from
     * the hint overlay.
     */
    InitParam initParam;

    WebViewExt discussWebView;

    /**
     * Read from the launch extras; when true, dragging the seek bar does not record the dragged
     * position before seeking.
     */
    private boolean isClickPlay = false;

    /**
     * A view laid over the video while paused; tapping it resumes playback.
     */
    View screenMask = null;

    /**
     * Copied from the launch extras and written back out under the same key in
     * onSaveInstanceState.
     */
    private boolean homeBack = false;

    /**
     * Set true only when the user taps through the mobile-data hint; the code here never clears
     * it, so that choice lasts for the life of this activity.
     */
    boolean allowMobileData;

    /**
     * True from the SDK's onInit or onPlayResume until onPlayPause or onPlayStop; pause paths
     * check it so they never call pause on a player that has not started.
     */
    boolean playerReady = false;

    /**
     * Tracks whether the top and bottom bars are on screen, so a tap on the video knows whether to
     * hide or show them.
     */
    boolean controlsVisible = true;

    // 视频总时长
    int duration;

    /**
     * Saves homeBack under the same "isHomeBack" key that initBlock reads from the launch extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isHomeBack", homeBack);
    }

    /**
     * Hides both control bars; runs directly when toggled off or five seconds after
     * showControlsTask.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            controlsVisible = false;
        }
    };

    /**
     * Shows both control bars and schedules them to hide again after 5000 ms, so the bars fade out
     * if left alone.
     */
    Runnable showControlsTask = new Runnable() {
        @Override
        public void run() {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            controlsVisible = true;
            handler.postDelayed(hideControlsTask, 5000);
        }
    };

    /**
     * Builds the screen in one pass: views and listeners, the player, the wake lock, then the
     * launch extras, the VOD listener and the first network check. Each step after the extras
     * check depends on the extras being present.
     */
    @Override
    public final void initBlock() {
        setContentView(R.layout.cstock_training_video);
        findViewById(R.id.rel_main).setOnClickListener(new ClickTracker.TrackedClickListener("TrainingVideoAty-视频点击") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Cancels any pending auto-hide first, so a timer left from an earlier show cannot
                // hide bars the user just brought back.
                handler.removeCallbacks(hideControlsTask);
                if(controlsVisible){
                    handler.post(hideControlsTask);
                }else{
                    handler.post(showControlsTask);
                }
            }
        });

        hintLayout = (RelativeLayout) findViewById(R.id.rl_training_video_hint);
        hintText = (TextView) findViewById(R.id.tv_training_video_hint);
        hintButton = (TextView) findViewById(R.id.tv_training_video_hint_btn);
        // The overlay tap is routed by the label on its button, so the labels set in
        // showMobileDataHint, showNetworkError and onError must match these comparisons exactly.
        hintLayout.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingVideoAty-rlHint") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Ignores taps while there is still no network, leaving the overlay up.
                if (hintButton.getText() == null || getNetworkType(TrainingVideoAty.this) == -1) {
                    return;
                }
                // Continue label from showMobileDataHint: the user accepts mobile data, so the
                // flag is set and playback starts a fresh load (state 0) or resumes a pause (state
                // 2).
                if (hintButton.getText().equals("土豪请继续")) {
                    allowMobileData = true;
                    EventTracker.onEvent("video_tuhao");
                    hintLayout.setVisibility(View.GONE);
                    if (playState == 0) {
                        playState = 1;
                        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                        loadView.setVisibility(View.VISIBLE);
                        // vodSite is null when initBlock returned early for missing extras, so the
                        // load is skipped then.
                        if (vodSite != null) {
                            vodSite.getVodObject(initParam);
                        }
                    } else if (playState == 2) {
                        screenMask.setVisibility(View.GONE);
                        playState = 1;
                        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                        player.resume();
                    }
                } else if (hintButton.getText().equals("刷新重试") || hintButton.getText().equals("会场被挤爆啦，稍后再来试试吧~")) {
                    // Retry label: the network is checked again, and on mobile data without prior
                    // consent the data hint is shown instead of retrying.
                    EventTracker.onEvent("video_refresh");
                    hintLayout.setVisibility(View.GONE);
                    if (getNetworkType(TrainingVideoAty.this) == 0
                            && !allowMobileData) {
                        showMobileDataHint();
                    } else if (playState == 0) {
                        playState = 1;
                        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                        loadView.setVisibility(View.VISIBLE);
                        if (vodSite != null) {
                            vodSite.getVodObject(initParam);
                        }
                    } else if (playState == 2) {
                        screenMask.setVisibility(View.GONE);
                        playState = 1;
                        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                        player.resume();
                    }
                }
            }
        });

        // The service type is stored in the shared VodState before initParam copies it further
        // down.
        VodState.serviceType = ServiceType.ST_CASTLINE;
        GenseeConfig.initDrawable(this, R.drawable.tool_tip_normal);

        videoView = (GSVideoView) findViewById(R.id.surfaceView);

        topBar = (LinearLayout) findViewById(R.id.linear_top);
        bottomBar = (LinearLayout) findViewById(R.id.linear_bottom);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // The seek bar and play button start disabled; initPlayer enables both.
        seekBar.setEnabled(false);
        seekBar.setProgressDrawable(ThemeUtil.getDrawable(this, ThemeUtil.getResId(ResIds.Skin.seekBarProgress)));
        seekBar.setThumb(ThemeUtil.getDrawable(this, ThemeUtil.getResId(ResIds.Skin.seekBarThumb)));
        seekBar.setOnSeekBarChangeListener(this);

        SurfaceHolder holder = videoView.getHolder();
        // Push-buffer surfaces hand frame buffers to an external producer, here the SDK player.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                GenseeLog.d("VodActivity", "surfaceDestroyed holder = " + holder);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                GenseeLog.d("VodActivity", "surfaceCreated holder = " + holder);
                // Kept so onConfigurationChanged can resize the surface after a rotation; it stays
                // null until the surface is created.
                surfaceHolder = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
            }
        });

        playButton = (Button) findViewById(R.id.btnPlay);
        playButton.setEnabled(false);
        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
        // The play button, orientation toggle, back button and title all route to doEvent, which
        // switches on the view id.
        playButton.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingVideoAty-btnPlay") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        findViewById(R.id.video_play_to_landorport).setOnClickListener(
                new ClickTracker.TrackedClickListener("TrainingVideoAty-video_play_to_landorport") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        doEvent(v);
                    }
                });

        orientationIcon = (ImageView) findViewById(R.id.video_play_to_landorport_iv);

        ImageView backBtn = (ImageView) findViewById(R.id.back_button);
        backBtn.setImageResource(ThemeUtil.getResId(ResIds.Skin.backIcon));
        backBtn.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingVideoAty-back_button") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        descText = (TextView) findViewById(R.id.desc_text);
        descText.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingVideoAty-desc_text") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        playTimeText = (TextView) findViewById(R.id.play_time);

        loadView = (LinearLayout) findViewById(R.id.ll_load_view);

        screenMask = findViewById(R.id.screen_mask);
        screenMask.setVisibility(View.GONE);
        // Tapping the pause mask resumes playback directly, the same as the state 2 branch in
        // doEvent.
        screenMask.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingVideoAty-screen_mask") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                playState = 1;
                playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                player.resume();
                screenMask.setVisibility(View.GONE);
            }
        });

        discussWebView = (WebViewExt) findViewById(R.id.video_play_discuss_webview);

        discussWebView.setDiscussListener(this);

        // The player must exist before the VOD listener below calls player.play.
        initPlayer();

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // Keeps the screen bright during playback; ON_AFTER_RELEASE keeps it on briefly after
        // release.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "VideoPlayback");
        // Without reference counting, one release in onPause undoes any number of acquires from
        // repeated onResume calls.
        wakeLock.setReferenceCounted(false);

        Intent intent = getIntent();
        // With no intent or extras, setup stops here: no InitParam or VodSite is built and no
        // video loads.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String videoID = bundle.getString("video_id");

        // A missing boolean extra reads as false.
        homeBack = bundle.getBoolean("isHomeBack");
        isClickPlay = bundle.getBoolean("isClickPlay");

        String text = bundle.getString("title");
        descText.setText(TextUtils.isEmpty(text) ? "" : text);
        domain = bundle.getString("domain");
        // An empty or missing domain falls back to a fixed default host.
        if (TextUtils.isEmpty(domain)) {
            domain = "training.example";
        }
        meetingId = bundle.getString("mettingid");
        // The login account and nickname are built the same way: device id, OS and the three
        // version parts joined as deviceId_OS_MAX.MID.MIN.
        loginAccount = DeviceUtil.getInstance().deviceId + "_"
                + YMProduct.MOBILE_OS + "_" + YMProduct.MAX_VER + "."
                + YMProduct.MID_VER + "." + YMProduct.MIN_VER;
        loginPwd = "YOUR_VOD_PASSWORD";
        nickName = DeviceUtil.getInstance().deviceId + "_" + YMProduct.MOBILE_OS + "_" + YMProduct.MAX_VER + "."
                + YMProduct.MID_VER + "." + YMProduct.MIN_VER;

        initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setNumber(meetingId);
        initParam.setLoginAccount(loginAccount);
        initParam.setLoginPwd(loginPwd);
        // The VOD password reuses the login password.
        initParam.setVodPwd(loginPwd);
        initParam.setNickName(nickName);
        initParam.setServiceType(VodState.serviceType);

        vodSite = new VodSite(this);
        // getVodObject answers through onVodObject with a play URL; the player is started on that
        // URL with a listener whose callbacks post messages to the handler.
        vodSite.setVodListener(new VodSite.OnVodListener() {

            @Override
            public void onVodObject(String vodUrl) {
                player.play(vodUrl, new GSOLPlayer.OnOLPlayListener() {

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onChat(List<ChatMsg> arg0) {

                    }

                    @Override
                    public void onInit(int resultCode, boolean isFullPlay, int duration, List<DocInfo> docs) {
                        // Marks the player ready and stores the total duration, which formatTime
                        // treats as milliseconds, before message 2 updates the UI.
                        playerReady = true;
                        TrainingVideoAty.this.duration = duration;
                        // Message 2 is handled in handleMessage: it sets the seek bar range and
                        // hides or keeps the loader.
                        Message message = Message.obtain(null, 2);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onPageSize(int width, int height, int type) {

                    }

                    @Override
                    public void onPlayPause() {
                        playerReady = false;
                    }

                    @Override
                    public void onPlayResume() {
                        playerReady = true;
                    }

                    @Override
                    public void onPlayStop() {
                        playerReady = false;
                    }

                    @Override
                    public void onPosition(int curtime) {
                        // Message 3 carries the current position, boxed as an Integer, to the
                        // handler.
                        Message message = Message.obtain(null, 3, Integer.valueOf(curtime));
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSeek(int result) {

                    }

                    @Override
                    public void onVideoSize(int width, int height, int type) {

                    }

                    @Override
                    public void onAudioLevel(int level) {

                    }

                    @Override
                    public void onError(int errorType) {
                        // Only error type 12 gets a UI response, the "venue full" hint with the
                        // retry label; other error types are ignored.
                        if (errorType == 12) {
                            // Views are changed on the UI thread because this callback comes from
                            // the SDK.
                            TrainingVideoAty.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    hintText.setText("会场被挤爆啦，稍后再来试试吧~");
                                    hintButton.setText("刷新重试");
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadView.setVisibility(View.GONE);

                                }
                            });
                        }
                    }

                    @Override
                    public void onCaching(boolean isBegin) {
                        // Message 4 carries whether buffering began (true) or ended (false).
                        Message message = Message.obtain(null, 4, Boolean.valueOf(isBegin));
                        handler.sendMessage(message);
                    }
                }, "");
            }

            @Override
            public void onVodErr(int num) {

            }

            @Override
            public void onVodDetail(VodObject playUrl) {

            }

            @Override
            public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2, boolean arg3) {
            }

            @Override
            public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {
            }

        });

        // First network check: no network shows the error overlay, mobile data without consent
        // shows the data hint, and only Wi-Fi starts loading at once.
        int networkType = getNetworkType(this);
        if (networkType == -1) {
            showNetworkError();
        } else if (networkType == 0
                && !allowMobileData) {
            showMobileDataHint();
        } else {
            loadView.setVisibility(View.VISIBLE);
            // Playback is marked as started and the pause icon is shown before the URL arrives;
            // the loader stays visible until message 2 or message 4 hides it.
            playState = 1;
            playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
            loadView.setVisibility(View.VISIBLE);
            vodSite.getVodObject(initParam);
        }

        // A null video_id would be concatenated into the URL as the text "null".
        discussWebView.loadPage("http://mt.example/html/stock/bbs/video-topic.html?id="
                + videoID);

    }

    /**
     * Posts the same five-second auto-hide that showControlsTask schedules.
     */
    public final void scheduleHideControls() {
        handler.postDelayed(hideControlsTask, 5000);
    }

    /**
     * Pauses the video only if it is ready, then shows the overlay with the continue label that
     * the hint click handler looks for.
     */
    final void showMobileDataHint() {
        if (playerReady) {
            screenMask.setVisibility(View.VISIBLE);
            playState = 2;
            playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
            player.pause();
        }

        hintText.setText("现在没有WIFI，再看要花流量了");
        hintButton.setText("土豪请继续");
        hintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same pause logic as the data hint, but the overlay gets the retry label, so a tap runs the
     * retry branch.
     */
    private void showNetworkError() {
        if (playerReady) {
            screenMask.setVisibility(View.VISIBLE);
            playState = 2;
            playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
            player.pause();
        }

        hintText.setText("网络未连接，请检查网络设置");
        hintButton.setText("刷新重试");
        hintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reacts to network changes from BaseAty using the same codes as getNetworkType; switching
     * back to Wi-Fi does nothing here, so a paused video stays paused.
     */
    @Override
    public final void onNetStatusChanged(int type) {
        super.onNetStatusChanged(type);
        // Losing the network always shows the error overlay; mobile data shows the data hint only
        // until the user has consented once.
        if (type == -1) {
            showNetworkError();
        } else if (type == 0
                && !allowMobileData) {
            showMobileDataHint();
        }
    }


    // 返回 1：WIFI，0：移动网络，-1：无网络
    public static int getNetworkType(Context ctx) {
        // Maps the active network to the codes used across this class.
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connected network that is neither Wi-Fi nor mobile falls through and is reported as
        // -1, the same as no network.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return 1;
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Central click dispatcher for the buttons wired in initBlock; playState selects the play
     * button's action.
     */
    public void doEvent(View v) {
        switch (v.getId()) {
            // Back and title taps leave fullscreen when in landscape, or close the screen when in
            // portrait.
            case R.id.back_button:
            case R.id.desc_text:
                exitFullscreen();
                break;
            case R.id.btnPlay:
                // From state 0 the button marks playback started and makes sure the player exists;
                // loading the URL itself is done by the getVodObject calls in initBlock and the
                // hint handler.
                if (playState == 0) {
                    screenMask.setVisibility(View.GONE);
                    playState = 1;
                    playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                    initPlayer();
                } else if (playState == 1) {
                    // From playing (1) the mask is shown and the player paused; from paused (2)
                    // the mask is hidden and playback resumed.
                    screenMask.setVisibility(View.VISIBLE);
                    playState = 2;
                    playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
                    player.pause();
                } else if (playState == 2) {
                    screenMask.setVisibility(View.GONE);
                    playState = 1;
                    playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
                    player.resume();
                }
                break;
            case R.id.video_play_to_landorport:
                // Toggles to the other orientation; onConfigurationChanged then updates the icon
                // and layout.
                if (isPortrait()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    /**
     * Enables the controls and creates the player once; later calls only re-enable the controls.
     */
    private void initPlayer() {
        seekBar.setEnabled(true);
        playButton.setEnabled(true);
        if (player == null) {
            player = new VODPlayer();
            player.setGSVideoView(videoView);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reacts only to user drags, not to setProgress from position updates, so the handler's
        // updates do not seek back into the player.
        if (fromUser && player != null) {
            // Normally the dragged value becomes the shared position. With isClickPlay set, the
            // seek goes to the last position the handler recorded, so the drag has no effect on
            // where playback lands.
            if (!isClickPlay) {
                VodState.position = progress;
            }
            player.seekTo(VodState.position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Launch helper. The image path goes in under "vedio_url", which initBlock does not read, and
     * isClickPlay is always false from here.
     */
    public static void start(Activity act, String title, String imgpath,
                             String domain, String mettingid, String videoID) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("vedio_url", imgpath);
        intent.putExtra("domain", domain);
        intent.putExtra("mettingid", mettingid);
        intent.putExtra("isClickPlay", false);
        intent.putExtra("video_id", videoID);
        intent.setClass(act, TrainingVideoAty.class);
        act.startActivity(intent);
    }

    /**
     * One dialog reused while it is showing; the dismiss listener sets the field back to null, so
     * the next request builds a new dialog.
     */
    DiscussDialog popupDialog;

    @Override
    public final void showDiscussDialog(final DiscussRequest discuss) {
        // Posted to the handler so the login check and UI work run on the handler's thread,
        // whatever thread the web page calls from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Anonymous or logged-out users are sent to the login screen instead of the
                // dialog.
                if (YMUser.instance.isLoginByNoneAnonymous()) {
                    showDiscussPopup(discuss);
                } else {
                    Intent intent = new Intent(TrainingVideoAty.this, LoginAty.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void showDiscussPopup(final DiscussRequest discuss) {
        if (popupDialog == null) {
            popupDialog = new DiscussDialog(this);
            popupDialog.setOnConfirmListener(new DiscussDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // On confirm, a JavaScript call of the form callback(firstArg,secondArg) is
                    // run in the discussion page, then the dialog closes.
                    discussWebView.runScript(discuss.getCallback() + "(" + discuss.getFirstArg() + "," + discuss.getSecondArg() + ")");
                    popupDialog.dismiss();
                }
            });
            popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    popupDialog = null;
                }
            });
        }
        // The null check after this call always passes, because popupDialog was just assigned when
        // it was null.
        popupDialog.setRequest(discuss);
        if (popupDialog != null && !popupDialog.isShowing()) {
            popupDialog.show();
        }
    }

    /**
     * Back first leaves landscape fullscreen; only a back press in portrait finishes the activity.
     */
    @Override
    public void onBackPressed() {
        exitFullscreen();
    }

    private void exitFullscreen() {
        // In landscape the status bar is restored and portrait requested; in portrait the activity
        // finishes.
        if (!isPortrait()) {
            showStatusBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause set different soft-input modes, 34 here and 18 in onPause.
        getWindow().setSoftInputMode(34);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        // Each resume records a view of this meeting id with the tracker.
        EventTracker.instance.getTracker().trackVideo(meetingId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the status bar and shows the discussion page. Landscape goes
        // fullscreen, hides the page and dismisses any open discussion dialog.
        if (isPortrait()) {
            showStatusBar();
            orientationIcon
                    .setImageResource(R.drawable.video_play_change_to_land);
            if (discussWebView != null) {
                discussWebView.setVisibility(View.VISIBLE);
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            orientationIcon
                    .setImageResource(R.drawable.video_play_change_to_port);
            if (discussWebView != null) {
                discussWebView.setVisibility(View.GONE);
            }
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
        // Resizes the video surface to the new layout after rotation; skipped if the surface was
        // never created.
        if (surfaceHolder != null) {
            surfaceHolder.setSizeFromLayout();
        }
    }

    private void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears the fullscreen flag by masking it out of the current window attributes, leaving
        // the other flags as they were.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Reads the current resource configuration, so after rotation it reflects the new orientation.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().setSoftInputMode(18);
        // Releases only if held, because onResume acquires only when the lock exists.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Leaving the screen pauses a ready video and shows the mask, so returning needs a tap to
        // resume.
        if (playerReady) {
            screenMask.setVisibility(View.VISIBLE);
            playState = 2;
            playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
            player.pause();
        }
        // Dismissing the dialog here also clears popupDialog through its dismiss listener.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the SDK player and drops the reference; the click paths that call player
        // without a check must not run after this.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // 播放状态：0 未开始，1 播放中，2 已暂停
    int playState = 0;

    /**
     * Created during construction, so it is bound to the main thread's looper; the SDK callbacks
     * post here so all view updates happen on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 2 (player initialised): a zero duration leaves the loader up; the seek
                // bar spans 0 to duration, and the shared position and time label reset to zero.
                case 2:
                    if (duration > 0) {
                        loadView.setVisibility(View.GONE);
                    } else {
                        loadView.setVisibility(View.VISIBLE);
                    }
                    seekBar.setMax(duration);
                    seekBar.setProgress(0);
                    VodState.position = 0;
                    updateTimeText(0, duration);
                    break;
                case 3:
                    // Message 3 carries the position in the same units as duration.
                    int curtime = (Integer) msg.obj;
                    // Reaching or passing the end closes the screen; the duration != 0 check stops
                    // a zero-length result from closing it on the first update.
                    if (curtime >= duration && duration != 0) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                    // The UI is still updated for this last position, and VodState.position is
                    // kept as the seek target for onProgressChanged.
                    seekBar.setProgress(curtime);
                    VodState.position = curtime;
                    updateTimeText(curtime, duration);
                    break;
                // Message 4 shows the loader while the player buffers and hides it when buffering
                // ends.
                case 4:
                    boolean isCaching = (Boolean) msg.obj;
                    if (isCaching) {
                        loadView.setVisibility(View.VISIBLE);
                    } else {
                        loadView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Builds "mm:ss/mm:ss" and calls setText only when the text differs. Example: positions 61200
     * and 61900 both give "01:01/…", so the second update does no setText.
     */
    public final void updateTimeText(int curpos, int duration) {
        String durationTime = formatTime(duration);
        String curposTime = formatTime(curpos);
        String text = curposTime + "/" + durationTime;

        if (!text.equals(lastTimeText)) {
            playTimeText.setText(text);
            lastTimeText = text;
        }
    }

    /**
     * Holds the last text written to the time label; starts empty so the first update always
     * writes.
     */
    private String lastTimeText = "";

    /**
     * Converts milliseconds to zero-padded minutes and seconds, with minutes not wrapped into
     * hours.
     */
    private static String formatTime(int time) {
        // Drops the sub-second part first. Example: 125500 gives secstemp 125, so min is 2 and
        // secs is 5, and the result is "02:05"; 6000000 gives "100:00".
        int secstemp = (time - time % 1000) / 1000;
        int min = secstemp / 60;
        int secs = secstemp % 60;
        String formatTime = "";
        // Minutes below 10 get a leading zero; two or more digits are used as they are.
        if (min < 10) {
            formatTime = "0" + min;
        } else {
            formatTime = "" + min;
        }

        formatTime += ":";
        if (secs < 10) {
            formatTime += "0" + secs;
        } else {
            formatTime += "" + secs;
        }
        return formatTime;
    }

}
