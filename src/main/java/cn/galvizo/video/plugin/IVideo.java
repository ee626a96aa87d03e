/*
 * Shared base for video backends, holding the host callback, the source list with its current
 * index, and playback facts such as duration, width-to-height ratio and playing state that
 * subclasses keep up to date.
 */
package cn.galvizo.video.plugin;

import android.content.Context;
import android.view.View;

import cn.galvizo.video.pojo.VideoObj;

import java.util.List;

public abstract class IVideo {
    protected Context context;
    protected IVideoCallBack callBack;
    public int totalTime;
    /**
     * Default width-to-height ratio until a subclass reports the real video size.
     */
    public float whRatio = 1.3333f;

    public boolean isPlaying;

    public VideoObj currentVideoObj;
    /**
     * Index of the next source to select, which subclasses advance as each video ends.
     */
    protected int currentSourceIndex;

    protected List<VideoObj> sources;

    public abstract View getVideoView();

    public void init(Context context) {
        this.context = context;
    }

    public void setCallBack(IVideoCallBack callBack) {
        this.callBack = callBack;
    }

    public abstract void pause();

    public abstract void play();

    public abstract void replay();

    public abstract void resume();

    public abstract void onOrientionChange(boolean isLandScape);

    public abstract void destory();

    public abstract void seekTo(int position);

    public void setVideoSource(List<VideoObj> sources) {
        this.sources = sources;
    }
}
