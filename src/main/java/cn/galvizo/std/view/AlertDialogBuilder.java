package cn.galvizo.std.view;

import android.content.Context;
import android.view.View;

/**
 * Builder form of the app's alert dialog (YMAlertDialog): title, message and buttons in the order
 * they are set; each button runs its listener (may be null) and closes the dialog.
 */
public class AlertDialogBuilder {
	private final YMAlertDialog mDialog;

	public AlertDialogBuilder(Context context) {
		mDialog = new YMAlertDialog(context);
	}

	public AlertDialogBuilder setTitle(String title) {
		mDialog.setTitleText(title);
		return this;
	}

	public AlertDialogBuilder setMessage(CharSequence message) {
		mDialog.setContentText(message);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		mDialog.addPositiveButton(text, listener);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		mDialog.addNegativeButton(text, listener);
		return this;
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
