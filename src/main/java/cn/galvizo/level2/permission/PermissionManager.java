/*
 * Routes runtime-permission requests and results between a caller's PermissionListener and
 * PermissionUtils. requestPermissions stores the listener and starts the request with one shared
 * RequestCallback. The host must then pass its permission result to onRequestPermissionsResult,
 * which reaches that same callback. The callback maps request code 100 to onGranted, codes 0 to 8
 * to onDenied, and dialog closing to onDismiss. The listener is held only weakly, so the caller
 * must keep it reachable elsewhere or its callbacks are silently skipped.
 */
package cn.galvizo.level2.permission;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 权限管理器
 *
 */
public class PermissionManager {
    /**
     * Single shared instance, built during class initialisation. Its instance fields, including
     * callback, are therefore set before any caller can use it.
     */
    public static PermissionManager INSTANCE = new PermissionManager();

    /**
     * Null until the first requestPermissions call; get() returns null once the listener has been
     * garbage-collected.
     */
    private WeakReference<PermissionListener> listenerRef;

    public void onRequestPermissionsResult(Object host, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the same callback used for the request, so results for any code are translated by
        // the switch below.
        PermissionUtils.onRequestPermissionsResult(host, requestCode, permissions, grantResults, callback);
    }

    public void requestPermissions(Object host, PermissionListener callback) {
        // Replaces any earlier listener, so only the most recent requester hears about later
        // results.
        this.listenerRef = new WeakReference<>(callback);

        PermissionUtils.requestPermissions(host, this.callback);
    }

    /**
     * Each branch re-checks both the reference and its target, because the listener may be gone by
     * the time a dialog or system result arrives.
     */
    private PermissionUtils.RequestCallback callback = new PermissionUtils.RequestCallback() {
        @Override
        public void onDismiss() {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDismiss();
            }
        }

        @Override
        public void onGranted(Context context, int requestCode) {
            // Any code outside 0 to 8 and 100 falls through without calling the listener. For
            // example, code 100 from a full request reaches onGranted, and code 2 from a
            // single-permission grant reaches onDenied.
            switch (requestCode) {
                case 0:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 1:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 2:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 3:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 4:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 5:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 6:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 7:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 8:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onDenied();
                    }
                    break;
                case 100:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onGranted();
                    }
                    break;
            }
        }
    };

    /**
     * Accepts exactly the codes the callback switch handles, so a host can filter results before
     * forwarding them.
     */
    public boolean isValidRequestCode(int requestCode) {
        switch (requestCode) {
            case 0://CAMERA
            case 1://RECORD_AUDIO
            case 2://WRITE_EXTERNAL_STORAGE
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 100: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
