/*
 * Starts password recovery: the user enters an account, and a text watcher live-toggles the clear
 * icon and the format error. The Next button validates the account and asks the server about the
 * encrypted username. On a non-success reply, a phone-number account opens SetPwdAty for a result.
 * Otherwise reset type 0 shows a dialog and any other type opens FindPwdMethodAty. initData can
 * prefill the account or restrict it to digits, and onActivityResult returns to HomeAty when the
 * child reports result code 404.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.json.CCheckAccountData;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.StringValidator;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

public class FindPwdAty extends BaseAty {

    private ImageView clearIcon;
    TextView validText;
    private TextView nextButton;

    EditText accountEdit;
    /**
     * Captured on each Next click and read again inside the asynchronous response callback.
     */
    String account = "";

    private CTitleBar titleBar;

    @Override
    public void initBlock() {
    	setContentView(R.layout.cstock_find_pwd);
     findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this,
                 ThemeRes.ThemeDimenAttrs.pageBackground));
        titleBar = (CTitleBar) findViewById(R.id.titlebar);
            titleBar.setIcon(0, ThemeUtils.getResId( ThemeRes.DrawableAttrs.backIcon));
            titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
                @Override
                public void onTitleButtonClicked(int buttonId) {
                    // Id 0 is the back icon; the keyboard is hidden before finishing.
                    switch (buttonId) {
                        case 0:
                            closeKeyBoard();
                            finish();
                            break;

                    }
                }
            });

        findViewById(R.id.rl_account).setBackgroundColor(ThemeUtils.getColor(this,
                ThemeRes.DrawableAttrs.inputRowBackground));
        accountEdit = (EditText) findViewById(R.id.value);
            accountEdit.setTextColor(ThemeUtils.getColor(this,
                    ThemeRes.DrawableAttrs.inputTextColor));
            // textWatcher is a field initializer, so it is already assigned when initBlock runs.
            accountEdit.addTextChangedListener(textWatcher);
        validText = (TextView) findViewById(R.id.valid_text);
            validText.setTextColor(ThemeUtils.getColor(this,
                    ThemeRes.TipAttrs.errorTextColor));
            // The error text and clear icon start hidden, and only the watcher shows them.
            validText.setVisibility(View.GONE);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
           clearIcon.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon
                   ));
        clearIcon.setVisibility(View.GONE);
        // Clearing the text fires the watcher with empty input, which hides the icon and the error
        // again.
        clearIcon.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) { accountEdit.setText("");
            }
        });

        nextButton = (TextView) findViewById(R.id.next_button);
            nextButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.nextButtonBackground
                                     ));
        nextButton.setOnClickListener(
                new ClickTracker.TrackedClickListener("FindPwdAty-next_button") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        account = accountEdit.getText().toString();
                        // An empty account only shows a tip, and an invalid one only shows
                        // validText. Only a valid account reaches the network.
                        if (TextUtils.isEmpty(account)) {
                            showTip("请输入用户名");
                        } else {
                            if (StringValidator.isValidAccount(account)) {
                            	closeKeyBoard();
                                
                                RequestParams params = new RequestParams();
                                // The username is RSA-encrypted to base64 and URL-encoded.
                                // LoginType is the guessed type turned into a string by appending
                                // "".
                                params.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(account)));
                                params.addParam("LoginType",
                                        YMUser.instance.guessLoginType(account)
                                                + "");
                                HttpClient2.instance
                                        .request("http://api.example/api/mobile/customer/CheckUsername",
                                                params,
                                                new RequestCallback2() {

                                                    @Override
                                                    public void onSuccessExt(
                                                            Bundle param,
                                                            String response) {
                                                        CCheckAccountData data = new CCheckAccountData(
                                                                response);
                                                        // When the parsed reply reports success, the only
                                                        // effect is the "用户不存在" tip; every other reply
                                                        // continues to the branches below.
                                                        if (data.isSuccess()) {
                                                            showTip("用户不存在");
                                                        } else {
                                                            // 电话号码处理
                                                        	if (CToolsUtils.isPhoneNumberAvailable(account)) {													
																// The phone-number check comes first, so a phone
																// account goes to SetPwdAty whatever its reset type.
																// It is started for a result with request code 404.
																Bundle bundle = new Bundle();
																bundle.putString("phoneNumber", account);
																Intent intent = new Intent(FindPwdAty.this, SetPwdAty.class);
																intent.putExtra("key_bundle", bundle);
																startActivityForResult(intent, 404);
															} else if (data.getPwdResetType() == 0) {	// 类型为0：无法找回密码
																// Reset type 0 gets a dialog whose body is this
																// centered 18sp text view, with a single close
																// button.
																TextView tv = new TextView(FindPwdAty.this);
																tv.setTextColor(Color.BLACK);
																tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
																tv.setLineSpacing(1f, 1.2f);
																tv.setText("用户名未绑定其它账号，无法找回密码，请联系官方QQ客服\n400-000-0000");
																tv.setGravity(Gravity.CENTER);
																new YMAlertDialog(FindPwdAty.this)
																	.setTitleText("温馨提示")
																	.setCustomContent(tv)
																	.addPositiveButton("关闭", null)
																	.show();
															} else {
                                                                // Any other reset type forwards the account under
                                                                // key_value and the type under reset_type to
                                                                // FindPwdMethodAty.
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString(
                                                                        "key_value",
                                                                        account);												
																bundle.putInt("reset_type", data.getPwdResetType());
																
																Intent intent = new Intent(getApplicationContext(),
																		FindPwdMethodAty.class);
																intent.putExtra("key_bundle", bundle);
																startActivity(intent);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onErrorExt(
                                                            Bundle param) {
                                                        showTip("网络异常，请稍后重试");
                                                    }
                                                });
                            } else {
                                // A malformed account shows the inline error and sends no request.
                                validText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Runs on every change. Non-empty valid text shows the clear icon, hides the error and sets
     * the button label to "下一步". Non-empty invalid text hides the icon and shows the error. Empty
     * text hides both.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0) {
                if (StringValidator.isValidAccount(s.toString())) {
                    clearIcon.setVisibility(View.VISIBLE);
                    validText.setVisibility(View.GONE);
                    nextButton.setText("下一步");
                } else {
                    clearIcon.setVisibility(View.GONE);
                    validText.setVisibility(View.VISIBLE);
                }
            } else {
                clearIcon.setVisibility(View.GONE);
                validText.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void initData() {
        super.initData();
        // Reads optional extras. key_value prefills the account, and onlyPhone set to true
        // switches to a numeric keyboard with a phone-only hint.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("key_value")) {
                    String str = bundle.getString("key_value");
                    if (!TextUtils.isEmpty(str)) {
                        // setText fires the watcher, so a valid prefilled account shows the clear
                        // icon at once.
                        accountEdit.setText(str);
                        int len = str.length();
                        // Puts the cursor after the last character; for "abc" the selection is 3.
                        accountEdit.setSelection(len);
                    }
                }
                // 判断是否只允许手机号输入
                if (bundle.containsKey("onlyPhone")) {
                    if (bundle.getBoolean("onlyPhone")) {
                        accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        accountEdit
                                .setHint(R.string.hint_login_username_phone_only);
                    }
                }
            }
        }
    }

    private Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; it is reset to 60 when the countdown ends.
     */
    private int countdown = 60;

    /**
     * Each run shows the current count, decrements it and reposts itself one second later. When
     * the count reaches 0, the run removes that pending post, shows the resend label, re-enables
     * the button and resets the count to 60. Traced from 60, the labels go from 60 down to 1 over
     * 60 runs.
     */
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            nextButton.setText("重发（" + countdown + "秒）");
            countdown--;
            // The repost comes before the check, so removeCallbacks below is what cancels the post
            // just queued on the final run.
            handler.postDelayed(countdownTask, 1000);
            if (countdown <= 0) {
                handler.removeCallbacks(countdownTask);
                nextButton.setText("重发发送");
                nextButton.setEnabled(true);
                countdown = 60;
            }
        }
    };
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Tests the result code returned by the child, not the request code. On 404 it opens
    	// HomeAty with CLEAR_TOP to drop the screens above it, then finishes this one.
    	if(resultCode == 404){
			// 回到首页
			Intent intent = new Intent(this, HomeAty.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	};

}
