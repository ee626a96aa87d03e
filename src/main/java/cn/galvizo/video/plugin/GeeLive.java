/*
 * Adapts a live-broadcast SDK player to the IVideo interface. init creates the video view and
 * player, and setVideoSource turns the current VideoObj into join parameters and starts play. play
 * joins the session with a listener whose callbacks are posted through handler before they reach
 * callBack. pause leaves the session and detaches the view, resume reattaches it and rejoins with
 * the saved parameters, and destory releases the player and clears those parameters.
 */
package cn.galvizo.video.plugin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.video.pojo.VideoObj;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;

import java.util.HashMap;
import java.util.List;

public class GeeLive extends IVideo {
    /**
     * Maps codes reported to onErr to readable messages; these are only logged.
     */
    private static final HashMap<Integer, String> errorMap = new HashMap<Integer, String>();

    static {
        errorMap.put(0, "直播间不存在(编号)");
        errorMap.put(4, "口令错误");
        errorMap.put(5, "用户名或密码错误");
        errorMap.put(3, "直播 id 不正确");
        errorMap.put(6, "直播/课堂过期");
        errorMap.put(7, "只支持 web");
        errorMap.put(8, "直播间不可用");
        errorMap.put(11, "直播过期");
        errorMap.put(12, "授权不够");
        errorMap.put(13, "太早");
        errorMap.put(-1, "响应的数据格式不正确，检查网络或参数");
        errorMap.put(-100, "domain 不正确");
        errorMap.put(-101, "超时");
        errorMap.put(-102, "未知错误");
        errorMap.put(-103, "站点不可用");
        errorMap.put(-104, "无网络");
        errorMap.put(-106, "服务不正确（training or webcast）");
        errorMap.put(-107, "参数不正确（域名、编号或 id 不正确）");
        errorMap.put(-108, "第三方认证（用户权限校验）失败");
        errorMap.put(-109, "无法连接 请检查网络");
    }

    private Player player;
    private GSVideoView surfaceView;
    private InitParam initParam;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs
     * this object; the listener relays through it so callBack runs there and not on whatever
     * thread the SDK calls back on.
     */
    private Handler handler = new Handler();

    public GeeLive() {
    }

    @Override
    public void destory() {
        // With no player there is nothing to release, and initParam and surfaceView stay as they
        // are.
        if (player == null) {
            return;
        }
        // Clearing initParam makes later play calls return early until setVideoSource builds new
        // parameters.
        initParam = null;
        if (surfaceView != null) {
            // The view is removed from its parent layout, so no layout keeps holding a view whose
            // player has been released.
            ViewGroup parent = (ViewGroup) surfaceView.getParent();
            if (parent != null) {
                parent.removeView(surfaceView);
            }
            surfaceView = null;
        }
        player.setGSVideoView(null);
        player.release(context.getApplicationContext());
        player = null;
    }

    @Override
    public View getVideoView() {
        return surfaceView;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // A new view is built on each call, but it is attached here only when the player is
        // created as well; an existing player receives the new view on resume.
        surfaceView = new GSVideoView(context.getApplicationContext());
        if (player == null) {
            player = new Player();
            player.setGSVideoView(surfaceView);
        }
    }

    @Override
    public void onOrientionChange(boolean isLand) {
    }

    @Override
    public void pause() {
        Log.d("videom", "zbpause: ");
        if (player == null) {
            return;
        }

        // Leaving ends the session, so resume has to join again rather than carry on.
        player.leave();
        player.setGSVideoView(null);
    }

    @Override
    public void play() {
        // callBack is optional: without one, play goes ahead; with one, its isAllowPlay can stop
        // the join.
        if (player == null || (callBack != null && !callBack.isAllowPlay())) {
            return;
        }
        if (initParam == null) {
            return;
        }
        // Shows buffering until onJoin or onCaching reports otherwise.
        if (callBack != null) {
            callBack.onCaching(true);
        }
        // Only size, error, caching, join and reconnect events are handled; the other listener
        // methods are left empty.
        player.join(context.getApplicationContext(), initParam, new OnPlayListener() {
            @Override
            public void onAudioLevel(int i) {

            }

            @Override
            public void onVideoBegin() {

            }

            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onVideoSize(int width, int height, boolean flag) {
                // A zero height would make the ratio infinite or NaN, so that report is ignored;
                // otherwise 1280 by 720 gives a whRatio of about 1.78.
                if (height == 0) {
                    return;
                }
                whRatio = width * 1.0f / height;
            }

            @Override
            public void onLottery(int i, String s) {

            }

            @Override
            public void onRollcall(int i) {

            }

            @Override
            public void onPageSize(int i, int i1, int i2) {

            }

            @Override
            public void onSubject(String s) {

            }

            @Override
            public void onInvite(int i, boolean b) {

            }

            @Override
            public void onMicNotify(int i) {

            }

            @Override
            public void onCameraNotify(int i) {
            }

            @Override
            public void onPublish(boolean b) {

            }

            @Override
            public void onDocSwitch(int i, String s) {

            }

            @Override
            public void onScreenStatus(boolean b) {

            }

            @Override
            public void onModuleFocus(int i) {

            }

            @Override
            public void onRewordEnable(boolean b, boolean b1) {

            }

            @Override
            public void onLiveText(String s, String s1) {

            }

            @Override
            public void onPublicMsg(long l, String s) {

            }

            @Override
            public void onVideoDataNotify() {

            }

            @Override
            public void onLeave(int i) {

            }

            @Override
            public void onErr(int i) {
                // Codes missing from errorMap return null and are logged with a generic
                // unknown-error text; the error is not passed on to callBack here.
                String message = errorMap.get(i);
                Log.v("videom", TextUtils.isEmpty(message) ? "未知错误" : message);
            }

            @Override
            public void onCaching(final boolean isCaching) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onCaching(isCaching);
                        }
                    }
                });
            }

            @Override
            public void onFileShare(int i, String s, String s1) {

            }

            @Override
            public void onFileShareDl(int i, String s, String s1) {

            }

            @Override
            public void onJoin(final int errCode) {
                // 6 表示加入成功
                if (errCode == 6) {
                    // On success callBack receives ready, then play with the first entry of
                    // sources, then the end of buffering, in that order; isPlaying is set only
                    // when a callBack is present.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                isPlaying = true;
                                callBack.onReady(currentVideoObj, 0);
                                callBack.onPlay(sources.get(0));
                                callBack.onCaching(false);
                            }
                        }
                    });
                } else {
                    // Any other code goes to callBack.onError with this player and the raw code.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onError(GeeLive.this, errCode);
                            }
                        }
                    });
                }
            }

            @Override
            public void onGetUserInfo(UserInfo[] userInfos) {

            }

            @Override
            public void onUserJoin(UserInfo userInfo) {

            }

            @Override
            public void onUserLeave(UserInfo userInfo) {

            }

            @Override
            public void onUserUpdate(UserInfo userInfo) {
            }

            @Override
            public void onReconnecting() {
                // A reconnect is shown as buffering, which a later onCaching(false) or a
                // successful onJoin turns off.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onCaching(true);
                        }
                    }
                });
            }

            @Override
            public void onLiveInfo(LiveInfo liveInfo) {

            }

            @Override
            public void onRedBagTip(RewardResult rewardResult) {

            }

            @Override
            public void onRosterTotal(int i) {

            }

            @Override
            public void onGotoPay(PayInfo payInfo) {

            }

            @Override
            public void onIdcList(List<PingEntity> list) {

            }

            @Override
            public void onThirdVote(String s) {

            }
        });
    }

    @Override
    public void replay() {

    }

    @Override
    public void resume() {
        if (player == null) {
            return;
        }
        // Reattaches the view that pause detached, then rejoins with the stored initParam; after
        // destory this does nothing, because initParam has been cleared.
        player.setGSVideoView(surfaceView);
        play();
    }

    @Override
    public void seekTo(int millSec) {

    }

    @Override
    public void setVideoSource(final List<VideoObj> sourceList) {
        super.setVideoSource(sourceList);
        // The entry at currentSourceIndex becomes currentVideoObj, which onJoin later passes to
        // onReady.
        this.currentVideoObj = sourceList.get(currentSourceIndex);
        initParam = new InitParam();
        initParam.setDomain(currentVideoObj.domain);
        // Number, live id, token and user id are set only when non-empty; the user id must be a
        // decimal number, or Long.valueOf throws NumberFormatException.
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
            initParam.setUserId(Long.valueOf(currentVideoObj.userId));
        }
        // Login name, passwords and nickname are passed on as given, without the empty checks
        // above.
        initParam.setLoginAccount(currentVideoObj.loginName);
        initParam.setLoginPwd(currentVideoObj.loginPassword);
        initParam.setNickName(currentVideoObj.videoUserName);
        initParam.setJoinPwd(currentVideoObj.videoPwd);
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        // Because play starts here, assigning a source is enough to join; play still returns early
        // if init has not created a player.
        play();
    }
}
