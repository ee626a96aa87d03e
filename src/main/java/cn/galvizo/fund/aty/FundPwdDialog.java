/*
 * Builds a payment-password prompt as a title-less Dialog around an inflated layout, wiring a
 * PwdEditText to submit, cancel and forget-password buttons that report through optional listener
 * interfaces the caller sets. The constructor inflates and wires the views, then applies theme
 * colors; showDialog sizes the window and shows it, which raises the soft keyboard, and dismissing
 * hides the keyboard through the hosting BaseAty. The submit button stays unclickable until the
 * password field's watcher reports an accepted length, and setPwdInaccurate shows the
 * wrong-password message while leaving the dialog open for another try.
 */
package cn.galvizo.fund.aty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.PwdEditText;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 输入支付密码的dialog
 */
public class FundPwdDialog {

	/**
	 * Dialog window width in pixels, the screen width minus 60 (a 1080 px screen gives 1020),
	 * applied to the window in showDialog.
	 */
	private int width;

	/**
	 * Cleared by dismissDialog after dismissing, which turns later dismissDialog calls into
	 * no-ops.
	 */
	private Dialog dialog;

	/**
	 * Must be a BaseAty, because the dismiss listener casts it to hide the keyboard.
	 */
	private Context context;
	private PwdViewHolder pwdVieqHolder;

	private OnNegativeButtonClickListener negativeListener;
	private OnPositiveButtonClickListener positiveListener;
	private OnForgetPwdClickListener forgetPwdListener;

	public void setOnNegativeButtonClickListener(
			OnNegativeButtonClickListener listener) {
		this.negativeListener = listener;
	}

	public void setOnPositiveButtonClickListener(
			OnPositiveButtonClickListener listener) {
		this.positiveListener = listener;
	}
	
	public void setOnForgetPwdClickListener(
			OnForgetPwdClickListener listener) {
		this.forgetPwdListener = listener;
	}

	public FundPwdDialog(final Context context) {
		this.context = context;
		initView();
		initTheme();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = mLayoutInflater.inflate(
				R.layout.fund_pwd_enter_view, null);

		pwdVieqHolder = new PwdViewHolder();
		pwdVieqHolder.rootView = rootView.findViewById(R.id.rootView);
		pwdVieqHolder.noteText = (TextView) rootView.findViewById(R.id.noteText);
		pwdVieqHolder.pwdView = (PwdEditText) rootView
				.findViewById(R.id.pwdView);
		pwdVieqHolder.forgetView = (TextView) rootView
				.findViewById(R.id.forgetView);
		pwdVieqHolder.cancelView = (TextView) rootView
				.findViewById(R.id.cancelView);
		pwdVieqHolder.submitView = (TextView) rootView
				.findViewById(R.id.submitView);
		pwdVieqHolder.inaccurateView = (TextView) rootView
				.findViewById(R.id.notificationView);
		
		// Submit starts disabled until the field's watcher reports a usable length.
		pwdVieqHolder.submitView.setClickable(false);
		
		pwdVieqHolder.pwdView.setTextWatcher(new PwdEditText.PwdTextWatcher(){

			@Override
			public void onTextLengthEnabled(boolean enabled) {
				// Follows the field's own length check, so submit is clickable only while the
				// entered digits are accepted.
				pwdVieqHolder.submitView.setClickable(enabled);
			}		
			
		});
		
		pwdVieqHolder.submitView.setOnClickListener(new TrackedClickListener("FundProfitRecordAty-submitView") {
			
			@Override
			public void onClick(View v) {
				super.onClick(v);
				
				// Passes the digits whether or not a listener is set; submit does not dismiss, so
				// the caller decides whether to close the dialog or call setPwdInaccurate.
				String pwd = pwdVieqHolder.pwdView.getDigitText();
				if (positiveListener != null){
					positiveListener.onPositiveButtonClicked(pwd);
				}
			}
		});
		
		// Attaching a click listener makes a view clickable, so the disabled state is restored
		// here after the listener above.
		pwdVieqHolder.submitView.setClickable(false);
		
		pwdVieqHolder.cancelView.setOnClickListener(new TrackedClickListener("FundProfitRecordAty-cancelView") {
			
			@Override
			public void onClick(View v) {
				super.onClick(v);
				// The listener runs before the dismiss, while the dialog is still showing.
				if (negativeListener != null){
					negativeListener.onNegativeButtonClicked();
				}
				//消失
				dismissDialog();
			}
		});
		
		pwdVieqHolder.forgetView.setOnClickListener(new TrackedClickListener("FundProfitRecordAty-forgetView") {
			
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if (forgetPwdListener != null){
					forgetPwdListener.onForgetPwdClicked();
				}
				//消失
				dismissDialog();
			}
		});
		
		// 窗口宽度
		width = context.getResources().getDisplayMetrics().widthPixels - 60;

		// dialog初始化
		dialog = new Dialog(context);
		// Must be requested before setContentView; the inflated layout then fills the dialog with
		// no title bar.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rootView);
		
		//显示时弹出输入法
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			    // SHOW_IMPLICIT asks for the keyboard on the password field as soon as the window
			    // appears.
			    imm.showSoftInput(pwdVieqHolder.pwdView, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				((BaseAty) context).hideKeyboard();
			}
		});
		//屏蔽back键
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
	        @Override
	        public boolean onKey(DialogInterface dialog,
	                int keyCode, KeyEvent event) {
	            // Consumes both the down and up back events, so back never closes the dialog; only
	            // the cancel and forget buttons or dismissDialog do.
	            if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截按键事件
	                return true;
	            }
	            return false;  
	        }
	    });
		
	}
	
	/**
	 * 设置错误提示, 密码错误
	 */
	public void setPwdInaccurate(){
		if (pwdVieqHolder.pwdView != null){
			pwdVieqHolder.pwdView.updateInaccurateNotify();
		}
		
		// Nothing in this class hides the notice again once it is shown.
		pwdVieqHolder.inaccurateView.setVisibility(View.VISIBLE);
		pwdVieqHolder.inaccurateView.setText("密码错误，请重新输入");
	}

	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		// The isShowing check makes repeated calls harmless, such as a caller dismissing after a
		// button has already done so.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 显示对话框
	 */
	@SuppressWarnings("deprecation")
	public void showDialog() {
		// Window size and gravity are set just before show; the transparent background leaves only
		// the layout's own drawing visible.
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawableResource(cn.galvizo.pf.R.color.transparent);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = width;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		
		dialog.show();
	}
	
	/**
	 * Runs after initView, which must already have filled the holder.
	 */
	private void initTheme(){
		//取消按钮
		pwdVieqHolder.cancelView.setTextColor(ThemeUtils.getColor(context, ThemeRes.DialogText.button));
		//确认按钮
		pwdVieqHolder.submitView.setTextColor(ThemeUtils.getColor(context, ThemeRes.DialogText.button));
		//忘记密码按钮
		pwdVieqHolder.forgetView.setTextColor(ThemeUtils.getColor(context, ThemeRes.DialogText.button));
		
		pwdVieqHolder.noteText.setTextColor(ThemeUtils.getColor(context, ThemeRes.DialogText.note));
	}

	
	/**
	 * Holds the views looked up once in initView; inaccurateView is the notification view that
	 * setPwdInaccurate reveals.
	 */
	class PwdViewHolder{
		View rootView;
		TextView noteText;
		PwdEditText pwdView;
		TextView forgetView;
		TextView cancelView;
		TextView submitView;
		TextView inaccurateView;
	}
	
	/**
	 * Receives the field's digit text when submit is tapped.
	 */
	public interface OnPositiveButtonClickListener {
		public void onPositiveButtonClicked(String pwd);
	}

	public interface OnNegativeButtonClickListener {
		public void onNegativeButtonClicked();
	}
	
	public interface OnForgetPwdClickListener {
		public void onForgetPwdClicked();
	}

	
}
