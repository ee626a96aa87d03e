package cn.galvizo.std.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that pops up over a screen and is closed with dismiss() when the screen goes.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }
}
