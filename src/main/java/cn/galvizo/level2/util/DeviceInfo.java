package cn.galvizo.level2.util;

import android.os.Build;

public class DeviceInfo {
    public static String productName = "EStockL2";
    public static String defaultPort = "8888";
    public static final String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;

    /** One line naming the app and the device, put under shared screenshots. */
    public static String getSummary() {
        return productName + " " + deviceModel;
    }

    public static boolean isEnabled() {
        return true;
    }
}
