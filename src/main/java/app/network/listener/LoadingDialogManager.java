package app.network.listener;

import android.app.Dialog;

/** The waiting dialog that the trade requests show while they run. */
public class LoadingDialogManager {

    private static final LoadingDialogManager instance = new LoadingDialogManager();
    private Dialog dialog;

    public static LoadingDialogManager getInstance() {
        return instance;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
