package cn.galvizo.utils;

import android.util.Log;

/**
 * Switches of the test-configuration screen: the debug log and the feature flag.
 */
public class AppConfig {

    /**
     * When set, log writes to the system log; the config screen toggles it.
     */
    public static boolean logEnabled;

    public static boolean featureFlagEnabled;

    public static void log(String tag, String message) {
        if (logEnabled) {
            Log.d(tag, message);
        }
    }
}
