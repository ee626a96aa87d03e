package cn.galvizo.level2;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galvizo.PreferenceStore;
import cn.galvizo.UserStore;
import cn.galvizo.utils.SystemInitializer;
import cn.galvizo.yminfo.user.YMUser;

/**
 * Start-up pieces for components that can run without the app's screens (the home-screen widget
 * services), and the small key/value store of the app's default preferences file.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * Sets up the app folders and preferences and restores the signed-in user from storage, as
     * YMApplication does at start; a stored user replaces YMUser.instance.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SystemInitializer.init(app);
        PreferenceStore.getInstance().init(app);
        YMUser user = new UserStore(app).loadUser();
        if (user != null) {
            YMUser.instance = user;
            PrefUtil.restoreUser(app);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefUtil.DEFAULT_FILE, Context.MODE_PRIVATE);
    }

    public static int getPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The stored value of key, read with the type of defValue (String, Integer, Long, Boolean, Float). */
    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key)) {
            return defValue;
        }
        try {
            if (defValue instanceof Integer) {
                return sp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                return sp.getLong(key, (Long) defValue);
            } else if (defValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                return sp.getFloat(key, (Float) defValue);
            }
            return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
