package cn.galvizo.utils;

import android.content.Context;

/**
 * Small settings in the app's default preferences file (the one of cn.galvizo.level2.PrefUtil):
 * ints, and one-time flags (e.g. a tip shown once).
 */
public class PrefUtil {

    /** 0 when the key was never written. */
    public static int getInt(Context context, String key) {
        return cn.galvizo.level2.PrefUtil.getInt(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        cn.galvizo.level2.PrefUtil.putInt(context, key, value);
    }

    public static boolean isSet(Context context, String key) {
        return cn.galvizo.level2.PrefUtil.getBoolean(context, cn.galvizo.level2.PrefUtil.DEFAULT_FILE, key);
    }

    public static boolean isFlagSet(Context context, String key) {
        return isSet(context, key);
    }

    public static void setFlag(Context context, String key) {
        cn.galvizo.level2.PrefUtil.putBoolean(context, key, true);
    }

    /** The quote bottom bar's stock forum dot shows until the forum was opened from it once. */
    public static boolean shouldShowDot(Context context) {
        return !isFlagSet(context, "quote_forum_dot_read");
    }
}
