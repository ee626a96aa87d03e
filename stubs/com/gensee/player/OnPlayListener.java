// Stand-in for the Gensee live/VOD SDK (com.gensee.player.OnPlayListener, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Events of a live session. The methods only some callers handle have empty defaults.
package com.gensee.player;

import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onJoin(int result);

    void onLeave(int reason);

    void onErr(int err);

    void onCaching(boolean isCaching);

    void onReconnecting();

    void onAudioLevel(int level);

    void onVideoBegin();

    void onVideoEnd();

    void onDocSwitch(int docId, String docName);

    void onFileShare(int fileId, String pngUrl, String fileName);

    void onFileShareDl(int fileId, String downPath, String fileInfo);

    void onInvite(int invite, boolean status);

    void onLiveText(String text, String user);

    void onLottery(int userId, String userName);

    void onMicNotify(int type);

    void onPageSize(int pageIndex, int width, int height);

    void onPublicMsg(long id, String msg);

    void onPublish(boolean status);

    void onRosterTotal(int totalCount);

    void onSubject(String subject);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    default void onCameraNotify(int notify) {
    }

    default void onGetUserInfo(UserInfo[] users) {
    }

    default void onGotoPay(PayInfo payInfo) {
    }

    default void onIdcList(List<PingEntity> list) {
    }

    default void onLiveInfo(LiveInfo liveInfo) {
    }

    default void onModuleFocus(int module) {
    }

    default void onRedBagTip(RewardResult result) {
    }

    default void onRewordEnable(boolean enable, boolean show) {
    }

    default void onRollcall(int timeout) {
    }

    default void onScreenStatus(boolean status) {
    }

    default void onThirdVote(String url) {
    }

    default void onVideoDataNotify() {
    }

    default void onVideoSize(int width, int height, boolean flag) {
    }
}
