/*
 * Shows a two-button prompt asking the user to log in. The static showLoginRequired builds its
 * message from a feature name and opens the "login" route itself. An instance is configured with
 * setMessage and setListener and shown through show4, show or showDialog. Its confirm button hands
 * control to the caller's listener instead of routing.
 */
package cn.galvizo.level2.user.u0;

import android.content.Context;
import android.view.View;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;

public class LoginRequiredDialog {
    private String message;
    private View.OnClickListener listener;

    private Context context;
    public LoginRequiredDialog(Context context) {
        this.context = context;
    }

    /**
     * Dismisses before notifying, so the listener runs after the dialog closes; with a null
     * listener the dialog just closes.
     */
    private void onConfirmClicked(RemindDialog dialog, View v) {
        dialog.dismiss();
        if(listener!=null){
            listener.onClick(v);
        }
    }

    /**
     * The feature name is placed before the fixed notice, so feature "X" gives "X功能，需要登录后使用。".
     * Cancel only dismisses.
     */
    public static void showLoginRequired(Context ctx, String featureName){
        RemindDialog rd = new RemindDialog(ctx);
        rd.setTitleText("提示")
                .setMessage(String.format("%s功能，需要登录后使用。", featureName))
                .addDefaultButton("取消", v -> {
                    rd.dismiss();
                })

                .addScaledPlainButton("去登录", Theme.C7, (v) -> {
                    rd.dismiss();
                    AppRouter.buildRoute("login").open();
                })
                .show();
    }

    public LoginRequiredDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoginRequiredDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show4() {
        // Shows the text passed to setMessage unchanged; cancel only dismisses.
        RemindDialog rd = new RemindDialog(context);
        rd.setTitleText("提示")
                .setMessage(message)
                .addDefaultButton("取消", v -> {
                    rd.dismiss();
                })

                .addScaledPlainButton("去登录", Theme.C7, (v) -> {
                    onConfirmClicked(rd,v);
                })

                .show();
    }

    /** Same dialog as show4 (the callers name it show and showDialog). */
    public void show() {
        show4();
    }

    public void showDialog() {
        show4();
    }

    public interface ConfirmListener extends View.OnClickListener {
        void onClick(View v);
    }

}
