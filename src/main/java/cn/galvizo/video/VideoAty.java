/*
 * Runs a video or live-stream screen whose player plugin and play state live in
 * FloatingVideoWindow's static fields, so a player can outlive this activity and be reattached
 * later. handleIntent either moves a still-playing player's view back into this layout, or
 * releases it and, once storage permission is granted, fetches a video list and builds a new
 * plugin in setupPlayer. The plugin reports back through playCallBack: onReady sets up the
 * progress reporter and the ad or normal UI, onPosition drives the seek bar and time text, and
 * onStop marks the video ended. Each change to the shared displayMode is followed by
 * refreshPlayState, which maps it onto the views. Control bars hide themselves after five seconds
 * through two handler runnables, and network events pause or resume playback.
 */
package cn.galvizo.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import app.event.EventDriven;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.comm.eventdriven.event.NetworkDisconnect;
import cn.galvizo.level2.comm.eventdriven.event.NetworkResumeEvent;
import cn.galvizo.level2.databinding.TitleBarPageBinding;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.FloatingVideoWindow;
import cn.galvizo.level2.util.PermissionRequester;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.video.helper.PluginFactory;
import cn.galvizo.video.helper.TimeFormatter;
import cn.galvizo.video.plugin.GeeLive;
import cn.galvizo.video.plugin.GeeVideo;
import cn.galvizo.video.plugin.IVideo;
import cn.galvizo.video.plugin.IVideoCallBack;
import cn.galvizo.pojo.VideoAnchor;
import cn.galvizo.video.pojo.VideoObj;
import cn.galvizo.video.statistics.StudyProgressReporter;
import cn.galvizo.video.widget.CountDownView;
import cn.galvizo.video.widget.YMVideoSeekBar;

import com.gensee.view.GSVideoView;
import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ClassResponseMapper;
import json.ComRespMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

@RouterMap({"emstockl2://videoPlay", "ymstock://playVideo"})
public class VideoAty extends BaseActivity {
    // Tag for the log line handleIntent writes when the throttle drops an intent.
    private static String logTag = "videom";
    private TitleBarPageBinding binding;
    // Stays null until handleIntent gets a non-null bundle and calls initWebFrag; loadWebPage
    // dereferences it for non-free ui types, so that method must only run after initWebFrag.
    @Nullable
    private WebFrag webFrag;
    // Set in onDestroy so a detail response that arrives afterwards is ignored instead of building
    // a player for a finished screen.
    private boolean isDestroyed;
    private EventDriven eventDispatcher;
    private PermissionRequester permissionRequest;
    @Nullable
    private StudyProgressReporter playStatistics;
    private LinearLayout topLayout;
    private View bottomLayout;
    //结束页
    private RelativeLayout endLayout;
    private YMVideoSeekBar seekBar;
    private TextView descText, descTextInEnd;
    private TextView playTimeText;
    private ImageView backButton, playButton;
    private ImageView orientationButton, maskPlayButton;
    // Only the two runnables below change this; onVideoClick reads it to decide which one to post,
    // and refreshPlayState reads it before hiding the bars at the end.
    private boolean controlsVisible = true;
    private TextView hintText, hintButton;
    // Caches the last rendered "mm:ss/mm:ss" text so updateTimeText skips setText when a position
    // callback does not change the whole seconds shown.
    private String lastTimeText = "";
    // Taken from the "keyVideoId" extra, falling back to "videoIdentity"; it is sent with the
    // detail request and the look-count update, and passed to each new StudyProgressReporter.
    private String videoIdentity;
    // Remembers the page last loaded so repeated onReady calls for the same video do not reload
    // the web fragment.
    private String lastWebUrl = "";
    private LinearLayout loadView;
    private View screenMask;
    private View seekLayout;
    // Hides both bars and shows the small back button in their place; it is posted five seconds
    // after handleIntent or showControlsTask, and at once by onVideoClick or by refreshPlayState
    // when playback ends.
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            topLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            controlsVisible = false;
        }
    };
    // Restores the bars and schedules the hide again, so they disappear five seconds later unless
    // onVideoClick removes the pending task first.
    private Runnable showControlsTask = new Runnable() {
        @Override
        public void run() {
            topLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            controlsVisible = true;
            handler.postDelayed(hideControlsTask, 5000);
        }
    };
    // The item last reported by onReady; onAdClick opens its detailsJumpUrl only while it is an
    // ad.
    private VideoObj currentVideo;
    private View adFrame, videoCtrl;
    private CountDownView countDownView;
    // Set in onReady; while true, onVideoClick ignores taps so the control bars cannot appear over
    // the ad.
    private boolean isAdPlaying;
    // Holds the detail request subscription; cleared in onDestroy so a late response is dropped.
    private SubscriptionManager subscriptions = new SubscriptionManager();
    // Posted once, ten minutes after each onResume, and removed in onPause, so the look count is
    // only updated after ten uninterrupted foreground minutes; the task does not repost itself and
    // the response body is ignored.
    Runnable updateLookCountTask = new Runnable() {
        @Override
        public void run() {
            new CachedApiRequest(CachedApiRequest.timestamp())
                    .addParam("videoIdentity", videoIdentity)
                    .setUrl("http://mt.stockapp.example/api/mobile/IIE/UpdateLookCount")
                    .get()
                    .flatMap(new ClassResponseMapper(Map.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<RxRequest<Map>>() {
                        @Override
                        public void onNext(RxRequest<Map> response) {
                        }
                    });
        }
    };
    // True between onPause and onResume; playCallBack.isAllowPlay returns its negation to the
    // plugin.
    private boolean isPaused;
    // Built with 500, and handleIntent returns at once when tryAcquire fails, so a burst of launch
    // intents is handled only once.
    private ThrottleTimer clickThrottle = new ThrottleTimer(500);
    // Created during field initialisation, so it is bound to the looper of the thread that builds
    // the activity, the main thread; every view change posted through it runs there.
    private Handler handler = new Handler();

    // Shown in the paused state, hidden while playing; its click and image URLs come from each
    // non-ad onReady.
    private VideoAdView pauseAdView;

    //播放状态：1 播放中，2 暂停，3 结束
    private void refreshPlayState() {
        switch (FloatingVideoWindow.displayMode) {
            case 1:
                binding.contentThree.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                playButton.setImageResource(R.mipmap.t_video_stop_icon);
                //如果exter是正常，置空mask
                screenMask.setVisibility(View.GONE);
                pauseAdView.hide();
                break;
            case 2:
                playButton.setImageResource(R.mipmap.t_video_play_icon);
                screenMask.setVisibility(View.VISIBLE);
                pauseAdView.show();
                break;
            case 3:
                if (controlsVisible) {
                    handler.post(hideControlsTask);
                }
                endLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Decides between reattaching a running player and building a new one; called from onCreate
    // and onNewIntent, both subject to the throttle.
    private void handleIntent(Bundle bundle) {
        if (!clickThrottle.tryAcquire()) {
            Log.d(logTag, "vidoe ignored,too frequently.");
            return;
        }

        // With no extras nothing is loaded and webFrag stays null, though the five-second hide
        // below is still scheduled.
        if (bundle != null) {
            videoIdentity = bundle.getString("keyVideoId");
            if (TextUtils.isEmpty(videoIdentity)) {
                videoIdentity = bundle.getString("videoIdentity");
            }
            String uiType = bundle.getString("uiType");
            // A missing uiType becomes "0"; the value is static, so it stays in effect for later
            // screens until the next intent sets it.
            FloatingVideoWindow.uiType = TextUtils.isEmpty(uiType) ? "0" : uiType;
            //初始化webfrag
            initWebFrag();
            IVideo videoPlayer = FloatingVideoWindow.videoPlayer;
            // Reuse needs a player that reports playing and whose current video identity contains
            // the requested id as a substring; anything else falls through to a full reload.
            if (videoPlayer != null && videoPlayer.isPlaying && videoPlayer.currentVideoObj != null && videoPlayer.currentVideoObj.videoIdentity.contains(videoIdentity)) {
                //前后台切换，原有的对象
                FloatingVideoWindow.removeFromParent(FloatingVideoWindow.getVideoView());
                FrameLayout videoParent = FloatingVideoWindow.uiType.equals("2") ? binding.centerFrame : binding.leftFrame;
                videoParent.addView(FloatingVideoWindow.getVideoView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Clears any translation left on the shared view so it fills its new frame from
                // the origin.
                FloatingVideoWindow.getVideoView().setTranslationX(0);
                FloatingVideoWindow.getVideoView().setTranslationY(0);
                // Rebinds the callback so the reused player reports to this activity.
                FloatingVideoWindow.videoPlayer.setCallBack(playCallBack);
                loadWebPage(FloatingVideoWindow.videoPlayer.currentVideoObj);
                // No onReady arrives for a player that is already running, so seek range and state
                // views are restored here from the shared state.
                updateProgressRange();
                refreshPlayState();
                //直播插件重新挂载后，同步状态
                if (videoPlayer instanceof GeeLive) {
                    videoPlayer.pause();
                    videoPlayer.resume();
                }
            } else {
                // Any other player is released, then the detail load waits for storage permission;
                // a denial finishes the activity.
                FloatingVideoWindow.releasePlayer();
                VideoAty self = this;
                permissionRequest = PermissionRequester.from(this)
                        .setGrantCallback(() -> self.loadVideoDetail())
                        .setDenyCallback(this::finish)
                        .requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        //5s后隐藏控制栏
        handler.postDelayed(hideControlsTask, 5 * 1000);
    }

    // Converts milliseconds to zero-padded minutes and seconds without an hour field: 125000 gives
    // 125 s, so "02:05", and 3725000 gives "62:05".
    private String formatTime(int msec) {
        int sec = msec / 1000;
        int min = sec / 60;
        int secRem = sec % 60;
        String minStr = min < 10 ? "0" + min : "" + min;
        String secStr = secRem < 10 ? "0" + secRem : "" + secRem;
        return minStr + ":" + secStr;
    }

    // Returns 1 for Wi-Fi and 0 for mobile, matching ConnectivityManager's TYPE_WIFI and
    // TYPE_MOBILE, and -1 when disconnected or on any other type; "connectivity" is the value of
    // Context.CONNECTIVITY_SERVICE.
    private int getNetworkType(Context context) {
        int networkType = -1;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == 1) {
                networkType = 1;
            } else {
                if (info.getType() == 0) {
                    networkType = 0;
                }
            }
        }

        return networkType;
    }

    // Wires the end page: restart replays the video, and both back controls go through
    // onBackPressedSupport.
    private void initEndViews() {
        endLayout = findViewById(R.id.rl_training_video_end);
        TextView workOutButton = findViewById(R.id.tv_training_video_restart);
        descTextInEnd = findViewById(R.id.desc_text_in_end);
        workOutButton.setOnClickListener(this::onRestartClick);
        findViewById(R.id.back_button_in_end).setOnClickListener(this::onBackClick);
        descTextInEnd.setOnClickListener(this::onEndBackClick);
    }

    // Play type 101 hides the play button and seek bar. The old player is released before the
    // plugin factory builds one for the source and play type, its view is detached from any parent
    // and put in the frame chosen by uiType, then the callback and the current orientation are
    // passed in.
    private void setupPlayer(VideoObj obj) {
        playButton.setVisibility(obj.playType == 101 ? View.GONE : View.VISIBLE);
        seekLayout.setVisibility(obj.playType == 101 ? View.GONE : View.VISIBLE);
        FloatingVideoWindow.releasePlayer();
        FloatingVideoWindow.videoPlayer = PluginFactory.createPlugin(obj.videoSource, obj.playType);
        FloatingVideoWindow.videoPlayer.init(this);
        FloatingVideoWindow.removeFromParent(FloatingVideoWindow.videoPlayer.getVideoView());
        FrameLayout videoParent = FloatingVideoWindow.uiType.equals("2") ? binding.centerFrame : binding.leftFrame;
        videoParent.addView(FloatingVideoWindow.videoPlayer.getVideoView());
        FloatingVideoWindow.videoPlayer.setCallBack(playCallBack);
        FloatingVideoWindow.videoPlayer.onOrientionChange(isPortrait());
    }

    private void initHintViews() {
        hintText = findViewById(R.id.tv_training_video_hint);
        hintButton = findViewById(R.id.tv_training_video_hint_btn);
        hintButton.setOnClickListener(this::onHintButtonClick);
    }

    // Only seeks made by the user reach the player; a seek marks the shared state as playing and
    // refreshes the views, so the pause mask and pause ad go away.
    private void initPlayerViews() {
        topLayout = findViewById(R.id.linear_top);
        bottomLayout = findViewById(R.id.bottom_layout);
        seekBar = findViewById(R.id.ym_video_seek_bar);
        seekBar.setOnSeekBarChangeListener(new YMVideoSeekBar.OnVideoSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && FloatingVideoWindow.videoPlayer != null) {
                    FloatingVideoWindow.videoPlayer.seekTo(progress);
                    FloatingVideoWindow.displayMode = 1;
                    refreshPlayState();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Tapping an anchor tag on the seek bar jumps to that anchor through onAnchorClick.
        seekBar.getTagsView().setOnTagClickListner(this::onAnchorClick);
        seekLayout = findViewById(R.id.seek_layout);

        playButton = findViewById(R.id.play_button);
        playButton.setImageResource(R.mipmap.t_video_play_icon);
        playButton.setOnClickListener(this::onPlayButtonClick);
        orientationButton = findViewById(R.id.orientation_change);
        orientationButton.setOnClickListener(this::onOrientationClick);
        backButton = findViewById(R.id.iv_video_back);
        backButton.setOnClickListener(this::onBackButtonClick);
        // A second back control in the top bar shares the same handler as the small one.
        ImageView backLand = findViewById(R.id.back_button);
        backLand.setImageResource(R.mipmap.ic_back);
        backLand.setOnClickListener(this::onBackButtonClick);
        descText = findViewById(R.id.desc_text);
        playTimeText = findViewById(R.id.play_time);
        loadView = findViewById(R.id.ll_load_view);
        screenMask = findViewById(R.id.screen_mask);
        screenMask.setVisibility(View.GONE);
        maskPlayButton = findViewById(R.id.iv_mask_play);
        maskPlayButton.setOnClickListener(this::onMaskPlayClick);
    }

    // Free ui types skip the web page; otherwise the page loads only when the URL differs from the
    // last one, with common parameters added by WebUrlBuilder.
    private void loadWebPage(@NonNull VideoObj obj) {
        //有webFrag的时候，才使用web_frag
        if (!TimeFormatter.isFreeType(FloatingVideoWindow.uiType)) {
            if (!lastWebUrl.equals(obj.webUrl)) {
                lastWebUrl = obj.webUrl;
                webFrag.loadUrl(new WebUrlBuilder().addCommonParams(lastWebUrl));
            }
        }
    }

    // Ui type "2" gives a transparent fragment in flWebZB; any other type uses Theme.B2 in flWeb.
    // A new fragment is built each time handleIntent runs with extras.
    private void initWebFrag() {
        webFrag = new WebFrag()
                .setBgColor(FloatingVideoWindow.uiType.equals("2") ? Color.TRANSPARENT : Theme.B2)
                .applyStyle()
                .setTransparent(FloatingVideoWindow.uiType.equals("2"));
        loadRootFragment(FloatingVideoWindow.uiType.equals("2") ? R.id.flWebZB : R.id.flWeb, webFrag);
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // True only when getNetworkType returns 1, that is Wi-Fi.
    private boolean isWifi() {
        int networkType = getNetworkType(this);
        return networkType != -1 && networkType != 0;
    }

    // A tap on dividerOne toggles the control bars.
    public void initListeners() {
        binding.dividerOne.setOnClickListener(this::onVideoClick);
    }

    // Clicks on dividerOne are enabled again before the replay, and the state is set to playing.
    private void onRestartClick(View view) {
        UBLogger.logEvent("TrainingVideoAty-restart");
        binding.dividerOne.setClickable(true);
        FloatingVideoWindow.videoPlayer.replay();
        FloatingVideoWindow.displayMode = 1;
        refreshPlayState();
    }

    //返回按钮
    private void onBackClick(View view) {
        UBLogger.logEvent("Video-back");
        onBackPressedSupport();
    }

    private void onEndBackClick(View view) {
        UBLogger.logEvent("Video-back");
        onBackPressedSupport();
    }

    // The hint layer serves both the network and load errors; while offline the tap is ignored and
    // the layer stays, otherwise playback resumes and the layer is hidden.
    private void onHintButtonClick(View v) {
        UBLogger.logEvent("TrainingVideoAty-rlHint");
        if (hintButton.getText() != null) {
            if (getNetworkType(this) == -1) {
                return;
            }
            resumePlay();
            binding.contentThree.setVisibility(View.GONE);
        }
    }

    // Anchor times are seconds and the player takes milliseconds, so 12.5 becomes 12500; the cast
    // truncates any fraction of a millisecond.
    private void onAnchorClick(VideoAnchor anchor) {
        FloatingVideoWindow.videoPlayer.seekTo((int) (anchor.time * 1000));
        FloatingVideoWindow.displayMode = 1;
        refreshPlayState();
    }

    // One transition per tap: ended replays, playing pauses, paused resumes, each setting the new
    // state first; any other mode only refreshes the views.
    private void onPlayButtonClick(View v) {
        UBLogger.logEvent("TrainingVideoAty-btnPlay");
        if (FloatingVideoWindow.videoPlayer == null) {
            return;
        }
        else if (FloatingVideoWindow.displayMode == 3) {
            FloatingVideoWindow.displayMode = 1;
            FloatingVideoWindow.videoPlayer.replay();
        }
        else if (FloatingVideoWindow.displayMode == 1) {
            FloatingVideoWindow.displayMode = 2;
            FloatingVideoWindow.videoPlayer.pause();
        }
        else if (FloatingVideoWindow.displayMode == 2) {
            FloatingVideoWindow.displayMode = 1;
            FloatingVideoWindow.videoPlayer.resume();
        }
        refreshPlayState();
    }

    // Only requests the opposite orientation; fullscreen and the layout change are applied by
    // applyOrientation when the configuration change arrives.
    private void onOrientationClick(View v) {
        if (isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void onBackButtonClick(View v) {
        UBLogger.logEvent("Video-back-new");
        onBackPressedSupport();
    }

    // The play icon on the pause mask resumes playback and clears the mask through
    // refreshPlayState.
    private void onMaskPlayClick(View v) {
        UBLogger.logEvent("TrainingVideoAty-screen_mask");
        FloatingVideoWindow.videoPlayer.resume();
        FloatingVideoWindow.displayMode = 1;
        refreshPlayState();
    }

    // Clears only the FLAG_FULLSCREEN bit from the window flags, then also clears
    // FLAG_LAYOUT_NO_LIMITS.
    private void exitFullScreen() {
        UBLogger.logEvent("TrainingVideo_quitFullScreen");
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // Shows the loading view and requests the video list; the response is handled on the main
    // thread. An empty list shows a toast and closes the screen. Otherwise the first item drives
    // the web page and plugin choice, and the whole copied list is then handed to the new player
    // as its source.
    private void loadVideoDetail() {
        loadView.setVisibility(View.VISIBLE);

        Type token = new TypeToken<ComResp<List<VideoObj>>>() {
        }.getType();
        subscriptions.add(new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("https://app.stockapp.example/video/play/Detail")
                .addParam("videoIdentity", videoIdentity)
                .get()
                .flatMap(new ComRespMapper<ComResp<List<VideoObj>>>(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<VideoObj>>>() {
                    @Override
                    public void onNext(ComResp<List<VideoObj>> resp) {
                        if (isDestroyed) return;
                        if (ArrayUtils.isEmptyList(resp.detail)) {
                            Toast.makeText(VideoAty.this, "视频信息加载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        else {
                            if (FloatingVideoWindow.videoPlayer != null) {
                                FloatingVideoWindow.videoPlayer.destory();
                            }
                            List<VideoObj> list = new ArrayList<>(resp.detail);
                            VideoObj obj = list.get(0);
                            //加载webfrag
                            loadWebPage(obj);
                            setupPlayer(obj);
                            FloatingVideoWindow.videoPlayer.setVideoSource(list);
                        }
                    }
                }));
    }

    // Sets FLAG_FULLSCREEN only; exitFullScreen removes it again.
    private void enterFullScreen() {
        UBLogger.logEvent("TrainingVideo_setFullScreen");
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    // A paused player resumes, any other state calls play; the state becomes playing even without
    // a player, and the buttons disabled by showNetworkError are enabled again.
    private void resumePlay() {
        if (FloatingVideoWindow.videoPlayer != null) {
            if (FloatingVideoWindow.displayMode == 2) {
                FloatingVideoWindow.videoPlayer.resume();
            }
            else {
                FloatingVideoWindow.videoPlayer.play();
            }
        }
        UBLogger.logEvent("video_tuhao");
        FloatingVideoWindow.displayMode = 1;
        refreshPlayState();
        maskPlayButton.setEnabled(true);
        playButton.setEnabled(true);
    }

    // For example position 65000 with a total of 300000 gives "01:05/05:00".
    private void updateTimeText(int currentTime) {
        int totalTime = FloatingVideoWindow.getTotalTime();
        String newVal = formatTime(currentTime) + "/" + formatTime(totalTime);
        if (!newVal.equals(lastTimeText)) {
            playTimeText.setText(newVal);
            lastTimeText = newVal;
        }
    }

    // A total of zero or less counts as not yet known and keeps the loading view shown; the seek
    // bar's maximum is set in either case.
    private void updateProgressRange() {
        int totalTime = FloatingVideoWindow.getTotalTime();
        if (totalTime > 0) {
            loadView.setVisibility(View.GONE);
        }
        else {
            loadView.setVisibility(View.VISIBLE);
        }
        seekBar.setMax(totalTime);
    }

    // Disables both play controls until resumePlay; a playing video is paused with the state set
    // to 2 and the icon and mask set by hand, then the retry hint layer is shown.
    private void showNetworkError() {
        maskPlayButton.setEnabled(false);
        playButton.setEnabled(false);
        if (FloatingVideoWindow.videoPlayer != null && FloatingVideoWindow.videoPlayer.isPlaying) {
            screenMask.setVisibility(View.VISIBLE);
            FloatingVideoWindow.displayMode = 2;
            playButton.setImageResource(R.mipmap.t_video_play_icon);
            FloatingVideoWindow.videoPlayer.pause();
        }
        hintText.setText("网络未连接，请检查网络设置");
        hintButton.setText("刷新重试");
        binding.contentThree.setVisibility(View.VISIBLE);
    }

    // Hides the loading view and shows the hint layer with a retry button.
    private void showLoadError() {
        hintText.setText("会场被挤爆啦，稍后再来试试吧~");
        hintButton.setText("刷新重试");
        binding.contentThree.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
    }

    // Bound to the player in setupPlayer and on handleIntent's reuse path; onDestroy sets the
    // player's callback to null.
    private IVideoCallBack playCallBack = new IVideoCallBack() {

        @Override
        public boolean isAllowPlay() {
            return !isPaused;
        }

        @Override
        public void onPlay(VideoObj obj) {
            // Marks the state playing and hides extraFrame; a GSVideoView also gets a background
            // bitmap drawn through renderDrawble.
            FloatingVideoWindow.displayMode = 1;
            refreshPlayState();
            binding.extraFrame.setVisibility(View.GONE);
            if (FloatingVideoWindow.getVideoView() instanceof GSVideoView) {
                ((GSVideoView) FloatingVideoWindow.getVideoView()).renderDrawble(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_video_zb_bg), true);
            }
        }

        @Override
        public void onPause() {
            if (playStatistics != null) {
                playStatistics.startSegment();
            }
        }

        @Override
        public void onResume() {
            if (playStatistics != null) {
                playStatistics.endSegment();
            }
        }

        @Override
        public void onStop() {
            // The end of playback switches to state 3, which shows the end page and hides the
            // bars.
            FloatingVideoWindow.displayMode = 3;
            refreshPlayState();
        }

        @Override
        public void onPosition(VideoObj obj, int position) {
            seekBar.setProgress(position);
            if (playStatistics != null) {
                playStatistics.setCurrentProgress(position);
            }
            updateTimeText(position);
            if (obj.isAdv) {
                // Remaining ad seconds in two digits: a total of 15000 at position 4200 leaves
                // 10800 ms, which integer division turns into "10".
                String countDown = String.format(Locale.CHINA, "%02d", (FloatingVideoWindow.getTotalTime() - position) / 1000);
                countDownView.setCountDown(countDown);
            }
        }

        @Override
        public void onReady(VideoObj obj, int state) {
            if (playStatistics != null) {
                playStatistics.saveProgress();
            }
            playStatistics = new StudyProgressReporter(videoIdentity, System.currentTimeMillis());
            loadWebPage(obj);
            currentVideo = obj;
            updateProgressRange();
            if (obj.isAdv) {
                isAdPlaying = true;
                adFrame.setVisibility(View.VISIBLE);
                videoCtrl.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
            else {
                isAdPlaying = false;
                adFrame.setVisibility(View.GONE);
                videoCtrl.setVisibility(View.VISIBLE);
                // A null or empty Chinese name becomes an empty string in both title views.
                descText.setText(!TextUtils.isEmpty(obj.videoNameCn) ? obj.videoNameCn : "");
                descTextInEnd.setText(!TextUtils.isEmpty(obj.videoNameCn) ? obj.videoNameCn : "");
                seekBar.setData(obj.anchorList);
                pauseAdView.setClickUrl(obj.pauseAdDirUrl);
                pauseAdView.setImageUrl(obj.pauseAdImgUrl);
            }
        }

        @Override
        public void onCaching(boolean isCaching) {
            playButton.setEnabled(!isCaching);
            if (isCaching) {
                loadView.setVisibility(View.VISIBLE);
            }
            else {
                loadView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(IVideo videoPlayer, int code) {
            // Because && binds tighter than ||, code 12 from either Gee plugin shows the
            // load-error layer; every other error only shows a toast.
            if (videoPlayer instanceof GeeVideo && code == 12 || videoPlayer instanceof GeeLive && code == 12) {
                showLoadError();
            }
            else {
                Toast.makeText(VideoAty.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            permissionRequest.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (TimeFormatter.isFreeType(FloatingVideoWindow.uiType)) {
            super.onBackPressedSupport();
        }
        else {
            handleBack();
        }
    }

    // In landscape, back leaves fullscreen and turns to portrait instead of closing the screen.
    private void handleBack() {
        if (!isPortrait()) {
            exitFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            super.onBackPressedSupport();
        }
    }

    // Portrait leaves fullscreen and shows rightFrame; landscape enters fullscreen and hides it.
    // The icon shows the orientation the next tap will switch to, and the player is told the new
    // orientation.
    private void applyOrientation(boolean isPortrait) {
        if (isPortrait) {
            exitFullScreen();
            orientationButton.setImageResource(R.mipmap.video_play_change_to_land);
        }
        else {
            enterFullScreen();
            orientationButton.setImageResource(R.mipmap.video_play_change_to_port);
        }
        if (FloatingVideoWindow.videoPlayer != null) {
            FloatingVideoWindow.videoPlayer.onOrientionChange(isPortrait);
        }
        binding.rightFrame.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(isPortrait());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.cstock_training_video);
        DisplayUtil.setLightStatusBar(this);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setVisibility(View.GONE);

        pauseAdView = new VideoAdView(findViewById(R.id.adVideoPause));
        adFrame = findViewById(R.id.adFrame);
        adFrame.setOnClickListener(this::onAdClick);
        videoCtrl = findViewById(R.id.videoCtrl);
        countDownView = findViewById(R.id.count_down);
        initListeners();
        initPlayerViews();
        initEndViews();
        initHintViews();

        handleIntent(getIntent().getExtras());

        //是否全屏
        if (!isPortrait()) {
            applyOrientation(false);
        }

        //耗流量播放的提示
        if (!isWifi()) {
            Toast.makeText(this, "正在消耗流量", Toast.LENGTH_SHORT).show();
        }

        eventDispatcher = new EventDriven()
                .register(NetworkResumeEvent.class, NetworkDisconnect.class)
                .setOnEventListener(this::onEvent);

        binding.centerFrame.setVisibility(FloatingVideoWindow.uiType.equals("2") ? View.VISIBLE : View.GONE);
        binding.extraFrame.setVisibility(FloatingVideoWindow.uiType.equals("2") ? View.VISIBLE : View.GONE);
        binding.bottomFrame.setVisibility(FloatingVideoWindow.uiType.equals("2") ? View.VISIBLE : View.GONE);
    }

    // The pending hide is removed first so a scheduled hide cannot undo the toggle; taps do
    // nothing while an ad plays.
    private void onVideoClick(View v) {
        UBLogger.logEvent("TrainingVideoAty-视频点击");
        if (isAdPlaying) {
            return;
        }
        handler.removeCallbacks(hideControlsTask);
        if (controlsVisible) {
            handler.post(hideControlsTask);
        }
        else {
            handler.post(showControlsTask);
        }
    }

    // Only an ad item opens its detail route; taps on the frame at other times are ignored.
    private void onAdClick(View v) {
        if (currentVideo != null && currentVideo.isAdv) {
            UBLogger.logEvent("video_ad_frame_click");
            AppRouter.waitForRoute(currentVideo.detailsJumpUrl).open();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventDispatcher.unregister();
        isDestroyed = true;
        subscriptions.clear();
        if (FloatingVideoWindow.videoPlayer != null) {
            FloatingVideoWindow.videoPlayer.setCallBack(null);
        }
        //离开页面的时候，如果不是直播则释放播放器
        if (!FloatingVideoWindow.uiType.equals("2")) {
            FloatingVideoWindow.releasePlayer();
        }
    }

    // A restored network resumes playback; a lost one pauses and shows the retry layer.
    private void onEvent(Object object) {
        if (object instanceof NetworkResumeEvent) {
            resumePlay();
        }
        else if (object instanceof NetworkDisconnect) {
            showNetworkError();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent.getExtras());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playStatistics != null) {
            playStatistics.saveProgress();
        }
        isPaused = true;
        handler.removeCallbacks(updateLookCountTask);
        if (TimeFormatter.isFreeType("1")) {
            exitFullScreen();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        handler.postDelayed(updateLookCountTask, 10 * 60 * 1000);

        if (TimeFormatter.isFreeType(FloatingVideoWindow.uiType)) {
            enterFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationButton.setVisibility(View.GONE);
            binding.rightFrame.setVisibility(View.GONE);
        }
        else if (TimeFormatter.isLiveType(FloatingVideoWindow.uiType)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (FloatingVideoWindow.videoPlayer != null) {
            if (FloatingVideoWindow.displayMode == 1) {
                FloatingVideoWindow.videoPlayer.resume();
            }
            else {
                FloatingVideoWindow.videoPlayer.play();
            }
        }
        UBLogger.setPendingAttr(videoIdentity);
    }

}
