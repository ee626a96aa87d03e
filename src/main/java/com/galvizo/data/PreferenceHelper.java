package com.galvizo.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps app state in shared preferences: save/load write and read an AppStateStore's JSON under
 * its storage key in the named preferences file, and the static flags remember what the start
 * screen still has to do (guide showing, version check and alert refresh pending, alert state).
 * init must run before getInstance.
 */
public class PreferenceHelper {

    private static final String FLAGS = "EStockFlags";
    private static final String KEY_GUIDE_SHOWING = "guideShowing";
    private static final String KEY_VERSION_CHECK_PENDING = "versionCheckPending";
    private static final String KEY_ALERT_REFRESH_PENDING = "alertRefreshPending";
    private static final String KEY_ALERT_STATE = "alertState";

    private static PreferenceHelper instance;

    private final Context context;

    private PreferenceHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new PreferenceHelper(context);
        }
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    /** Writes the state's JSON under its storage key in the preferences file prefsName. */
    public void save(String prefsName, AppStateStore state) {
        if (state == null) {
            return;
        }
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(state.getStorageKey(), state.toJson()).apply();
    }

    /** Reads back what save wrote; nothing kept leaves the state as it is. */
    public void load(AppStateStore state, String prefsName) {
        if (state == null) {
            return;
        }
        String json = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(state.getStorageKey(), null);
        if (json != null) {
            state.fromJson(json);
        }
    }

    private static SharedPreferences flags(Context context) {
        return context.getSharedPreferences(FLAGS, Context.MODE_PRIVATE);
    }

    public static boolean isGuideShowing(Context context) {
        return flags(context).getBoolean(KEY_GUIDE_SHOWING, false);
    }

    public static void setGuideShowing(Context context, boolean showing) {
        flags(context).edit().putBoolean(KEY_GUIDE_SHOWING, showing).apply();
    }

    public static boolean isVersionCheckPending(Context context) {
        return flags(context).getBoolean(KEY_VERSION_CHECK_PENDING, false);
    }

    public static void setVersionCheckPending(Context context, boolean pending) {
        flags(context).edit().putBoolean(KEY_VERSION_CHECK_PENDING, pending).apply();
    }

    public static boolean isAlertRefreshPending(Context context) {
        return flags(context).getBoolean(KEY_ALERT_REFRESH_PENDING, false);
    }

    public static void setAlertRefreshPending(Context context, boolean pending) {
        flags(context).edit().putBoolean(KEY_ALERT_REFRESH_PENDING, pending).apply();
    }

    public static int getAlertState(Context context) {
        return flags(context).getInt(KEY_ALERT_STATE, 0);
    }

    public static void setAlertState(Context context, int state) {
        flags(context).edit().putInt(KEY_ALERT_STATE, state).apply();
    }

    /** On leaving the app nothing is pending any more and the guide is not showing. */
    public static void resetOnExit(Context context) {
        flags(context).edit()
                .putBoolean(KEY_GUIDE_SHOWING, false)
                .putBoolean(KEY_VERSION_CHECK_PENDING, false)
                .putBoolean(KEY_ALERT_REFRESH_PENDING, false)
                .apply();
    }
}
