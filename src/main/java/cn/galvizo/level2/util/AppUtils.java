/*
 * Process and app-store helpers. Two lookups find this process's name by matching the current pid
 * in ActivityManager's running-process list. isMainProcess compares that name with the package
 * name. openMarket builds a market details URI from the process name and starts it only when some
 * activity can handle it, otherwise it shows a short toast.
 */
package cn.galvizo.level2.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

public class AppUtils {
    /**
     * Returns an empty string when no running process matches this pid.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : mActivityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    /**
     * Null-tolerant variant: it returns null when the service, the process list or a matching name
     * is missing.
     */
    public static String getProcessNameOrNull(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) return null;
        for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
            if (processInfo.pid == android.os.Process.myPid()) {
                if (processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    private static boolean canHandleIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        return infos.size() > 0;
    }

    /**
     * The main process is named after the package, while extra processes carry a suffix such as
     * ":remote" and so compare unequal; an unknown name also yields false.
     */
    public static boolean isMainProcess(Context context) {
        String currentProcess = getProcessNameOrNull(context);
        return currentProcess != null && currentProcess.equals(context.getPackageName());
    }

    public static void openMarket(Context context) {
        try {
            // The id is the current process name, which equals the package name when called from
            // the main process.
            Uri uri = Uri.parse(String.format("market://details?id=%s", AppUtils.getCurrentProcessName(context)));
            // Checking first avoids ActivityNotFoundException when no store app is installed; any
            // exception from parsing or starting falls through to the toast.
            if (AppUtils.canHandleIntent(context, uri)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        } catch (Exception ignored) {

        }
        // Reached both when no activity handles the URI and when an exception was swallowed.
        Toast.makeText(context, "无法打开应用市场", Toast.LENGTH_SHORT).show();
    }
}
