/*
 * Holds one permission row's label and permission name, plus a click handler that opens the
 * notification settings screen.
 */
package cn.galvizo.level2.settings.permission;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import cn.galvizo.level2.settings.dialog.NotificationSettingsLauncher;

public class PrivacyItem {
    public String description;
    public String permission;
    public View.OnClickListener clickListener = v -> {
        // Below API 23 a click does nothing; otherwise the view's context must be an Activity for
        // the cast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        NotificationSettingsLauncher.open((Activity) v.getContext(),101);
    };

    public PrivacyItem(String permission,String description){
        this.description = description;
        this.permission = permission;
    }
}
