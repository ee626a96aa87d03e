package cn.galvizo;

import android.content.Context;
import android.util.Log;

/**
 * The user-behaviour recording channel of the app named at init. Stand-in for the recording
 * service: refresh starts a new recording when the server asks for the new version of it, and flush
 * would hand the buffered records over; the records stay with {@link Analytics} and nothing is
 * sent.
 */
public final class ChannelManager {
    private static final String TAG = "ChannelManager";
    private static String appName;
    private static int session;

    private ChannelManager() {
    }

    public static void init(Context ctx, String name) {
        appName = name;
    }

    public static void refresh() {
        session++;
        Log.d(TAG, "recording " + session + " of " + appName);
    }

    public static void flush() {
        Log.d(TAG, "flush " + Analytics.getEvents().size() + " events of " + appName + " (kept locally)");
    }
}
