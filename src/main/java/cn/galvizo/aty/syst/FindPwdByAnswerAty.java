/*
 * Password-recovery screen that binds a phone number to an account, taking the account and
 * password from the key_bundle extra. Requesting an SMS code starts a countdown in
 * SendCodeCallback: a Timer runs CountDownTask, which posts ticks to timerHandler on the main
 * thread until the button is re-enabled. The bind button goes through BindClickListener to submit,
 * and BindCallback handles the reply. SyncEvents received through EventBus close the loading
 * dialog.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.SpanHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 找回密码通过密保（绑定手机）
 */
public class FindPwdByAnswerAty extends BaseAty {
    /**
     * The listener and callback classes in this package read and write these package-private
     * fields directly, so initBlock must set them before any of those classes run.
     */
    CTitleBar titleBar;
    EditText phoneEdit;
    private TextView pwdLabel;
    EditText codeEdit;
    TextView codeButton;
    private ImageView clearButton;
    TextView bindButton;
    LoadingDialog loadingDialog;
    private ActivityCleaner helper;

    /**
     * Both stay empty when the intent carries no value for them.
     */
    private String account = "";// 需要绑定或查找密码的账号
    private String password = "";
    /**
     * SendCodeCallback replaces this on each successful code request and cancels the previous task
     * first.
     */
    CountDownTask timerTask;// 倒计时Task

    @Override
    public void initBlock() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.cstock_find_pwd_answer);

        Intent intent = getIntent();
        if (null != intent) {
            // Both values come from a nested bundle under key_bundle, the same layout submit uses
            // when it starts FindPwdMethodAty.
            if (intent.hasExtra("key_bundle")) {
                Bundle bundle = intent.getBundleExtra("key_bundle");
                if (bundle != null) {
                    if (bundle.containsKey("key_value")) {
                        this.account = bundle.getString("key_value");
                    }
                    if (bundle.containsKey("key_pwd")) {
                        this.password = bundle.getString("key_pwd");
                    }
                }
            }
        }


        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Page.background));

        titleBar = (CTitleBar) findViewById(R.id.titlebar);

        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.Form.titleBackIcon));
        titleBar.setOnClickListener(new TitleButtonListener(this));

        findViewById(R.id.rl_account).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Form.rowBackground));

        phoneEdit = (EditText) findViewById(R.id.value);
        phoneEdit.setTextColor(ThemeUtils.getColor(this, ThemeRes.Form.inputTextColor));

        // 监听文本框输入变化事件，设置清除图标可见性
        phoneEdit.addTextChangedListener(this.textWatcher);
        pwdLabel = (TextView) findViewById(R.id.item_0);
        // Only the password part is highlighted. With password abc the text has 8 characters, so
        // the span runs from 5 to 8, just past the 5-character prefix.
        String str = "你的密码：" + password;
        pwdLabel.setText(SpanHelper.highlight(str, str.length() - password.length(), str.length(), ThemeUtils.getColor(this, ThemeRes.Form.highlightTextColor)));

        TextView tv_phoneTip = (TextView) findViewById(R.id.text_tip);
        String str_phoneTip = tv_phoneTip.getText().toString();
        // Only the first character of the layout's tip text is coloured.
        int spanLen = 1;

        int tipColor = ThemeUtils.getColor(this, ThemeRes.Tip.highlightColor);

        ForegroundColorSpan fgSpan = new ForegroundColorSpan(tipColor);
        SpannableString style = new SpannableString(str_phoneTip);
        style.setSpan(fgSpan, 0, spanLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phoneTip.setText(style);

        findViewById(R.id.rl_phone).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Form.rowBackground));
        findViewById(R.id.item_1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Form.dividerColor));

        codeEdit = (EditText) findViewById(R.id.code_text);
        codeEdit.setTextColor(ThemeUtils.getColor(this, ThemeRes.Form.inputTextColor));

        codeButton = (TextView) findViewById(R.id.code_button);
        codeButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Form.codeButtonBackground));

        codeButton.setTextColor(ThemeUtils.getColor(this, ThemeRes.Form.codeButtonTextColor));

        codeButton.setOnClickListener(this.sendCodeListener);

        this.clearButton = (ImageView) findViewById(R.id.iv_clear);

        this.clearButton.setImageResource(ThemeUtils.getResId(ThemeRes.Form.clearIcon));

        // The icon starts hidden because the phone field begins empty; textWatcher toggles it
        // after that.
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnClickListener(new ClearTextListener(this, ""));

        this.bindButton = (TextView) findViewById(R.id.bing_button);

        this.bindButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Form.submitButtonBackground));

        this.bindButton.setOnClickListener(new BindClickListener(this, "FindPwdByAnswerAty-bing_button"));

        this.helper = new ActivityCleaner(this);
    }

    /**
     * 监听文本输入框文本变化事件
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE); // 这里我为自己的EditText设置了右边显示一个删除按钮的效果
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 发送验证码监听事件
     */
    private View.OnClickListener sendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button stays disabled until SendCodeCallback reports a failure or error, or the
            // countdown ends, which stops repeated sends while a request or countdown is under
            // way.
            codeButton.setEnabled(false);
            // The phone number goes through RSAHelper and is URL-encoded before it is placed in
            // the query string.
            String url = "http://service.example/api/mobile/customer/GetTwoUserVerificationCode?Username="
                    + URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(phoneEdit.getText().toString()));
            HttpClient2.instance.get(url, new SendCodeCallback(FindPwdByAnswerAty.this));
        }
    };

    /**
     * Seconds left before the code can be resent. CountDownTask decrements it on the Timer thread,
     * and the main thread resets it to 60 when the countdown ends.
     */
    int countdown = 60;
    /**
     * Set to null once cancelled, because a cancelled Timer cannot schedule again;
     * SendCodeCallback then creates a new one.
     */
    Timer timer = new Timer();

    // 刷新倒计时文字，倒计时结束后恢复发送按钮
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks show 59 down to 0. The tick with -1 first writes that text, then the branch
            // below overwrites it, stops the timer and restores both the button and the value 60.
            codeButton.setText("重发（" + msg.arg1 + "秒）");
            if (msg.arg1 < 0) {
                timer.cancel();
                timer = null;
                codeButton.setText("重发短信验证码");
                codeButton.setEnabled(true);
                countdown = 60;
            }
        }
    };

    /**
     * 倒计时Task
     */
    final class CountDownTask extends TimerTask {

        @Override
        public void run() {
            // The first run comes one second after scheduling, so the first tick sent is 59.
            countdown--;
            Message msg = new Message();
            msg.arg1 = countdown;
            timerHandler.sendMessage(msg);

        }
    }

    /**
     * Aty销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer and dropping queued messages keeps ticks from touching views after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerHandler.removeCallbacksAndMessages(null);
        if (helper != null) {
            helper.clean();
        }
    }

    /**
     * 为账号绑定手机，手机号无效时跳转到找回密码方式界面
     */
    public final void submit() {

        // A phone number that passes the availability check is bound to the account; otherwise the
        // user is sent to FindPwdMethodAty with the entered text as key_value.
        if (CToolsUtils.isPhoneNumberAvailable(phoneEdit.getText().toString())) {
            RequestParams params = new RequestParams();
            // Username and Mobile go through RSAHelper and URL encoding as the code request does,
            // while Password and SmsVerifyCode are sent as entered.
            params.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(account)));
            params.addParam("Password", password);
            params.addParam("LoginType", "" + YMUser.guessLoginType(account));
            params.addParam("Mobile", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(phoneEdit.getText().toString())));
            params.addParam("SmsVerifyCode", codeEdit.getText().toString());
            HttpClient2.instance.post("https://service.example/api/mobile/customer/TwoUserMerge", params, new BindCallback(this));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key_value", phoneEdit.getText().toString());
            Intent intent = new Intent(getApplicationContext(), FindPwdMethodAty.class);
            intent.putExtra("key_bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * 隐藏等待遮罩
     */
    private void dismissLoading() {
        // The field is reset so that DialogConfirmListener creates a fresh dialog the next time.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // 来自EventBus的消息进入到这个函数
    @Subscribe
    public void onEventMainThread(Object event) {
        // Other event types are ignored. Status 0 only closes the loading dialog, status 1 also
        // shows the event's message, and any other status changes nothing.
        if (event instanceof SyncEvent) {
            SyncEvent evt = (SyncEvent) event;
            if (evt.status == 0) {
                dismissLoading();
            } else if (evt.status == 1) {
                dismissLoading();
                showTip(evt.message);
            }
        }
    }
}
