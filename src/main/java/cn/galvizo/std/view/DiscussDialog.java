/*
 * The layout is built in code: a message line above an end-aligned row holding cancel then
 * confirm. Cancel dismisses the dialog. Confirm only calls the listener set by
 * `setOnConfirmListener` and does not dismiss, so closing after a confirm is left to that
 * listener. `setRequest` stores the request alongside the dialog for whoever handles the
 * confirmation.
 */
package cn.galvizo.std.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.DiscussRequest;
import cn.galvizo.pf.R;

/**
 * Asks the user to confirm the comment a web page requested. Confirm tells the listener, which
 * calls the page back with the request's arguments; cancel only closes the dialog.
 */
public class DiscussDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener confirmListener;
    private DiscussRequest request;

    public DiscussDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels; at density 3 this is 48px, used for the root's padding and the buttons'
        // spacing.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText(R.string.l2rest_discuss_message);
        message.setTextSize(16);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.l2rest_picker_cancel);
        // Cancel gets no bottom padding and confirm no right padding, so confirm sits against the
        // root's right padding.
        cancel.setPadding(pad, pad, pad, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText(R.string.l2rest_picker_confirm);
        confirm.setPadding(pad, pad, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, and the dialog stays open either way.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        // Cancel is added first, so it sits left of confirm in the end-aligned row.
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /** The request the dialog currently answers. */
    public void setRequest(DiscussRequest request) {
        this.request = request;
    }
}
