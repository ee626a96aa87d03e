// Stand-in for the Gensee live/VOD SDK (com.gensee.net.IHttpHandler, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// What the live/VOD requests hand their answers to, and the answer callbacks.
package com.gensee.net;

import java.io.InputStream;
import java.io.Serializable;

import com.gensee.entity.PingEntity;

public interface IHttpHandler {

    interface Response {
        void onRes(String result);
        void onConnectError(int step, String reason);
    }

    interface StreamResponse {
        void onRes(InputStream inStream);
        void onConnectError(int errCode, String errString);
    }

    interface OnPingPic {
        void onPingPicRes(PingEntity entity);
        void onPingError(int step, String reason);
    }

    boolean is3GOrWifi();
    com.gensee.entity.AccessResEntity onAccessInfoRes(String resString);
    com.gensee.entity.LoginResEntity onLoginInfoRes(String resString, boolean isAB);
    com.gensee.entity.AccessResEntity onAccessUrlInfoRes(String resString);
    com.gensee.entity.AlbResEntity onAlbRes(String resString);
    com.gensee.entity.JoinResEntity onJoinRes(String result);
    Object onAccessVod(String result);
    Object onLoginVod(String result);
    com.gensee.entity.KeepLiveEntity onKeepLive(String result);
    void onVodInitEnd(Serializable object);
    void onErr(int errType);
    void onLoginFinish(Serializable object);
    void onConnectError(int step, String reason);
    void sendError(String error);
    void sendBroadCast(String action, Serializable object);
}
