/*
 * Phone-number login by SMS code, with QQ, WeChat and Weibo sign-in as alternatives. The send-code
 * button checks the phone, starts a 59-second countdown on handler and asks the view model for an
 * SMS code. The view model can answer through its listener with a picture captcha; confirming that
 * dialog repeats the request with the captcha and verifyKey. The login button checks the inputs
 * and calls LoginManager.loginByAuthCode, and outcomes come back as events to onEventReceived.
 * Third-party logins first set redirectUri and bindingKey, so that on GotUserInfoEvent the
 * account-bind route opens only the first time per key, tracked in SharedPrefs.
 */
package cn.galvizo.level2.user;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.eventdriven.event.GotUserInfoEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginFailEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.LoginYzmOnlyBinding;
import cn.galvizo.level2.qqlogin.QqLoginHelper;
import cn.galvizo.level2.user.t0.UserActionListener;
import cn.galvizo.level2.user.oneklogin.OneKeyLogin;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.u0.PhoneValidator;
import cn.galvizo.level2.user.viewmodel.LoginYzmOnlyViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.AvatarUploader;
import cn.galvizo.level2.util.ImageDecoder;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.SharedPrefs;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.weibo.WeiboLogin;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.urlswitch.FrameDialog;
import cn.galvizo.level2.wxapi.WxAppConfig;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import wechat.WechatAuth;

import org.json.JSONObject;

import cn.galvizo.pojo.WXUser;

@RouterMap("emstockl2://loginAuthCode")
@UB(alise = "FragLogin")
public class LoginAuthCodeActivity extends BaseActivity {

    /**
     * Set in onCreate; every widget on this screen is reached through it, and codeInput holds the
     * phone while phoneInput holds the verification code.
     */
    private LoginYzmOnlyBinding binding;

    /**
     * Holds the countdown seconds, send-button text and enabled state, the codeSent flag and the
     * verifyKey used with the picture captcha.
     */
    private LoginYzmOnlyViewModel viewModel;

    /**
     * Registered in onCreate for login response, login failure and user-info events, and
     * unregistered in onDestroy.
     */
    private EventDriven eventObserver; // 事件监听

    private WeiboLogin weiboHelper = new WeiboLogin();

    private QqLoginHelper qqHelper = new QqLoginHelper();

    /**
     * Built during field initialisation from qqHelper, so qqHelper must be declared above it; a
     * successful QQ login is forwarded to onQqUserInfo.
     */
    private IUiListener qqListener = new QqLoginCallback(this, qqHelper);

    private Dialog dialog;

    /**
     * Route opened once login completes: first read from the intent extras, then replaced by the
     * account-bind route when a third-party login starts, and cleared after the bind step uses it.
     */
    private String redirectUri;

    /**
     * Login-type prefix plus platform user id, set by each third-party login; left empty for phone
     * login, and onEventReceived picks its branch by whether this is empty.
     */
    private String bindingKey;

    private ImageView captchaImage;

    private EditText captchaInput;

    /**
     * Built lazily by showCaptchaDialog and reset to null when dismissed, so the next call builds
     * a new dialog.
     */
    private RemindDialog captchaDialog;

    /**
     * The three prefixes keep SharedPrefs keys from different platforms apart even when two
     * platforms return the same user id.
     */
    private final String qqLoginType = "qqtype";

    private final String wechatLoginType = "wechattype";

    private final String weiboLoginType = "weibotype";

    private ImageDecoder captchaHelper = new ImageDecoder();

    /**
     * Index 0 is the back icon set in initTitleBar; the countdown is stopped before finishing so
     * no tick runs after the screen closes.
     */
    private void handleTitleClick(int textView) {
        if (textView == 0) {
            handler.removeCallbacks(countdownRunnable);
            finish();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so countdown ticks run on the
     * UI thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Registered only between onResume and onPause, so login error dialogs appear only while this
     * screen is in front.
     */
    private LoginManager.LoginListener loginStateListener = this::showLoginErrorDialog;

    private RequestListener weiboListener = new RequestListener() {

        @Override
        public void onComplete(String s) {
            // A null result from parsing skips the login entirely.
            User weiboUser = User.parse(s);
            if (weiboUser != null) {
                // Set before the login call so that the GotUserInfoEvent it leads to finds the
                // bind route and key already in place.
                redirectUri = "emstockl2://accountBind";
                bindingKey = weiboLoginType + weiboUser.id;
                LoginManager.loginByWeibo(weiboUser.id, weiboUser.name);

                AvatarUploader.getInstance().uploadAvatarSilently(weiboUser.avatar_large);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            e.printStackTrace();
        }
    };

    /**
     * One tick per second: each run decrements countdownSeconds and shows it, until it drops below
     * zero, when the button text is reset, the count goes back to 59 and the button is enabled.
     * With the count at 59, the 60th tick takes it to -1 and ends the countdown.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending post of this runnable so only one chain of ticks runs at a
            // time.
            handler.removeCallbacks(this);
            viewModel.countdownSeconds--;
            if (viewModel.countdownSeconds < 0) {
                viewModel.updateButtonText(2);
                viewModel.countdownSeconds = 59;
                viewModel.buttonEnabled.set(true);
                // The view's enabled state is copied from the observable by hand, here and
                // wherever buttonEnabled changes.
                binding.hintOne.setEnabled(viewModel.buttonEnabled.get());
            } else {
                viewModel.updateButtonText(1);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Receives the QQ profile requested in onQqUserInfo and logs out of the Tencent session on
     * cancel, error or a non-null result, since only the profile is used afterwards.
     */
    private IUiListener qqUserInfoListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (qqHelper.tencent != null) {
                qqHelper.tencent.logout(LoginAuthCodeActivity.this);
            }
        }

        @Override
        public void onComplete(Object o) {
            if (o == null) {
                return;
            }
            if (qqHelper.tencent != null) {
                qqHelper.tencent.logout(LoginAuthCodeActivity.this);
            }
            try {
                JSONObject jsonResponse = (JSONObject) o;
                jsonResponse.optInt("ret");
                String pictureUrl = jsonResponse.optString("figureurl_qq_2");
                String userName = jsonResponse.optString("nickname");
                if (!TextUtils.isEmpty(pictureUrl)) {
                    AvatarUploader.getInstance().uploadAvatarSilently(pictureUrl);
                }
                // authTarget holds the openid stored by onQqUserInfo before this profile request
                // started.
                LoginManager.loginByQq(qqHelper.authTarget, userName);
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (qqHelper.tencent != null) {
                qqHelper.tencent.logout(LoginAuthCodeActivity.this);
            }
        }
    };

    /**
     * Message what 1 writes msg.obj as text into phoneInput, the field doLogin reads as the
     * verification code; any other message is ignored.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String authCode = String.valueOf(msg.obj);
                    binding.phoneInput.setText(authCode);
                    break;
            }
        }
    };

    /**
     * Cancelling the captcha closes the whole login screen, not just the dialog.
     */
    private void onCaptchaCancel(View v) {
        captchaDialog.dismiss();

        finish();
    }

    private void onCaptchaDismiss(DialogInterface dialog) {
        captchaDialog = null;
    }

    /**
     * showCaptchaDialog reuses the dialog while it is open, so a new image only swaps the bitmap.
     */
    private void onCaptchaImageClick(View v) {
        viewModel.fetchVerifyImage();
    }

    /**
     * An empty or blank captcha leaves the dialog open; otherwise the SMS request is repeated with
     * the phone, the captcha and the view model's verifyKey.
     */
    private void onCaptchaConfirm(View view, View confirmButton) {
        EditText input = view.findViewById(R.id.vercode_custom_vc_et);
        String captcha = input.getText().toString();
        captcha = captcha.trim();
        if (!TextUtils.isEmpty(captcha)) {
            captchaDialog.dismiss();
            viewModel.sendLoginSmsCode(binding.codeInput.getText().toString().trim(), captcha, viewModel.verifyKey);
        }
    }

    /**
     * 检测指定异常代码, 并显示友好提示窗口
     */
    private boolean showLoginErrorDialog(int resultCode, String resultDesc) {
        // Only a valid phone number with result code -3 is handled here; returning false leaves
        // any other error to other listeners.
        String username = binding.codeInput.getText().toString().trim();
        boolean validation = new PhoneValidator().isValidPhone(username);
        if (validation) {
            if (resultCode == -3) {
                FrameDialog frameDialog = new FrameDialog(this);
                frameDialog.setHeader("提示").setMessage("用户名或密码输入错误")
                        .setRightButton("重输", (view) -> retryInput(frameDialog, view))
                        .setLeftButton("密码登录", view2 -> {
                            // 跳转密码登录
                            frameDialog.dismiss();
                            //跳转
                            AppRouter.buildRoute("loginPassword").withParams("phonename", username).open();
                        })
                        .show();
                return true;
            }
        }
        return false;
    }

    /**
     * 重新输入验证码
     */
    private void retryInput(FrameDialog frameDialog, View v) {
        // phoneInput holds the SMS code, so only the code is cleared and the phone number stays.
        frameDialog.dismiss();
        //手机号码验证码输入为空
        binding.phoneInput.setText("");
    }

    private void onLoginClick(View v) {
        doLogin();
    }

    /**
     * Every event re-enables the login button, including LoginFailEvent, which needs nothing more.
     * A phone login finishes on LoginRespEvent, while a third-party login waits for
     * GotUserInfoEvent; a LoginRespEvent during a third-party login does nothing else.
     */
    private void onEventReceived(Object event) {
        binding.captionText.setEnabled(true);
        if (TextUtils.isEmpty(bindingKey) && event instanceof LoginRespEvent) {
            //finish掉这个页面
            finish();
            if (!TextUtils.isEmpty(redirectUri)) {
                AppRouter.waitForRoute(redirectUri).open();
            }
            return;
        }
        if (!TextUtils.isEmpty(bindingKey) && event instanceof GotUserInfoEvent) {
            // No bind step when the login is not third-party or the user already has a phone
            // account; both fields are cleared so a later event cannot reuse them.
            if (!UserInfo.instance.isLogin3th() || UserInfo.instance.isPhoneUser) {
                bindingKey = "";
                redirectUri = "";
                finish();
                return;
            }
            boolean alreadyBinded = false;
            if (!TextUtils.isEmpty(bindingKey)) {
                // The first login with a given key reads false and stores true, so for example the
                // first WeChat login of an account opens the bind route and later logins only
                // finish.
                alreadyBinded = SharedPrefs.getBoolean2(this, bindingKey);
                if (!alreadyBinded) {
                    SharedPrefs.putBoolean(this, bindingKey, !alreadyBinded);
                }
            }
            if (!alreadyBinded && !TextUtils.isEmpty(redirectUri)) {
                bindingKey = "";
                AppRouter.waitForRoute(redirectUri).open();
                redirectUri = "";
            } else {
                bindingKey = "";
                redirectUri = "";
            }
            finish();
            return;
        }
    }

    private void onOneKeyClick(View v) {
        // Hands over to one-key login and closes this screen.
        OneKeyLogin.Companion.setAuthInProgress(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Lets the Weibo helper pick up the result of its sign-in activity.
        weiboHelper.handleAuthResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loginphoneonly);
        viewModel = ViewModelProviders.of(this).get(LoginYzmOnlyViewModel.class);
        binding.setVariable(52, viewModel);
        //标题栏初始化
        initTitleBar();
        binding.captionText.setOnClickListener(this::onLoginClick);
        eventObserver = new EventDriven()
                .register(LoginRespEvent.class, LoginFailEvent.class, GotUserInfoEvent.class)
                .setOnEventListener(this::onEventReceived);

        //初始化监听
        setupListeners();

        // readIntentArgs runs before phoneName is read, since loadArguments is what fills the view
        // model from the extras.
        Bundle params = getIntent().getExtras();
        readIntentArgs(params);

        if (!TextUtils.isEmpty(viewModel.phoneName)) {
            binding.codeInput.setText(viewModel.phoneName);
        }
        // onPhoneInput delivers a captcha image string for showCaptchaDialog to decode;
        // onEmailInput delivers a message shown as a toast.
        viewModel.setListener(new UserActionListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onPhoneInput(String phone) {
                showCaptchaDialog(phone);
            }

            @Override
            public void onEmailInput(String message) {
                showToast(message);
            }
        });
        binding.clearIcon.setOnClickListener(this::onOneKeyClick);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        eventObserver.unregister();
        super.onDestroy();
        // Removes a pending tick so the countdown never updates views after destroy.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginManager.removeListener(loginStateListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginManager.addListener(loginStateListener);
    }

    private void setupListeners() {
        SpannableString userOximg = new SpannableString("用户协议");
        // The underline covers all four characters of the text.
        userOximg.setSpan(new UnderlineSpan(), 0, 4, 0);
        binding.hintFour.setText(userOximg);
        binding.hintFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBLogger.logEvent("privacy_reserve");
                SafeRunner.runSafely(() -> {
                    AppRouter.openSilently(ConfigLoader.configs.systemConfig.agreementUrl);
                });
            }
        });
        binding.hintTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBLogger.logEvent("loginauthcode_use_password_login");
                // Stops the countdown before switching to password login and carries the typed
                // phone along.
                handler.removeCallbacks(countdownRunnable);
                String phonename = binding.codeInput.getText().toString().trim();
                AppRouter.buildRoute("loginPassword").withParams("phonename", phonename).open();
            }
        });

        binding.hintOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.codeInput.getText().toString().trim();
                boolean verification = new PhoneValidator().isValidPhone(phone);
                if (verification) {
                    UBLogger.logEvent("authcode_click");
                    // Shows 59S at once; the first tick, a second later, moves the count on from
                    // there.
                    viewModel.buttonText.set(59 + "S");
                    handler.postDelayed(countdownRunnable, 1000);
                    viewModel.buttonEnabled.set(false);
                    binding.hintOne.setEnabled(viewModel.buttonEnabled.get());
                    // No captcha and no verifyKey on the first request; those are sent only from
                    // the captcha dialog.
                    viewModel.sendLoginSmsCode(phone, null, null);
                } else {
                    showToast("请输入正确的手机号！");
                }
            }
        });
        //微信登录
        binding.iconThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithWechat();
            }
        });
        //QQ登录
        binding.iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithQq("YOUR_QQ_APP_ID", "_self");
            }
        });
        //微博登录
        binding.iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithWeibo();
            }
        });
    }

    /**
     * With codeSent true the phone must be exactly 11 characters long. Otherwise it only has to be
     * non-empty. The code must be non-empty in both cases, and a number.
     */
    private void doLogin() {
        String phone = binding.codeInput.getText().toString();
        String validationCode = binding.phoneInput.getText().toString();
        //事件统计
        UBLogger.logEvent("fragLogin_login_by_authno");
        int phoneLength = phone.length();
        int codeLength = validationCode.length();
        // codeSent comes from the phoneOnly extra read in readIntentArgs.
        if (viewModel.codeSent.get()) {
            if (phoneLength == 0) {
                showToast("您输入的手机号为空，请重新输入。");
                return;
            }
            if (phoneLength != 11) {
                showToast("您输入的手机号有误，请重新输入。");
                return;
            }
            if (codeLength == 0) {
                showToast("您输入的验证码为空，请重新输入。");
                return;
            }
        } else {
            if (phoneLength <= 0) {
                showToast("请输入手机号");
                return;
            } else if (phoneLength > 0 && codeLength == 0) {
                showToast("您输入验证码为空，请重新输入。");
                return;
            }
        }
        int authCode;
        try {
            // Anything that is not an int, including text with spaces or more than ten digits,
            // ends at the error toast.
            authCode = Integer.valueOf(validationCode);
        } catch (NumberFormatException e) {
            showToast("您输入的验证码有误，请重新输入。");
            return;
        }
        // Disabled until the next login event re-enables it in onEventReceived, so a second tap
        // cannot send a duplicate login.
        binding.captionText.setEnabled(false);
        LoginManager.loginByAuthCode(phone, authCode);
    }

    private void initTitleBar() {
        // Icon index 0 is the one handleTitleClick treats as back.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::handleTitleClick);
    }

    /**
     * 微博登录
     */
    private void loginWithWeibo() {
        //事件统计
        UBLogger.logEvent("fragLogin_Sinalogin");
        weiboHelper.login(this, weiboListener);
    }

    /**
     * QQ登录
     */
    private void loginWithQq(String appId, String appdatainfor) {
        UBLogger.logEvent("fragLogin_QQlogin");
        qqHelper.loginQQ(appId, appdatainfor, this, qqListener);
    }

    /**
     * 微信登录
     */
    private void loginWithWechat() {
        UBLogger.logEvent("fragLogin_wechartlogin");
        // The auth object is released in both callbacks, after an error or after the user info
        // arrives.
        final WechatAuth wechatAuth = new WechatAuth(LoginAuthCodeActivity.this, WxAppConfig.LOGIN_APP_ID);
        WechatAuth.WechatAuthCallback callback = new WechatAuth.WechatAuthCallback() {
            @Override
            public void onError(String message) {
                wechatAuth.release();
            }

            @Override
            public void onUserInfo(WXUser user) {
                // 上传微信头像 当做个人头像
                AvatarUploader.getInstance().uploadAvatarSilently(user.headimgurl);
                wechatAuth.release();
                redirectUri = "emstockl2://accountBind";
                // The WeChat key uses unionid, the same id passed to loginByWechat.
                bindingKey = wechatLoginType + user.unionid;
                LoginManager.loginByWechat(user.unionid, user.nickname);
            }
        };
        wechatAuth.setCallback(callback);
        wechatAuth.authorize();
    }

    private void readIntentArgs(Bundle bundle) {
        viewModel.loadArguments(bundle);
        redirectUri = bundle.getString("redirectUri");
        try {
            // parseBoolean returns true only for "true" in any case, so a missing extra or any
            // other text leaves codeSent false.
            boolean phoneOnly = Boolean.parseBoolean(bundle.getString("phoneOnly"));
            viewModel.codeSent.set(phoneOnly);
        } catch (Exception e) {
        }
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog and its views are built once and kept while it exists; each call decodes the
     * given string into the captcha image and shows the dialog only if it is not already showing.
     */
    private void showCaptchaDialog(String url) {
        if (captchaDialog == null) {
            captchaDialog = new RemindDialog(this);
            captchaDialog.setTitleText("请输入图片验证码");
            Context context = getApplicationContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = DataBindingUtil.inflate(inflater, R.layout.regist_vercode_custom_view, null, false).getRoot();
            captchaInput = contentView.findViewById(R.id.vercode_custom_vc_et);
            captchaImage = contentView.findViewById(R.id.vercode_custom_vc_iv);
            captchaImage.setOnClickListener(input -> onCaptchaImageClick(input));
            captchaDialog.setCustomContent(contentView);
            captchaDialog.addSizedButton("取消", Theme.T3, (int) (Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get()), view -> onCaptchaCancel(view));
            captchaDialog.addSizedDividedButton("确定", Theme.C7, (int) (Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get()), confirm -> onCaptchaConfirm(contentView, confirm));
            captchaDialog.setOnDismissListener(dismissed -> onCaptchaDismiss(dismissed));
            // With cancel and outside touch off, only the two buttons can close the dialog.
            captchaDialog.setCancelable(false);
            captchaDialog.setCanceledOnTouchOutside(false);
        }
        captchaImage.setImageBitmap(captchaHelper.decode(url));
        if (!captchaDialog.isShowing()) {
            captchaDialog.show();
        }
    }

    /**
     * Called by QqLoginCallback after a successful QQ login. getString throws on a missing
     * access_token, expires_in or openid, which skips the whole method; otherwise the openid is
     * stored in authTarget before the profile request, because qqUserInfoListener reads it to log
     * in.
     */
    final void onQqUserInfo(JSONObject jsonObject) {
        try {
            jsonObject.getString("access_token");
            jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            com.tencent.connect.UserInfo userInfo = new com.tencent.connect.UserInfo(this, qqHelper.tencent.getQQToken());
            qqHelper.authTarget = openId;
            userInfo.getUserInfo(qqUserInfoListener);
            redirectUri = "emstockl2://accountBind";
            bindingKey = qqLoginType + openId;
        } catch (Exception e) {
        }
    }
}
