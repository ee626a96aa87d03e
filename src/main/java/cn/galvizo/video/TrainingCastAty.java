/*
 * Plays a live training broadcast through the Gensee Player in a GSVideoView, with a discussion
 * WebView beneath it. launch passes the title, domain, meeting id and video id in the intent.
 * initBlock wires the views and creates the player, initData reads the join parameters, and
 * onResume calls playVideo, which checks the network before joinMeeting. One hint overlay is
 * shared by the no-network, mobile-data and meeting-full states, and a tap on it acts according to
 * its button label. playState drives the play button, onPause leaves the meeting and releases the
 * wake lock, and orientation changes toggle fullscreen and the discussion panel.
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

import cn.galvizo.CastConfig;
import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.JsCallListener;
import cn.galvizo.JsCallRequest;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.ShareDialog;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.routine.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;

/**
 * Serves as its own SeekBar listener and as the JsCallListener of the discussion WebView, so page
 * script requests arrive in onJsCall.
 */
public class TrainingCastAty extends BaseAty implements SeekBar.OnSeekBarChangeListener, JsCallListener {
  /**
   * Set in initData; domain falls back to a fixed host when the extra is empty, and meetingId is
   * also reported to recordPlay on every resume.
   */
  private String           meetingId, domain;
  /**
   * Built in initData from the device id, OS and version; joinMeeting passes it as the login
   * account.
   */
  private String           loginAccount;
  /**
   * Passed as both login password and join password in joinMeeting.
   */
  private String           joinPassword;

  /**
   * Both bars are always hidden or shown together by the two runnables below.
   */
  private LinearLayout     topLayout, bottomLayout;
  private TextView         descText;
  private ImageView        orientationIcon;
  /**
   * Shown when a join starts, on reconnect and while caching; hidden on join result 6, on the
   * meeting-full result and when caching ends.
   */
  LinearLayout             loadingView;
  /**
   * Its button text is the state key read by the overlay click listener, so labels set elsewhere
   * must match those comparisons exactly.
   */
  RelativeLayout           hintLayout;
  TextView                 hintButton;
  private TextView         hintText;
  Button                   playButton;

  WebViewExt               discussWebView;

  /**
   * Created once in initBlock; later methods call it directly and rely on initBlock having run
   * first.
   */
  private Player           player;
  /**
   * Stays null until surfaceCreated fires; onConfigurationChanged skips resizing while it is null.
   */
  SurfaceHolder            surfaceHolder;

  /**
   * Not reference counted, so one release in onPause undoes any number of acquires made in
   * onResume.
   */
  private PowerManager.WakeLock wakeLock;

  /**
   * Created lazily in onJsCall; its dismiss listener sets this back to null, so the next request
   * builds a fresh dialog.
   */
  ShareDialog       shareDialog;

  /**
   * Becomes true once the user accepts the mobile-data prompt and is never reset here, so later
   * switches to mobile data stop prompting.
   */
  boolean  mobileDataAllowed;
  /**
   * Mirrors the bars' visibility; only the two runnables change it, and the tap handler reads it
   * to choose which one to post.
   */
  boolean  controlsVisible = true;

  Handler  uiHandler       = new Handler();

  Runnable hideControlsTask = new Runnable() {
                             @Override
                             public final void run() {
                                topLayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                controlsVisible = false;
                             }
                           };

  /**
   * Reschedules the hide task 5000 ms later, so shown controls disappear after five seconds unless
   * tapped again.
   */
  Runnable showControlsTask = new Runnable() {
                             @Override
                             public final void run() {
                                topLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                controlsVisible = true;
                                uiHandler.postDelayed(hideControlsTask, 5000);
                             }
                           };

  /**
   * The meeting id goes under the key "mettingid", which initData must read with the same
   * spelling.
   */
  public static void launch(Activity aty, String title, String videourl, String domain, String meetingid, String vid) {
    Intent aatyI = new Intent();
    aatyI.setClass(aty, TrainingCastAty.class);
    aatyI.putExtra("title", title);
    aatyI.putExtra("videourl", videourl);
    aatyI.putExtra("domain", domain);
    aatyI.putExtra("mettingid", meetingid);
    aatyI.putExtra("video_id", vid);
    aty.startActivity(aatyI);
  }

  @Override
  public final void initBlock() {
    this.setContentView(R.layout.cstock_training_cast);

    // Sets the shared service type that joinMeeting reads when it builds InitParam.
    CastConfig.serviceType = ServiceType.ST_CASTLINE;

    RelativeLayout relHome = (RelativeLayout) findViewById(R.id.hq_home);
    relHome.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingCastAty-hq_home") {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        // Cancels any pending auto-hide first; otherwise a timer from an earlier show could hide
        // the bars right after a tap that just showed them.
        uiHandler.removeCallbacks(hideControlsTask);
        if (controlsVisible)
          uiHandler.post(hideControlsTask);
        else
          uiHandler.post(showControlsTask);
      }
    });

    hintLayout = (RelativeLayout) findViewById(R.id.rl_training_cast_hint);
    hintText = (TextView) findViewById(R.id.tv_training_cast_hint);
    hintButton = (TextView) findViewById(R.id.tv_training_cast_hint_btn);
    hintLayout.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingCastAty-rlHint") {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        // Does nothing while offline, so the overlay stays up until a network exists.
        if (null == hintButton.getText() || getNetworkType(TrainingCastAty.this) == -1) {
          return;
        }
        // Accepting the mobile-data prompt remembers the choice, hides the overlay and joins at
        // once without rechecking the network.
        if (hintButton.getText().equals("土豪请继续")) {
          mobileDataAllowed = true;
          EventTracker.onEvent("cast_video_tuhao");
          hintLayout.setVisibility(View.GONE);
          playState = 1;
          playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
          loadingView.setVisibility(View.VISIBLE);
          joinMeeting();
        } else if (hintButton.getText().equals("刷新重试") || hintButton.getText().equals("会场被挤爆啦，稍后再来试试吧~")) {
          EventTracker.onEvent("cast_video_refresh");
          hintLayout.setVisibility(View.GONE);
          if (getNetworkType(TrainingCastAty.this) == 0 && !mobileDataAllowed) {
            showMobileDataWarning();
            return;
          }
          playState = 1;
          playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
          loadingView.setVisibility(View.VISIBLE);
          joinMeeting();
        }
      }
    });

    GSVideoView videoCus = (GSVideoView) findViewById(R.id.surface_casting_cus);

    topLayout = (LinearLayout) findViewById(R.id.linear_top);
    bottomLayout = (LinearLayout) findViewById(R.id.linear_bottom);
    SeekBar progressSeek = (SeekBar) findViewById(R.id.seekBar);
    progressSeek.setProgressDrawable(ThemeUtil.getDrawable(this, ThemeUtil.getResId(ResIds.Skin.seekBarProgress)));
    progressSeek.setThumb(ThemeUtil.getDrawable(this, ThemeUtil.getResId(ResIds.Skin.seekBarThumb)));
    progressSeek.setOnSeekBarChangeListener(this);
    playButton = (Button) findViewById(R.id.btnPlay);
    playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
    playButton.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingCastAyt-btnPlay") {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        doEvent(v);
      }
    });

    ImageView backButton = (ImageView) findViewById(R.id.back_button);
    backButton.setImageResource(ThemeUtil.getResId(ResIds.Skin.backIcon));
    backButton.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingCastAyt-back_button") {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        doEvent(v);
      }
    });
    descText = (TextView) findViewById(R.id.desc_text);
    descText.setOnClickListener(new ClickTracker.TrackedClickListener("TrainingCastAyt-desc_text") {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        doEvent(v);
      }
    });

    loadingView = (LinearLayout) findViewById(R.id.ll_load_view);
    discussWebView = (WebViewExt) findViewById(R.id.video_play_discuss_webview);
    discussWebView.setJsCallListener(this);

    // The check makes sure only one Player is created and bound to the video view.
    if (player == null) {
      player = new Player();
      player.setGSVideoView(videoCus);
    }

    SurfaceHolder holder = videoCus.getHolder();
    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    holder.addCallback(new SurfaceHolder.Callback() {

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
      }

      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        // Kept so onConfigurationChanged can resize the surface after a rotation.
        surfaceHolder = holder;
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      }
    });
    findViewById(R.id.video_play_to_landorport).setOnClickListener(new ClickTracker.TrackedClickListener("TrainingCastAyt-video_play_to_landorport") {

      @Override
      public void onClick(View v) {
        super.onClick(v);
        doEvent(v);
      }
    });
    orientationIcon = (ImageView) findViewById(R.id.video_play_to_landorport_iv);

    //防止系统休眠
    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
    // SCREEN_BRIGHT keeps the display lit while held, and ON_AFTER_RELEASE lets it stay on briefly
    // after release rather than dimming at once.
    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TrainingCast");
    wakeLock.setReferenceCounted(false);

    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      String title = bundle.getString("title");
      String vid = bundle.getString("video_id");
      // A missing or empty title shows as blank text; the video id is appended to the discussion
      // page query.
      descText.setText(TextUtils.isEmpty(title) ? "" : title);
      discussWebView.loadPage("http://mt.stock-app.example/html/bbs/video-topic.html?id=" + vid);
    }
  }

  @Override
  public final void initData() {
    // Schedules the first auto-hide five seconds after start.
    uiHandler.postDelayed(hideControlsTask, 5000);

    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      domain = bundle.getString("domain");
      if (TextUtils.isEmpty(domain)) {
        domain = "cast.training.example";
      }
      meetingId = bundle.getString("mettingid");
      // Example: device id d1, OS field X and versions 3, 2, 1 give the account d1_X_3.2.1.
      loginAccount = DeviceUtil.getInstance().deviceId + "_" + YMProduct.MOBILE_OS + "_" + YMProduct.MAX_VER + "." + YMProduct.MID_VER + "." + YMProduct.MIN_VER;
      joinPassword = "<join-password>";
    }
  }

  /**
   * Builds the join parameters with an empty nickname and starts the join. The listener touches
   * views only through runOnUiThread, and handles only the reconnect, join and caching events.
   */
  void joinMeeting() {
    ServiceType type = CastConfig.serviceType;
    InitParam initParam = new InitParam();
    initParam.setDomain(domain);
    initParam.setNumber(meetingId);
    initParam.setLoginAccount(loginAccount);
    initParam.setLoginPwd(joinPassword);
    initParam.setNickName("");
    initParam.setJoinPwd(joinPassword);
    initParam.setServiceType(type);
    player.join(this, initParam, new OnPlayListener() {

      @Override
      public void onUserUpdate(UserInfo user) {

      }

      @Override
      public void onUserLeave(UserInfo user) {
      }

      @Override
      public void onUserJoin(UserInfo user) {
      }

      @Override
      public void onSubject(String subject) {
      }

      @Override
      public void onRosterTotal(int totalCount) {
      }

      @Override
      public void onReconnecting() {
        // The spinner stays up until onCaching(false) or a join result hides it.
        runOnUiThread(new Runnable() {

          @Override
          public void run() {
            loadingView.setVisibility(View.VISIBLE);
          }
        });
      }

      @Override
      public void onPublish(boolean status) {
      }

      @Override
      public void onPublicMsg(long id, String msg) {
      }

      @Override
      public void onPageSize(int pageIndex, int width, int height) {
      }

      @Override
      public void onMicNotify(int type) {
      }

      @Override
      public void onLottery(int userId, String userName) {
      }

      @Override
      public void onLiveText(String text, String user) {
      }

      @Override
      public void onLeave(int reason) {
      }

      @Override
      public void onJoin(int result) {
        // Result 6 hides the spinner; any result other than 6 or 12 leaves it as it is.
        if (result == 6) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              loadingView.setVisibility(View.GONE);
            }
          });
        } else if (result == 12) {
          // the meeting is full
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The retry label set here sends the next overlay tap through the network recheck
              // and a new join.
              hintText.setText("会场被挤爆啦，稍后再来试试吧~");
              hintButton.setText("刷新重试");
              hintLayout.setVisibility(View.VISIBLE);
              loadingView.setVisibility(View.GONE);
            }
          });
        }
      }

      @Override
      public void onInvite(int invite, boolean status) {
      }

      @Override
      public void onFileShareDl(int fileId, String downPath, String fileInfo) {
      }

      @Override
      public void onFileShare(int fileId, String pngUrl, String fileName) {
      }

      @Override
      public void onErr(int err) {

      }

      @Override
      public void onDocSwitch(int docId, String docName) {
      }

      @Override
      public void onCaching(boolean status) {
        // Caching shows the spinner and the end of caching hides it again.
        if (status == true) {
          runOnUiThread(new Runnable() {

            @Override
            public void run() {
              loadingView.setVisibility(View.VISIBLE);
            }
          });
        } else {
          runOnUiThread(new Runnable() {

            @Override
            public void run() {
              loadingView.setVisibility(View.GONE);
            }
          });
        }
      }

      @Override
      public void onAudioLevel(int level) {

      }

      @Override
      public void onVideoBegin() {
      }

      @Override
      public void onVideoEnd() {
      }
    });
  }

  /**
   * Checks run in this order: offline shows the error overlay; mobile data without consent shows
   * the prompt; otherwise it joins. Example: type 0 with mobileDataAllowed false shows the prompt
   * and does not join.
   */
  public void playVideo() {
    int type = getNetworkType(this);
    if (type == -1) {
      showNetworkError();
      return;
    }
    if (type == 0 && !mobileDataAllowed) {
      showMobileDataWarning();
      return;
    }
    playState = 1;
    playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
    loadingView.setVisibility(View.VISIBLE);
    joinMeeting();
  }

  /**
   * Leaves the current meeting first, so no stream keeps using data while the prompt is shown.
   */
  void showMobileDataWarning() {
    if (player != null) {
      player.leave();
    }
    hintText.setText("现在没有WIFI，再看要花流量了");
    hintButton.setText("土豪请继续");
    hintLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Leaves the meeting and sets the retry label, so a tap after reconnecting goes through the
   * retry path.
   */
  private void showNetworkError() {
    if (player != null) {
      player.leave();
    }
    hintText.setText("网络未连接，请检查网络设置");
    hintButton.setText("刷新重试");
    hintLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Reads arg as -1 for offline and 0 for mobile; any other value does nothing, so returning to
   * WiFi does not resume playback by itself.
   */
  @Override
  public final void onNetStatusChanged(int arg) {
    super.onNetStatusChanged(arg);
    if (arg == -1) {
      showNetworkError();
    } else if (arg == 0 && !mobileDataAllowed) {
      showMobileDataWarning();
    }
  }

  /** Returns 1 for WIFI, 0 for mobile data, -1 when not connected. */
  public static int getNetworkType(Context context) {
    // Any other connected type, such as ethernet, falls through and returns -1 like a missing
    // connection.
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    if (activeNetwork != null && activeNetwork.isConnected()) {
      if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
        return 1;
      } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        return 0;
      }
    }
    return -1;
  }

  // 0: not started, 1: playing, 2: stopped
  int playState            = 0;

  /**
   * The description text and the back button share the back behaviour, so tapping the title leaves
   * landscape or closes the screen.
   */
  public void doEvent(View v) {
    switch (v.getId()) {
    case R.id.desc_text:
    case R.id.back_button:
      handleBackNavigation();
      return;
    case R.id.btnPlay:
      // From 0 or 2 it goes to 1 and calls playVideo; from 1 it goes to 2, shows the play icon and
      // leaves the meeting.
      if (playState == 0) {
        playState = 1;
        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
        playVideo();
      } else if (playState == 1) {
        playState = 2;
        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.playIcon));
        player.leave();
      } else if (playState == 2) {
        playState = 1;
        playButton.setBackgroundResource(ThemeUtil.getResId(ResIds.Skin.pauseIcon));
        playVideo();
      }
      return;
    case R.id.video_play_to_landorport:
      // Requests the opposite orientation; onConfigurationChanged then applies the fullscreen and
      // panel changes.
      if (isPortrait()) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Frees the player's resources when the activity ends.
    player.release(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Uses pan mode while visible so the keyboard slides the layout instead of resizing it, while
    // onPause switches back to resize.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    if (wakeLock != null) {
      wakeLock.acquire();
    }
    // Rejoins on every resume, after onPause has left, and records one play for each resume.
    playVideo();
    EventTracker.instance.videoStat().recordPlay(meetingId);
  }

  @Override
  public void onPause() {
    super.onPause();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Leaving on pause stops the stream while in the background.
    player.leave();
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    if (shareDialog != null) {
      shareDialog.dismiss();
    }
  }

  private boolean isPortrait() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }
  
  @Override
  public final void onJsCall(final JsCallRequest item) {
    uiHandler.post(new Runnable() {
      public void run() {
        if (YMUser.instance.isLoginByNoneAnonymous()) {
          if (shareDialog == null) {
            shareDialog = new ShareDialog(TrainingCastAty.this);
            shareDialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
              @Override
              public void onConfirm() {
                // Calls the page callback with the two arguments pasted in unquoted, e.g. callback
                // cb with 1 and 2 runs cb(1,2).
                discussWebView.runJs(item.getCallback() + "(" + item.getFirstArg() + "," + item.getSecondArg() + ")");
                shareDialog.dismiss();
              }
            });
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

              @Override
              public void onDismiss(DialogInterface dialog) {
                shareDialog = null;
              }
            });
          }
          // Attaches the latest request even when the dialog already exists, and show is skipped
          // if it is already visible.
          shareDialog.setRequest(item);
          if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
          }
        } else {
          Intent intent = new Intent();
          intent.setClass(TrainingCastAty.this, LoginAty.class);
          startActivity(intent);
          return;
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    handleBackNavigation();
  }

  private void handleBackNavigation() {
    // In landscape, back returns to portrait instead of closing the activity; only a back press in
    // portrait finishes it.
    if (!isPortrait()) {
      clearFullscreenFlags();
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      finish();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // Portrait restores the window and the discussion panel; landscape goes fullscreen, hides the
    // panel and closes any share dialog.
    if (isPortrait()) {
      clearFullscreenFlags();
      orientationIcon.setImageResource(R.drawable.video_play_change_to_land);
      if (discussWebView != null) {
        discussWebView.setVisibility(View.VISIBLE);
      }
    } else {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
      orientationIcon.setImageResource(R.drawable.video_play_change_to_port);
      if (discussWebView != null) {
        discussWebView.setVisibility(View.GONE);
      }
      if (shareDialog != null) {
        shareDialog.dismiss();
      }
    }

    // Re-sizes the surface to its new layout bounds after rotation.
    if (surfaceHolder != null) {
      surfaceHolder.setSizeFromLayout();
    }
  }

  private void clearFullscreenFlags() {
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    // Clears the fullscreen bit through the attributes and then the no-limits flag, so the status
    // bar and the normal bounds both return.
    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setAttributes(attrs);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

}
