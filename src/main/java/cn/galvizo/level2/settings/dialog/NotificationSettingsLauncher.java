package cn.galvizo.level2.settings.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings pages of this app: its notification settings (launch) or its
 * details page, where the permissions are granted (open). The result comes back to the activity
 * with the given request code.
 */
public class NotificationSettingsLauncher {

    /** The app's notification settings; the details page on systems before Android 8. */
    public static void launch(Activity activity, int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = detailsIntent(activity);
        }
        start(activity, intent, requestCode);
    }

    /** The app's details page in the system settings, where its permissions are switched. */
    public static void open(Activity activity, int requestCode) {
        start(activity, detailsIntent(activity), requestCode);
    }

    private static Intent detailsIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
        }
    }
}
