/*
 * Wrappers over SharedPreferences for strings, longs and booleans. The short-named methods use the
 * "ym_sp_data" store, while the ToFile and FromFile variants take a store name. Writes use commit,
 * and reads fall back to an empty string, 0 and false.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public static void putString(Context ctx, String key, String value) {
        putStringToFile(ctx, "ym_sp_data", key, value);
    }

    public static String getString2(Context ctx, String key) {
        return getStringFromFile(ctx, "ym_sp_data", key);
    }

    public static void putStringToFile(Context ctx, String fileId, String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread and returns success, which is
        // discarded here.
        editor.commit();
    }

    public static String getStringFromFile(Context ctx, String fileId, String key) {
        // A missing key gives an empty string, not null, so callers cannot tell an absent value
        // from a stored empty one.
        return ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putLong(Context ctx, String key, long value) {
        putLongToFile(ctx, "ym_sp_data", key, value);
    }

    public static long getLong2(Context ctx, String key) {
        return getLongFromFile(ctx, "ym_sp_data", key);
    }

    public static void putLongToFile(Context ctx, String fileId, String key, long value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLongFromFile(Context ctx, String fileId, String key) {
        // A missing key reads as 0.
        return ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        putBooleanToFile(ctx, "ym_sp_data", key, value);
    }

    public static boolean getBoolean2(Context ctx, String key) {
        return getBooleanFromFile(ctx, "ym_sp_data", key);
    }

    /**
     * defVal is returned only when the key is absent.
     */
    public static boolean getBooleanWithDefault(Context ctx, String key, boolean defVal) {
        return getBooleanFromFileOrDefault(ctx, "ym_sp_data", key, defVal);
    }

    public static void putBooleanToFile(Context ctx, String fileId, String key, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanFromFile(Context ctx, String fileId, String key) {
        return ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getBooleanFromFileOrDefault(Context ctx, String fileId, String key, boolean defVal) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return ctx.getSharedPreferences(fileId, Context.MODE_PRIVATE).getBoolean(key, defVal);
    }

}
