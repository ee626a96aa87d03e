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
}
