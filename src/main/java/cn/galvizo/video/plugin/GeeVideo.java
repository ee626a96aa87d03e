/*
 * Plays a list of video sources one after another through a VodSite lookup and a VODPlayer drawing
 * into a GSVideoViewEx. setVideoSource starts the chain: selectVideo builds an InitParam for one
 * source, and the site's onVodObject marks it ready and calls play. When playback stops, the next
 * index is selected; past the last source, onStop is reported. Player events are posted through
 * the handler so the callback runs on the thread that created this object, and they update the
 * shared isPlaying, totalTime and whRatio fields.
 */
package cn.galvizo.video.plugin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.galvizo.video.R;
import cn.galvizo.video.pojo.VideoObj;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSVideoViewEx;
import com.gensee.vod.VodSite;

import java.util.HashMap;
import java.util.List;

public class GeeVideo extends IVideo {

    /**
     * Recreated for every selected source by initVodSite, so only the latest one has a listener.
     */
    private VodSite vodSite;
    private GSVideoViewEx surfaceView;
    private VODPlayer player;
    /**
     * Id returned by onVodObject and replayed by replay; play uses the last value stored here.
     */
    private String vodidOrLocalPath;
    private InitParam initParam;
    /**
     * Set when a source id arrives or replay is requested, and cleared as play starts, so a second
     * play call does not restart the same stream.
     */
    private boolean isReady;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, which
     * is where every posted callback runs.
     */
    Handler handler = new Handler();

    @Override
    public void init(final Context context) {
        super.init(context);
        // Both the view and the drawable setup use the application context, so they do not hold on
        // to the context that was passed in.
        surfaceView = new GSVideoViewEx(context.getApplicationContext());
        final int imgResId = R.drawable.tool_tip_normal;
        GenseeConfig.initDrawable(context.getApplicationContext(), imgResId);
        player = new VODPlayer();
        player.setGSVideoView(surfaceView);
    }

    private void initVodSite() {
        // The old site loses its listener first so a late reply for the previous source cannot
        // trigger play for the wrong id.
        if (vodSite != null) {
            vodSite.setVodListener(null);
            vodSite = null;
        }
        vodSite = new VodSite(context.getApplicationContext());
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(String s) {
                isReady = true;
                vodidOrLocalPath = s;
                // play still checks callBack.isAllowPlay, so a host can block playback after the
                // id has been stored.
                play();
                vodSite.getVodDetail(s);
            }

            @Override
            public void onVodErr(int i) {
                // Codes missing from errorMap give null, and the log then falls back to a generic
                // message.
                String error = errorMap.get(i);
                Log.v("videom", TextUtils.isEmpty(error) ? "未知错误" : error);
            }

            @Override
            public void onVodDetail(VodObject vodObject) {

            }

            @Override
            public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

            }

            @Override
            public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

            }
        });
    }

    private void selectVideo(int index) {

        // With 3 sources, setVideoSource selects index 0, and each stop selects 1, 2, then 3,
        // which lands here and reports the end.
        if (index >= sources.size()) {
            // 所有的视频都已经播放完毕
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        isPlaying = false;
                        callBack.onStop();
                    }
                }
            });
            return;
        }

        currentVideoObj = sources.get(index);

        initParam = new InitParam();
        initParam.setDomain(currentVideoObj.domain);
        // Optional fields are set only when they are non-empty, so the InitParam keeps its own
        // defaults for them.
        if (!TextUtils.isEmpty(currentVideoObj.playId)) {
            initParam.setNumber(currentVideoObj.playId);
        }
        if (!TextUtils.isEmpty(currentVideoObj.liveId)) {
            initParam.setLiveId(currentVideoObj.liveId);
        }

        if (!TextUtils.isEmpty(currentVideoObj.userToken)) {
            initParam.setK(currentVideoObj.userToken);
        }
        if (!TextUtils.isEmpty(currentVideoObj.userId)) {
            // Long.valueOf throws NumberFormatException if userId is not a decimal number, and the
            // source is then never requested.
            initParam.setUserId(Long.valueOf(currentVideoObj.userId));
        }

        initParam.setLoginAccount(currentVideoObj.loginName);
        initParam.setLoginPwd(currentVideoObj.loginPassword);

        initParam.setJoinPwd(currentVideoObj.videoPwd);
        initParam.setNickName(currentVideoObj.videoUserName);
        // 选择服务器类型为普通点播
        initParam.setServiceType(ServiceType.ST_CASTLINE);

        // The site must exist before getVodObject, and its answer arrives later in onVodObject or
        // onVodErr.
        initVodSite();
        vodSite.getVodObject(initParam);
    }

    @Override
    public void destory() {
        if (vodSite != null) {
            // Only the listener is cleared, so a pending site reply no longer reaches play after
            // teardown.
            vodSite.setVodListener(null);
        }
        if (player != null) {
            if (surfaceView != null) {
                ViewParent viewParent = surfaceView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(surfaceView);
                }
                surfaceView = null;
            }
            player.setGSVideoView(null);
            player.release();
            player = null;
        }
    }

    @Override
    public View getVideoView() {
        return surfaceView;
    }

    @Override
    public void onOrientionChange(boolean isLandScape) {

    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
        // The view is detached while paused and reattached by resume before playback continues.
        player.setGSVideoView(null);
    }

    @Override
    public void play() {
        Log.v("videom", "try play");
        // Calls made before a source id has arrived, or after destory, only log and do nothing.
        if (player != null && isReady) {


            if (callBack == null || callBack.isAllowPlay()) {
                Log.v("videom", "play");
                isReady = false;
                player.play(vodidOrLocalPath, new GSOLPlayer.OnOLPlayListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onPlayPause() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    isPlaying = false;
                                    callBack.onPause();
                                }
                            }
                        });
                    }

                    @Override
                    public void onPlayResume() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    isPlaying = true;
                                    callBack.onResume();
                                }
                            }
                        });
                    }

                    @Override
                    public void onPlayStop() {
                        // The post-increment passes the current index, then advances it, so the
                        // following stop selects the source after that.
                        selectVideo(currentSourceIndex++);
                    }

                    @Override
                    public void onSeek(int position) {

                    }

                    @Override
                    public void onPosition(final int position) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onPosition(currentVideoObj, position);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int errCode) {
                        Log.v("videom", "play() onError" + errCode);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onError(GeeVideo.this, errCode);
                                }
                            }
                        });
                    }

                    @Override
                    public void onInit(int result, boolean haveVideo, final int duration, List<DocInfo> docInfos) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // totalTime keeps the duration of the current source and is
                                // replaced for each source in the list.
                                totalTime = duration;
                                if (callBack != null) {
                                    isPlaying = true;
                                    callBack.onReady(currentVideoObj, totalTime);
                                    callBack.onPlay(currentVideoObj);
                                }
                                // A saved position is restored only if more than 3000 units
                                // remain: with duration 60000, progress 30000 seeks, while
                                // progress 58000 leaves only 2000 and starts from the beginning.
                                if (currentVideoObj.currentProgress != 0
                                        && duration - currentVideoObj.currentProgress > 3000) {
                                    player.seekTo(currentVideoObj.currentProgress);
                                }
                            }
                        });
                    }

                    @Override
                    public void onPageSize(int width, int height, int t) {

                    }

                    @Override
                    public void onDocInfo(List<DocInfo> list) {

                    }

                    @Override
                    public void onVideoSize(int id, int width, int height) {
                        // A zero height would make the ratio infinite or NaN, so the previous
                        // whRatio is kept.
                        if (height == 0) {
                            return;
                        }
                        whRatio = (width * 1.0f) / height;
                    }

                    @Override
                    public void onAudioLevel(int level) {

                    }

                    @Override
                    public void onCaching(final boolean start) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onCaching(start);
                                }
                            }
                        });
                    }

                    @Override
                    public void onChat(List<ChatMsg> list) {

                    }

                    @Override
                    public void onChatCensor(String s, String s1) {

                    }
                }, "", false);
            }
        }
    }

    @Override
    public void replay() {
        // Marks the stored id ready again so play starts it once more, still subject to
        // isAllowPlay.
        isReady = true;
        play();
    }

    @Override
    public void resume() {
        if (player == null) {
            return;
        }
        player.setGSVideoView(surfaceView);
        player.resume();
    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void setVideoSource(List<VideoObj> sources) {
        super.setVideoSource(sources);

        // Starts the chain at currentSourceIndex and advances it for the next stop.
        selectVideo(currentSourceIndex++);
    }


    /**
     * Maps site error codes to readable log messages for onVodErr; it is only used for logging.
     */
    private static final HashMap<Integer, String> errorMap = new HashMap<>();

    static {
        errorMap.put(-201, "没有调用 getVodObject");
        errorMap.put(14, "点播初始化失败");
        errorMap.put(15, "点播编号不存在或点播不存在");
        errorMap.put(16, "点播密码错误");
        errorMap.put(17, "帐号或帐号密码错误");
        errorMap.put(18, "不支持移动设备");
        errorMap.put(-100, "domain 不正确");
        errorMap.put(-101, "超时");
        errorMap.put(-102, "未知错误");
        errorMap.put(-103, "站点不可用");
        errorMap.put(-104, "无网络");
        errorMap.put(-105, "数据过期");
        errorMap.put(-106, "服务不正确");
        errorMap.put(-107, "参数不正确");
        errorMap.put(-108, "第三方认证失败");
    }
}
