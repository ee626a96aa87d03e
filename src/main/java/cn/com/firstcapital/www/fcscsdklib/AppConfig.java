/*
 * Holds shared constants and mutable flags; AppBaseColor tints the title and status bars.
 */
package cn.com.firstcapital.www.fcscsdklib;

public class AppConfig {
    public static final String HEHE_APP_KEY = "YOUR_HEHE_APP_KEY";
    public static final String SDK_VERSION_NAME = "2.2.008";
    public static boolean isUseScan = true;
    public static int AppBaseColor = 0xff2288dd;
}
