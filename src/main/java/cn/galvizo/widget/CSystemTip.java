/*
 * Builds and shows a one- or two-button tip dialog. CSystemTip is a chained builder whose setters
 * only store values in a private Controller. show() reads them to create a new Dialog from the tip
 * layout, sizes its window from the styled dialog width, and wires both buttons back to the
 * Controller. A button tap reports BUTTON_POSITIVE or BUTTON_NEGATIVE to the click listener and
 * then dismisses the dialog, which reaches the dismiss listener through a small wrapper.
 */
package cn.galvizo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class CSystemTip {
    private Controller mController;
    
    public CSystemTip(Context context) {
        super();
        mController = new Controller();
        mController.mContext = context;
    }

    /**
     * Setters return this for chaining; values are read when show() runs, so later changes do not
     * reach a dialog already on screen.
     */
    public CSystemTip setTitle(CharSequence title) {
        mController.mTitle = title;
        return this;
    }

    public CSystemTip setMessage(CharSequence message) {
        mController.mMessage = message;
        return this;
    }

    public CSystemTip setButtonText(CharSequence text) {
        mController.mButtonText = text;
        return this;
    }

    public CSystemTip setSecondaryButtonText(CharSequence text) {
        mController.mSecondaryButtonText = text;
        return this;
    }

    public void show(){
        mController.show();
    }
    
    /**
     * Does nothing before the first show().
     */
    public void dismiss(){
        mController.dismiss();
    }

    /**
     * Takes effect only if set before show(), since it is attached to the dialog only there.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mController.mDismissListener = listener;
    }

    /**
     * Unlike the dismiss listener, this one is read at click time, so it can be set after show().
     */
    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mController.mClickListener = listener;
    }

    /**
     * Holds every setting and the live dialog, and handles clicks for both buttons.
     */
    private static class Controller implements View.OnClickListener {

        private Context mContext;

        private CharSequence mTitle;
        private CharSequence mMessage;

        private CharSequence mButtonText;
        private CharSequence mSecondaryButtonText;

        /**
         * Null until show(); each show() replaces it.
         */
        private Dialog mDialog = null;

        private DialogInterface.OnDismissListener mDismissListener;
        private DialogInterface.OnClickListener mClickListener;

        void show() {
            // Each call builds a fresh dialog and overwrites mDialog, so dismiss() and onClick act
            // only on the latest one.
            mDialog = new Dialog(mContext, R.style.CSystemDialog);
            mDialog.setContentView(R.layout.system_tip_dialog);

            // index 0: dialog style resource, index 1: dialog width
            TypedArray ta = mContext.obtainStyledAttributes(null, R.styleable.CBengbengDialog,
                    R.attr.cbengbengDialogStyle, 0);
            ta.getResourceId(0, 0);
            // Width comes from the theme's dialog style, falling back to WRAP_CONTENT when the
            // attribute is absent; height is always wrap content.
            int dialogWidth = ta.getLayoutDimension(1,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = dialogWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.getWindow().setAttributes(params);

            ((TextView) mDialog.findViewById(R.id.dialog_title)).setText(mTitle);
            ((TextView) mDialog.findViewById(R.id.dialog_message)).setText(mMessage);

            Button button = (Button) mDialog.findViewById(R.id.dialog_btn);
            button.setText(mButtonText);
            button.setOnClickListener(this);

            button = (Button) mDialog.findViewById(R.id.dialog_secondary_btn);
            // Null or empty secondary text hides the second button, giving a single-button tip.
            button.setVisibility(TextUtils.isEmpty(mSecondaryButtonText) ? View.GONE : View.VISIBLE);
            if (button.getVisibility() == View.VISIBLE) {
                button.setText(mSecondaryButtonText);
            }
            // Attached even when hidden; a GONE button receives no taps.
            button.setOnClickListener(this);

            // The wrapper forwards onDismiss, which fires for button taps, dismiss() and any other
            // dismissal alike.
            if (mDismissListener != null) {
                InternalDismissListener listener = new InternalDismissListener();
                listener.listener = mDismissListener;
                mDialog.setOnDismissListener(listener);
            }
            mDialog.show();
        }
        
        void dismiss(){
            if(mDialog != null){
                mDialog.dismiss();
            }
        }

        @Override
        public void onClick(View view) {
            // Without a click listener a tap still closes the dialog.
            if (mClickListener != null) {
                switch (view.getId()) {
                    case R.id.dialog_btn:
                        mClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                        break;

                    case R.id.dialog_secondary_btn:
                        mClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                        break;

                    default:
                        break;
                }
            }
            // Dismissing after the callback hands the listener a dialog that is still showing; the
            // isShowing check skips one the listener already closed.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Forwards to the stored listener and ignores a null one.
     */
    private static class InternalDismissListener implements DialogInterface.OnDismissListener {

        private DialogInterface.OnDismissListener listener;

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }

    }
}
