/*
 * Plays one video from the "video_url" extra in a VideoView with a media controller and a title
 * bar showing "video_title". Taps toggle the title bar and controller together. uiHandler shows
 * them on message 3 and hides them on message 2, which is posted five seconds after a touch ends.
 * Playback starts once the player is prepared, after a confirmation dialog when the network type
 * is 0. A wake lock is held only between onResume and onPause, and the playback position survives
 * instance-state saves. The back button, the stop choice and playback completion all go through
 * finish, which kills the app process.
 */
package cn.galvizo.level2;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;

public class VideoPlayerAty extends Activity implements OnCompletionListener, OnClickListener {

    private VideoView videoView;
    /**
     * Position to resume from, in milliseconds; 0 means a fresh start, and any other value comes
     * from saved state.
     */
    private int seekPosition = 0;
    private WakeLock wakeLock;
    private MediaController mediaController;
    private View titleBar;
    private String videoUrl;
    private String videoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        if (mediaController == null) {
            mediaController = new MediaController(this);
        }
        this.videoTitle = getIntent().getStringExtra("video_title");
        this.videoUrl = getIntent().getStringExtra("video_url");
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.requestFocus();
        // Runs once setVideoURI has prepared the player: at position 0 playback starts, otherwise
        // it seeks to the restored position and stays paused.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.seekTo(seekPosition);
                if (seekPosition == 0) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
            }
        });
        titleBar = findViewById(R.id.video_title_bar);
        videoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch down, a visible bar is hidden along with the controller; a hidden bar
                // cancels any pending hide and shows both through message 3.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        if (titleBar.getVisibility() == View.VISIBLE) {
                            titleBar.setVisibility(View.GONE);
                            mediaController.hide();
                        } else {
                            if (uiHandler.hasMessages(2)) {
                                uiHandler.removeMessages(2);
                            }
                            if (titleBar.getVisibility() == View.GONE) {
                                uiHandler.sendEmptyMessage(3);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // When a touch ends with the bar shown and no hide already queued, a hide
                        // is posted for 5000 ms later. Returning true below consumes every touch
                        // on the video.
                        if (titleBar.getVisibility() != View.GONE) {
                            if (!uiHandler.hasMessages(2)) {
                                if (uiHandler.hasMessages(2)) {
                                    uiHandler.removeMessages(2);
                                }
                                if (5000 <= 0) {
                                    uiHandler.sendEmptyMessage(2);
                                } else {
                                    uiHandler.sendEmptyMessageDelayed(2, 5000);
                                }
                            }
                        }
                        break;
                    }
                }
                return true;
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.video_title);
        title.setText(this.videoTitle);
        videoView.setMediaController(mediaController);
        // For network type 0, playback waits for the dialog: stop closes the screen and continue
        // starts loading.
        if (MYicaiVideoPlayer.getNetworkType(this) == 0) {
            new YMAlertDialog(this).setTitleText("温馨提示")
                    .setContentString("请在WIFI网络下观看视频,土豪请随意！")
                    .addNegativeButton("停止", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .addPositiveButton("继续", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVideo();
                        }
                    })
                    .show();
        } else {
            playVideo();
        }
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, during playback; it is created here so
        // it exists before onResume acquires it.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Emoney");
        // Reaching the end of the video closes the screen.
        videoView.setOnCompletionListener(this);
    }

    /**
     * Setting the URI starts preparation, which later calls onPrepared; any exception, such as
     * Uri.parse on a null URL, is swallowed and nothing plays.
     */
    private void playVideo() {
        try {
            String path = this.videoUrl;
            videoView.setVideoURI(Uri.parse(path));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This acquire and the release in onPause pair up one-for-one across the visible lifetime.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The position is saved under "Position" and playback is paused; onRestoreInstanceState
        // reads it back into seekPosition.
        savedInstanceState.putInt("Position", videoView.getCurrentPosition());
        videoView.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring a non-zero position makes onPrepared pause instead of starting on its own.
        seekPosition = savedInstanceState.getInt("Position");
        videoView.seekTo(seekPosition);
    }

    /**
     * Message 3 shows the title bar and controller, message 2 hides them, and other values are
     * ignored.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3: {
                    titleBar.setVisibility(View.VISIBLE);
                    mediaController.show();
                    break;
                }
                case 2: {
                    titleBar.setVisibility(View.GONE);
                    mediaController.hide();
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                this.finish();
                break;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    /**
     * Kills this app's whole process before the normal finish, so closing the player ends every
     * screen of the app as well.
     */
    @Override
    public void finish() {
        android.os.Process.killProcess(android.os.Process.myPid());
        super.finish();
    }
}
