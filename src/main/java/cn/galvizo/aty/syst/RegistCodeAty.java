/*
 * Runs the registration screen for an account value passed in through the Intent bundle. Key type
 * 1 is the phone flow: it asks the ValveLimite endpoint whether an image captcha is needed, may
 * show a captcha popup, then requests an SMS code and starts a 60-second resend countdown. Any
 * other key type is the username flow: it loads an inline image captcha and checks that the
 * password is exactly 6 characters. Both flows post a registration request and, on success, store
 * the returned user id and start a login whose result comes back as a SyncEvent over EventBus.
 * initBlock must run first, because it creates the views, the countdown handler and the event
 * subscription that all later callbacks rely on.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestCallback2;
import cn.galvizo.data.json.CCatpchaEntity;
import cn.galvizo.data.json.CCatpchaEntityData;
import cn.galvizo.data.json.CRegistrationData;
import cn.galvizo.data.json.VerificationCode;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.VerificationCodeResult;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.BitmapDecoder;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CEditText;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 输入验证码注册
 *
 */
public class RegistCodeAty extends BaseAty implements View.OnClickListener {

    /**
     * Holds the SMS code typed by the user. The phone registration reads its text and sends it as
     * SmsVerifyCode.
     */
    private EditText codeEdit;
    /**
     * Inline error line, hidden at start. Username registration shows it with a wrong-captcha
     * message when the status is -100, and hintWatcher hides it again once the captcha field has
     * text.
     */
    TextView errorHint;
    /**
     * Image captcha answer for the username flow. It is sent as CatpchaCode together with the
     * ResponseClientId of the captcha that was loaded last.
     */
    private EditText catpchaEdit;
    /**
     * Receives the bitmap decoded in loadCatpchaImage. A failed decode sets a null bitmap, which
     * leaves the view empty.
     */
    private ImageView catpchaImage;
    /**
     * Disabled while a captcha load is in flight and re-enabled on success, failure and network
     * error, so the user cannot start a second load before the first one ends.
     */
    private TextView catpchaRefresh;
    /**
     * Title bar whose progress bar every request shows in onStart and hides in onFinish. Its
     * button index 0 is the back icon.
     */
    CTitleBar titleBar;

    /**
     * 从 Intent 取得的值
     */
    private int keyType;// key类型 = 1 表示手机号，其他为用户名账户
    /**
     * Stays empty unless the bundle carries key_value. Before every request it is RSA-encrypted
     * with the public key, Base64-encoded and URL-encoded as Username, and it is also the user
     * name for the login that follows registration.
     */
    String account = "";// value
    /**
     * 验证码获取倒计时
     */
    CountdownHandler countdownHandler;
    /**
     * Created in initBlock and released in onDestroy; no other code here touches it.
     */
    private ActivityCleaner helper;
    /************ 注册验证码 ************/
    EditText valueEdit;
    /**
     * Lives inside the captcha popup, so it stays null until the popup is first built; hence the
     * null checks. It is shown when the SMS code request returns -100, and hidden while the popup
     * input is shorter than 6 characters.
     */
    TextView popupHint;
    /**
     * Last parsed ValveLimite response, replaced on every checkValveLimit. Its needCatpcha,
     * responseClientId and base64Image decide whether the popup appears, what the popup shows and
     * what is sent with the SMS request.
     */
    VerificationCode verificationCode;
    /**
     * 判断是否需要验证码 true 为需要，false 为不需要
     */
    String alwaysNeedCaptcha = "false";
    /**
     * 验证码
     */
    String captchaCode = "";
    /* 弹窗验证码不足6位时禁用提交按钮 */
    private TextWatcher codeWatcher = new TextWatcher() {

        // Gates the popup submit on input length. Typing "1234" (length 4) hides the hint and
        // disables the submit with the faded colour. Reaching 6 characters, or more, enables it
        // with the normal colour.
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            if (s.length() < 6) {
                // Both popup widgets are assigned only when the popup is built, so the null checks
                // keep the watcher from touching views that do not exist yet.
                if (popupHint != null)
                    popupHint.setVisibility(View.INVISIBLE);
                if (popupSubmit != null) {
                    popupSubmit.setEnabled(false);
                    popupSubmit.setTextColor(getResources().getColor(R.color.cbb_title_text_50));
                }
            } else {
                if (popupSubmit != null) {
                    popupSubmit.setEnabled(true);
                    popupSubmit.setTextColor(getResources().getColor(R.color.cbb_title_text));
                }

            }
        }

        // Only onTextChanged does any work; this callback and afterTextChanged are required by the
        // TextWatcher interface and are left empty.
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };
    /* 输入框有内容时显示清除按钮 */
    private TextWatcher clearWatcher = new TextWatcher() {

        // Shows the clear icon while the password field has at least one character and removes it
        // from layout when the field is empty, for example after the clear icon sets the text to
        // "".
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };
    /*
     * 验证码输入框有内容时错误显示消失
     */
    private TextWatcher hintWatcher = new TextWatcher() {

        // Hides the error only when text is present. Emptying the field again does not bring the
        // error back; only a new -100 registration result does.
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            if (s.length() > 0) {
                errorHint.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };
    /** 弹窗中的控件 **/
    PopupWindow captchaPopup;
    /**
     * Popup captcha image. Tapping it forces a new captcha, and updateCaptcha repaints it while
     * the popup is showing.
     */
    private ImageView popupCaptchaImage;
    /**
     * Popup submit button. It is disabled during a request and re-enabled by every result and
     * error callback of that request.
     */
    TextView popupSubmit;
    /**
     * 验证码信息
     */
    private CCatpchaEntity catpchaEntity = new CCatpchaEntity();
    /**
     * Created and shown only while null, so a repeated success cannot stack dialogs.
     * dismissLoadingDialog closes it and resets it to null.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Clear icon for the password field. It starts hidden and its visibility follows clearWatcher.
     */
    private ImageView clearButton;
    /**
     * Requests an SMS code. Each request disables it, and it is re-enabled on failure, when the
     * captcha popup opens, or when the countdown ends.
     */
    Button codeButton;
    /**
     * Handler created during field initialisation, which happens on the thread that constructs the
     * activity. Only countdownRunnable uses it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Seconds left for countdownRunnable. It starts at 60 and is reset to 60 when it reaches zero.
     */
    private int countdownSeconds = 60;
    /*
     * 重发按钮倒计时（60秒）
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run shows 60 and leaves 59. After the run that shows 1 and
            // decrements to 0, the delayed post just made is removed, the button text changes, the
            // button is enabled and the counter goes back to 60.
            codeButton.setText("重发（" + countdownSeconds + "秒）");
            countdownSeconds--;
            // The next tick is posted before the zero check, so on the last tick removeCallbacks
            // is what cancels the post made just above it.
            uiHandler.postDelayed(countdownRunnable, 1000);
            if (countdownSeconds <= 0) {
                uiHandler.removeCallbacks(countdownRunnable);
                // 修改文本
                codeButton.setText("重发发送");
                codeButton.setEnabled(true);
                countdownSeconds = 60;
            }
        }
    };

    /**
     * Builds the screen in this order: register for events, read the bundle, apply theme colours,
     * wire the listeners, then pick the flow from keyType.
     */
    @Override
    public void initBlock() {
        // Subscribes to receive login results in onEventMainThread. onDestroy unregisters the same
        // instance.
        EventBus.getDefault().register(this);
        helper = new ActivityCleaner(this);
        // Countdown for the SMS resend button. It must exist before any SMS request succeeds,
        // because the success callbacks call startCountdown on it.
        countdownHandler = new CountdownHandler(this);
        // The layout must be set before the findViewById calls below, or they return no views.
        setContentView(R.layout.cstock_regist_verification_code);
        // When the bundle or either key is missing, keyType stays 0, which selects the username
        // flow, and account stays empty.
        Intent intentRevice = getIntent();
        if (null != intentRevice && intentRevice.hasExtra("key_bundle")) {
            Bundle bundleData = intentRevice.getBundleExtra("key_bundle");
            if (null != bundleData) {
                if (bundleData.containsKey("key_type")) {
                    keyType = bundleData.getInt("key_type");
                }
                if (bundleData.containsKey("key_value")) {
                    account = bundleData.getString("key_value");
                }
            }
        }
        // 主背景
        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.ThemeDimenAttrs.mainBackground));
        // 标题栏
        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        // Slot 0 gets the back icon, which matches case 0 in the click handler below.
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(final int buttonIndex) {
                // Only index 0 acts: it closes the keyboard and then finishes the screen. Every
                // other index is ignored.
                switch (buttonIndex) {

                    case 0:
                        closeKeyBoard();
                        finish();
                        break;
                    default:
                        break;
                }

            }

        });
        // 停靠布局颜色
        findViewById(R.id.item_00).setBackgroundColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.dockBackground));
        // 用户条目的背景颜色
        findViewById(R.id.rl_username).setBackgroundColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.itemBackground));
        // The account and phone rows get the same item background as the username row.
        findViewById(R.id.rl_account).setBackgroundColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.itemBackground));
        findViewById(R.id.rl_phone).setBackgroundColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.itemBackground));
        // 错误提示条目的背景颜色
        findViewById(R.id.rl_error_code).setBackgroundColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.ThemeDimenAttrs.mainBackground));
        // 电话号码的字体颜色
        TextView phoneNumberText = (TextView) findViewById(R.id.phone_number);
        // This view is also used further down to display the phone number in the phone flow.
        phoneNumberText.setTextColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.labelTextColor));
        // 验证码输入框的字体颜色
        codeEdit = (EditText) findViewById(R.id.code_text);
        // Only the text colour is themed here; the SMS code is read from this field when
        // registering.
        codeEdit.setTextColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.inputTextColor));
        // 重新获取验证码按钮的背景颜色
        codeButton = (Button) findViewById(R.id.code_button);
        // The button background is a drawable resource id, while its text colour is a resolved
        // colour.
        codeButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.codeButtonBackground));
        codeButton.setTextColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.labelTextColor));
        // Clicks on the SMS button go to onClick, case code_button.
        codeButton.setOnClickListener(this);
        // 图形验证框颜色
        catpchaEdit = (EditText) findViewById(R.id.catpcha_value);
        catpchaEdit.setTextColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.inputTextColor));
        // Typing into the captcha answer hides the inline error through hintWatcher.
        catpchaEdit.addTextChangedListener(hintWatcher);
        // 图像
        catpchaImage = (ImageView) findViewById(R.id.catpcha_img);
        // 图像刷新字体颜色
        catpchaRefresh = (TextView) findViewById(R.id.catpcha_refresh);
        // Refresh link for the inline image captcha; clicks go to onClick, case catpcha_refresh.
        catpchaRefresh.setTextColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.labelTextColor));
        // A refresh click disables this link until loadCatpchaImage reports an outcome.
        catpchaRefresh.setOnClickListener(this);
        /* 手机注册输入框 */
        LinearLayout llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        /* 用户注册输入框 */
        LinearLayout llUsername = (LinearLayout) findViewById(R.id.ll_username);
        // Password field, themed and watched for content below.
        valueEdit = (EditText) findViewById(R.id.value);
        // 用户名账户注册
        valueEdit.setTextColor(ThemeUtils.getColor(RegistCodeAty.this, ThemeRes.DrawableAttrs.inputTextColor));
        // The clear icon follows this field's content through clearWatcher.
        valueEdit.addTextChangedListener(clearWatcher);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
        // The field starts empty, so the clear icon starts hidden.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        errorHint = (TextView) findViewById(R.id.item_0);
        // The inline error stays hidden until username registration reports a wrong captcha.
        errorHint.setVisibility(View.GONE);
        Button registButton = (Button) findViewById(R.id.regist_button);
        registButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.registButtonBackground));
        // Registration for both flows goes through onClick, case regist_button.
        registButton.setOnClickListener(this);
        // Phone flow: the number is shown, the SMS button is locked and the first SMS code request
        // starts at once without a tap. The callbacks unlock the button on failure or when the
        // countdown ends.
        if (keyType == 1) {
            /* 显示手机注册输入框，隐藏用户注册输入框 */
            llPhone.setVisibility(View.VISIBLE);
            // Hides the username inputs so only the phone layout is visible.
            llUsername.setVisibility(View.GONE);
            // 电话号码
            phoneNumberText.setText(account);
            /* 设置获取验证码按钮不可点击 */
            codeButton.setEnabled(false);
            // 手机号注册
            checkValveLimit();
        } else {
            /* 显示用户注册输入框，隐藏手机注册输入框 */
            llPhone.setVisibility(View.GONE);
            // Username flow: refresh is locked until the first captcha load, started just below,
            // finishes.
            llUsername.setVisibility(View.VISIBLE);

            /* 设置获取图形验证码按钮不可点击 */
            catpchaRefresh.setEnabled(false);
            // 用户名注册
            loadCatpchaImage();
        }
    }

    /**
     * 获取验证码
     */
    final void checkValveLimit() {
        // 请求参数
        RequestParams phoneParams = new RequestParams();
        // 获取验证码
        phoneParams.addParam("category", "MobileRegistration");
        // Username goes through three steps: RSA with the public key, Base64, then URLEncoder's
        // one-argument encode. The same three steps are applied everywhere Username is sent here.
        phoneParams.addParam("username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(account)));
        // true 时总是需要图形验证码
        phoneParams.addParam("alwaysNeedCatpcha", alwaysNeedCaptcha);
        // alwaysNeedCaptcha is "false" for a first or user-started request. It is "true" after a
        // -100 result or a tap on the popup image, which asks the server to always return a
        // captcha.
        HttpClient2.instance.get("http://mobile-api.example/api/mobile/customer/ValveLimite", phoneParams,
                new RequestCallback2() {
                    @Override
                    public void onStart(final Bundle status) {
                        super.onStart(status);
                        // The bar stays visible until onFinish of this request.
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccessExt(final Bundle status, final String result) {
                        // The response is parsed fresh on every call, and the result replaces the
                        // captcha state used by the popup and the SMS request.
                        verificationCode = new VerificationCode(result);
                        if (null != verificationCode) {
                            // Status 0 means the check passed and the code goes on to the captcha
                            // or SMS step. Any other status falls to the branch that shows the
                            // server message and unlocks the SMS button.
                            if (verificationCode.status == 0) {
                                /* 需要验证码 */
                                if (verificationCode.needCatpcha) {
                                    /* 验证码是否弹出 */
                                    if (captchaPopup != null
                                            && captchaPopup.isShowing()) {
                                        // 更新验证码
                                        updateCaptcha();
                                    } else {
                                        /* 弹窗布局 */
                                        final View popView = LayoutInflater
                                                .from(RegistCodeAty.this)
                                                .inflate(
                                                        R.layout.v_pop_verfication,
                                                        null);
                                        /* 窗口没弹出过 */
                                        if (popView != null
                                                && (captchaPopup == null || !captchaPopup
                                                .isShowing())) {
                                            /* 创建popwindows 对象 宽高 */
                                            captchaPopup = new PopupWindow(
                                                    popView,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    true);
                                            // Declared final so the submit listener below can read
                                            // the typed code when it runs.
                                            final CEditText popupCodeEdit = (CEditText) popView
                                                    .findViewById(R.id.et_pop_verification_code);
                                            // Keeps submit disabled until at least 6 characters
                                            // are typed.
                                            popupCodeEdit
                                                    .addTextChangedListener(codeWatcher);
                                            // Cancel only dismisses the popup. The SMS button was
                                            // already re-enabled further down, so the user can
                                            // start over.
                                            final TextView popupCancel = (TextView) popView
                                                    .findViewById(R.id.tv_pop_cancel);
                                            /* 弹窗-取消 */
                                            popupCancel
                                                    .setOnClickListener(new ClickTracker.TrackedClickListener(
                                                            "RegistCOdeAty_MobileRegistration_pop_verfication_txt_cancel") {
                                                        @Override
                                                        public void onClick(
                                                                final android.view.View v) {
                                                            super.onClick(v);
                                                            // 取消窗口
                                                            captchaPopup.dismiss();
                                                        }
                                                    });
                                            // 验证码提交
                                            popupSubmit = (TextView) popView
                                                    .findViewById(R.id.tv_pop_submit);
                                            // Submit stores the typed code, locks itself and
                                            // requests the SMS code with the user header, the
                                            // encrypted Username, the captcha client id and the
                                            // typed answer.
                                            popupSubmit
                                                    .setOnClickListener(new ClickTracker.TrackedClickListener(
                                                            "RegisCodetAty_MobileRegistration_pop_verfication_txt_submit") {
                                                        @Override
                                                        public void onClick(
                                                                final android.view.View v) {

                                                            // super.onClick, which is the tracked part, runs
                                                            // only inside this check, so a submit with null text
                                                            // neither tracks nor sends anything.
                                                            if (popupCodeEdit.getText() != null) {
                                                                super.onClick(v);
                                                                // Kept in a field so the request branch without a
                                                                // popup can also read the last typed captcha code.
                                                                captchaCode = popupCodeEdit
                                                                        .getText().toString();
                                                                // Disabled with the faded colour until onResult or
                                                                // onError of this request enables it again.
                                                                popupSubmit
                                                                        .setEnabled(false);
                                                                popupSubmit
                                                                        .setTextColor(getResources()
                                                                                .getColor(
                                                                                        R.color.cbb_title_text_50));
                                                                // Starts from the parameter set that
                                                                // YMPackage.createHeader builds from
                                                                // YMUser.instance, then adds the request fields.
                                                                final RequestParams mobileParams = YMPackage
                                                                        .createHeader(
                                                                                YMUser.instance);
                                                                mobileParams
                                                                        .addParam(
                                                                                "Username",
                                                                                URLEncoder
                                                                                        .encode(RSAHelper
                                                                                                .getInstance()
                                                                                                .getRsaBase64ByPublicKey(account)));
                                                                // Reads verificationCode when the tap happens, so
                                                                // the client id belongs to the most recent check,
                                                                // which may have replaced the one that opened the
                                                                // popup.
                                                                if (verificationCode != null && verificationCode.needCatpcha) {
                                                                    mobileParams
                                                                            .addParam(
                                                                                    "ResponseClientId",
                                                                                    verificationCode.responseClientId);
                                                                    mobileParams
                                                                            .addParam(
                                                                                    "CatpchaCode",
                                                                                    captchaCode);
                                                                }
                                                                // setResultType below makes onResult receive a
                                                                // VerificationCodeResult, which is cast here.
                                                                final RequestCallback registerBack = new RequestCallback(
                                                                        getApplicationContext()) {
                                                                    @Override
                                                                    public void onResult(final Object result,
                                                                                  final boolean isFromCache) {
                                                                        final VerificationCodeResult verify = (VerificationCodeResult) result;
                                                                        if (verify != null) {
                                                                            // Status -1 shows the server message as a toast when
                                                                            // it is non-empty and leaves the popup open for
                                                                            // another try.
                                                                            if (-1 == verify.status) {
                                                                                String content = verify.message;
                                                                                if (!TextUtils.isEmpty(content)) {
                                                                                    Toast.makeText(RegistCodeAty.this, content,
                                                                                            Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            } else if (-100 == verify.status) {
                                                                                // Status -100 means the captcha answer was rejected.
                                                                                // The hint is shown and a forced captcha check runs;
                                                                                // with the popup still showing, that check only
                                                                                // swaps the image through updateCaptcha.
                                                                                if (popupHint != null) {
                                                                                    popupHint.setVisibility(View.VISIBLE);
                                                                                }
                                                                                alwaysNeedCaptcha = "true";
                                                                                checkValveLimit();
                                                                            } else if (verify.status == 0) {
                                                                                // Status 0 means the SMS was sent: the popup closes,
                                                                                // the SMS button locks and the 60-second countdown
                                                                                // starts.
                                                                                if (captchaPopup != null) {
                                                                                    captchaPopup.dismiss();
                                                                                }
                                                                                codeButton.setEnabled(false);
                                                                                countdownHandler.startCountdown();
                                                                            }
                                                                        }
                                                                        // Runs after every result, including null and
                                                                        // unknown statuses, so the submit button is never
                                                                        // left locked.
                                                                        if (popupSubmit != null) {
                                                                            popupSubmit.setEnabled(true);
                                                                            popupSubmit
                                                                                    .setTextColor(getResources()
                                                                                            .getColor(
                                                                                                    R.color.cbb_title_text));
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(final Bundle status) {
                                                                        // On a network failure only the submit is unlocked;
                                                                        // the popup stays open.
                                                                        super.onError(status);
                                                                        if (popupSubmit != null) {
                                                                            popupSubmit.setEnabled(true);
                                                                            popupSubmit
                                                                                    .setTextColor(getResources()
                                                                                            .getColor(
                                                                                                    R.color.cbb_title_text));
                                                                        }
                                                                    }
                                                                };
                                                                // Tells the callback which class to build from the
                                                                // response before the request is sent.
                                                                registerBack.setResultType(
                                                                        VerificationCodeResult.class);
                                                                // Sends the SMS code request, with the captcha
                                                                // answer, on behalf of the popup.
                                                                HttpClient2.instance.get("http://mobile-api.example/api/mobile/customer/GetVerificationCode",
                                                                        mobileParams,
                                                                        registerBack);
                                                            }
                                                        }
                                                    });
                                            // Hint for a wrong captcha answer. It is shown on
                                            // status -100 and hidden while the input is under 6
                                            // characters.
                                            popupHint = (TextView) popView
                                                    .findViewById(R.id.tv_pop_hint);
                                            // Image inside the popup. Its click listener and the
                                            // initial bitmap are set just below.
                                            popupCaptchaImage = (ImageView) popView
                                                    .findViewById(R.id.iv_pop_verification_code);
                                            // 更改验证码图片事件
                                            popupCaptchaImage
                                                    .setOnClickListener(new ClickTracker.TrackedClickListener(
                                                            "RegistCodeAty-MobileRegistration_pop_verification_code_iv") {
                                                        @Override
                                                        public void onClick(
                                                                final android.view.View v) {
                                                            super.onClick(v);
                                                            // Tapping the image forces a captcha. Because the
                                                            // popup is showing, the new response goes to
                                                            // updateCaptcha instead of building a second popup.
                                                            alwaysNeedCaptcha = "true";
                                                            checkValveLimit();
                                                        }
                                                    });
                                            // Decodes the Base64 image from the check response. A
                                            // null result leaves the image view unchanged.
                                            final BitmapDecoder convertUtil = new BitmapDecoder();
                                            Bitmap cCatpchaBitmap = convertUtil.decodeBase64(verificationCode.base64Image);
                                            if (null != cCatpchaBitmap) {
                                                popupCaptchaImage.setImageBitmap(cCatpchaBitmap);
                                            }
                                            // A width and height of -1 equal
                                            // LayoutParams.MATCH_PARENT, which overrides the
                                            // WRAP_CONTENT sizes from the constructor, so the
                                            // popup fills the window and is shown centred.
                                            captchaPopup.setTouchable(true);
                                            captchaPopup.setWidth(-1);
                                            captchaPopup.setHeight(-1);
                                            // The popup was created with focusable true, which
                                            // lets its edit text take keyboard input.
                                            captchaPopup.showAtLocation(popView, Gravity.CENTER, 0, 0);
                                        }
                                        // The SMS button is unlocked whenever the captcha path
                                        // runs, so cancelling the popup does not leave it
                                        // disabled.
                                        codeButton.setEnabled(true);
                                    }
                                } else {
                                    // No captcha is needed, so the SMS code is requested directly
                                    // with the same header and encrypted Username as the popup
                                    // path.
                                    final RequestParams registerParams = YMPackage.createHeader(YMUser.instance);
                                    registerParams.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(account)));
                                    if (verificationCode != null && verificationCode.needCatpcha) {
                                        registerParams.addParam("ResponseClientId", verificationCode.responseClientId);
                                        registerParams.addParam("CatpchaCode", captchaCode);
                                    }
                                    final RequestCallback registerBack = new RequestCallback(getApplicationContext()) {
                                        @Override
                                        public void onResult(final Object result,
                                                      final boolean isFromCache) {
                                            final VerificationCodeResult verifyResult = (VerificationCodeResult) result;
                                            if (verifyResult != null) {
                                                // Status -1 shows the message as a toast and unlocks
                                                // the SMS button so the user can ask again.
                                                if (-1 == verifyResult.status) {
                                                    String content = verifyResult.message;
                                                    if (!TextUtils.isEmpty(content)) {
                                                        Toast.makeText(RegistCodeAty.this, content, Toast.LENGTH_SHORT).show();
                                                    }
                                                    codeButton.setEnabled(true);

                                                } else if (-100 == verifyResult.status) {
                                                    // Status -100 takes the same retry path as in the
                                                    // popup: show the hint when the popup exists, then
                                                    // run a forced captcha check.
                                                    if (popupHint != null) {
                                                        popupHint.setVisibility(View.VISIBLE);
                                                    }
                                                    alwaysNeedCaptcha = "true";
                                                    checkValveLimit();
                                                } else if (verifyResult.status == 0) {
                                                    // Dismisses a popup left open from an earlier round,
                                                    // then locks the button and starts the countdown.
                                                    if (captchaPopup != null) {
                                                        captchaPopup.dismiss();
                                                    }
                                                    /* 设置获取验证码按钮不可点击 */
                                                    codeButton.setEnabled(false);
                                                    countdownHandler.startCountdown();
                                                }
                                            }
                                            // The popup submit may exist from an earlier round, so
                                            // it is unlocked here too.
                                            if (popupSubmit != null) {
                                                popupSubmit.setEnabled(true);
                                                popupSubmit
                                                        .setTextColor(getResources()
                                                                .getColor(
                                                                        R.color.cbb_title_text));
                                            }
                                        }

                                        @Override
                                        public void onError(final Bundle status) {
                                            super.onError(status);
                                            // A failed SMS request unlocks the SMS button and any
                                            // popup submit.
                                            codeButton.setEnabled(true);
                                            if (popupSubmit != null) {
                                                popupSubmit.setEnabled(true);
                                                popupSubmit
                                                        .setTextColor(getResources()
                                                                .getColor(
                                                                        R.color.cbb_title_text));
                                            }
                                        }
                                    };
                                    // Same result class as in the popup path, so onResult can cast
                                    // the result.
                                    registerBack.setResultType(VerificationCodeResult.class);
                                    // Sends the SMS code request directly, with no popup involved.
                                    HttpClient2.instance.get("http://mobile-api.example/api/mobile/customer/GetVerificationCode",
                                                    registerParams, registerBack);
                                }

                            } else {
                                // A non-zero check status shows the server message when present
                                // and unlocks the SMS button.
                                if (!TextUtils.isEmpty(verificationCode.message)) {
                                    showTip(verificationCode.message);
                                }
                                codeButton.setEnabled(true);

                            }
                        }
                    }

                    // A failed limit check unlocks the SMS button so the user can retry. No
                    // message is shown here.
                    @Override
                    public void onErrorExt(final Bundle status) {
                        codeButton.setEnabled(true);
                    }

                    // The progress bar is hidden after success and after failure alike.
                    @Override
                    public void onFinish(final Bundle status) {
                        super.onFinish(status);
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 获取图形验证码
     */
    private void loadCatpchaImage() {
        // 图形验证码
        HttpClient2.instance.get("http://mobile-api.example/api/mobile/catpcha/entity?Width=140&Height=40",
                new RequestCallback2() {
                    // Shows the title bar progress bar while the captcha image loads.
                    @Override
                    public void onStart(final Bundle status) {
                        super.onStart(status);
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccessExt(final Bundle status,
                                                final String result) {
                        // The query string asks for a 140 by 40 image. The response is parsed and
                        // success is checked before any data is read.
                        CCatpchaEntityData entityData = new CCatpchaEntityData(
                                result);
                        if (entityData.isSuccess()) {
                            // Replaces the stored captcha. Its client id is sent with the username
                            // registration, pairing the typed answer with this image.
                            catpchaEntity = entityData.getData();
                            Bitmap cCatpchaBitmap = null;
                            byte[] bitmapArray;
                            // Base64.DEFAULT decoding; android.util.Base64 throws
                            // IllegalArgumentException on malformed input.
                            bitmapArray = Base64.decode(catpchaEntity.getBase64Image(), Base64.DEFAULT);

                            if (null != bitmapArray) {
                                // BitmapFactory returns null for bytes it cannot decode, and
                                // setImageBitmap(null) then clears the image.
                                cCatpchaBitmap = BitmapFactory.decodeByteArray(
                                        bitmapArray, 0, bitmapArray.length);
                            }
                            catpchaImage.setImageBitmap(cCatpchaBitmap);
                            // Refresh is unlocked both here and in the failure branch below.
                            catpchaRefresh.setEnabled(true);
                        } else {
                            // Failure shows the server message and still unlocks refresh.
                            showTip(entityData.getMessage());
                            catpchaRefresh.setEnabled(true);
                        }
                    }

                    @Override
                    public void onErrorExt(final Bundle status) {
                        // A network error unlocks refresh so a new load can be tried.
                        catpchaRefresh.setEnabled(true);
                    }

                    @Override
                    public void onFinish(final Bundle status) {
                        // The bar hides after every outcome of the captcha load.
                        super.onFinish(status);
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id; only the four ids below act.
        switch (v.getId()) {
            case R.id.iv_clear:
                /* 清除密码输入框内容 */
                valueEdit.setText("");
                break;
            case R.id.code_button:
                /* 获取验证码 */
                // 不强制要求图形验证码
                alwaysNeedCaptcha = "false";
                // Locked until a callback of checkValveLimit or of the SMS request unlocks it.
                codeButton.setEnabled(false);
                checkValveLimit();
                break;
            case R.id.catpcha_refresh:
                // Locked until loadCatpchaImage reports an outcome, which prevents overlapping
                // loads.
                catpchaRefresh.setEnabled(false);
                loadCatpchaImage();
                break;
            case R.id.regist_button:
                /*************** 注册 **************/
                if (keyType == 1) {
                    // 手机号注册
                    RequestParams registerParams = new RequestParams();
                    // 用户名
                    registerParams.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(account)));
                    // 密码
                    registerParams.addParam("Password", valueEdit.getText().toString());
                    // Sends the device id from DeviceUtil as Imei with the phone registration.
                    registerParams.addParam("Imei",DeviceUtil.getInstance().deviceId);
                    // 短信验证码
                    registerParams.addParam("SmsVerifyCode", codeEdit.getText().toString());
                    // Phone registration is posted over HTTPS with the encrypted Username, the
                    // plain password field text, Imei and the SMS code.
                    HttpClient2.instance.post("https://mobile-api.example/api/mobile/customer/MobileRegistration",
                            registerParams,
                                    new RequestCallback2() {
                                        @Override
                                        public void onStart(Bundle status) {
                                            super.onStart(status);
                                            // Shows the bar until onFinish of the registration
                                            // request.
                                            titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onSuccessExt(Bundle status, String result) {
                                            // On success the returned data is stored as the user
                                            // id, then a login starts with the same account and
                                            // password and login type 2.
                                            CRegistrationData entityData = new CRegistrationData(result);
                                            if (entityData.isSuccess()) {
                                                // 缓存usrid
                                                YMUser.instance.userId = entityData.getData();
                                                showTip("注册成功");
                                                /* 使用拿的用户账号和用户密码登陆帐号 */
                                                YMUser user = new YMUser();
                                                user.userName = account;
                                                user.pwd = getEditTextValue(valueEdit);
                                                /* 登录类型：手机号 */
                                                user.loginType = 2;
                                                /* 显示进度条 */
                                                if (loadingDialog == null) {
                                                    // The dialog is built only when none exists, and it
                                                    // stays up until the SyncEvent arrives in
                                                    // onEventMainThread.
                                                    loadingDialog = new LoadingDialog(RegistCodeAty.this);
                                                    loadingDialog.show();
                                                }
                                                /* 登录 */
                                                YMLoginPackage pkgYMLogin = new YMLoginPackage(user);
                                                // This local LoginHelper shadows the ActivityCleaner
                                                // field named helper inside this block.
                                                LoginHelper helper = new LoginHelper(RegistCodeAty.this);
                                                // Login runs asynchronously; the screen closes or
                                                // shows an error only when the matching SyncEvent is
                                                // received.
                                                helper.login(pkgYMLogin, false);
                                            } else {
                                                // A failed phone registration shows the server
                                                // message and keeps the screen open.
                                                showTip(entityData.getMessage());
                                            }
                                        }

                                        // A network failure here shows nothing; only the progress
                                        // bar is hidden, in onFinish.
                                        @Override
                                        public void onErrorExt(Bundle status) {
                                        }

                                        @Override
                                        public void onFinish(Bundle status) {
                                            super.onFinish(status);
                                            // The bar hides after every outcome of the phone
                                            // registration.
                                            titleBar.getProgressBar().setVisibility(View.GONE);
                                        }
                                    });
                } else {
                     /* 密码要满足6为数字验证 */
                    if (valueEdit.getText().toString().length() != 6) {
                        // Only the character count is checked: exactly 6. Five or seven characters
                        // show this tip and send nothing.
                        showTip("请输入6位数字密码");
                    } else {
                        // Username registration carries the encrypted Username, password, login
                        // type, device data, captcha pairing and product version fields.
                        final RequestParams registerParams = new RequestParams();
                        registerParams.addParam("Username", URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(account)));
                        // 密码
                        registerParams.addParam("Password", getEditTextValue(valueEdit));
                        // Sent as the string "1" in the request.
                        registerParams.addParam("LoginType", "1");
                        // Sends the device id as Imei, as the phone flow does.
                        registerParams.addParam("Imei",DeviceUtil.getInstance().deviceId);
                        // If no captcha load has succeeded, this reads from the default
                        // CCatpchaEntity created with the field.
                        registerParams.addParam("ResponseClientId", catpchaEntity.getResponseClientId());
                        // getEditTextValue returns "" for a null Editable, so an empty answer is
                        // still sent.
                        registerParams.addParam("CatpchaCode", getEditTextValue(catpchaEdit));
                        // 渠道
                        registerParams.addParam("Vendor", "" + YMProduct.CHANNEL);
                        // 系统类型
                        registerParams.addParam("Arch", "" + YMProduct.MOBILE_OS);
                        // 机器型号
                        registerParams.addParam("MachineType", DeviceUtil.getInstance().model);
                        // 最大版本号
                        registerParams.addParam("BigVersion", "" + YMProduct.MAX_VER);
                        // 中版本号
                        registerParams.addParam("MidVersion", "" + YMProduct.MID_VER);
                        // 小版本号
                        registerParams.addParam("SmallVersion", YMProduct.MIN_VER + "");
                        /* 注册接口 */
                        HttpClient2.instance.post("https://mobile-api.example/api/mobile/customer/UsernameRegistration",
                                registerParams,
                                        new RequestCallback2() {
                                            @Override
                                            public void onStart(Bundle status) {
                                                super.onStart(status);
                                                titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onSuccessExt(Bundle status,
                                                                        String result) {
                                                CRegistrationData registerResult = new CRegistrationData(result);
                                                // Success needs both isSuccess and status code 200;
                                                // either one alone falls through to the checks
                                                // below.
                                                if (registerResult.isSuccess() && 200 == registerResult.getStatusCode()) {
                                                    // 缓存usrid
                                                    YMUser.instance.userId = registerResult.getData();
                                                    // The returned data is cached as the user id before
                                                    // the login starts.
                                                    showTip("注册成功");
                                                    /* 使用拿的用户账号和用户密码登陆帐号 */
                                                    YMUser user = new YMUser();
                                                    user.userName = account;
                                                    user.pwd = getEditTextValue(valueEdit);
                                                    // Login type 1 here, against 2 in the phone flow.
                                                    user.loginType = 1;
                                                    /* 显示进度条 */
                                                    if (loadingDialog == null) {
                                                        // Built only when none exists, and dismissed when
                                                        // the login event arrives.
                                                        loadingDialog = new LoadingDialog(RegistCodeAty.this);
                                                        loadingDialog.show();
                                                    }
                                                    /* 登录 */
                                                    YMLoginPackage pkgYMLogin = new YMLoginPackage(user);
                                                    LoginHelper helper = new LoginHelper(RegistCodeAty.this);
                                                    // The login result comes back later as a SyncEvent
                                                    // to onEventMainThread.
                                                    helper.login(pkgYMLogin, false);
                                                } else if (registerResult.getStatusCode() == -100) {
                                                    // Status code -100 marks a wrong captcha; it is
                                                    // shown inline, and hintWatcher clears it on the
                                                    // next input.
                                                    errorHint.setVisibility(View.VISIBLE);
                                                    errorHint.setText("验证码输入错误");
                                                } else {
                                                    // Any other failure shows the server message as a
                                                    // tip.
                                                    showTip(registerResult.getMessage());
                                                }
                                            }

                                            // A network failure shows nothing; onFinish still
                                            // hides the progress bar.
                                            @Override
                                            public void onErrorExt(Bundle status) {
                                            }

                                            @Override
                                            public void onFinish(Bundle status) {
                                                super.onFinish(status);
                                                // The bar hides after every outcome of the username
                                                // registration.
                                                titleBar.getProgressBar().setVisibility(View.GONE);
                                            }
                                        });
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 关闭登陆 Dialog
     */
    private void dismissLoadingDialog() {
        // Reset to null after dismissing, because creation elsewhere only happens while the field
        // is null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 根据EditText获取值
     */
    static String getEditTextValue(EditText et) {

        // Returns null for a null EditText and "" for a null Editable; otherwise it returns the
        // text as typed.
        if (et == null) {
            return null;
        }
        Editable editable = et.getText();
        if (editable == null) {
            return "";
        }

        return editable.toString();
    }



    /**
     * 处理登录结果事件
     */
    @Subscribe
    public void onEventMainThread(final Object event) {
        // With EventBus's default event inheritance, an Object parameter receives every posted
        // event, which is why the instanceof filter is needed.
        SyncEvent syncEvent = null;
        if (event instanceof SyncEvent) {
            syncEvent = (SyncEvent) event;
            // Code 0 means the login succeeded: the dialog and keyboard close, result 444 is set
            // and the screen finishes.
            if (syncEvent.code == 0) {
                dismissLoadingDialog();
                closeKeyBoard();
                setResult(444);
                finish();
            } else if (syncEvent.code == 1) {
                // Code 1 means the login failed: the dialog is dismissed and the event message is
                // shown. Other codes are ignored.
                dismissLoadingDialog();
                showTip(syncEvent.message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after destruction no longer reach this screen.
        EventBus.getDefault().unregister(this);
        // Null only if initBlock never ran.
        if (helper != null) {
            helper.release();
        }
    }

    /**
     * 更改验证码
     */
    private void updateCaptcha() {
        // Repaints only while the popup is showing and its image exists, using the image from the
        // latest check response.
        if (captchaPopup != null && captchaPopup.isShowing()
                && popupCaptchaImage != null) {
            final BitmapDecoder convertUtil = new BitmapDecoder();
            Bitmap cCatpchaBitmap = convertUtil.decodeBase64(verificationCode.base64Image);
            if (null != cCatpchaBitmap) {
                popupCaptchaImage.setImageBitmap(cCatpchaBitmap);
            }
        }
    }

    /**
     * 验证码获取倒计时
     */
    private static final class CountdownHandler extends Handler {
        /**
         * A weak reference, so delayed messages still queued do not keep the finished activity
         * alive. Ticks after collection do nothing.
         */
        WeakReference<RegistCodeAty> activityRef = null;
        /**
         * Seconds left in the countdown. startCountdown sets it to 60 and each tick takes one off.
         */
        private int remainingSeconds;

        CountdownHandler(final RegistCodeAty activity) {
            // The handler keeps no strong reference to the activity; every use goes through get().
            activityRef = new WeakReference<RegistCodeAty>(activity);
            remainingSeconds = 0;
        }

        @Override
        public void handleMessage(final Message msg) {
            // The tick stops when the activity is gone: no text update and no further message.
            final RegistCodeAty activity = activityRef.get();
            if (activity != null) {
                // Trace: startCountdown shows 60. Each tick subtracts one and schedules the next
                // tick while time is left, so the text reads 59 down to 1. At 0 no new message is
                // sent, which ends the chain.
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    sendEmptyMessageDelayed(0, 1000);
                }
                if (remainingSeconds > 0) {
                    activity.codeButton.setText("重发（" + remainingSeconds + "秒）");
                } else {
                    // At zero the button reads the retry text and is enabled again.
                    activity.codeButton.setText("重新获取");
                    activity.codeButton.setEnabled(true);
                }
            }

        }

        /**
         * 启动验证码获取倒计时
         */
        public void startCountdown() {
            // Starts or restarts the countdown at 60 seconds.
            remainingSeconds = 60;
            RegistCodeAty activity = activityRef.get();
            if (activity != null) {
                // The value was just set to 60, so this shows the 60-second text and keeps the
                // button state as the callers left it, which is disabled.
                if (remainingSeconds > 0) {
                    activity.codeButton.setText("重发（" + remainingSeconds + "秒）");
                } else {
                    activity.codeButton.setText("重新获取");
                    activity.codeButton.setEnabled(true);
                }
            }
            // The first tick comes one second later; handleMessage keeps the chain going until
            // zero.
            sendEmptyMessageDelayed(0, 1000);

        }

    }

}
