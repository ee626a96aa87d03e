/*
 * Keeps device and screen facts in a lazily created singleton, and offers static unit conversions
 * plus window-flag helpers for full screen and status bar styling. init(context) must run on the
 * getInstance() object before any helper that reads the saved context: dpToPx, pxToDp,
 * notificationsEnabled, statusBarHeightOf, screenWidth and screenHeight. Each init call refills
 * density, status bar height, model, SDK strings, network type and phone type. Helpers that take
 * their own Activity or Context do not depend on it.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import cn.galvizo.utils.DpUtil;

public class DisplayUtil {
    public int statusBarHeight;
    private Context context;
    public float density;
    public String model;
    /**
     * -100 for Wi-Fi, otherwise the TelephonyManager network type code; set by readNetworkType.
     */
    public int networkType;
    public String sdkVersion = "";
    public String releaseVersion;
    public String placeholder = "";
    public int phoneType;
    public String deviceId = "";

    /**
     * Created on the first getInstance call; the static helpers that read instance.context assume
     * it exists and that init has run.
     */
    private static DisplayUtil instance;

    public static boolean notificationsEnabled() {
        return NotificationManagerCompat.from(instance.context).areNotificationsEnabled();
    }

    public static int dpToPx(float dp) {
        return dpToPxWith(getInstance().context, dp);
    }

    public static int dpToPxWith(Context context, float dp) {
        return DpUtil.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DpUtil.dpToPx(context, dp);
    }

    /** Scaled pixels (the user's font scale included) to pixels, rounded. */
    public static int sp2px(Context context, float sp) {
        // Example: 14sp at scaledDensity 2.75 gives 38.5, and adding 0.5 before truncation rounds
        // it to 39.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Parses the string SDK field; returns 0 if that string is not a number.
     */
    public static int sdkLevel() {
        int ver = 0;
        try {
            ver = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return ver;
    }

    public static DisplayUtil getInstance() {
        if (instance == null)
            instance = new DisplayUtil();
        return instance;
    }

    public int getScreenWidth() {
        // Reads system resources rather than the saved context, so it works before init.
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Looks the framework dimen up by name; the result stays 0 if the id is missing or the lookup
     * throws.
     */
    public static int statusBarHeightOf() {
        int statusBarHeight = 0;
        try {
            Resources resources = instance.context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0)
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getActivityWidth(Activity activity) {
        // A null activity gives width 0.
        if (activity == null)
            return 0;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int pxToDp(float px) {
        // Example: 100px at density 3.0 is 33.33; adding 0.5 and truncating gives 33.
        return getInstance().pxToDpWith(getInstance().context, px);
    }

    private static void clearFullScreen(Activity activity) {
        android.view.WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Clears fullscreen in the attributes and also drops layout-no-limits, a flag that
        // setFullScreen(true) does not add.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void setFullScreen(Activity activity, boolean set) {
        if (set) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            clearFullScreen(activity);
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        applyTransparentStatusBar(activity.getWindow());
    }

    public static void applyTransparentStatusBar(Window window) {
        // On Lollipop and later the content is laid out behind the status bar and the bar is
        // painted transparent, with the translucent flag cleared so the color applies; below
        // KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(visibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    public static void setLightStatusBar(Activity activity) {
        // The light status bar flag exists only from API 23; masking keeps all other visibility
        // bits as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int originalVisibility = decorView.getSystemUiVisibility();
                // Theme style 1 clears the flag to get light icons; any other style sets it to get
                // dark icons.
                if (Theme.style == 1)
                    decorView.setSystemUiVisibility(originalVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                else
                    decorView.setSystemUiVisibility(originalVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public int screenHeight() {
        // Returns 0 until init has saved a context.
        if (isNullContext(context))
            return 0;
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int screenWidth() {
        if (isNullContext(context))
            return 0;
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int readStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the resource id from the internal R$dimen class by reflection, then converts
            // it to pixels; any failure leaves 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public void init(Context context) {
        // A null context returns early and leaves every field and the saved context unchanged.
        if (isNullContext(context))
            return;
        // This saved context is what the static helpers and the screen size getters use later.
        this.context = context;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        statusBarHeight = readStatusBarHeight(context);
        model = android.os.Build.MODEL;
        sdkVersion = Build.VERSION.SDK;
        releaseVersion = Build.VERSION.RELEASE;
        readNetworkType(context);
        phoneType = telephonyManager.getPhoneType();
    }

    public int pxToDpWith(Context context, float px) {
        // Same rounding as pxToDp: 90px at density 2.0 gives 45.5, which truncates to 45.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 用已保存的 context 来调用 DpUtil.dpToPx
     **/
    @Deprecated
    public int legacyDpToPx(float dp) {
        // Deprecated wrappers around the static converter; this one uses the saved context.
        return dpToPxWith(this.context, dp);
    }

    @Deprecated
    public int legacyDpToPxWith(Context context, float dp) {
        return dpToPxWith(context, dp);
    }

    public void readNetworkType(Context context) {
        // Any exception is swallowed and leaves the previous networkType value.
        try {
            NetworkInfo networkInfo;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the telephony branch runs, so the result is a cellular type
            // code.
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = -100;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                networkType = telephonyManager.getNetworkType();
            }
        } catch (Exception e) {

        }
    }

    public boolean isNullContext(Context context) {
        return null == context;
    }

}
