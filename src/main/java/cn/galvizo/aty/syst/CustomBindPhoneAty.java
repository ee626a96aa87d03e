/*
 * Lets a signed-in user merge their account with a phone number, in two steps. First it requests
 * an SMS code for the RSA-encrypted phone and starts a 60-second resend countdown. Then it posts
 * the user's stored credentials, the encrypted phone and the code. On success it stores the phone
 * on YMUser.instance and, once the dialog is confirmed, logs in again according to the login type.
 * The login result arrives as a SyncEvent through EventBus, which closes the loading dialog and
 * either finishes the screen or shows the error.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CCheckAccountData;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomBindPhoneAty extends BaseAty implements View.OnClickListener {

	CTitleBar titleBar;

	EditText phoneInput;

	private ImageView clearButton;

	// 验证码输入框
	EditText codeInput;

	// 验证码
	TextView codeButton;

	private ActivityCleaner lifecycleHelper;

	@Override
	public void initBlock() {
// Registration must be matched by the unregister in onDestroy; it is what lets onEventMainThread
// receive login results.
EventBus.getDefault().register(this);

		lifecycleHelper = new ActivityCleaner(this);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.cstock_mydata_modify);

		this.findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.pageBackground));

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleIcon));   // 头部图标/

		CTitleBar ctb = this.titleBar;
		TextView button = (TextView) this.getLayoutInflater().inflate(R.layout.cstock_top_right_button, null);
		button.setBackgroundDrawable(button.getResources().getDrawable(ThemeUtils.getResId(ThemeRes.DrawableAttrs.rightButtonBackground)));
		button.setOnClickListener(new ClickTracker.TrackedClickListener("CustomBindPhoneAty-cstock_top_right_button") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				// This uses the same phone check as the code button, so a malformed number is
				// rejected before any request is sent.
				if (TextUtils.isEmpty(phoneInput.getText().toString())
						|| !CToolsUtils.isPhoneNumberAvailable(phoneInput.getText().toString())) {
					showTip("请填写手机号码");
					return;
				}

				if (TextUtils.isEmpty(codeInput.getText().toString())) {
					showTip("请填写手机验证码");
					return;
				}


				closeKeyBoard();

				CustomBindPhoneAty ba = CustomBindPhoneAty.this;
				String jsonString = "https://mt.service.example/api/mobile/customer/TwoUserMerge";
				RequestParams params = YMPackage.createHeader(YMUser.instance);
				params.addParam("Username", YMUser.instance.getUserName());
				params.addParam("Password", YMUser.instance.pwd);
				params.addParam("LoginType", YMUser.instance.getLoginType() + "");
				// The phone is RSA-encrypted to Base64 and then URL-encoded, because Base64 output
				// can contain '+', '/' and '=', which would be altered in a form body.
				params.addParam("Mobile", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(ba.phoneInput.getText().toString())));
				params.addParam("SmsVerifyCode", ba.codeInput.getText().toString());

				HttpClient2.requester.post(jsonString, params, new RequestCallback2() {
					@Override
					public void onStart(Bundle state) {
						super.onStart(state);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccessExt(Bundle state, String result) {
						CCheckAccountData data = new CCheckAccountData(result);
						if (data.isSuccess()) {
							finishTask(161201);
							// The locally stored phone is replaced only after the server reports
							// success; a failed merge leaves it unchanged.
							YMUser.instance.phone = phoneInput.getText().toString();
							new YMAlertDialog(CustomBindPhoneAty.this)
									.setTitleText("温馨提示")
									.setContentString(data.getMessage())
									.addPositiveButton("确定", new View.OnClickListener() {
										public void onClick(View v) {
											// Login types 4, 5 and 1 each start their own login
											// flow; any other type just closes the dialog and
											// leaves the screen open.
											switch (YMUser.instance.getLoginType()) {
												case 4:
													//QQ登录
													YMUser.instance.getQQSid();
													startQqLogin();
												break;
												case 5:
													//微博登录
													startSinaLogin();
												break;
												case 1:
													//密码登录
													login(YMUser.instance.userName, YMUser.instance.pwd);
												break;
											}
										}
									}).show();
						} else {
							showTip(data.getMessage());
						}
					}

					@Override
					public void onErrorExt(Bundle state) {
						showTip("网络异常，请稍后重试");
					}

					@Override
					public void onFinish(Bundle state) {
						super.onFinish(state);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
				});


			}
		});
		button.setText(getString(R.string.t_top_mydata_modify_text));
		button.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rightButtonTextColor));
		ctb.customizeRightArea(button);

		// Only title button 0 is handled; it hides the keyboard before finishing so the soft
		// keyboard is not left open.
		this.titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int buttonId) {
				switch (buttonId) {
					case 0:
						CustomBindPhoneAty.this.closeKeyBoard();
						finish();
						break;
				}
			}
		});

		((TextView) findViewById(R.id.item_0)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
		((TextView) findViewById(R.id.item_1)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));

		View rlAccount = findViewById(R.id.rl_account);
		rlAccount.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));

		phoneInput = (EditText) findViewById(R.id.value);
		phoneInput.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
		// The watcher shows the clear icon whenever the field has text and hides it when the field
		// is empty.
		phoneInput.addTextChangedListener(phoneTextWatcher);

		clearButton = (ImageView) findViewById(R.id.iv_clear);
		clearButton.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
		// The icon starts hidden; any later setText, including the prefill below, runs the watcher
		// and shows it if text is present.
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(this);

		RelativeLayout rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
		rlPhone.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));

		codeInput = (EditText) findViewById(R.id.code_text);
		codeInput.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));

		codeButton = (TextView) findViewById(R.id.code_button);
		codeButton.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.codeButtonTextColor));
		codeButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.codeButtonBackground));
		codeButton.setOnClickListener(this);

		// The phone field is prefilled with the user's stored phone, so an existing number can be
		// resubmitted without retyping.
		Intent intent = getIntent();
		if (intent != null) {
			intent.getExtras();
			String title = "";
			if (TextUtils.isEmpty(title)) {
				phoneInput.setText(YMUser.instance.phone);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Pending countdown ticks are removed so that none touches codeButton after the activity
		// is gone.
		handler.removeCallbacks(countdownRunnable);
		if (lifecycleHelper != null) {
			lifecycleHelper.clean();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_clear:
				phoneInput.setText("");
				break;
			case R.id.code_button:
				if (TextUtils.isEmpty(phoneInput.getText().toString())
						|| !CToolsUtils.isPhoneNumberAvailable(phoneInput.getText().toString())) {
					showTip("请填写手机号码");
					return;
				}
				// The button is disabled to block duplicate code requests. It is re-enabled on a
				// server failure, on a network error, or when the countdown ends.
				codeButton.setEnabled(false);

				String jsonString = "http://mt.service.example/api/mobile/customer/GetTwoUserVerificationCode?" +
						"Username=" + URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(phoneInput.getText().toString()));

				HttpClient2.requester.get(jsonString, new RequestCallback2() {
					@Override
					public void onStart(Bundle state) {
						super.onStart(state);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccessExt(Bundle state, String result) {
						CCheckAccountData data = new CCheckAccountData(result);
						if (data.isSuccess()) {
							// The countdown starts only after the server confirms the code was
							// sent.
							handler.post(countdownRunnable);
						} else {
							codeButton.setEnabled(true);
							showTip(data.getMessage());
						}
					}

					@Override
					public void onErrorExt(Bundle state) {
						// This re-enables the button so the user can retry after a network error.
						codeButton.setEnabled(true);
					}

					@Override
					public void onFinish(Bundle state) {
						super.onFinish(state);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
				});
				break;
		}
	}

	private TextWatcher phoneTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			if (s.length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * This holds at most one dialog; null means none is showing.
	 */
	private LoadingDialog loadingDialog = null;

	/**
	 * The null check keeps repeated calls from stacking several dialogs; a new one is created only
	 * after hideLoadingDialog has cleared the field.
	 */
	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	private void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * This builds a login package from YMUser.instance rather than from the arguments and hands it
	 * to LoginHelper. The outcome comes back later as a SyncEvent, not as a return value.
	 */
	private void login(String userName, String pwd) {
		showLoadingDialog();
		// 开始登录
		YMLoginPackage pack = new YMLoginPackage(YMUser.instance);
		new LoginHelper(this).login(pack, true);
	}

	public final void startQqLogin() {
		showLoadingDialog();
		// 开始登录
		YMLoginPackage pack = new YMLoginPackage(YMUser.instance);
		new LoginHelper(this).login(pack, false);
	}

	public final void startSinaLogin() {
		showLoadingDialog();
		// 开始登录
		YMLoginPackage pack = new YMLoginPackage(YMUser.instance);
		new LoginHelper(this).login(pack, false);
	}

	@Subscribe
	public void onEventMainThread(Object o) {
		// SyncEvent type 0 closes the screen and type 1 shows its message. Other types and other
		// event objects are ignored, but the dialog stays up for them.
		if (o instanceof SyncEvent) {
			SyncEvent e = (SyncEvent) o;
			if (e.type == 0) {
				hideLoadingDialog();
				finish();
			} else if (e.type == 1) {
				hideLoadingDialog();
				showTip(e.message);
			}
		}
	}

	/**
	 * A Handler created with no arguments binds to the Looper of the thread building the activity,
	 * so countdown ticks run on that same thread.
	 */
	Handler handler = new Handler();

	/**
	 * This counts the seconds left before a resend is allowed; it goes back to 60 when the
	 * countdown completes.
	 */
	private int countdownSeconds = 60;

	/**
	 * Each tick shows the current count, then decrements it. Starting at 60, the button shows 60
	 * down to 1 over about 60 ticks. On the tick that shows 1, the count reaches 0, the button is
	 * reset and re-enabled, and the count goes back to 60.
	 */
	Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			codeButton.setText("重发（" + countdownSeconds + "秒）");
			countdownSeconds--;

			// The next tick is posted before the end check so that removeCallbacks below can
			// cancel it on the final tick.
			handler.postDelayed(this, 1000);

			if (countdownSeconds <= 0) {
				handler.removeCallbacks(this);
				codeButton.setText("重发发送");
				codeButton.setEnabled(true);
				countdownSeconds = 60;
			}
		}
	};
}
