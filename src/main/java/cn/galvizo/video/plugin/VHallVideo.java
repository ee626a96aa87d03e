/*
 * Plays a list of VHall recorded videos one after another through the IVideo contract. selectVideo
 * prepares the source at an index with VhallSDK; success sets isReady and calls play, which
 * notifies callBack, starts WatchPlayback and begins a once-per-second position report through
 * handler. State changes are posted to handler, so callBack is called on the handler's thread. The
 * ended state moves to the next source, and running past the last one reports onStop. Every
 * selectVideo call uses a post-increment, so currentSourceIndex points one past the source being
 * played.
 */
package cn.galvizo.video.plugin;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.galvizo.video.pojo.VideoObj;

import com.vhall.business.MessageServer;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchPlayback;
import com.vhall.business.widget.ContainerLayout;

import java.util.List;

/**
 * 微吼-点播
 */
public class VHallVideo extends IVideo {

    private static final String TAG = "vhall";
    /**
     * Created with no looper argument, so it runs posted work on the looper of the thread that
     * constructs this object.
     */
    Handler handler = new Handler();
    /**
     * The same instance is used for every report, so handlePosition can cancel the pending one by
     * identity.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handlePosition();
        }
    };
    private ContainerLayout containerLayout;
    private WatchPlayback watchPlayback;
    private boolean isReady;
    /**
     * Holds the position taken at pause, in the units getCurrentPosition returns, so resume can
     * restore it.
     */
    private long lastPausePosition;

    @Override
    public void init(Context context) {
        super.init(context);
        containerLayout = new ContainerLayout(context);
        watchPlayback = new WatchPlayback.Builder().context(context)
                .containerLayout(containerLayout)
                .callback(new WatchPlayback.WatchEventCallback() {
                    @Override
                    public void onStartFailed(String s) {
                    }

                    @Override
                    public void onStateChanged(final boolean playWhenReady, final int playbackState) {
                        // Posting runs the switch and every callBack call on handler's thread
                        // rather than on the thread the SDK calls from.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                switch (playbackState) {
                                    case 1:
                                        Log.e(TAG, "STATE_IDLE");
                                        break;
                                    case 2:
                                        Log.e(TAG, "STATE_PREPARING");
                                        break;
                                    case 3:
                                        Log.e(TAG, "STATE_BUFFERING");
                                        callBack.onCaching(true);
                                        break;
                                    case 4:
                                        callBack.onCaching(false);
                                        // The long duration is cast to int for the callback.
                                        callBack.onReady(currentVideoObj, (int) watchPlayback.getDuration());
                                        Log.e(TAG, "STATE_READY");
                                        break;
                                    case 5:
                                        Log.e(TAG, "STATE_ENDED");
                                        watchPlayback.stop();
                                        // currentSourceIndex already points past the video that
                                        // ended, so this prepares the next one; with three
                                        // sources, ending source 0 selects 1 and leaves the index
                                        // at 2.
                                        selectVideo(currentSourceIndex++);
                                        break;
                                }
                            }
                        });


                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height) {
                    }
                })
                .docCallback(new WatchPlayback.DocumentEventCallback() {
                    @Override
                    public void onEvent(String key, List<MessageServer.MsgInfo> msgInfoList) {
                    }

                    @Override
                    public void onEvent(MessageServer.MsgInfo msgInfo) {
                    }
                })
                .build();
    }

    @Override
    public void play() {
        if (isReady) {
            if (callBack.isAllowPlay()) {
                // Cleared before starting, so a second play() before the next successful initWatch
                // is ignored; if playing is not allowed the flag stays set.
                isReady = false;
                callBack.onPlay(currentVideoObj);
                watchPlayback.start();
                // Starts the repeating position report, and each run posts the next one.
                handlePosition();
            }
        }
    }

    @Override
    public void pause() {
        lastPausePosition = watchPlayback.getCurrentPosition();
        watchPlayback.stop();
    }

    @Override
    public void resume() {
        watchPlayback.start();
        // The seek comes after start so the saved position applies to the playback that just
        // began.
        watchPlayback.seekTo(lastPausePosition);
    }

    @Override
    public void seekTo(int position) {
        watchPlayback.seekTo((long) position);
    }

    @Override
    public void replay() {
        // Points at the last source, so replay plays only the final video; with three sources it
        // selects 2, and its end then selects 3, which calls onStop.
        currentSourceIndex = sources.size() - 1;
        selectVideo(currentSourceIndex++);
    }

    @Override
    public void setVideoSource(List<VideoObj> content) {
        super.setVideoSource(content);
        // Selects the index currentSourceIndex holds after super.setVideoSource.
        selectVideo(currentSourceIndex++);
    }

    private void selectVideo(int index) {
        // An index at or past the list size ends the sequence instead of preparing anything.
        if (index < sources.size()) {
            currentVideoObj = sources.get(index);
            VhallSDK.getInstance().initWatch(
                    currentVideoObj.playId,
                    currentVideoObj.videoUserName,
                    currentVideoObj.videoEmail,
                    currentVideoObj.userId,
                    currentVideoObj.videoPwd,
                    watchPlayback, new VhallSDK.RequestCallback() {
                        @Override
                        public void onSuccess() {
                            isReady = true;
                            play();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.v("videom", errorMsg);
                        }
                    });
        } else {
            callBack.onStop();
        }
    }

    private void handlePosition() {
        // Removing first keeps a single pending report, even when both play and the runnable call
        // this.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        int position = (int) watchPlayback.getCurrentPosition();
        // A zero position is not reported.
        if (position != 0) {
            callBack.onPosition(currentVideoObj, position);
        }
    }

    @Override
    public void onOrientionChange(boolean isLand) {
    }

    @Override
    public void destory() {
        // The report loop is stopped before the player is released, so no later run reads a
        // destroyed player.
        handler.removeCallbacks(runnable);
        watchPlayback.destory();
    }

    @Override
    public View getVideoView() {
        return containerLayout;
    }
}
