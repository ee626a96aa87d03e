/*
 * Runtime permission helper, built with from(activity) and configured with chained setters. A
 * request first filters out the permissions already granted. If none are missing, or the device is
 * below Android 6.0, the grant callback runs at once. Otherwise the system dialog is shown, and
 * the host must pass the result to onRequestPermissionsResult on the same instance. That method
 * rechecks the permissions and then calls the grant callback, calls the deny callback directly, or
 * shows a dialog that names the denied permissions and offers the app settings page.
 */
package cn.galvizo.level2.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.level2.widget.urlswitch.FrameDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionRequester {

    public interface GrantCallback {
        void onGranted();
    }
    public interface DenyCallback {
        void onDenied();
    }

    private Activity activity;
    private Fragment fragment;
    /**
     * Maps permission strings to the display names used in the denial message. Unmapped
     * permissions appear as their raw string.
     */
    private HashMap<String,String> permissionNames=new HashMap<>();

    private GrantCallback grantCallback;
    private DenyCallback denyCallback;
    /**
     * When true, a denial calls the deny callback directly instead of showing the settings dialog.
     */
    private boolean denyWithoutDialog;

    private PermissionRequester(Activity activity){
        permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        permissionNames.put(Manifest.permission.READ_PHONE_STATE, "电话");
        permissionNames.put(Manifest.permission.CAMERA, "相机");
        this.activity=activity;
    }


    /**
     * Returns true when nothing needs asking. False means a system request with code 9111 is
     * pending, and its outcome arrives through onRequestPermissionsResult.
     */
    private boolean requestMissing(String[] permissions) {

        // 6.0以下无需申请权限
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        List<String> deniedList = filterDenied(permissions);
        if(deniedList.size() != 0){
            if(fragment != null){
                ActivityCompat.requestPermissions(activity,deniedList.toArray(new String[deniedList.size()]), 9111);
            }else{
                ActivityCompat.requestPermissions(activity,deniedList.toArray(new String[deniedList.size()]), 9111);
            }
            return false;
        }
        return true;
    }

    /**
     * For example, CAMERA and WRITE_EXTERNAL_STORAGE give "相机 存储 权限不可用，请在应用设置中开启".
     */
    private String buildDeniedMessage(List<String> deniedItems){
        StringBuilder sb = new StringBuilder();
        for(String item: deniedItems){
            String name = permissionNames.get(item);
            if(!TextUtils.isEmpty(name)){
                item = name;
            }
            sb.append(item).append(" ");
        }
        sb.append("权限不可用，请在应用设置中开启");
        return sb.toString();
    }

    /**
     * Static check that needs no instance. Always returns true below Android 6.0.
     */
    public static boolean hasPermission(String permission){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }
        // Checks against the activity ActivityTracker currently holds, or the application while
        // none is shown (at start, e.g. ScreenShotDriven); permissions are the app's either way.
        Context context = ActivityTracker.instance.currentActivity != null
                ? ActivityTracker.instance.currentActivity : app.event.EventDriven.application;
        if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE against the given context. Always returns true below Android
     * 6.0.
     */
    public static boolean hasStoragePermission(Context context, String permission){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

    /**
     * 跳转app设置
     */
    private void openAppSettings(FrameDialog dialog, View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Going to settings dismisses the dialog without calling either callback. The host sees
        // request code 123 in onActivityResult.
        activity.startActivityForResult(intent, 123);
        dialog.dismiss();
    }

    /**
     * 取消弹窗
     */
    private void cancelDialog(FrameDialog dialog, View view) {
        // Cancelling is the only dialog path that reports a denial.
        if (denyCallback!=null) {
            denyCallback.onDenied();
        }
        dialog.dismiss();
    }

    /**
     * Returns, in input order, the permissions the activity does not hold yet. An empty array
     * gives an empty list.
     */
    private List<String> filterDenied(String[] permissions){
        List<String> deniedList=new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    public static PermissionRequester from(Activity activity){
        return new PermissionRequester(activity);
    }

    /* 单个权限申请*/
    public PermissionRequester requestPermission(String permission) {
        // With neither an activity nor a fragment, nothing is requested and no callback fires. If
        // every permission is already held, onGranted runs before this method returns, so set
        // callbacks first.
        boolean isGranted=false;
        if (activity!=null) {
            isGranted=requestMissing(new String[]{permission});
        }else if(fragment!=null){
            isGranted=requestMissing(new String[]{permission});
        }
        if (isGranted && grantCallback!=null) {
            grantCallback.onGranted();
        }
        return this;
    }

    public PermissionRequester requestPermissions(String[] permissions) {
        boolean isGranted=false;
        if (activity!=null) {
            isGranted=requestMissing(permissions);
        }else if(fragment!=null){
            isGranted=requestMissing(permissions);
        }
        if (isGranted && grantCallback!=null) {
            grantCallback.onGranted();
        }
        return this;
    }
    public PermissionRequester setDenyCallback(DenyCallback denyCallback) {
        this.denyCallback = denyCallback;
        return this;
    }

    public PermissionRequester setGrantCallback(GrantCallback grantCallback) {
        this.grantCallback = grantCallback;
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; the permissions are checked again against the activity.
        // grantCallback, and denyCallback when denyWithoutDialog is set, are called without null
        // checks, so both must be set before requesting.
        List<String> deniedList = filterDenied(permissions);
        if(deniedList.size() == 0){
            grantCallback.onGranted();
        }else{
            if(denyWithoutDialog){
                denyCallback.onDenied();
            }else{
                FrameDialog dialog = new FrameDialog(activity);
                dialog.setHeader("提示").setMessage(buildDeniedMessage(deniedList)).setRightButton("去开启",
                        view -> openAppSettings(dialog, view)).setLeftButton("取消", view -> cancelDialog(dialog, view)).show();
            }
        }
    }

    public PermissionRequester setDenyWithoutDialog(boolean denyWithoutDialog) {
        this.denyWithoutDialog = denyWithoutDialog;
        return this;
    }
}
