/*
 * Collects an account for registration, validates it as it is typed, and asks the server whether
 * it is free before moving on to a code-entry page. initBlock builds the themed views and
 * listeners, and initData can restrict input to phone numbers. The next button runs local checks
 * and then calls checkAccount, which posts the RSA-encrypted account. A free account opens
 * RegistCodeAty for a result, and a taken phone number offers password recovery or closing this
 * page. When the next page returns result 444, onActivityResult passes it upward and finishes.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.InfoRootData;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.json.CCheckAccountData;
import cn.galvizo.pf.R;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.StringValidator;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

public class RegistAty extends BaseAty {
	EditText accountInput;
	private TextView validHint;
	ImageView clearButton;
	TextView nextButton;
	CheckBox agreeCheckBox;
	/**
	 * Set from the launching intent's onlyPhone extra in initData, and forwarded to FindPwdAty
	 * from the already-registered dialog.
	 */
	boolean onlyPhone;
	/**
	 * Captured from the input on each next-button click. checkAccount and its callback read the
	 * EditText again rather than this field.
	 */
	String phoneNumber = "";
	CTitleBar titleBar;

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_regist);
        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Page.background));
        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.Common.titleBackIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int type) {
                switch (type) {
                // Back hides the soft keyboard first, then finishes.
                case 0:
                    closeKeyBoard();
                    finish();
                    break;
                }
            }});
		TextView tipText = (TextView) findViewById(R.id.login_regist_tip_text);
        tipText.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Common.tipBackground));
		findViewById(R.id.rl_account).setBackgroundColor( ThemeUtils.getColor(this, ThemeRes.Common.rowBackground));
		accountInput = (EditText) findViewById(R.id.value);
		accountInput.setTextColor(ThemeUtils.getColor(this, ThemeRes.Common.inputTextColor));
		accountInput.addTextChangedListener(inputWatcher);
		validHint = (TextView) findViewById(R.id.valid_text);
		validHint.setTextColor( ThemeUtils.getColor(this, ThemeRes.Hint.warningColor));
		validHint.setVisibility(View.GONE);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		clearButton.setImageResource(ThemeUtils.getResId(ThemeRes.Common.clearIcon));
        clearButton.setVisibility(View.GONE);
        // Clearing the text makes inputWatcher see an empty string, which hides this button and
        // the hint again.
        clearButton.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) {
                accountInput.setText("");
            }
        });
        nextButton = (TextView) findViewById(R.id.next_button);
        nextButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Common.buttonBackground));
        nextButton.setOnClickListener(new ClickTracker.TrackedClickListener("RegistAty-next_button") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Checks run in order: agreement, then non-empty, then StringValidator.isMobile,
                // and only input passing all three reaches checkAccount. agreeCheckBox is assigned
                // further down, which works because clicks can only arrive after initBlock has
                // returned.
                phoneNumber = accountInput.getText().toString().trim();
                if(!agreeCheckBox.isChecked()){//选择同意条款按钮
                    showTip("你不同意条款，无法进行下一步");
                } else if(!TextUtils.isEmpty(phoneNumber)) {//输入手机号无错误
                    if(!StringValidator.isMobile(phoneNumber)) {//11位的手机号
                        showTip("请使用11位的手机号注册，请重新输入");
                    } else {//11位手机号，请求数据
                        checkAccount(phoneNumber);
                    }
                }else{
                    showTip("请重新输入手机号。");
                }
            }
        });
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getResId(ThemeRes.Common.checkBoxIcon), 0, 0, 0);
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The next button's enabled state follows the checkbox. The click handler also
				// re-checks isChecked, so an unchecked box is rejected whatever the button state.
				if (isChecked) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
		String  regist = "";
		// This is an optional registration notice from the info root. When it is non-empty it
		// replaces the tip text, prefixed with "*" and highlighted in the warning colour.
		InfoRootData.MSG msg = CInformationCenter.getInfoRoot().getData().getMsg();
		if(msg != null)
			regist = msg.getRegist();
		if(!StringValidator.isEmpty(regist)){
			tipText.setText("*" + regist);
            SpanUtils.highlight(tipText, tipText.getText().toString(), ThemeUtils.getColor(getApplicationContext(), ThemeRes.Hint.warningColor));
        }

		findViewById(R.id.agree_text).setOnClickListener(new ClickTracker.TrackedClickListener("RegistAty-agree_button") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
                accountInput.clearFocus();
                closeKeyBoard();
				// Focus is cleared and the keyboard closed before the agreement URL is opened
				// through startWebPage under key_url.
				Bundle bundle = new Bundle();
				bundle.putString("key_url", CUrlConstant.getUserAgreementUrl());
				startWebPage(bundle);
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		// Only an explicit onlyPhone extra of true changes the hint and switches the keyboard to
		// numbers. Otherwise the field keeps its existing hint and input type.
		if (bundle != null && bundle.containsKey("onlyPhone")) {
			onlyPhone = bundle.getBoolean("onlyPhone");
			if (onlyPhone) {
				accountInput.setHint(R.string.hint_login_username_phone_only);
                accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}
	}

	/**
	 * 检查注册帐号
	 */
	public final void checkAccount(String account) {
		// The argument is used only for this validity test; the request is built from the current
		// trimmed EditText text. Invalid input shows the validity hint instead of contacting the
		// server.
		if (StringValidator.isValidAccount(account)) {// 合法邮箱或手机号码
			RequestParams params = new RequestParams();
            String accountTmp = "";
			if (accountInput.getText() != null) {
                accountTmp = accountInput.getText().toString().trim();
			}
			// The account is encrypted with the RSA public key and Base64-encoded, then
			// URL-encoded because Base64 output may contain +, / and =. LoginType comes from
			// YMUser.guessLoginType on the same plain text.
			params.put("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(accountTmp)));
			params.put("LoginType", String.valueOf(YMUser.guessLoginType(accountTmp)));
			HttpClient2.instance.post( "http://mt.stockapp.example/api/mobile/customer/CheckUsername", params, new RequestCallback2() {
				@Override
				public void onStart(Bundle extras) {
					super.onStart(extras);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish(Bundle extras) {
					super.onFinish(extras);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onErrorExt(Bundle extras) {
					showTip("网络异常，请稍后重试");
				}

				@Override
				public void onSuccessExt(Bundle extras, String result) {
					CCheckAccountData card = new CCheckAccountData(result);
                    // The field is read as it is when the response arrives, which can differ from
                    // what was sent if it was edited meanwhile. key_type is 1 when
                    // StringValidator.isMobile accepts it and 2 otherwise.
                    String accountTmp = "";
                    if (accountInput.getText() != null) {
                        accountTmp = accountInput.getText().toString().trim();
                    }
					if (card.isSuccess()) {//帐号可注册
						Bundle b = new Bundle();
						if (StringValidator.isMobile(accountTmp)) {
							b.putInt("key_type", 1);
						} else {
							b.putInt("key_type", 2);
						}
						b.putString("key_value", accountTmp);
						Intent intent = new Intent(getApplicationContext(), RegistCodeAty.class);
						intent.putExtra("key_bundle", b);
						// onActivityResult checks only the result code, not this request code 444.
						startActivityForResult(intent, 444);
					} else {//帐号已存在
                        // A registered phone number gets a dialog: the negative button opens
                        // FindPwdAty with the number and onlyPhone, and the positive one finishes
                        // this page. Other registered accounts only get a toast.
                        if (StringValidator.isMobile(accountTmp)) {
                            new YMAlertDialog(RegistAty.this).setTitleText("温馨提示")
                                    .setContentString("你的手机号已注册，请直接登录或找回密码")
                                    .addNegativeButton("找回密码", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("key_value", accountInput.getText().toString().trim());
                                            bundle.putBoolean("onlyPhone", onlyPhone);
                                            Intent intent = new Intent(getApplicationContext(), FindPwdAty.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    })
                                    .addPositiveButton("登录", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            clearButton.setVisibility(View.GONE);
                            Toast.makeText(RegistAty.this, R.string.hint_regist_exist_text, Toast.LENGTH_SHORT).show();
                        }
					}
				}
			});
		} else {
			validHint.setVisibility(View.VISIBLE);
			validHint.setText(getString(R.string.hint_regist_valid_text));
		}
	}

	/**
	 * Validation re-runs on every text change, and the clear button and hint are never both
	 * visible: whenever the hint shows, the clear button is hidden, and empty text hides both.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 0) {
				// All-digit input that passes isValidAccount is then length-checked against 11
				// with isWrongLength, reading the EditText rather than s.
				if(StringValidator.isNumeric(s.toString())){
					if(StringValidator.isValidAccount(s.toString())){
						// 校验长度
						if(StringValidator.isWrongLength(accountInput.getText().toString(), 11)){
							clearButton.setVisibility(View.GONE);
							validHint.setVisibility(View.VISIBLE);
							validHint.setText(getString(R.string.hint_regist_length_text));
						}else{
							clearButton.setVisibility(View.VISIBLE);
							validHint.setVisibility(View.GONE);
						}
					}else{
						clearButton.setVisibility(View.GONE);
						validHint.setVisibility(View.VISIBLE);
						validHint.setText(getString(R.string.hint_regist_valid_text));
					}
				}else{
					if (StringValidator.isValidAccount(s.toString())) {
						if(StringValidator.isPhonePrefix(s.toString())){
							// For non-numeric valid input, a length filter replaces any existing
							// filters. The limit is 11 characters when isPhonePrefix accepts the
							// text and 10 otherwise, and it stays in force until this branch runs
							// again.
							accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
						}else{
							accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
						}
						clearButton.setVisibility(View.VISIBLE);
						validHint.setVisibility(View.GONE);
					} else {
						clearButton.setVisibility(View.GONE);
						validHint.setVisibility(View.VISIBLE);
						validHint.setText(getString(R.string.hint_regist_valid_text));
					}
				}
			} else {
				clearButton.setVisibility(View.GONE);
				validHint.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
	    }
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 444 is acted on: this page reports the same code to its own caller and
		// finishes, and any other result leaves it open.
		if (resultCode == 444) {
			setResult(444);
			finish();
		}
	}
}
