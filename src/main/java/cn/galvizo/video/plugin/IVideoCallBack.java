/*
 * Events an IVideo reports to its host; isAllowPlay lets the host stop a start, and the rest
 * report state changes.
 */
package cn.galvizo.video.plugin;

import cn.galvizo.video.pojo.VideoObj;

public interface IVideoCallBack {
    boolean isAllowPlay();

    void onReady(VideoObj videoObj, int totalTime);

    void onPlay(VideoObj videoObj);

    void onPause();

    void onResume();

    void onStop();

    void onPosition(VideoObj videoObj, int position);

    void onError(IVideo video, int errorCode);

    void onCaching(boolean start);


}
