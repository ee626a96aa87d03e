package cn.galvizo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's use record: launch count and time of this start (start), time the home screen was last
 * shown (update). Kept in the preferences file "app_lifecycle".
 */
public class LifecycleHelper {
    private static final String FILE = "app_lifecycle";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static SharedPreferences sp() {
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void start() {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        sp.edit().putInt("launch_count", sp.getInt("launch_count", 0) + 1)
                .putLong("launch_time", System.currentTimeMillis()).apply();
    }

    public static void update() {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        sp.edit().putLong("active_time", System.currentTimeMillis()).apply();
    }
}
