package cn.galvizo.guider;

import android.app.Dialog;
import android.content.Context;

/**
 * The full-screen dialog of a first-use guide shown over a page. The my-center page only asks
 * whether one is showing and dismisses it when the user's state changes.
 */
public class GuiderDialog extends Dialog {

    public GuiderDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }
}
