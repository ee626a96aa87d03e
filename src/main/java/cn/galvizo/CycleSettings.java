package cn.galvizo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the K-line cycle (period id) the user chose last, and the last one picked from the
 * "more" periods menu with its name ("period_last_id", "period_last_name").
 */
public final class CycleSettings {
    private static final String PREFS = "cycle_settings";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_LAST_ID = "period_last_id";
    private static final String KEY_LAST_NAME = "period_last_name";

    private CycleSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved cycle; the day K-line (0) when none was saved. */
    public static byte getPeriod(Context context) {
        return (byte) prefs(context).getInt(KEY_PERIOD, 0);
    }

    public static void savePeriod(Context context, byte period) {
        prefs(context).edit().putInt(KEY_PERIOD, period).apply();
    }

    public static void setCycle(Context context, byte period) {
        savePeriod(context, period);
    }

    public static void saveLastId(Context context, byte period) {
        prefs(context).edit().putInt(KEY_LAST_ID, period).apply();
    }

    public static void setCycleExtra(Context context, byte period) {
        saveLastId(context, period);
    }

    public static void saveLastName(Context context, String name) {
        prefs(context).edit().putString(KEY_LAST_NAME, name).apply();
    }

    public static void setCycleName(Context context, String name) {
        saveLastName(context, name);
    }
}
