// Stand-in for the mini-program SDK entry (com.finogeeks.lib.applet.client.FinAppClient, vendor SDK no registry serves).
// There is no applet runtime here: init reports not available through onError, and
// startApplet opens nothing.
package com.finogeeks.lib.applet.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.finogeeks.lib.applet.interfaces.FinCallback;

public final class FinAppClient {
    public static final FinAppClient INSTANCE = new FinAppClient();
    public static final int ERROR_NOT_AVAILABLE = -1;
    private final AppletApiManager appletApiManager = new AppletApiManager();

    private FinAppClient() {
    }

    public boolean isFinAppProcess(Context context) {
        return false;
    }

    public void init(Application application, FinAppConfig config, FinCallback<Object> callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, "applet runtime not available");
        }
    }

    public AppletApiManager getAppletApiManager() {
        return appletApiManager;
    }

    public static class AppletApiManager {
        public void startApplet(Context context, String appletId) {
            Log.w("FinAppClient", "applet runtime not available: " + appletId);
        }
    }
}
