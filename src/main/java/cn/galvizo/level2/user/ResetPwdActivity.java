/*
 * Forgotten-password screen for the phone number passed in as guid. On creation it asks the server
 * whether an image captcha is required. The answer either opens a captcha dialog or requests the
 * SMS code directly, and a failed SMS request runs that check again. A successful send starts a
 * countdown, stored in the static SmsCooldown and redrawn by handler every 500 ms, until resending
 * is allowed. Submitting checks that the two passwords match, posts the code and new password, and
 * on success switches to an anonymous login and opens the home tab.
 */
package cn.galvizo.level2.user;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.RegisterData;
import cn.galvizo.level2.pojo.VerificationCode;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ImageDecoder;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

@RouterMap("emstockl2://forgetPassword/setPassword")
public class ResetPwdActivity extends BaseActivity{

    private EditText authCodeEdit;
    private TextView getCodeText;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private TextView sureButton;
    /**
     * Stays null when the intent has no guid extra, and is then passed unchanged to addParam in
     * every request.
     */
    private String guid; // phone number
    /**
     * Latest status-0 answer from checkValveLimit; requestSmsCode and showCaptchaDialog read its
     * captcha flag, client id and image. It is null until the first such answer arrives.
     */
    private VerificationCode verificationCode;
    /**
     * Sent as text with every check. Once a check asks for a captcha it becomes "true" and never
     * goes back to "false" for this activity.
     */
    private String alwaysNeedCaptcha = "false";
    private ImageDecoder bitmapDecoder = new ImageDecoder();

    /**
     * Built lazily by showCaptchaDialog and set back to null when dismissed, so the next show
     * builds a new dialog.
     */
    private RemindDialog captchaDialog;
    private EditText captchaEdit;
    private ImageView captchaImage;
    private SmsCooldown cooldown = null;
    private SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Resending goes through the captcha check first, not straight to requestSmsCode.
     */
    private void onResendClick(View view){
        checkValveLimit();
    }

    private void onSureClick(View view){
        if(passwordsMatch()) {
            resetPassword();
        } else {
            Toast.makeText(getApplicationContext() , "两次输入的密码不一致" , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tapping the image runs the check again. If a captcha is still needed, showCaptchaDialog
     * reuses the open dialog and only swaps in the new image.
     */
    private void onCaptchaRefreshClick(View view) {
         checkValveLimit();
    }

    /**
     * The dialog ignores back presses and outside taps, so this button is the user's way out; it
     * also closes the whole screen.
     */
    private void onCaptchaCancelClick(View view) {
        captchaDialog.dismiss();
        finish();
    }

    /**
     * Sends the typed captcha with the SMS request; the dialog is dismissed only if the send
     * succeeds.
     */
    private void onCaptchaConfirmClick(View view) {
        requestSmsCode();
    }

    private void onCaptchaDismiss(DialogInterface dialog) {
        captchaDialog = null;
    }

     /**
      * Compares trimmed text, so " 123456" and "123456" count as equal. Two blank fields also
      * match, although updateSureButton only enables submit at 6 characters each.
      */
     private boolean passwordsMatch(){
        String pwd1 = newPwdEdit.getText().toString().trim();
        String pwd2 = confirmPwdEdit.getText().toString().trim();
        if(pwd1.equals(pwd2)){
            return true;
        }
        return false;
    }

    /***
     * 获取验证码
     */
    private void requestSmsCode(){
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("Username" , guid);
        // Captcha fields are added only when the last check asked for one. Without a check result
        // the request carries the username alone.
        if(verificationCode != null && verificationCode.data.needCatpcha){
            request.addParam("ResponseClientId" , verificationCode.data.responseClientId);
            request.addParam("CatpchaCode" , captchaEdit.getText().toString());
        }
        subscriptions.add(request.setUrl("https://mt.service.example/api/mobile/customer/GetForgetpwdVerificationCode").get()
                .flatMap(new ClassResponseMapper<>(RegisterData.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest<RegisterData>>() {
                    @Override
                    public void onNext(RxRequest<RegisterData> r) {
                        RegisterData data = r.getResult();
                        if(data != null) {
                            // On success the method closes any captcha dialog, locks the resend
                            // text, records the send time and starts the tick. markSent must come
                            // before the tick, or the handler would read -1 and re-enable resend
                            // at once.
                            if(data.status == 0){
                                if(captchaDialog != null){
                                    captchaDialog.dismiss();
                                }
                                getCodeText.setEnabled(false);
                                cooldown.markSent();
                                handler.sendEmptyMessage(1000);
                                Toast.makeText(getApplicationContext() , "发送成功" , Toast.LENGTH_SHORT).show();
                            }else{
                                // Any failed send runs the captcha check again, which may show a
                                // new captcha or request the SMS code straight away.
                                checkValveLimit();
                                if(!TextUtils.isEmpty(data.message)){
                                    Toast.makeText(getApplicationContext() , data.message , Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable err) {
                        super.onError(err);
                    }
                }));
    }

    /***
     * 重置密码
     */
    private void resetPassword(){
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("Username" , guid);
        request.addParam("SmsVerifyCode" , authCodeEdit.getText().toString().trim());
        request.addParam("NewPassword" , newPwdEdit.getText().toString().trim());
        subscriptions.add(request.setUrl("https://mt.service.example/api/mobile/customer/ForgetpwdCheckAndChange").post()
            .flatMap(new ClassResponseMapper<>(RegisterData.class))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest<RegisterData>>() {
                @Override
                public void onNext(RxRequest<RegisterData> r) {
                    RegisterData data = r.getResult();
                    if(data != null){
                        // Status 0 means the code was accepted and the password changed. The
                        // session switches to anonymous before the home tab opens.
                        if(data.status == 0){
                            LoginManager.loginAnonymously();
                            Toast.makeText(getApplicationContext() , "重设密码成功，请重新登录" , Toast.LENGTH_SHORT).show();
                            AppRouter.buildRoute("tab").withParams("tabName", "home").open();
                        }else{
                            if(!TextUtils.isEmpty(data.message)){
                                Toast.makeText(getApplicationContext() , data.message , Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

                @Override
                public void onError(Throwable err) {
                    super.onError(err);
                    // This toast follows super.onError for every failure of the reset request.
                    Toast.makeText(getApplicationContext() , "获取数据失败" , Toast.LENGTH_SHORT).show();
                }
            }));
    }

   /**
    * 判断是否要验证码
    */
    private void checkValveLimit(){
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("category" , "ForgetPassword");
        request.addParam("username" , guid);
        request.addParam("alwaysNeedCatpcha" , alwaysNeedCaptcha);
        subscriptions.add(request.setUrl("https://mt.service.example/api/mobile/customer/ValveLimite").get()
                .flatMap(new ClassResponseMapper<>(VerificationCode.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest<VerificationCode>>() {
                    @Override
                    public void onNext(RxRequest<VerificationCode> r) {
                        VerificationCode result = r.getResult();
                        if (result != null) {
                            // Only a status-0 answer is stored; a failed check leaves the previous
                            // verificationCode in place.
                            if (result.status == 0) {
                                verificationCode = result;
                                // A true needCatpcha shows the captcha dialog and waits for the
                                // user to confirm; false requests the SMS code at once.
                                if (verificationCode.data.needCatpcha) {
                                    alwaysNeedCaptcha = "true";
                                    showCaptchaDialog();
                                } else {
                                    requestSmsCode();
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.message)) {
                                    Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }));
    }

    /***
     * 提示验证图片框
     */
    private void showCaptchaDialog() {
        // The dialog and its views are built once and reused until dismissal, when
        // onCaptchaDismiss clears the field.
        if(captchaDialog == null) {
            captchaDialog = new RemindDialog(this);

            captchaDialog.setTitleText("请输入图片验证码");
            ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()), R.layout.regist_vercode_custom_view, null, false);
            View contentView = b.getRoot();

            captchaEdit = (EditText) contentView.findViewById(R.id.vercode_custom_vc_et);
            captchaImage = (ImageView) contentView.findViewById(R.id.vercode_custom_vc_iv);
            captchaImage.setOnClickListener((view) -> {
                onCaptchaRefreshClick(view);
            });

            captchaDialog.setCustomContent(contentView);
            captchaDialog.addScaledPlainButton("取消", Theme.T3, (view) -> {
                onCaptchaCancelClick(view);
            });
            captchaDialog.addScaledButton("确定", Theme.C7, (view) -> {
                onCaptchaConfirmClick(view);
            });

            captchaDialog.setOnDismissListener((dialog) -> {
                onCaptchaDismiss(dialog);
            });
            // With back presses and outside taps ignored, the dialog closes only through its
            // buttons or a successful send.
            captchaDialog.setCancelable(false);
            captchaDialog.setCanceledOnTouchOutside(false);
        }

        // Runs on every call, so a repeated check with a new image refreshes the picture in a
        // dialog already on screen.
        captchaImage.setImageBitmap(bitmapDecoder.decode(verificationCode.data.base64Image));
        if(!captchaDialog.isShowing()){
            captchaDialog.show();
        }
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("重新设置密码");
        titleBar.setIcon(0, R.mipmap.ic_back);
        titleBar.setOnClickListener((TitleBar.OnActionClickListener) (index) -> {
            onTitleBarClick(index);
        });
    }

    private void updateSureButton(){
        String authCode = authCodeEdit.getText().toString().trim();
        String pwd1 = newPwdEdit.getText().toString().trim();
        String pwd2 = confirmPwdEdit.getText().toString().trim();
        // Submit needs a non-empty code and both passwords at exactly 6 characters after trimming;
        // 5 or 7 characters keeps it disabled. Whether the passwords match is checked only on tap.
        if(authCode.length() > 0 && pwd1.length() == 6 && pwd2.length() == 6){
            sureButton.setEnabled(true);
        }else{
            sureButton.setEnabled(false);
        }
    }
    private void onTitleBarClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_reset_pwd);
        initTitleBar();

        // The countdown is shared through a static instance. onDestroy resets it, so a screen
        // opened after that starts with no countdown running.
        cooldown = SmsCooldown.getInstance();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("guid")) {
                guid = bundle.getString("guid");
            }
        }

        InputWatcher watcher = new InputWatcher();

        authCodeEdit = (EditText) findViewById(R.id.resetpwd_vercode_et);
        getCodeText = (TextView) findViewById(R.id.resetpwd_getvercode_tv);
        newPwdEdit = (EditText) findViewById(R.id.resetpwd_newpwd1);
        confirmPwdEdit = (EditText) findViewById(R.id.resetpwd_newpwd2);
        sureButton = (TextView) findViewById(R.id.resetpwd_sure_btn);
        authCodeEdit.addTextChangedListener(watcher);
        newPwdEdit.addTextChangedListener(watcher);
        confirmPwdEdit.addTextChangedListener(watcher);

        getCodeText.setOnClickListener((view) -> {
            onResendClick(view);
        });

        sureButton.setOnClickListener((view) -> {
            onSureClick(view);
        });

        // The check runs straight away, so opening the screen itself triggers the first captcha or
        // SMS request.
        checkValveLimit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // reset drops the static instance and sets the time to -1, so the next getInstance creates
        // a new object.
        cooldown.reset();
        subscriptions.clear();
    }

    // Shared countdown state for resending the SMS code
    private static class SmsCooldown{

        /**
         * The single shared instance, created on first use and cleared by reset.
         */
        private static SmsCooldown getSendTime;
        /**
         * -1 means no countdown is running; otherwise it holds the millisecond time of the last
         * successful send.
         */
        private long sendTime = -1;

        static SmsCooldown getInstance() {
            if (getSendTime == null) {
                    getSendTime = new SmsCooldown();
            }

            return getSendTime;
        }
        long getEndTime() {
            return sendTime;
        }
        int getRemainingSeconds(){
            if(sendTime < 0){
                return 0;
            }
            // Counts down from 60 in whole seconds: 15.3 s after the send gives 60 - 15 = 45. Once
            // 61 s or more have passed the result goes negative, the time is reset to -1 and 0 is
            // returned.
            int second = 60 - (int) ((System.currentTimeMillis() - sendTime) / 1000);
            if(second < 0){
                sendTime = -1;
                return 0;
            }
            return second;
        }
        void markSent() {
            sendTime = System.currentTimeMillis();
        }

        void reset(){
            getSendTime = null;
            sendTime = -1;
        }
    }

    /**
     * One instance serves all three fields, so any edit re-evaluates the submit button.
     */
    private class InputWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSureButton();
        }
    }

    /**
     * Tick loop for the resend countdown: message 1000 redraws the remaining seconds and posts
     * itself again after 500 ms.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what == 1000){
                // Removing queued 1000 messages first keeps a single tick chain when a new send
                // posts another message while one is pending.
                removeMessages(1000);

                // getRemainingSeconds may reset the time to -1. That tick still shows "(0)", and
                // the next tick takes the else branch and re-enables resend.
                if(cooldown.getEndTime() >= 0){
                    getCodeText.setText("(" + cooldown.getRemainingSeconds() + ")重发");
                    handler.sendEmptyMessageDelayed(1000 , 500);
                }else{
                    getCodeText.setEnabled(true);
                    getCodeText.setText("重新获取");
                }
            }
        }
    };
}
