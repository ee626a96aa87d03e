// Stand-in for the Thinkive H5 framework (com.android.thinkive.framework.util.AppUtil): the app's version name.
package com.android.thinkive.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
