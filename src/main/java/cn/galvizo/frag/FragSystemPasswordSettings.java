/*
 * Lets the user set a system password after confirming an SMS verification code tied to the guid
 * passed in the arguments. The field step picks which JSON request getJsonParam builds: 1 sends a
 * code, 2 checks the typed code, and 5 submits the password. onJsonReceived moves from a
 * successful check to step 5 and then calls finishPasswordSetting. A shared ResendTimer and a
 * Handler loop run the 60-second resend countdown. SmsReceiver, registered between onStart and
 * onStop, fills the code field from incoming SMS.
 */
package cn.galvizo.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.PasswordJsonHandler;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CSystemTip;
import cn.galvizo.widget.CTitleBar;

import com.galvizo.data.ChartDrawer;
import com.galvizo.data.COperationTipMsg;
import com.galvizo.data.HistoryUrls;
import com.galvizo.data.json.CAlertJsonData;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.InfoRootHolder;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.YMMemoInfoParam;
import com.galvizo.pack.param.json.YMHttpRequestParams;
import com.galvizo.pack.param.json.YMJsonParam;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FragSystemPasswordSettings extends BaseFragment implements
		View.OnClickListener, View.OnFocusChangeListener {
	private CTitleBar titleBar;
	private EditText passwordInput;
	private EditText confirmInput;
	private EditText authCodeInput;
	private Button doneButton;
	private Button clearPasswordButton;
	private Button clearConfirmButton;
	private TextView resendText;
	private TextView tipText;
	private TextView authCodeTip;
	/**
	 * Redraws the countdown every 500 ms through message 1000 until the timer reaches zero, then
	 * re-enables the resend link. removeMessages stops a second send of 1000, such as from a
	 * resend click, from starting a parallel chain.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1000) {
				removeMessages(1000);
				int counter = resendTimer.getRemainingSeconds();
				if (counter > 0) {
					resendText.setText(counter + "秒后重新获取");
					sendEmptyMessageDelayed(1000, 500L);
				} else {
					resendText.setEnabled(true);
					resendText.setText("重新获取");
				}
			}
		}
	};
	/**
	 * Request stage read by getJsonParam: 0 until a click sets it, then 1 (send code), 2 (verify
	 * code) or 5 (set password).
	 */
	private int step;
	private String guid;
	private View authCodeTipLayout;
	private SmsReceiver smsReceiver = new SmsReceiver();
	private ResendTimer resendTimer;
	/**
	 * Number used by the dialog's send-SMS button. onDataError and buildTipText set it, so it
	 * stays null until one of them has run.
	 */
	private String servicePhone;

	/**
	 * Link span whose visible text can list two numbers, while getURL returns only the single
	 * number passed as phone. A click therefore opens an SMS composer addressed to that one number
	 * with the body "ZL".
	 */
	private static class SmsTipUrlSpan extends URLSpan {

		private String phoneNum = null;

		public SmsTipUrlSpan(String text, String phone) {
			super(text);
			phoneNum = phone;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SENDTO);
			String url = getURL();
			intent.setData(Uri.parse("smsto:" + url));
			intent.putExtra("sms_body", "ZL");
			v.getContext().startActivity(intent);
		}

		@Override
		public String getURL() {

			return phoneNum;
		}
	}

	@Override
	public final void initViews() {
		super.initViews();
		setContentLayout(R.layout.cstock_system_password_settings);
		findView(R.id.rel_main).setBackgroundColor(
				ColorResolver.getColor(getActivity(), ThemeAttrs.ColorAttr.pageBackground));
		titleBar = (CTitleBar) findView(R.id.hq_titlebar);
		titleBar.setIcon(0, ColorResolver.getResId(ThemeAttrs.DrawableAttr.titleBackIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public final void onTitleButtonClicked(int buttonId) {
				switch (buttonId) {
				case 0:
					((CStock) getActivity()).popBackTo("SYS_PWD_SETTING");
					break;
				default:
					break;
				}
			}

		});
		passwordInput = (EditText) findView(R.id.system_password);
		passwordInput.setOnFocusChangeListener(this);
		passwordInput.addTextChangedListener(new InputWatcher(
				R.id.system_password));
		confirmInput = (EditText) findView(R.id.system_password_confirm);
		confirmInput.setOnFocusChangeListener(this);
		confirmInput.addTextChangedListener(new InputWatcher(
				R.id.system_password_confirm));
		tipText = (TextView) findView(R.id.system_password_tip);
		doneButton = (Button) findView(R.id.system_password_done);
		doneButton
				.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.DrawableAttr.doneButtonBackground));
		doneButton.setOnClickListener(this);
		clearPasswordButton = (Button) findView(R.id.system_btn_clear_password);
		clearPasswordButton.setBackgroundResource(ColorResolver
				.getResId(ThemeAttrs.DrawableAttr.clearButtonBackground));
		clearPasswordButton.setOnClickListener(this);
		clearConfirmButton = (Button) findView(R.id.system_btn_clear_confirm);
		clearConfirmButton.setBackgroundResource(ColorResolver
				.getResId(ThemeAttrs.DrawableAttr.clearButtonBackground));
		clearConfirmButton.setOnClickListener(this);
		resendText = (TextView) findView(R.id.tv_resend_authcode);
		resendText.setOnClickListener(this);
		resendText.setEnabled(false);
		// The timer is a process-wide singleton, so a countdown started on an earlier visit keeps
		// running when the screen is opened again.
		resendTimer = ResendTimer.getInstance();
		authCodeInput = (EditText) findView(R.id.system_auth_code);
		authCodeInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a code of exactly 4 characters can enable the done button; updateDoneButton
				// also checks both password lengths.
				updateDoneButton(s.length() == 4);
			}
		});
		authCodeTip = (TextView) findView(R.id.system_auth_code_tip);
		authCodeTip.setMovementMethod(new LinkMovementMethod());
		authCodeTipLayout = findView(R.id.ll_system_auth_code_tip);
	}

	/**
	 * The button is enabled only when the caller's flag is true, the code has 4 characters and
	 * both password fields have at least 6. For example, code "1234", password "123456" and
	 * confirm "12345" leave it disabled. Passing false always disables it.
	 */
	private void updateDoneButton(boolean isCodeReady) {
		doneButton.setEnabled(isCodeReady
				&& authCodeInput.length() == 4
				&& passwordInput.length() >= 6 && confirmInput.length() >= 6);
	}

	@Override
	protected final void onPrepareRequest() {
		// Restarts the 60-second window, disables done, shows the remaining seconds and starts the
		// Handler redraw loop.
		resendTimer.start();
		int counter = resendTimer.getRemainingSeconds();
		updateDoneButton(false);
		if (counter > 0) {
			resendText.setEnabled(false);
			resendText.setText(counter + "秒后重新获取");
		}
		handler.sendEmptyMessage(1000);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The listener is set before registering so the first matching SMS already has a target;
		// registration here is paired with unregisterReceiver in onStop.
		smsReceiver.listener = new SmsCodeListener() {

			@Override
			public void onCodeReceived(String code) {
				authCodeInput.setText(code);
			}
		};
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		getActivity().registerReceiver(smsReceiver, filter);
	}

	@Override
	public final void onStop() {
		super.onStop();
		// A negative start time means no countdown is running, so the singleton is dropped and the
		// next getInstance builds a fresh one. A running countdown is kept for the next visit.
		if (resendTimer.getStartTime() < 0l) {
			resendTimer.reset();
		}
		getActivity().unregisterReceiver(smsReceiver);
	}

	@Override
	protected final void readArguments(Bundle bundle) {
		// Without a bundle guid stays null, and the done button's first check then shows the
		// input-error alert.
		if (bundle != null) {
			guid = bundle.getString("guid");
		}
	}

	@Override
	public final YMDataParam getDataParam() {
		// Data request of type 1101, the same type onDataReceived checks before reading the tip
		// message.
		YMMemoInfoParam p = new YMMemoInfoParam(1101);
		p.memoId = 207;
		return p;
	}

	@Override
	public final YMJsonParam getJsonParam() {
		YMJsonParam p = null;
		// Any step other than 1, 2 or 5, including the initial 0, yields a null parameter.
		switch (step) {
		case 1:
			// 获取验证码的url
			p = new YMJsonParam(HistoryUrls.getSendCodeUrl());
			p.requestParams = new YMHttpRequestParams();
			p.requestParams.addParam("guid", guid);
			p.jsonBody = PasswordJsonHandler.class.getName();
			break;
		case 2:
			// 验证验证码和guid的url
			p = new YMJsonParam(HistoryUrls.getVerifyCodeUrl());
			p.requestParams = new YMHttpRequestParams();
			p.requestParams.addParam("guid",
					ChartDrawer.convertGuid(guid));
			p.requestParams.addParam("verifyCode", authCodeInput.getText()
					.toString());
			p.jsonBody = PasswordJsonHandler.class.getName();
			break;
		case 5:
			// 设置密码的url
			p = new YMJsonParam(HistoryUrls.getSetPasswordUrl());
			p.requestParams = new YMHttpRequestParams();
			p.requestParams.addParam("guid", ChartDrawer
					.convertGuid(guid));
			p.requestParams.addParam("pwd", passwordInput.getText().toString());
			p.jsonBody = PasswordJsonHandler.class.getName();
			break;
		default:
			break;
		}
		return p;
	}

	@Override
	public final void handleBack() {
		goBack();
	}

	@Override
	public final boolean onDataError(YMDataParam param, String errMessage) {
		CInfoRoot infoRoot = InfoRootHolder.getInfoRoot();
		String smsNum = null;
		// When no number is available from the info root, a fixed fallback number is used so the
		// tip can still be shown.
		if (infoRoot == null || TextUtils.isEmpty((smsNum = infoRoot.getSmsNum()))) {
			smsNum = "106900000000";
		}
		servicePhone = smsNum;
		Spannable sp = buildTipText(smsNum, null);
		authCodeTip.setText(sp);
		return super.onDataError(param, errMessage);
	}

	@Override
	public final void onDataReceived(YMDataParam param, Bundle bundle) {
		// Only type 1101 results are handled. A code of 0 builds the tip from the main and
		// secondary numbers; any other code shows the server message.
		if (param != null && param.getDataType() == 1101) {
			bundle.setClassLoader(COperationTipMsg.class.getClassLoader());
			COperationTipMsg msg = bundle
					.getParcelable("memoinfomsg");
			if (msg.code == 0) {
				Spannable sp = buildTipText(msg.mainPhone, msg.slavePhone);
				authCodeTip.setText(sp);
			} else {
				showMessage(msg.message);
			}
		}
	}

	@Override
	public final void onJsonReceived(YMJsonParam p, Bundle bundle) {
		super.onJsonReceived(p, bundle);
		if (p != null) {
			String dataType = p.getUrl();
			// Responses are matched by comparing the request URL with each HistoryUrls endpoint.
			// An index of "-1" is a failure whose message is shown only if it is non-empty.
			if (HistoryUrls.getSendCodeUrl().equals(dataType)) {// 获取验证码
				bundle.setClassLoader(CAlertJsonData.class.getClassLoader());
				CAlertJsonData ret = (CAlertJsonData) bundle
						.getParcelable("json");
				if (ret != null) {
					if ("-1".equals(ret.getIndex())) {
						String msg = ret.getMessage();
						if (!TextUtils.isEmpty(msg)) {
							showMessage(msg);
						}
					} else if ("-2".equals(ret.getIndex())) {
						// msg只有内容，没有标题
						String msg = ret.getMessage();
						if (!TextUtils.isEmpty(msg)) {
							// The positive button opens an SMS composer to servicePhone with body
							// "A"; the negative one calls openFragment(1).
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										// 发送短信
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_SENDTO);
										intent.setData(Uri.parse("smsto:"
												+ servicePhone));
										intent.putExtra("sms_body", "A");
										getActivity().startActivity(intent);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										openFragment(1);
										break;
									}
								}
							};
							CSystemTip tipW = new CSystemTip(getActivity());
							tipW.setTitle(null).setMessage(msg).setButtonText("找回密码")
									.setSecondaryButtonText("登录");
							tipW.setOnButtonClickListener(listener);
							tipW.show();
						}
					}
				}
			} else if (HistoryUrls.getVerifyCodeUrl().equals(dataType)) {// 验证验证码
				bundle.setClassLoader(CAlertJsonData.class.getClassLoader());
				CAlertJsonData ret = (CAlertJsonData) bundle
						.getParcelable("json");
				if (ret != null) {
					if ("-1".equals(ret.getIndex())) {
						String msg = ret.getMessage();
						if (!TextUtils.isEmpty(msg)) {
							showMessage(msg);
						}
					} else {
						// Any index other than "-1", including null, counts as a passed check and
						// immediately sends the set-password request.
						step = 5;
						requestData();
					}
				}
			} else if (HistoryUrls.getSetPasswordUrl().equals(p.getUrl())) {// 设置密码
				bundle.setClassLoader(CAlertJsonData.class.getClassLoader());
				CAlertJsonData ret = (CAlertJsonData) bundle
						.getParcelable("json");
				if (ret != null) {
					if ("-1".equals(ret.getIndex())) {
						String msg = ret.getMessage();
						if (!TextUtils.isEmpty(msg)) {
							showAlert("密码设置失败", msg.toString(),
									getString(R.string.system_ok_btn_text),
									null);
						}
					} else {
						// The password is re-read from the field, so it is whatever the field
						// holds when the response arrives.
						finishPasswordSetting(guid, passwordInput.getText().toString(), null);
					}
				}
			}
		}
	}

	/**
	 * Joins the numbers with "或" when a different secondary number exists. For example, main "X"
	 * and secondary "Y" give "X或Y", and equal numbers give just "X". The link, underline and
	 * colour spans cover the text from after the first sentence to the end of the numbers.
	 * SPAN_EXCLUSIVE_EXCLUSIVE keeps the closing text appended at the end unstyled. The link's
	 * target is the main number, or the secondary one if main is empty.
	 */
	private Spannable buildTipText(String mainPhone, String slavePhone) {
		StringBuilder phoneStr = new StringBuilder(mainPhone);
		if (!TextUtils.isEmpty(slavePhone) && !slavePhone.equals(mainPhone)) {
			if (!TextUtils.isEmpty(mainPhone)) {
				phoneStr.append("或");
			}
			phoneStr.append(slavePhone);
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("收不到验证码，");
		int authStart = ssb.length();
		ssb.append("可发送内容\"ZL\"到" + phoneStr.toString());
		servicePhone = TextUtils.isEmpty(mainPhone) ? slavePhone : mainPhone;
		SmsTipUrlSpan urlSpan = new SmsTipUrlSpan(phoneStr.toString(),
				servicePhone);
		// 设置联系方式文字的点击事件
		ssb.setSpan(urlSpan, authStart, ssb.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 下划线
		ssb.setSpan(new UnderlineSpan(), authStart, ssb.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 颜色
		ssb.setSpan(new ForegroundColorSpan(0xff098fec), authStart,
				ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append("重新获取。");
		return ssb;
	}

	@Override
	public final void onClick(View v) {
		int vId = v.getId();
		// Two validation chains share result: the first checks guid and code, and the second
		// checks the password. When the first passes, result is 0, so the second leaves it at 0 if
		// nothing fails.
		int result = -1;
		switch (vId) {
		case R.id.system_password_done:
			String guidStr = guid;
			String codeStr = authCodeInput.getText().toString();
			if (TextUtils.isEmpty(guidStr)) {
				result = -1;
			} else if (TextUtils.isEmpty(codeStr)) {
				result = -2;
			} else if (!ChartDrawer.isValidGuid(guidStr)) {
				result = -3;
			} else if (!ChartDrawer.isValidVerifyCode(codeStr)) {
				result = -4;
			} else {
				result = 0;
			}
			// Every guid and code failure (-1 to -4) shows the same alert.
			if (result != 0) {
				showAlert("填写有误", "请核对您填写的手机号码和验证码是否有效，请重新输入。",
						getString(R.string.system_ok_btn_text), null);
				return;
			}

			// Clearing focus runs onFocusChange, which hides both clear buttons before any tip is
			// shown.
			passwordInput.clearFocus();
			confirmInput.clearFocus();
			String text = passwordInput.getText().toString();

			if (TextUtils.isEmpty(text)) {
				result = -1;
			} else if (text.length() != 6) {
				result = -2;
			} else if (!text.equals(confirmInput.getText().toString())) {
				result = -3;
			}
			switch (result) {
			case -1:
				tipText.setVisibility(View.VISIBLE);
				tipText.setText("密码不能为空");
				break;
			case -2:
				tipText.setVisibility(View.VISIBLE);
				tipText.setText("密码必须为6位数字");
				break;
			case -3:
				tipText.setVisibility(View.VISIBLE);
				tipText.setText("两次密码输入不一致");
				break;
			case 0:
				// Password checks passed, so the code is verified first; the password itself is
				// sent only after that response succeeds.
				step = 2;
				requestData();
			}
			break;
		// 重新获取验证码
		case R.id.tv_resend_authcode:
			// Disabled until the Handler loop sees the countdown reach zero.
			v.setEnabled(false);
			resendTimer.start();
			handler.sendEmptyMessage(1000);
			step = 1;
			requestData();
			break;
		case R.id.system_btn_clear_password:
			passwordInput.setText("");
			break;
		case R.id.system_btn_clear_confirm:
			confirmInput.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		int vId = v.getId();
		switch (vId) {
		case R.id.system_password:
			if (hasFocus) {
				// The clear button appears on focus only when the field has text. Any earlier
				// validation tip is hidden while the user edits.
				if (!TextUtils.isEmpty(((EditText) v).getText())) {
					clearPasswordButton.setVisibility(View.VISIBLE);
				}
				tipText.setVisibility(View.INVISIBLE);
			} else {
				clearPasswordButton.setVisibility(View.GONE);
			}
			break;
		case R.id.system_password_confirm:
			if (hasFocus) {
				if (!TextUtils.isEmpty(((EditText) v).getText())) {
					clearConfirmButton.setVisibility(View.VISIBLE);
				}
				tipText.setVisibility(View.INVISIBLE);
			} else {
				clearConfirmButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * viewId picks which clear button follows the field's emptiness.
	 */
	private final class InputWatcher implements TextWatcher {

		private int viewId = -1;

		InputWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			switch (viewId) {
			case R.id.system_password:
				clearPasswordButton
						.setVisibility(TextUtils.isEmpty(s) ? View.GONE
								: View.VISIBLE);
				break;
			case R.id.system_password_confirm:
				clearConfirmButton
						.setVisibility(TextUtils.isEmpty(s) ? View.GONE
								: View.VISIBLE);
				break;

			default:
				break;
			}
			// The flag is true for any field of 4 or more characters, but updateDoneButton's own
			// length checks still apply.
			updateDoneButton(s.length() >= 4);
		}
	}

	private final static class SmsReceiver extends BroadcastReceiver {

		SmsCodeListener listener;

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.provider.Telephony.SMS_RECEIVED".equals(action)
					&& listener != null) {
				// Each raw PDU becomes one SmsMessage, and each message is checked on its own.
				Object[] objs = (Object[]) intent.getSerializableExtra("pdus");
				SmsMessage[] messages = new SmsMessage[objs.length];
				for (int i = 0; i < messages.length; i++) {
					messages[i] = SmsMessage
							.createFromPdu((byte[]) objs[i]);
				}
				for (SmsMessage msg : messages) {
					String code = null;
					if (msg != null
							&& !TextUtils.isEmpty(msg
									.getDisplayMessageBody())) {
						String body = msg.getDisplayMessageBody();
						// Only bodies containing the fixed keyword are searched.
						if (body.contains("操盘手")) {
							// Takes the first four digits that follow a non-digit. For example,
							// "码1234。" gives "1234" and "x123456" gives "1234", while digits at
							// the very start of the body cannot match there.
							Matcher m = Pattern.compile("\\D(\\d{4})")
									.matcher(body);
							if (m.find()) {
								code = m.group(1);
							}
						}

					}
					if (!TextUtils.isEmpty(code)) {
						listener.onCodeReceived(code);
					}
				}
			}
		}

	}

	private static interface SmsCodeListener {
		void onCodeReceived(String smsCode);
	}

	private final static class ResendTimer {
		/**
		 * Shared by every instance of the fragment until reset drops it.
		 */
		private static ResendTimer instance;
		static int counter = 0;
		private long startTimeMillis = -1;

		static ResendTimer getInstance() {
			if (instance == null) {
				instance = new ResendTimer();
			}
			return instance;
		}

		final void start() {
			this.startTimeMillis = System.currentTimeMillis();
		}

		final long getStartTime() {
			return startTimeMillis;
		}

		// 剩余秒数，倒计时结束后重置开始时间
		final int getRemainingSeconds() {
			int counter = 0;
			if (this.startTimeMillis >= 0) {
				// Whole seconds left out of 60. For example, 12.3 s elapsed gives 60 - 12 = 48. At
				// 60.x s the result is 0 and the start time is kept; from 61 s on it goes
				// negative, so the start time is cleared and 0 is returned.
				counter = 60 - (int) ((System.currentTimeMillis() - startTimeMillis) / 1000L);
				if (counter < 0) {
					startTimeMillis = -1;
					counter = 0;
				}
			}
			return counter;
		}

		final void reset() {
			// Clears the static reference; a fragment already holding this object keeps using it
			// with its start time set to -1.
			instance = null;
			startTimeMillis = -1;
		}
	}

}
