// Stand-in for the Thinkive H5 framework (com.android.thinkive.framework.util.PreferencesUtil): values in the framework's preferences file.
package com.android.thinkive.framework.util;

import android.content.Context;

public class PreferencesUtil {
    private static final String PREFS = "thinkive_preferences";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
