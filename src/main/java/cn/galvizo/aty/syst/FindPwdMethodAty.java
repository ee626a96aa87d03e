/*
 * Runs the password-recovery step for one of three methods picked by the reset_type extra: phone
 * number, email, or three security-question answers. initBlock reads the user name and method from
 * the launching intent's key_bundle, inflates only the matching ViewStub and wires its views;
 * applyTheme then colours just those views. InputWatcher toggles clear icons and hints as the user
 * types, and onClick validates input before calling submitByType. submitByType sends the
 * RSA-encrypted user name, plus the phone, email or answers, to the server and on success opens
 * SetPwdAty, shows a sent notice, or opens FindPwdByAnswerAty.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.RequestParams;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CAnswerPwdData;
import cn.galvizo.data.json.CPasswordPhoneData;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.StringValidator;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

public class FindPwdMethodAty extends BaseAty implements View.OnClickListener {
	/**
	 * Recovery method read from the intent: 1 phone, 2 email, 3 security questions. It stays 0
	 * when the extra is absent, and then no stub is inflated and every switch on it does nothing.
	 */
	private int resetType;
	private EditText phoneEditText;
	TextView phoneValidText;
	private ImageView clearPhoneView;
	TextView phoneButton;
	private EditText emailEditText;
	private TextView emailValidText;
	private ImageView clearEmailView;
	private TextView emailButton;
	private EditText middleEditText, familyEditText, colorEditText;
	private ImageView clearMiddleView, clearFamilyView, clearColorView;
	private TextView answerButton;
	/**
	 * Snapshot of the three answers taken when the answer button is pressed; submitByType posts
	 * these values, not the live field text.
	 */
	private String middleAnswer, familyAnswer, colorAnswer;
	/**
	 * userName comes from the key_value extra and stays empty if it is absent; phoneNumber is
	 * captured in onClick and forwarded to SetPwdAty after a successful check.
	 */
	String userName = "", phoneNumber = "";
	CTitleBar titleBar;
	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_find_pwd_method);
		Intent intent = getIntent();
		// A missing intent, bundle or key leaves the defaults, so the screen still opens, but with
		// an empty user name.
		if (intent != null) {
			if (intent.hasExtra("key_bundle")) {
				Bundle bundle = intent.getBundleExtra("key_bundle");
				if (bundle != null) {
					if (bundle.containsKey("key_value"))
						userName = bundle.getString("key_value");
					if (bundle.containsKey("reset_type"))
						resetType = bundle.getInt("reset_type");
				}
			}
		}
		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
		// Button id 0 is the back icon set just above; other ids are ignored.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int btnid) {
				switch (btnid) {
				case 0:
					FindPwdMethodAty.this.finish();
					break;
				default:
					break;
				}
			}
		});
		// Each method lives in its own ViewStub, so only the chosen layout is inflated and only
		// its views are looked up; the fields of the other methods stay null.
		switch (resetType) {
		case 1:
			// 手机找回密码
			ViewStub stubPhone = (ViewStub) findViewById(R.id.stub_phone);
			// inflate has to run before the findViewById calls below, because the phone views
			// exist only after the stub has been replaced.
			stubPhone.inflate();
			phoneEditText = (EditText) findViewById(R.id.phone_value);
			phoneEditText.addTextChangedListener(new InputWatcher(R.id.phone_value));
			phoneValidText = (TextView) findViewById(R.id.phone_valid_text);
			// The hint and the clear icon start hidden; InputWatcher shows them once text arrives.
			phoneValidText.setVisibility(View.GONE);
			clearPhoneView = (ImageView) findViewById(R.id.iv_clear_phone);
			clearPhoneView.setVisibility(View.GONE);
			clearPhoneView.setOnClickListener(this);
			phoneButton = (TextView) findViewById(R.id.phone_button);
			phoneButton.setOnClickListener(this);
			
			break;
		case 2:
			// 邮箱找回密码
			ViewStub stubEmail = (ViewStub) findViewById(R.id.stub_email);
			stubEmail.inflate();
			emailEditText = (EditText) findViewById(R.id.email_value);
			emailEditText.addTextChangedListener(new InputWatcher(R.id.email_value));
			emailValidText = (TextView) findViewById(R.id.email_valid_text);
			emailValidText.setVisibility(View.GONE);
			clearEmailView = (ImageView) findViewById(R.id.iv_clear_email);
			clearEmailView.setVisibility(View.GONE);
			clearEmailView.setOnClickListener(this);
			emailButton = (TextView) findViewById(R.id.email_button);
			emailButton.setOnClickListener(this);
			break;
		case 3:
			// 密保问题答案验证
			ViewStub stubQuestion = (ViewStub) findViewById(R.id.stub_question);
			stubQuestion.inflate();
			middleEditText = (EditText) findViewById(R.id.middle_value);
			// Each field gets its own InputWatcher keyed by its view id, so one class drives all
			// three clear icons.
			middleEditText.addTextChangedListener(new InputWatcher(R.id.middle_value));
			familyEditText = (EditText) findViewById(R.id.family_value);
			familyEditText.addTextChangedListener(new InputWatcher(R.id.family_value));
			colorEditText = (EditText) findViewById(R.id.color_value);
			colorEditText.addTextChangedListener(new InputWatcher(R.id.color_value));
			
			clearMiddleView = (ImageView) findViewById(R.id.iv_clear_middle);
			clearMiddleView.setVisibility(View.GONE);
			clearMiddleView.setOnClickListener(this);
			
			clearFamilyView = (ImageView) findViewById(R.id.iv_clear_family);
			clearFamilyView.setVisibility(View.GONE);
			clearFamilyView.setOnClickListener(this);
			
			clearColorView = (ImageView) findViewById(R.id.iv_clear_color);
			clearColorView.setVisibility(View.GONE);
			clearColorView.setOnClickListener(this);
			
			answerButton = (TextView) findViewById(R.id.answer_button);
			answerButton.setOnClickListener(this);
			
			break;
		}
	}
	/**
	 * Dereferences the fields assigned in initBlock for the same resetType, so it has to run after
	 * initBlock; running first would hit null views.
	 */
	@Override
	protected void applyTheme() {
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.pageBackground));

		switch (resetType) {
		case 1:
			// 手机找回密码
			((TextView)findViewById(R.id.item_phone)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemLabelColor));
			findViewById(R.id.rl_phone).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
			phoneEditText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
			phoneValidText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColorAttrs.hintTextColor));
			clearPhoneView.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
			phoneButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.buttonBackground));
			break;
		case 2:
			// 邮箱找回密码
			((TextView)findViewById(R.id.item_email)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemLabelColor));
			findViewById(R.id.rl_email).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
			emailEditText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
			emailValidText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeColorAttrs.hintTextColor));
			clearEmailView.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
			emailButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.buttonBackground));
			break;
		case 3:
			// 密保问题答案验证
			((TextView)findViewById(R.id.item_answer)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemLabelColor));
			findViewById(R.id.rl_middle).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
			findViewById(R.id.rl_family).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
			findViewById(R.id.rl_color).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
			
			middleEditText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
			familyEditText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
			colorEditText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
			
			clearMiddleView.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
			clearFamilyView.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
			clearColorView.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
			
			answerButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.buttonBackground));
			// The two divider lines exist only in the question layout, so they are themed in this
			// branch alone.
			findViewById(R.id.line_0).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
			findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
			break;
		}
	}
	/**
	 * Routes text changes by the view id given at construction; only onTextChanged acts, and the
	 * before and after hooks are empty.
	 */
	private final class InputWatcher implements TextWatcher {
		private int viewId;
		private InputWatcher(int viewId) {
			this.viewId = viewId;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any non-digit character hides the clear icon and shows the hint. All-digit text
			// shows the icon and picks the button label from CToolsUtils.isPhoneNumberAvailable.
			// For example, typing "12a" fails isDigits, so the icon hides and the hint appears;
			// deleting back to "12" brings the icon back and sets the label from the availability
			// check.
			if(viewId == R.id.phone_value){
				if (s.length() > 0) {
					if (StringValidator.isDigits(s.toString())) {
						if(CToolsUtils.isPhoneNumberAvailable(phoneEditText.getText().toString())){
							clearPhoneView.setVisibility(View.VISIBLE);
							phoneValidText.setVisibility(View.GONE);
							phoneButton.setText("快速找回");
						}else{
							clearPhoneView.setVisibility(View.VISIBLE);
							phoneValidText.setVisibility(View.GONE);
							phoneButton.setText("确定找回");
						}
					}else {
						clearPhoneView.setVisibility(View.GONE);
						phoneValidText.setVisibility(View.VISIBLE);
					}
				} else {
					// Empty text hides both views. A clear-icon tap ends here too, because
					// setText("") fires this callback.
					clearPhoneView.setVisibility(View.GONE);
					phoneValidText.setVisibility(View.GONE);
				}
			}else if(viewId == R.id.email_value){
				// Email text is only checked for emptiness here; its format is checked when the
				// button is pressed.
				if (s.length() > 0) {
					clearEmailView.setVisibility(View.VISIBLE);
					emailValidText.setVisibility(View.GONE);
				} else {
					clearEmailView.setVisibility(View.GONE);
					emailValidText.setVisibility(View.GONE);
				}
			}else if(viewId == R.id.middle_value){
				if (s.length() > 0) {
					clearMiddleView.setVisibility(View.VISIBLE);
				} else {
					clearMiddleView.setVisibility(View.GONE);
				}
			}else if(viewId == R.id.family_value){
				if (s.length() > 0) {
					clearFamilyView.setVisibility(View.VISIBLE);
				} else {
					clearFamilyView.setVisibility(View.GONE);
				}
			}else if(viewId == R.id.color_value){
				if (s.length() > 0) {
					clearColorView.setVisibility(View.VISIBLE);
				} else {
					clearColorView.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {}

	}
	@Override
	public void onClick(View v) {
		// Clear icons only empty their field, and the watcher then hides the icon. The three
		// buttons validate their input and call submitByType only when it passes.
		switch (v.getId()) {
		case R.id.iv_clear_phone:
			phoneEditText.setText("");
			break;
		case R.id.iv_clear_email:
			emailEditText.setText("");
			break;
		case R.id.iv_clear_middle:
			middleEditText.setText("");
			break;
		case R.id.iv_clear_family:
			familyEditText.setText("");
			break;
		case R.id.iv_clear_color:
			colorEditText.setText("");
			break;
		case R.id.phone_button:
			Analytics.onEvent("FindPwdMethodAty-pwd_rest_type_mobile_next_button", "");
			phoneNumber = phoneEditText.getText().toString();
			// Empty phone input does nothing and shows no hint. A non-empty number that fails the
			// check shows the invalid-phone string in phoneValidText instead of submitting.
			if (!TextUtils.isEmpty(phoneNumber)) {
				//检查手机号码是否符合要求
				if (CToolsUtils.isPhoneNumberAvailable(phoneEditText.getText().toString())) {
					closeKeyBoard();
					submitByType();
				}else {
					phoneValidText.setVisibility(View.VISIBLE);
					phoneValidText.setText(this.getString(R.string.pwd_invalid_phone_text));
				}
			}
			break;
		case R.id.email_button:

			Analytics.onEvent("FindPwdMethodAty-pwd_rest_type_email_next_button", "");
			emailEditText.getText().toString();
			// An invalid email shows a tip and sends nothing.
			if (StringValidator.isEmail(emailEditText.getText().toString())) {
				emailValidText.setVisibility(View.GONE);
				submitByType();
			} else {
				showTip("请输入正确的邮箱地址");
			}
			break;
		case R.id.answer_button:
			Analytics.onEvent("FindPwdMethodAty-pwd_rest_type_question_next_button", "");
			middleAnswer = middleEditText.getText().toString();
			familyAnswer = familyEditText.getText().toString();
			colorAnswer = colorEditText.getText().toString();
			
			// All three answers must be non-empty; a single blank field blocks the request and
			// shows a tip.
			boolean isContainValue = !TextUtils.isEmpty(middleAnswer)
					&& !TextUtils.isEmpty(familyAnswer)
					&& !TextUtils.isEmpty(colorAnswer);
			if (isContainValue) {
				submitByType();
			} else {
				showTip("请输入完验证回答");
			}
			break;
		}
	}

	/**
	 * Sends the request for the current resetType. The network callbacks toggle the title bar's
	 * progress bar and decide which screen comes next.
	 */
	private void submitByType(){
		switch (resetType) {
		case 1:
			// 手机找回密码
			String phone = phoneEditText.getText() != null ? phoneEditText.getText().toString() : "";
			// The phone and user name are RSA-encrypted to Base64 and then URL-encoded, because
			// Base64 text can contain '+', '/' and '=', which a query string would otherwise
			// misread.
			String url = "https://mt.service.example/api/mobile/customer/CheckForgetpwdUserName"
			+ "?Username=" + URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(phone))
			+ "&ForgetUserName=" + URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(userName));
			HttpClient2.instance.get(url, new RequestCallback2() {
				@Override
				public void onStart(Bundle mNetParams) {
					super.onStart(mNetParams);
					// The button stays disabled from onStart until onFinish re-enables it, so
					// repeated taps cannot start another check while one is running.
					phoneButton.setEnabled(false);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onSuccessExt(Bundle params, String data) {
					CPasswordPhoneData phoneReturn = new CPasswordPhoneData(data);
					// Status 0 means the check passed, and SetPwdAty opens with the phone and user
					// name. Any other status shows the server message only when it is non-empty;
					// otherwise nothing is shown.
					if (phoneReturn.getStatus() == 0) {
						phoneValidText.setVisibility(View.GONE);
						Bundle sendBundle = new Bundle();
						// phoneNumber was stored by onClick from the same field that built the
						// request URL.
						sendBundle.putString("phoneNumber", phoneNumber);
						sendBundle.putString("userName", userName);
						Intent intent = new Intent(FindPwdMethodAty.this, SetPwdAty.class);
						intent.putExtra("key_bundle", sendBundle);
						startActivity(intent);
					} else if (!TextUtils.isEmpty(phoneReturn.getMessage())) {
						showTip(phoneReturn.getMessage());
					}
				}

				@Override
				public void onFinish(Bundle params) {
					super.onFinish(params);
					phoneButton.setEnabled(true);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onErrorExt(Bundle params) {
					// A network error only shows a tip and leaves the user on this screen.
					showTip("网络异常，请稍后重试");
				}

			});
			break;
		case 2:
			// 邮箱找回密码
			String email = emailEditText.getText() != null ? emailEditText.getText().toString() : "";
			RequestParams mList = new RequestParams();
			// Only the user name is encrypted and URL-encoded; the email is sent as typed.
			// LoginType is derived from the user name by YMUser.guessLoginType.
			mList.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(userName)));
			mList.addParam("LoginType", String.valueOf(YMUser.guessLoginType(userName)));
			mList.addParam("Email", email);
			HttpClient2.instance.post("https://mt.service.example/api/mobile/customer/EmailRecoveryPassword", mList, new RequestCallback2() {
				@Override
				public void onStart(Bundle mNetParams) {
					super.onStart(mNetParams);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onSuccessExt(Bundle params, String data) {
					CAnswerPwdData emailReturn = new CAnswerPwdData(data);
					// Success only shows a notice and stays on this screen; failure shows the
					// server's message.
					if (emailReturn.isSuccess()) {
						showTip("邮件发送成功");
					} else {
						showTip(emailReturn.getMessage());
					}
				}

				@Override
				public void onFinish(Bundle params) {
					super.onFinish(params);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onErrorExt(Bundle params) {
					showTip("网络异常，请稍后重试");
				}

			});
			break;
		case 3:
			// 密保问题答案验证
			RequestParams mAnswers = new RequestParams();
			mAnswers.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(userName)));
			mAnswers.addParam("LoginType", String.valueOf(YMUser.guessLoginType(userName)));
			// The question ids are fixed: 1 pairs with the middle answer, 2 with the family answer
			// and 3 with the color answer, so any change to the fields must keep these pairs.
			mAnswers.addParam("Questionid1", "1");
			mAnswers.addParam("Questionid2", "2");
			mAnswers.addParam("Questionid3", "3");
			mAnswers.addParam("Answer1", middleAnswer);
			mAnswers.addParam("Answer2", familyAnswer);
			mAnswers.addParam("Answer3", colorAnswer);
			HttpClient2.instance.post("https://mt.service.example/api/mobile/customer/QaRecoveryPassword", mAnswers, new RequestCallback2() {
				@Override
				public void onStart(Bundle mNetParams) {
					super.onStart(mNetParams);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onSuccessExt(Bundle params, String data) {
					CAnswerPwdData answerReturn = new CAnswerPwdData(data);
					if (answerReturn.isSuccess()) {
						Bundle sendBundle = new Bundle();
						sendBundle.putString("key_value", userName);
						// On success the response data is passed on as key_pwd, with the user name
						// as key_value, the same key this screen reads its own user name from.
						sendBundle.putString("key_pwd", answerReturn.getData());
						Intent intent = new Intent(getApplicationContext(), FindPwdByAnswerAty.class);
						intent.putExtra("key_bundle", sendBundle);
						startActivity(intent);
					} else {
						showTip(answerReturn.getMessage());
					}
				}

				@Override
				public void onFinish(Bundle params) {
					super.onFinish(params);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onErrorExt(Bundle params) {
					showTip("网络异常，请稍后重试");
				}
			});
			
			break;

		}
	}
}
