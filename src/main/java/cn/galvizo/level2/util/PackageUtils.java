/*
 * Package and phone helpers: an installed-package check that scans the installed list, a
 * mobile-number format test, and a way to start another app's launcher activity by package name.
 */
package cn.galvizo.level2.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

public class PackageUtils {

    /**
     * 判断应用是否已安装
     */
    public static boolean isPackageInstalled(Context ctx,String packageName){
        PackageManager packageManager =ctx.getPackageManager();
        // Scans every installed package one by one. Returns false when the list is null or no
        // entry's name matches exactly.
        List<PackageInfo> lst = packageManager.getInstalledPackages(0);
        if(lst!=null) {
            for (int i = 0; i < lst.size(); i++) {
                String apkName = lst.get(i).packageName;
                if (apkName != null && apkName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        boolean match = false;
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.trim();
            // For example, " +86 13800000000 " is trimmed, loses the prefix and the space after
            // it, and leaves 11 characters starting with 1, so it matches. Only the length and the
            // first character are checked.
            if (phone.startsWith("+86")) {
                phone = phone.substring(3).trim();
            }
            if (phone.length() == 11 && phone.charAt(0) == '1') {
                match = true;
            }
        }
        return match;
    }

    public static boolean launchApp(Context ctx, String packageName) {
        try {
            // getPackageInfo throws when the package is not installed, and the catch below turns
            // that into false.
            PackageInfo packageinfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
            if (packageinfo == null) {
                return false;
            }

            Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launcherIntent.setPackage(packageinfo.packageName);
            // Takes the first launcher activity of the package. If there is none, next() throws
            // NoSuchElementException, which also ends in false.
            List<ResolveInfo> resolveInfos = ctx.getPackageManager().queryIntentActivities(launcherIntent, 0);
            ResolveInfo resolveInfo = resolveInfos.iterator().next();
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String str1 = activityInfo.packageName;
                String str2 = activityInfo.name;

                // The start intent names that activity explicitly through a ComponentName. Any
                // exception from startActivity is caught in the same way and reported as false.
                Intent mainIntent = new Intent("android.intent.action.MAIN");
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                ComponentName componentName = new ComponentName(str1, str2);
                mainIntent.setComponent(componentName);
                ctx.startActivity(mainIntent);

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

}
