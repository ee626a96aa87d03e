/*
 * Drives the last registration step: the phone number passed in as the "guid" extra is shown
 * formatted, a rate-limit check decides whether an image captcha must be solved before an SMS code
 * is requested, and the code plus a password are posted to create the account. Control runs from
 * onCreate to checkValveLimit, then either to showCaptchaDialog, whose confirm button calls
 * requestSmsCode, or straight to requestSmsCode. A non-zero SMS status loops back to
 * checkValveLimit. The fields verificationCode and needCaptcha carry the last check's result into
 * the SMS request, and a shared countdown with a 500 ms Handler tick keeps the resend button
 * disabled and labelled. An SMS receiver fills the code field automatically, and onDestroy tears
 * down the timer, receiver, requests and pending ticks.
 */
package cn.galvizo.level2.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.RegisterData;
import cn.galvizo.level2.pojo.VerificationCode;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ImageDecoder;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description: 用户注册时设置密码的界面
 */
@RouterMap("emstockl2://register/setPassword")
@UB(alise = "FragSetPwdByRegist")
public class SetPwdActivity extends BaseActivity {

    /**
     * Phone number taken from the "guid" intent extra in onCreate; it stays null when that extra
     * is absent, and every request sends it as the user name.
     */
    private String username;

    private TextView phoneTextView;
    private TextView getCodeButton;
    private EditText codeEditText;
    private EditText passwordEditText;
    private Button finishButton;

    /**
     * Assigned in initGetCodeButton, so any use before onCreate reaches that call would hit null.
     */
    private CountdownTimer countdownTimer = null;

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy, so it only
     * receives while this screen exists.
     */
    private SmsReceiver smsReceiver = new SmsReceiver();

    /**
     * Sent as "alwaysNeedCatpcha" in the form "false" or "true". It becomes "true" the first time
     * the server asks for a captcha and is never set back for this activity.
     */
    private String needCaptcha = String.valueOf(false);
    /**
     * Last successful rate-limit response; requestSmsCode reads its captcha flag and client id
     * from here.
     */
    private VerificationCode verificationCode;
    private RemindDialog captchaDialog;
    private EditText captchaEditText;
    private ImageView captchaImageView;
    private ImageDecoder imageDecoder = new ImageDecoder();

    /**
     * Collects every network subscription so onDestroy can drop them and no callback touches views
     * after the screen is gone.
     */
    private SubscriptionManager requestManager = new SubscriptionManager();

    /**
     * Splits an 11-character number as 3-4-4, e.g. "12345678901" becomes "123-4567-8901". Null,
     * empty or any other length is returned unchanged.
     */
    private String formatPhone(String phone) {
        String phoneText = phone;
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phoneText = String.format("%s-%s-%s",
                    phone.substring(0, 3),
                    phone.substring(3, 7),
                    phone.substring(7, 11));
        }
        return phoneText;
    }

    private void initGetCodeButton() {
        // The timer is a static singleton, so a countdown started earlier is picked up here until
        // onDestroy resets it.
        countdownTimer = CountdownTimer.getInstance();
        getCodeButton.setOnClickListener(view -> onGetCodeClick(view));
    }

    private void registerSmsReceiver() {
        // The listener is set before registering so the first matching SMS can already fill the
        // code field.
        smsReceiver.codeListener = code -> fillVerificationCode(code);

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    private void onGetCodeClick(View view) {
        // Tapping "get code" does not request the SMS directly; it re-runs the rate-limit check,
        // which may demand a captcha first.
        checkValveLimit();
    }

    private void fillVerificationCode(String code) {
        codeEditText.setText(code);
    }

    private void onTitleBarBack(int index) {
        // Index 0 is the back icon placed at that slot in initTitleBar; other indices are ignored.
        if (index == 0) {
            finish();
        }
    }

    // 点击完成按钮，提交注册数据
    private void onFinishClick(View view) {
        submitRegistration();
    }

    private void onCaptchaImageClick(View view) {
        // Tapping the captcha image repeats the rate-limit check, and a successful answer carries
        // a new image that showCaptchaDialog draws.
        checkValveLimit();
    }

    private void onCaptchaCancel(View view) {
        // Cancelling the captcha abandons registration entirely by closing the activity.
        captchaDialog.dismiss();
        finish();
    }

    private void onCaptchaConfirm(View view) {
        requestSmsCode();
    }

    private void onCaptchaDismiss(DialogInterface dialog) {
        // Dropping the reference makes the next showCaptchaDialog build a fresh dialog instead of
        // reusing a dismissed one.
        captchaDialog = null;
    }

    // 请求短信验证码
    private void requestSmsCode() {
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("Username", username);

        // Captcha fields are added only when the last rate-limit check said one is required;
        // otherwise the request carries just the user name.
        if (verificationCode != null) {
            VerificationCode.Data data = verificationCode.data;
            if (data.needCatpcha) {
                request.addParam("ResponseClientId", data.responseClientId);
                // Sends whatever text is in the dialog's field at confirm time, which may be
                // empty.
                request.addParam("CatpchaCode", captchaEditText.getText().toString());
            }
        }

        final ClassResponseMapper mapper = new ClassResponseMapper(RegisterData.class);

        requestManager.add(request
                .setUrl("http://mt.broker.example/api/mobile/customer/GetVerificationCode")
                .get()
                .flatMap(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RegisterData>>() {
                    @Override
                    public void onNext(RxRequest<RegisterData> request) {
                        RegisterData registerData = request.getResult();

                        if (registerData != null) {
                            // Status 0 means the SMS was sent; any other value goes back through
                            // checkValveLimit so a new captcha can be shown before retrying.
                            if (registerData.status == 0) {
                                if (captchaDialog != null) {
                                    captchaDialog.dismiss();
                                }

                                getCodeButton.setEnabled(false);
                                // Starting the timer sets a non-negative end time, so the
                                // following check shows the countdown label, e.g. "(60)" right
                                // after the start.
                                countdownTimer.start();

                                if (countdownTimer.getEndTime() >= 0L) {
                                    getCodeButton.setText("(" + countdownTimer.getRemainingSeconds() + ")重发");
                                } else {
                                    getCodeButton.setEnabled(true);
                                    getCodeButton.setText("重新获取");
                                }
                                // Starts the self-repeating tick in countdownHandler that
                                // refreshes the label until the countdown runs out.
                                countdownHandler.sendEmptyMessage(1000);

                                Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                            } else {
                                checkValveLimit();
                                if (!TextUtils.isEmpty(registerData.message)) {
                                    Toast.makeText(getApplicationContext(), registerData.message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }));
    }

    // 点击提交按钮后，向服务器注册用户
    private void submitRegistration() {
        // The dotted version string is split into three parts that fill the Big, Mid and Small
        // version parameters in that order.
        final String[] levels = "9.5.0".split("\\.");

        final CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("Username", username);
        request.addParam("Password", passwordEditText.getText().toString());
        request.addParam("SmsVerifyCode", codeEditText.getText().toString());
        request.addParam("Imei", DisplayUtil.getInstance().placeholder);

        request.addParam("Vendor", DeviceInfo.defaultPort);
        request.addParam("MachineType", DisplayUtil.getInstance().model);
        request.addParam("Arch", "10");
        request.addParam("BigVersion", levels[0]);
        request.addParam("MidVersion", levels[1]);
        request.addParam("SmallVersion", levels[2]);

        final ClassResponseMapper mapper = new ClassResponseMapper(RegisterData.class);

        requestManager.add(request
                .setUrl("https://mt.broker.example/api/mobile/customer/MobileRegistration")
                .post()
                .flatMap(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RegisterData>>() {
                    @Override
                    public void onNext(RxRequest<RegisterData> request) {
                        RegisterData registerData = request.getResult();

                        if (registerData != null) {
                            // On success the new account is logged in with the same user name and
                            // password and the app routes to the home tab; this activity is not
                            // finished here.
                            if (registerData.status == 0) {
                                LoginManager.loginByPassword(username, passwordEditText.getText().toString());
                                Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                                AppRouter.buildRoute("tab").withParams("tabName", "home").open();
                            } else {
                                // A failure shows the server's message only if it has one; with no
                                // message the tap gives no visible feedback.
                                if (!TextUtils.isEmpty(registerData.message)) {
                                    Toast.makeText(getApplicationContext(), registerData.message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }));
    }

    // 检查请求限制，决定是否需要图片验证码
    private void checkValveLimit() {
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("category", "MobileRegistration");
        request.addParam("username", username);
        // Once a captcha has been required, later checks ask the server to keep requiring it.
        request.addParam("alwaysNeedCatpcha", needCaptcha);

        final ClassResponseMapper mapper = new ClassResponseMapper(VerificationCode.class);
        requestManager.add(request.setUrl("http://mt.broker.example/api/mobile/customer/ValveLimite")
                .get()
                .flatMap(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<VerificationCode>>() {
                    @Override
                    public void onNext(RxRequest<VerificationCode> request) {
                        VerificationCode verificationCode = request.getResult();

                        if (verificationCode != null) {
                            if (verificationCode.status == 0) {
                                // Only a status-0 response is stored, so requestSmsCode keeps
                                // using the previous captcha data when a later check fails.
                                SetPwdActivity.this.verificationCode = verificationCode;
                                if (SetPwdActivity.this.verificationCode.data.needCatpcha) {
                                    needCaptcha = String.valueOf(true);
                                    showCaptchaDialog();
                                } else {
                                    requestSmsCode();
                                }
                            } else {
                                if (!TextUtils.isEmpty(verificationCode.message)) {
                                    Toast.makeText(getApplicationContext(), verificationCode.message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }));
    }

    private void showCaptchaDialog() {
        // The dialog and its views are built once and reused while it stays open; only the image
        // is replaced on each call.
        if (captchaDialog == null) {
            captchaDialog = new RemindDialog(SetPwdActivity.this);
            captchaDialog.setTitleText("请输入图片验证码");
            View customer = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()), R.layout.regist_vercode_custom_view, null, false).getRoot();
            captchaEditText = customer.findViewById(R.id.vercode_custom_vc_et);
            captchaImageView = customer.findViewById(R.id.vercode_custom_vc_iv);
            captchaImageView.setOnClickListener(view -> onCaptchaImageClick(view));
            captchaDialog.setCustomContent(customer);
            captchaDialog.addScaledPlainButton("取消", Theme.T2, view -> onCaptchaCancel(view));
            // The confirm button triggers the SMS request with the typed captcha; the dialog
            // closes only when that request succeeds.
            captchaDialog.addScaledButton("确定", -23724, view -> onCaptchaConfirm(view));
            captchaDialog.setOnDismissListener(dialog -> onCaptchaDismiss(dialog));
            // Back presses and outside taps cannot close the dialog, so leaving goes through the
            // cancel button.
            captchaDialog.setCancelable(false);
            captchaDialog.setCanceledOnTouchOutside(false);
        }

        // Decodes the base64 captcha image from the stored rate-limit response; showCaptchaDialog
        // must run only after verificationCode has been set.
        Bitmap bitmap = imageDecoder.decode(verificationCode.data.base64Image);
        captchaImageView.setImageBitmap(bitmap);
        if (!captchaDialog.isShowing()) {
            captchaDialog.show();
        }
    }

    private void initTitleBar() {
        final TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("注册");
        titleBar.setIcon(0, R.mipmap.ic_back);
        titleBar.setOnClickListener((TitleBar.TitleBarListener) index -> onTitleBarBack(index));
    }

    private void updateFinishButton(boolean enabled) {
        // The button is enabled only when the caller's flag is true, the code is non-empty and the
        // password has at least 6 characters. For example, a 4-character code with a 6-character
        // password enables it, but typing a 7th password character passes false and disables it.
        boolean finishEnabled = enabled && (codeEditText.length() > 0 && passwordEditText.length() >= 6);
        finishButton.setEnabled(finishEnabled);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated here before any findViewById below, since the helper methods use
        // those views.
        DataBindingUtil.setContentView(this, R.layout.activity_set_pwd);

        initTitleBar();

        phoneTextView = findViewById(R.id.setpwd_regist_phonenumber_tv);
        getCodeButton = findViewById(R.id.setpwd_regist_getvercode_tv);
        codeEditText = findViewById(R.id.setpwd_regist_vercode_et);
        passwordEditText = findViewById(R.id.setpwd_regist_pwd_et);
        finishButton = findViewById(R.id.setpwd_regist_finish_btn);

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes true only when the code is exactly 4 characters long.
                updateFinishButton(4 == editable.length());
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes true only when the password is exactly 6 characters long.
                updateFinishButton(6 == editable.length());
            }
        });

        finishButton.setOnClickListener(view -> onFinishClick(view));

        // Without a "guid" extra the phone label stays as in the layout and username stays null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("guid")) {
            String guid = getIntent().getExtras().getString("guid");
            username = guid;
            phoneTextView.setText(formatPhone(guid));
        }

        initGetCodeButton();
        registerSmsReceiver();
        // Forces the finish button disabled until the watchers see valid input.
        updateFinishButton(false);
        // The first rate-limit check runs at once, so the captcha or SMS request starts as soon as
        // the screen opens.
        checkValveLimit();
    }

    /**
     * A Handler with no looper argument binds to the thread that constructs the activity; message
     * 1000 is the countdown tick.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // Removing pending ticks before re-posting keeps a single tick chain even when a
                // second successful send also calls sendEmptyMessage.
                removeMessages(1000);
                if (countdownTimer.getEndTime() >= 0L) {
                    getCodeButton.setText("(" + countdownTimer.getRemainingSeconds() + ")重发");
                    // Re-posting every 500 ms refreshes the label twice per second, so the shown
                    // seconds change promptly.
                    sendEmptyMessageDelayed(1000, 500L);
                } else {
                    // The chain stops once getRemainingSeconds has set the end time back to -1,
                    // restoring the resend button.
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText("重新获取");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting clears the static instance, so the next screen starts with no countdown.
        countdownTimer.reset();
        unregisterReceiver(smsReceiver);
        requestManager.clear();
        // Pending ticks are removed last so no tick runs against views of the destroyed activity.
        countdownHandler.removeMessages(1000);
    }

    /**
     * 监听并读取短信，提取验证码
     */
    private static class SmsReceiver extends BroadcastReceiver {

        /**
         * Set by the activity in registerSmsReceiver; while null, onReceive ignores every
         * broadcast.
         */
        CodeListener codeListener = null;

        // 从短信正文里面提取验证码，可能会返回null
        private static String extractCode(SmsMessage smsMessage) {
            String code = null;
            if (smsMessage != null && !TextUtils.isEmpty(smsMessage.getDisplayMessageBody())) {
                String message = smsMessage.getDisplayMessageBody();
                // Only messages containing this fixed keyword are searched. The pattern takes the
                // first four digits that follow a non-digit, e.g. "code:1234." gives "1234".
                if (message.contains("操盘手")) {
                    Pattern pattern = Pattern.compile("\\D(\\d{4})");
                    Matcher matcher = pattern.matcher(message);

                    if (matcher.find()) {
                        code = matcher.group(1);
                    }
                }
            }
            return code;
        }

        private static SmsMessage[] getSmsMessages(Intent intent) {
            // Raw PDUs come from the broadcast's "pdus" extra, and each element is decoded into
            // one SmsMessage.
            Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");

            int count = pdus.length;
            SmsMessage[] messages = new SmsMessage[count];
            for (int i = 0; i < count; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            return messages;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())
                    || codeListener == null) {
                return;
            }

            SmsMessage[] smsMessages = getSmsMessages(intent);
            if (smsMessages != null) {
                for (SmsMessage smsMessage : smsMessages) {
                    String code = extractCode(smsMessage);
                    // Each part of a multi-part broadcast is checked on its own, so the listener
                    // can be called more than once per broadcast.
                    if (!TextUtils.isEmpty(code)) {
                        codeListener.onCodeReceived(code);
                    }
                }
            }
        }
    }

    private interface CodeListener {
        void onCodeReceived(String code);
    }

    /**
     * 短信验证码重发倒计时（60秒）
     */
    private static class CountdownTimer {
        /**
         * -1 means no countdown is running; start stores the current time in milliseconds here.
         */
        private long endTime = -1L;
        private static CountdownTimer instance;

        static CountdownTimer getInstance() {
            if (instance == null) {
                instance = new CountdownTimer();
            }

            return instance;
        }

        long getEndTime() {
            return endTime;
        }

        /**
         * Whole seconds left out of 60, counted from the time start stored. With 2500 ms elapsed
         * this gives 60 - 2 = 58; after 61 s it would be -1, so it is clamped to 0 and the end
         * time is set back to -1, which ends the handler's tick chain.
         */
        int getRemainingSeconds() {
            if (endTime < 0L) {
                return 0;
            }
            int remainingSeconds = 60 - (int) ((System.currentTimeMillis() - endTime) / 1000L);
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
                endTime = -1L;
            }

            return remainingSeconds;
        }

        void start() {
            endTime = System.currentTimeMillis();
        }

        void reset() {
            // Clears the static instance as well as this object's end time, so getInstance will
            // create a new timer next time.
            instance = null;
            endTime = -1L;
        }
    }
}
