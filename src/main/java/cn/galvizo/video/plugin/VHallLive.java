/*
 * Wraps the VHall live-watch SDK behind the IVideo contract. init builds a WatchLive that draws
 * into the ContainerLayout returned by getVideoView and maps SDK state codes onto callBack.
 * setVideoSource takes the first VideoObj and asks VhallSDK to prepare the watch; only a
 * successful result sets isReady and calls play, which starts the stream if callBack allows
 * playing. pause and resume stop and start the same WatchLive, and destory releases it.
 */
package cn.galvizo.video.plugin;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.galvizo.video.pojo.VideoObj;

import com.vhall.business.VhallSDK;
import com.vhall.business.WatchLive;
import com.vhall.business.widget.ContainerLayout;

import java.util.List;

/**
 * 微吼-直播
 */
public class VHallLive extends IVideo {

    private static final String TAG = "vhall";
    private ContainerLayout containerLayout;
    private VideoObj videoObj;
    private WatchLive watchLive;
    /**
     * Only a successful initWatch sets this, and play clears it when it starts, so play() before
     * preparation or a repeated play() does nothing.
     */
    private boolean isReady;

    @Override
    public void init(Context context) {
        containerLayout = new ContainerLayout(context);
        // The SDK gets the application context while the container view uses the caller's context;
        // buffer delay and connect timeout are both 5000 ms.
        watchLive = new WatchLive.Builder().context(context.getApplicationContext())
                .containerLayout(containerLayout)
                .bufferDelay(5000)
                .callback(new WatchLive.WatchEventCallback() {
                    @Override
                    public void onStateChanged(int state) {
                        switch (state) {
                            case 20251:
                                // The stream's duration is reported as Integer.MAX_VALUE, and
                                // ready and play are sent together for the same state.
                                callBack.onReady(videoObj, Integer.MAX_VALUE);
                                callBack.onPlay(videoObj);
                                break;
                            case 20254:
                                Log.e(TAG, "STATE_BUFFER_START  ");
                                // The state logged as buffer start and the next case toggle the
                                // caching indicator; any other code is ignored.
                                callBack.onCaching(true);
                                break;
                            case 20255:
                                callBack.onCaching(false);
                                break;

                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void videoInfo(int width, int height) {

                    }

                    @Override
                    public void uploadSpeed(String speed) {
                    }
                })// 监听缓冲状态
                .connectTimeoutMils(5000)
                .build();
    }

    @Override
    public void play() {
        if (isReady) {
            // When playing is not allowed, isReady stays true, so a later play() call can still
            // start the stream.
            if (callBack.isAllowPlay()) {
                isReady = false;
                watchLive.start();
            }
            // 监听直播端视频缓冲状态。 当WatchEventCallback -> onStateChanged执行回调。
        }

    }

    @Override
    public void pause() {
        watchLive.stop();
    }

    @Override
    public void resume() {
        watchLive.start();
    }

    @Override
    public void seekTo(int position) {

    }

    @Override
    public void replay() {

    }

    @Override
    public void setVideoSource(List<VideoObj> content) {
        super.setVideoSource(content);
        // Only the first entry is watched, and an empty list throws from get(0).
        videoObj = content.get(0);
        VhallSDK.getInstance().initWatch(videoObj.playId, videoObj.videoUserName, videoObj.videoEmail, videoObj.userId,
                videoObj.videoPwd, watchLive, new VhallSDK.RequestCallback() {
                    @Override
                    public void onSuccess() {
                        isReady = true;
                        play();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void onOrientionChange(boolean isLand) {

    }

    @Override
    public void destory() {
        watchLive.destory();
    }

    @Override
    public View getVideoView() {
        return containerLayout;
    }
}
