package cn.galvizo.utils;

import android.util.Log;

import cn.galvizo.sky.libs.network.RxNetwork;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * Process-wide switches: the debug log switch (persisted by SystemInfo) and cancelling the HTTP
 * calls started under a request tag (the tag NetConfig/RxNetwork put on each request).
 */
public class FeatureSwitch {
    public static boolean logEnabled;

    public static void log(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public static void cancel(String tag) {
        if (tag == null) {
            return;
        }
        Dispatcher dispatcher = RxNetwork.getClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
