/*
 * Wires the reset form in initBlock and reads the phone number and user name from the launching
 * bundle. The code button asks the server for a code. Only when the server reports success does it
 * start a countdown that keeps the button disabled. The submit button runs checkInput and, only if
 * that passes, sends the reset request. The countdown is a Runnable that reposts itself on the
 * main-thread handler once a second, and onDestroy removes it.
 */
package cn.galvizo.aty.syst;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CCheckAccountData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

/**
 * Sets a new password for an account found by its phone number (reached from FindPwdAty and
 * FindPwdMethodAty, which pass "phoneNumber" and, from the latter, "userName" in "key_bundle"). A
 * code is sent to the phone; the code and the new password, typed twice, reset the password. On
 * success the screen finishes with result code 404, which sends FindPwdAty back to the home screen.
 */
public class SetPwdAty extends BaseAty {
    private CTitleBar titleBar;
    private TextView codeButton;
    private EditText codeEdit, pwdEdit, rePwdEdit;
    /**
     * Both stay empty when no bundle is passed, and the requests then go out with empty values.
     */
    private String phoneNumber = "";
    private String userName = "";
    private final Handler handler = new Handler();
    /**
     * Seconds left on the resend countdown. It is reset to 60 when the countdown ends, so every
     * countdown starts from 60.
     */
    private int countdownSeconds = 60;

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current value and then decrements it. The button therefore shows
            // 60 down to 1, and the tick that finds 0 restores the label and re-enables the
            // button, about 60 s after the start.
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
                codeButton.setText("获取验证码");
                codeButton.setEnabled(true);
                return;
            }
            codeButton.setText("重发（" + countdownSeconds + "秒）");
            codeButton.setEnabled(false);
            countdownSeconds--;
            // Reposting this same Runnable keeps the countdown going. Removing it from the handler
            // stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_set_pwd);

        Bundle bundle = getIntent().getBundleExtra("key_bundle");
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber", "");
            // When the bundle has no userName, the phone number is used as the user name.
            userName = bundle.getString("userName", phoneNumber);
        }

        titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonId) {
                // Only button 0 is handled. The keyboard is closed before finish so it does not
                // stay up over the previous screen.
                if (buttonId == 0) {
                    closeKeyBoard();
                    finish();
                }
            }
        });

        ((TextView) findViewById(R.id.phone_text)).setText(phoneNumber);
        codeEdit = (EditText) findViewById(R.id.code_value);
        pwdEdit = (EditText) findViewById(R.id.pwd_value);
        rePwdEdit = (EditText) findViewById(R.id.repwd_value);

        codeButton = (TextView) findViewById(R.id.code_button);
        codeButton.setOnClickListener(new ClickTracker.TrackedClickListener("SetPwdAty-code_button") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                sendCode();
            }
        });

        findViewById(R.id.btn_submit).setOnClickListener(new ClickTracker.TrackedClickListener("SetPwdAty-btn_submit") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Nothing is sent unless every field passes checkInput.
                if (checkInput()) {
                    submit();
                }
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure. Each failure focuses the field
     * concerned and shows a tip: the code must be non-empty, the password exactly 6 characters
     * long, and the repeat must match it.
     */
    private boolean checkInput() {
        String pwd = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            codeEdit.requestFocus();
            showTip("请输入验证码");
        } else if (pwd.length() != 6) {
            pwdEdit.requestFocus();
            showTip("请输入6位数字密码");
        } else if (!pwd.equals(rePwdEdit.getText().toString())) {
            // A mismatch clears only the repeat field, so the first password entry is kept.
            rePwdEdit.setText("");
            rePwdEdit.requestFocus();
            showTip("两次输入的新密码不一致，请重新输入");
        } else {
            return true;
        }
        return false;
    }

    private void sendCode() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.put("Phone", phoneNumber);
        HttpClient2.instance.request("http://mobile.example/api/mobile/customer/GetResetPasswordCode",
                params, new RequestCallback2() {
                    @Override
                    public void onSuccessExt(Bundle bdl, String s) {
                        CCheckAccountData data = new CCheckAccountData(s);
                        if (data.isSuccess()) {
                            // Removing the pending tick first means a second successful request
                            // restarts the count. Without it, two chains would run at once and the
                            // count would drop twice per second.
                            handler.removeCallbacks(countdownRunnable);
                            handler.post(countdownRunnable);
                        } else {
                            // The server's message is shown as is, and the button stays enabled.
                            showTip(data.getMessage());
                        }
                    }

                    @Override
                    public void onErrorExt(Bundle bdl) {
                        showTip("验证码发送失败，请稍后重试");
                    }
                });
    }

    private void submit() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // Only the user name is URL-encoded. Phone, code and password are put in as typed.
        params.put("Username", URLEncoder.encode(userName));
        params.put("Phone", phoneNumber);
        params.put("Code", codeEdit.getText().toString());
        params.put("NewPassword", pwdEdit.getText().toString());
        params.put("Imei", DeviceUtil.getInstance().deviceId);
        HttpClient2.instance.request("http://mobile.example/api/mobile/customer/ResetPasswordByPhone",
                params, new RequestCallback2() {
                    @Override
                    public void onStart(Bundle bdl) {
                        super.onStart(bdl);
                        // The progress bar is visible between onStart and onFinish. onFinish hides
                        // it again whether the reset succeeded or not.
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccessExt(Bundle bdl, String s) {
                        CCheckAccountData data = new CCheckAccountData(s);
                        if (data.isSuccess()) {
                            showTip("密码已重置，请用新密码登录");
                            setResult(404);
                            finish();
                        } else {
                            showTip(data.getMessage());
                        }
                    }

                    @Override
                    public void onErrorExt(Bundle bdl) {
                        showTip("网络异常，请稍后重试");
                    }

                    @Override
                    public void onFinish(Bundle bdl) {
                        super.onFinish(bdl);
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removing the tick stops a pending countdown from touching codeButton after the screen is
        // gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
