/*
 * Sign-in screen for a user name and password, or for Weibo, QQ or WeChat sign-in, each of which
 * ends in a LoginManager call. doLogin checks the input, disables the login button and calls
 * LoginManager; onLoginEvent re-enables the button and, on a LoginRespEvent, closes the screen and
 * opens redirectUri if one was passed. Failures reported through the LoginManager listener are
 * handled only while the screen is resumed, because the listener is added in onResume and removed
 * in onPause. QQ sign-in takes two steps: the token callback hands the openid to
 * onQqTokenReceived, which then requests the user info that qqUserInfoListener turns into a login.
 */
package cn.galvizo.level2.user;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.eventdriven.event.LoginFailEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.databinding.LoginBinding;
import cn.galvizo.level2.user.u0.PhoneValidator;
import cn.galvizo.level2.user.viewmodel.LoginViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.AvatarUploader;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.urlswitch.FrameDialog;
import cn.galvizo.level2.weibo.WeiboLogin;
import cn.galvizo.level2.qqlogin.QqLoginHelper;
import cn.galvizo.level2.wxapi.WxAppConfig;
import cn.galvizo.pf.R;

import app.event.EventDriven;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import wechat.WechatAuth;

import org.json.JSONObject;

import cn.galvizo.pojo.WXUser;

@RouterMap("emstockl2://loginPassword")
public class LoginActivity extends BaseActivity {

    /**
     * 微博登陆
     */
    private WeiboLogin sinaAuth = new WeiboLogin();

    /**
     * qq登陆
     */
    private QqLoginHelper qqAuth = new QqLoginHelper();

    /**
     * Qq登陆获取token的回调
     */
    private IUiListener qqLoginListener = new QqTokenCallback(this, qqAuth);

    /**
     * qq登陆获取用户信息的回调
     */
    private IUiListener qqUserInfoListener = new IUiListener() {
        // Logs out of the Tencent session before reading the result. The avatar is uploaded only
        // when its URL is non-empty, and the openid that onQqTokenReceived saved in authTarget
        // becomes the account id for the login.
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            if (qqAuth.tencent != null) {
                qqAuth.tencent.logout(LoginActivity.this);
            }
            try {

                JSONObject jsonResponse = (JSONObject) response;
                jsonResponse.optInt("ret");
                String url = jsonResponse.optString("figureurl_qq_2");
                String nickname = jsonResponse.optString("nickname");
                if (!TextUtils.isEmpty(url)) {
                    AvatarUploader.getInstance().uploadAvatarSilently(url);
                }

                LoginManager.loginByQq(qqAuth.authTarget, nickname);

            } catch (Exception e) {
            }
        }

        // Errors and cancels only log out of the Tencent session; no message is shown.
        @Override public void onError(UiError uiError) {
            if (qqAuth.tencent != null) {
                qqAuth.tencent.logout(LoginActivity.this);
            }
        }

        @Override public void onCancel() {
            if (qqAuth.tencent != null) {
                qqAuth.tencent.logout(LoginActivity.this);
            }
        }
    };

    /**
     * 微博登陆的回调
     */
    private RequestListener weiboRequestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // When parsing yields no user, nothing happens and no message is shown.
            User user = User.parse(response);
            if (user != null) {
                LoginManager.loginByWeibo(user.id, user.name);
                AvatarUploader.getInstance().uploadAvatarSilently(user.avatar_large);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Weibo request failures are only printed, so the screen stays as it was.
            e.printStackTrace();
        }
    };
    private LoginViewModel viewModel;
    private String phoneName;

    //处理登陆失败的消息
    LoginManager.LoginListener loginStateListener = (errorCode, message) -> handleLoginFailure(errorCode, message);

    /**
     * Returns true only when it handled the failure itself. That happens for error code -3 with a
     * user name that PhoneValidator accepts: a dialog then offers to retry, which clears the
     * password field, or to use code login, which closes this screen. Every other case returns
     * false.
     */
    private boolean handleLoginFailure(int errorCode, String message) {
        String userName = binding.editPassword.getText().toString().trim();
        if (new PhoneValidator().isValidPhone(userName) && errorCode == -3) {
            FrameDialog dialog = new FrameDialog(this);
            dialog.setHeader("提示").setMessage("用户名或密码输入错误")
                    .setRightButton("重输", view -> onRetryClick(dialog, view))
                    .setLeftButton("验证码登录", view -> onVerifyCodeLoginClick(dialog, view)).show();
            return true;
        }
        return false;
    }


    /**
     * 事件驱动
     */
    private EventDriven eventBusRegistration;

    /**
     * 数据绑定
     */
    private LoginBinding binding;
    private Dialog dialog;

    /**
     * 点击登陆按钮
     *
     * @param unused
     */
    private void onLoginClick(View unused) {
        doLogin();
    }

    /**
     * 点击忘记密码
     *
     * @param unused
     */
    private void onForgetPasswordClick(View unused) {
        // Passes the trimmed user-name field to the forgotten-password route as phonename.
        AppRouter.buildRoute("forgetPassword").withParams("phonename", binding.editPassword.getText().toString().trim()).open();
    }

    /**
     * 登陆响应事件
     *
     * @param event
     */
    private void onLoginEvent(Object event) {
        // Re-enabled for both success and failure events, which undoes the disable in doLogin;
        // only LoginRespEvent closes the screen.
        binding.textHint.setEnabled(true);
        if (event instanceof LoginRespEvent) {
            finish();
            if (!TextUtils.isEmpty(redirectUri)) {
                // Opens the redirect after finish() is called, and only when the caller supplied
                // redirectUri.
                AppRouter.waitForRoute(redirectUri).open();
            }
        }
    }

    /**
     * 密码登陆
     */
    private void doLogin() {
        // The user name comes from editPassword and the password from editPhone; neither value is
        // trimmed here, although other readers of editPassword trim it.
        String userName = binding.editPassword.getText().toString();
        String password = binding.editPhone.getText().toString();

        UBLogger.logEvent("fragLogin_login");
        int len = userName.length();
        int passLen = password.length();
        // loginEnabled is set from the phoneOnly argument. When it is set, the user name must be
        // exactly 11 characters, so a 10-character entry gets the wrong-number toast. When it is
        // not set, any non-empty user name is accepted. An empty password is rejected in both
        // modes.
        if (viewModel.loginEnabled.get()) {
            if (len == 0) {
                showToast("您输入的手机号为空，请重新输入。");
                return;
            }
            if (len != 11) {
                showToast("您输入的手机号有误，请重新输入。");
                return;
            }
            if (passLen == 0) {
                showToast("您输入的密码为空，请重新输入。");
                return;
            }
        } else {
            if (len <= 0) {
                showToast("请输入手机号或星河号");
                return;
            }
            if (len > 0 && passLen == 0) {
                showToast("您输入的密码为空，请重新输入。");
                return;
            }
        }

        // Stays disabled until onLoginEvent receives a result event.
        binding.textHint.setEnabled(false);
        LoginManager.loginByPassword(userName, password);
    }

    /**
     * 新浪登陆
     */
    private void loginWithSina() {
        UBLogger.logEvent("fragLogin_Sinalogin");
        sinaAuth.login(this, weiboRequestListener);
    }

    /**
     * qq登陆
     */
    private void loginWithQq(String appId, String target) {
        UBLogger.logEvent("fragLogin_QQlogin");
        qqAuth.loginQQ(appId, target, this, qqLoginListener);
    }

    /**
     * 微信登陆
     */
    private void loginWithWechat() {
        UBLogger.logEvent("fragLogin_wechartlogin");
        // A new WechatAuth is created on each tap. Both callbacks release it, and on success it is
        // released before the login call.
        WechatAuth wechatAuth = new WechatAuth(this, WxAppConfig.LOGIN_APP_ID);
        wechatAuth.setCallback(new WechatAuth.WechatAuthCallback() {
            @Override
            public void onError(String errMessage) {
                wechatAuth.release();
            }

            @Override
            public void onUserInfo(WXUser user) {
                AvatarUploader.getInstance().uploadAvatarSilently(user.headimgurl);
                wechatAuth.release();
                LoginManager.loginByWechat(user.unionid, user.nickname);
            }
        });
        wechatAuth.authorize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Weibo helper, whatever its request code.
        sinaAuth.handleAuthResult(requestCode, resultCode, data);
    }

    /**
     * Needs a non-null bundle, since args is used directly. phoneOnly is read as a string and
     * parsed with Boolean.parseBoolean, so a missing value, or anything other than "true" in any
     * case, sets false.
     */
    private void readArguments(Bundle args) {
        redirectUri = args.getString("redirectUri");
        if (args.containsKey("phonename")) {
            phoneName = args.getString("phonename");
        }
        try {
            viewModel.loginEnabled.set(Boolean.parseBoolean(args.getString("phoneOnly")));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();
        binding.textHint.setOnClickListener(this::onLoginClick);
        SpannableString ss = new SpannableString("忘记密码?");
        // The underline covers all five characters of the label.
        ss.setSpan(new UnderlineSpan(), 0, 5, 0);
        binding.textSwitchPhone.setText(ss);
        binding.textSwitchPhone.setOnClickListener(this::onForgetPasswordClick);

        // Receives both success and failure login events; the registration is removed in
        // onDestroy.
        eventBusRegistration = new EventDriven()
                .register(LoginRespEvent.class, LoginFailEvent.class)
                .setOnEventListener(this::onLoginEvent);
        // Runs after the view model exists, because readArguments writes loginEnabled, and before
        // setupViews, which reads phoneName.
        readArguments(getIntent().getExtras());
        setupViews();
    }

    /**
     * 获取从qq获取token的回调
     *
     * @param response
     */
    final void onQqTokenReceived(JSONObject response) {
        // getString throws if any token field is missing, and the user-info request is then
        // skipped silently. The openid is stored in authTarget before the request, so
        // qqUserInfoListener can use it as the login id.
        try {
            response.getString("access_token");
            response.getString("expires_in");
            String openid = response.getString("openid");
            IUiListener listener = qqUserInfoListener;
            UserInfo info = new UserInfo(this, qqAuth.tencent.getQQToken());
            qqAuth.authTarget = openid;
            info.getUserInfo(listener);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化title
     */
    private void initTitleBar() {
        // Icon index 0 is the one that onTitleBarClick treats as closing the screen.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) index -> onTitleBarClick(index));
        binding.titleBar.setTitle("用户登录");
    }

    /**
     * 使用验证码登陆
     */
    private void loginWithAuthCode() {
        UBLogger.logEvent("useYzmLogin");
        String phoneNum = binding.editPassword.getText().toString().trim();
        // The code-login screen is prefilled with the typed number only when PhoneValidator
        // accepts it.
        if (new PhoneValidator().isValidPhone(phoneNum)) {
            AppRouter.buildRoute("loginAuthCode").withParams("phonename", phoneNum).open();
        } else {
            AppRouter.buildRoute("loginAuthCode").open();
        }
    }

    /**
     * 控件处理
     */
    private void setupViews() {
        SpannableString spanString = new SpannableString("使用其他账号登录");
        final UnderlineSpan underline = new UnderlineSpan();
        spanString.setSpan(underline, 0, 8, 0);
        // The three image buttons start WeChat, QQ and Weibo sign-in, in that order.
        binding.imagePasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithWechat();
            }
        });
        binding.imageClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithQq("YOUR_QQ_APP_ID", "_self");
            }
        });
        binding.imageClearPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithSina();
            }
        });

        SpannableString ss = new SpannableString("隐私条款");
        // The underline covers all four characters of the label.
        ss.setSpan(new UnderlineSpan(), 0, 4, 0);
        binding.textPrivacy.setText(ss);
        binding.textPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UBLogger.logEvent("privacy_reserve");
                AppRouter.pageRoute(1000000).withParams("url", "http://m.stockapp.example/yhxy/yhxy_zlb.html").open();
            }
        });

        binding.textForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithAuthCode();
            }
        });

        // A phonename argument prefills the user-name field; when it is empty or missing, the
        // field stays blank.
        if (TextUtils.isEmpty(phoneName)) {
        } else {
            binding.editPassword.setText(phoneName);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity is torn down.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        eventBusRegistration.unregister();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the failure dialog can appear only while this screen is in the
        // foreground.
        LoginManager.removeListener(loginStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginManager.addListener(loginStateListener);
    }

    private void onTitleBarClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    private void onRetryClick(FrameDialog dialog, View view) {
        // Clears only the password field and keeps the user name.
        dialog.dismiss();
        binding.editPhone.setText("");
    }

    private void onVerifyCodeLoginClick(FrameDialog dialog, View view) {
        dialog.dismiss();
        // Closes this screen without opening the code-login route itself.
        finish();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //跳转地址
    private String redirectUri;
}
