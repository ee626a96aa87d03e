// Stand-in for the AnyChat video SDK core (com.bairuitech.anychat.AnyChatCoreSDK, a vendor SDK with
// native libraries that no registry serves). There is no video server here: Connect answers
// OnAnyChatConnectMessage(false) on the main thread, nobody is online and no media flows.
// SDK options are kept so GetSDKOptionInt returns what SetSDKOptionInt stored.
package com.bairuitech.anychat;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class AnyChatCoreSDK {
    public static final AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();
    private static final Map<Integer, Integer> options = new HashMap<>();

    public final AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();
    public final AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent baseEvent;
    private AnyChatTextMsgEvent textMsgEvent;
    private AnyChatTransDataEvent transDataEvent;

    public static synchronized int SetSDKOptionInt(int optName, int value) {
        options.put(optName, value);
        return 0;
    }

    public static synchronized int GetSDKOptionInt(int optName) {
        Integer v = options.get(optName);
        return v == null ? 0 : v;
    }

    public void SetBaseEvent(AnyChatBaseEvent e) {
        baseEvent = e;
    }

    public void SetTextMessageEvent(AnyChatTextMsgEvent e) {
        textMsgEvent = e;
    }

    public void SetTransDataEvent(AnyChatTransDataEvent e) {
        transDataEvent = e;
    }

    public int InitSDK(int osVersion, int flags) {
        return 0;
    }

    public int Connect(String ip, int port) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (baseEvent != null) {
                    baseEvent.OnAnyChatConnectMessage(false);
                }
            }
        });
        return 0;
    }

    /**
     * In this stub, Login returns 0 and never raises OnAnyChatLoginMessage; the SDK reports the
     * login result through the base event.
     */
    public int Login(String user, String password) {
        return 0;
    }

    /**
     * Entering a room raises no OnAnyChatEnterRoomMessage in this stub, unlike the SDK.
     */
    public int EnterRoom(int roomId, String password) {
        return 0;
    }

    public int EnterRoomEx(String roomName, String password) {
        return 0;
    }

    public int LeaveRoom(int roomId) {
        return 0;
    }

    public int Logout() {
        return 0;
    }

    public int Release() {
        baseEvent = null;
        textMsgEvent = null;
        transDataEvent = null;
        return 0;
    }

    public int[] GetOnlineUser() {
        return new int[0];
    }

    public int GetCameraState(int userId) {
        return 0;
    }

    public int GetUserVideoWidth(int userId) {
        return 0;
    }

    public int GetUserVideoHeight(int userId) {
        return 0;
    }

    public int SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
        return 0;
    }

    public int UserCameraControl(int userId, int open) {
        return 0;
    }

    public int UserSpeakControl(int userId, int open) {
        return 0;
    }

    public String[] EnumVideoCapture() {
        return new String[0];
    }

    public int SelectVideoCapture(String deviceName) {
        return 0;
    }

    public int QueryUserStateInt(int userId, int infoName) {
        return 0;
    }

    public int TransBuffer(int userId, byte[] buf, int len) {
        return 0;
    }
}
