/*
 * Checks the camera, audio and external-storage permissions for a support Fragment or an Activity
 * host and requests the missing ones under code 100. The results become RequestCallback calls or a
 * dialog that leads to the app's settings screen. requestPermissions sorts the non-granted
 * permissions into two groups. Those with no rationale are requested at once, and those with a
 * rationale go through a confirmation dialog first. Only when both groups are empty is
 * onGranted(100) reported immediately. The host's result must be passed to
 * onRequestPermissionsResult: code 100 goes to handleSettingsResult, and codes 0 to 2 are treated
 * as single-permission requests.
 */
package cn.galvizo.level2.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限工具类
 * 1.检查是否有权限
 * 2.申请无权限的权限
 * 3.回调结果
 *
 */
public class PermissionUtils {
    /**
     * Position matters: index i is the single-permission request code for that entry and matches
     * title i of R.array.permissions. That resource must keep the same order and have no more
     * entries than this array, because both are read with one index.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 获取没有申请的权限
     *
     * @param host               容器
     * @param filterPermissionIt 是否过滤已拒绝的和未选择的权限
     */
    public static ArrayList<String> getDeniedPermissions(Object host, boolean filterPermissionIt) {
        // A host that is not a Fragment is cast to Activity, so callers must first make sure it is
        // one of the two.
        Fragment fragment = null;
        Activity activity = null;
        if (host instanceof Fragment) {
            fragment = (Fragment) host;
            activity = fragment.getActivity();
        } else {
            activity = (Activity) host;
        }

        // With the flag true, this collects non-granted permissions that should show a rationale.
        // With it false, it collects non-granted permissions that should not. For example, a
        // never-requested CAMERA has no rationale, so it lands in the false list.
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String x : PERMISSIONS) {
            int result = 0;
            try {
                result = ContextCompat.checkSelfPermission(activity,
                        x);
            } catch (RuntimeException e) {
                // A null list signals that the check itself failed; requestPermissions stops
                // without any callback in that case.
                return null;
            }

            // Granted permissions go in neither list, so the two calls give disjoint lists that
            // together cover every non-granted permission.
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (fragment != null) {
                    // For a Fragment host, the fragment's rationale is asked first, and the
                    // activity's is used only when the fragment says no.
                    if (fragment.shouldShowRequestPermissionRationale(x)) {
                        if (filterPermissionIt) {
                            deniedPermissions.add(x);
                        }
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, x)) {
                            if (filterPermissionIt) {
                                deniedPermissions.add(x);
                            }
                        } else {
                            if (!filterPermissionIt) {
                                deniedPermissions.add(x);
                            }
                        }
                    }
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, x)) {
                        if (filterPermissionIt) {
                            deniedPermissions.add(x);
                        }
                    } else {
                        if (!filterPermissionIt) {
                            deniedPermissions.add(x);
                        }
                    }
                }
            }
        }

        return deniedPermissions;
    }

    /**
     * 跳转权限设置
     */
    private static void showGoToSettingsDialog(final Activity activity, String message, final RequestCallback callback) {
        // On confirm, the dialog closes, onDismiss fires, and then the app details settings screen
        // for this package opens. On cancel, only the close and onDismiss happen.
        final RemindDialog dialog = new RemindDialog(activity);
        showPermissionDialog(dialog, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismiss();
                }

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    /**
     * 申请权限
     */
    public static void requestPermissions(Object host, RequestCallback callback) {
        // Hosts that are neither a Fragment nor an Activity are ignored without any callback.
        if (host == null) {
            return;
        }

        if (host instanceof Fragment || host instanceof Activity) {
            Fragment hostFragment = null;
            Activity activity = null;
            if (host instanceof Fragment) {
                hostFragment = (Fragment) host;
                activity = hostFragment.getActivity();
            } else {
                activity = (Activity) host;
            }

            final Fragment finalFragment = hostFragment;
            final Activity finalActivity = activity;
            final RequestCallback finalCallback = callback;
            // Both lists are computed up front; a null from either means the permission check
            // threw.
            List<String> deniedPermission = getDeniedPermissions(host, false);
            final List<String> rationaleGrantPermission = getDeniedPermissions(host, true);
            if (deniedPermission == null || rationaleGrantPermission == null) {
                return;
            }

            // Only permissions without a rationale go into this request. The result under code 100
            // covers just these, so handleSettingsResult may report onGranted(100) while a
            // rationale permission is still not granted.
            if (deniedPermission.size() > 0) {
                if (finalFragment != null) {
                    finalFragment.requestPermissions(deniedPermission.toArray(new String[deniedPermission.size()]),
                            100);
                } else {
                    ActivityCompat.requestPermissions(finalActivity, deniedPermission.toArray(new String[deniedPermission.size()]),
                            100);
                }
            } else {
                if (rationaleGrantPermission.size() > 0) {
                    // Builds the dialog text from the titles of the rationale permissions only,
                    // one per line. For example, the list {RECORD_AUDIO} appends title 1 alone.
                    String[] permissionTitle = activity.getResources().getStringArray(R.array.permissions);
                    String permissions = "";
                    for (int i = 0; i < permissionTitle.length; i++) {
                        if (rationaleGrantPermission.contains(PERMISSIONS[i])) {
                            permissions += permissionTitle[i] + "\n";
                        }
                    }
                    final RemindDialog dialog = new RemindDialog(activity);
                    showPermissionDialog(dialog,
                            "请允许开启如下权限" + "\n" + permissions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is closed and onDismiss is reported before the
                                    // system prompt is started with code 100.
                                    dialog.dismiss();
                                    if (finalCallback != null) {
                                        finalCallback.onDismiss();
                                    }
                                    if (finalFragment != null) {
                                        finalFragment.requestPermissions(rationaleGrantPermission.toArray(new String[rationaleGrantPermission.size()]),
                                                100);
                                    } else {
                                        ActivityCompat.requestPermissions(finalActivity, rationaleGrantPermission.toArray(new String[rationaleGrantPermission.size()]),
                                                100);
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (finalCallback != null) {
                                        finalCallback.onDismiss();
                                    }
                                }
                            });
                } else {
                    // Reached when all three permissions are granted; the host gets onGranted(100)
                    // at once, with no system prompt.
                    callback.onGranted(activity, 100);
                }
            }
        }
    }

    /**
     * 处理权限请求结果
     */
    private static void handleSettingsResult(Object host, @NonNull String[] permissions,
                                             @NonNull int[] grantResults, RequestCallback callback) {
        if (host == null) {
            return;
        }

        if (host instanceof Fragment || host instanceof Activity) {
            Activity activity = null;
            if (host instanceof Fragment) {
                activity = ((Fragment) host).getActivity();
            } else {
                activity = (Activity) host;
            }

            Map<String, Integer> perms = new HashMap<String, Integer>();

            ArrayList<String> notGrantedPermissions = new ArrayList<String>();
            // Pairs each permission with the result at the same index, so the two arrays must be
            // the same length.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    notGrantedPermissions.add(permissions[i]);
                }
            }

            // An empty result array, as when a request is interrupted, also leads to the settings
            // dialog. For example, results [GRANTED, DENIED] leave one entry in the not-granted
            // list and show the dialog.
            if (grantResults.length > 0 && notGrantedPermissions.size() == 0) {
                callback.onGranted(activity, 100);
            } else {
                showGoToSettingsDialog(activity, "请前往设置权限界面进行设置", callback);
            }
        }
    }

    /**
     * 申请权限回调
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, RequestCallback callback) {
        if (host == null) {
            return;
        }

        if (host instanceof Fragment || host instanceof Activity) {
            Activity activity = null;
            if (host instanceof Fragment) {
                activity = ((Fragment) host).getActivity();
            } else {
                activity = (Activity) host;
            }

            // Code 100 is the code every request in this class uses.
            if (requestCode == 100) {
                handleSettingsResult(host, permissions, grantResults, callback);
                return;
            }

            // Codes 0 to PERMISSIONS.length - 1 (here 0 to 2) are single-permission requests for
            // PERMISSIONS[requestCode]. They count as granted only with exactly one granted
            // result; otherwise the settings dialog names that permission's title. Any other code
            // produces no callback.
            if (requestCode >= 0 && requestCode < PERMISSIONS.length) {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(activity, requestCode);
                } else {
                    String[] permissionTitle = activity.getResources().getStringArray(R.array.permissions);
                    showGoToSettingsDialog(activity, "请前往设置权限界面进行开启" + permissionTitle[requestCode], callback);
                }
            }
        }

    }

    /**
     * onGranted gets 100 when the whole set is handled, or a permission's index after a
     * single-permission grant. onDismiss follows every dialog button press.
     */
    interface RequestCallback {
        void onGranted(Context context, int requestCode);

        void onDismiss();
    }

    /**
     * Titles the dialog "Notice", adds a cancel button and a scaled confirm button wired to the
     * given listeners, then shows it.
     */
    private static void showPermissionDialog(RemindDialog dialog, String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        dialog.setTitleText("提示")
                .setMessage(message)
                .addDefaultButton("取消", cancelListener)
                .addDefaultScaledButton("确定", okListener)
                .show();
    }
}
