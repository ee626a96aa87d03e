package cn.galvizo.utils;

import android.content.Context;

/** Holds the application context for the utilities that need one. */
public class AppUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    /** Remembers that the item id of a kind was dismissed (e.g. a closed ad tip). */
    public static void mark(String kind, String id) {
        if (appContext != null) {
            appContext.getSharedPreferences("app_marks", Context.MODE_PRIVATE).edit().putBoolean(kind + "_" + id, true).apply();
        }
    }

    public static boolean isMarked(String kind, String id) {
        return appContext != null && appContext.getSharedPreferences("app_marks", Context.MODE_PRIVATE).getBoolean(kind + "_" + id, false);
    }
}
