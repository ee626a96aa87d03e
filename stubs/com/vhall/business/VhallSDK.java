// Stand-in for the Vhall live SDK entry (com.vhall.business.VhallSDK, vendor SDK no registry serves).
// init succeeds; there is no Vhall service here, so initWatch answers onError and nothing plays.
package com.vhall.business;

import android.content.Context;

public class VhallSDK {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final VhallSDK INSTANCE = new VhallSDK();

    public interface RequestCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    public static void init(Context context, String appKey, String appSecretKey) {
    }

    public static VhallSDK getInstance() {
        return INSTANCE;
    }

    public void initWatch(String roomId, String name, String email, String userId, String password, Watch watch, RequestCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, "Vhall live service not available");
        }
    }
}
