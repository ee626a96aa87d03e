package cn.galvizo.level2.util;

import android.os.Build;

public class DeviceInfo {
    public static String productName = "EStockL2";
    public static String defaultPort = "8888";
    public static final String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;

    public static boolean isEnabled() {
        return true;
    }
}
