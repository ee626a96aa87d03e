/*
 * Collects either a typed username and password or QQ/Sina credentials, builds a YMLoginPackage
 * and hands it to LoginHelper, then waits for the outcome as a SyncEvent on the EventBus.
 * initBlock wires the views, theme colours, input watchers and click handlers, and registers the
 * QQ confirm receiver. initData then pre-fills the fields, may start an automatic login after 500
 * ms, and reads the launch extras onlyPhone, otherLogin and redirectUrl. Every login path calls
 * showProgress before LoginHelper.login, and several callbacks treat a non-null progressDialog as
 * a login already in progress. A SyncEvent with code 0 starts the optional-stock sync and finishes
 * with result 1; code 1 shows the error and re-enables the login button.
 */
package cn.galvizo.aty.syst;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.level2.SinaWeiboAuthAty;
import cn.galvizo.level2.TencentAuthAty;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.StringValidator;
import cn.galvizo.utils.SyncManager;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginAty extends BaseAty {
    EditText usernameEdit;
    EditText passwordEdit;
    TextView pwdValidText;
    ImageView pwdClearIcon;
    TextView loginButton;
    /**
     * Assigned in initBlock with findViewById; the null checks guard only their click-listener
     * setup.
     */
    private TextView forgetPwdButton, qqLoginButton, sinaLoginButton;
    private ImageView accountClearIcon;
    private TextView accountValidText;
    private View otherLoginLayout;
    /**
     * Read from the launch extras in initData and returned, possibly null, in the result intent
     * after a successful login.
     */
    private String redirectUrl;
    /**
     * Created in initBlock and released in onDestroy.
     */
    private ActivityCleaner releaser;
    /**
     * Comma-separated permission list sent only to the TencentAuthAty web fallback; the SDK login
     * path asks for "all" instead.
     */
    String qqScope = "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album";
    /**
     * Created on the first QQ button click and reused; qqListener and QQLoginReceiver set the
     * token and openid on this same instance.
     */
    Tencent qqTencent;
    /**
     * Set from the launch extras and forwarded to the registration and forgot-password screens.
     */
    boolean onlyPhone;

    //用户关注股票信息
    protected UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
    /**
     * Non-null exactly between showProgress and dismissProgress, so the QQ and Sina callbacks use
     * a null value to mean no login is running.
     */
    LoadingDialog progressDialog = null;

    /**
     * Used only to post the delayed automatic login from initData.
     */
    private Handler handler = new Handler();

    @Override
    public void initBlock() {
        // Registered before any login can start so the SyncEvent posted after LoginHelper.login
        // reaches onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        releaser = new ActivityCleaner(this);
        setContentView(R.layout.cstock_login);
        // 标题
        CTitleBar mTBTitle = (CTitleBar) findViewById(R.id.titlebar);
        mTBTitle.setIcon(0, ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.titleBackIcon));
        // Inflated without a parent because the title bar adopts it through customizeRightArea.
        TextView rightBt = (TextView) getLayoutInflater().inflate(R.layout.cstock_top_right_button, null);
        rightBt.setBackgroundDrawable(rightBt.getResources().getDrawable(ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.topRightButtonBg)));
        rightBt.setOnClickListener(new ClickTracker.TrackedClickListener("LoginAty-cstock_top_right_button") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                // Started with request code 444; onActivityResult closes this screen when a result
                // code of 444 comes back.
                Intent i = new Intent(getApplicationContext(), RegistAty.class);

                // The flag is only added when true; RegistAty sees no extra at all in the false
                // case.
                if (onlyPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("onlyPhone", true);
                    i.putExtras(bundle);
                }

                startActivityForResult(i, 444);

            }
        });
        rightBt.setText(getString(R.string.regist_text));
        rightBt.setTextColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.topRightButtonTextColor));
        mTBTitle.customizeRightArea(rightBt);
        mTBTitle.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int id) {
                // Only id 0 is handled; it returns result code 0, whereas a successful login
                // returns 1.
                switch (id) {
                    case 0: // 返回按钮
                        closeKeyBoard();
                        setResult(0);
                        finish();
                        break;
                }
            }
        });
        otherLoginLayout = findViewById(R.id.login_ll_otherlogintype);
        // 用户名
        usernameEdit = (EditText) findViewById(R.id.login_edt_username);

        usernameEdit.addTextChangedListener(new UsernameWatcher());

        // On a double platform the hint from the layout is kept.
        if (!YMUser.isDoublePlatform()) {
            usernameEdit.setHint(getString(R.string.hint_login_username));
        }
        //验证内容
        accountValidText = (TextView) findViewById(R.id.account_valid_text);
        // Stays hidden until UsernameWatcher finds a format or length problem.
        accountValidText.setVisibility(View.GONE);
        //X号
        accountClearIcon = (ImageView) findViewById(R.id.account_iv_clear);
        accountClearIcon.setVisibility(View.GONE);
        //选中X叼
        accountClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Setting empty text fires UsernameWatcher with length 0, which hides both the
                // clear icon and the hint.
                usernameEdit.setText("");

            }
        });
        // 密码
        passwordEdit = (EditText) findViewById(R.id.login_edt_password);
        // The watcher uses pwdClearIcon, pwdValidText and loginButton, which are assigned further
        // down; this works because text only changes after initBlock returns.
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.length() > 0) {
                    pwdClearIcon.setVisibility(View.VISIBLE);
                } else {
                    pwdClearIcon.setVisibility(View.GONE);
                }
                pwdValidText.setVisibility(View.GONE);

                // 登录按钮
                loginButton.setEnabled(text.length() > 0);

                // Example: pasting 25 characters calls setText with the first 20. That re-enters
                // this callback with length 20, which shows the clear icon and hides the tip. The
                // outer call then resumes, moves the cursor to the end, hides the icon and shows
                // the 20-character limit tip.
                if (text.length() > 20) {
                    String content = text.toString().substring(0,
                            20);
                    passwordEdit.setText(content);
                    passwordEdit.setSelection(content.length());
                    pwdClearIcon.setVisibility(View.GONE);
                    pwdValidText.setVisibility(View.VISIBLE);
                    pwdValidText.setText("密码已达20位上限");

                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        //密码规则
        pwdValidText = (TextView) findViewById(R.id.pwd_valid_text);
        pwdValidText.setVisibility(View.GONE);
        //X号
        pwdClearIcon = (ImageView) findViewById(R.id.pwd_iv_clear);
        pwdClearIcon.setVisibility(View.GONE);
        //选中X叼
        pwdClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                passwordEdit.setText("");

            }
        });

        // 登录
        loginButton = (TextView) findViewById(R.id.btn_login);


        // 忘记密码
        forgetPwdButton = (TextView) findViewById(R.id.btn_forgetpwd);
        if (forgetPwdButton != null) {
            // Html.fromHtml renders the label underlined so it reads as a link.
            forgetPwdButton.setText(Html.fromHtml("<u>忘记密码?</u>"));
            forgetPwdButton.setOnClickListener(new ClickTracker.TrackedClickListener("LoginAty_btn_forgetpwd") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Bundle bundle = new Bundle();
                    // Passes whatever is currently typed so the recovery screen can pre-fill it.
                    bundle.putString("key_value", usernameEdit.getText().toString());
                    bundle.putBoolean("onlyPhone", onlyPhone);
                    Intent intent = new Intent(getApplicationContext(), FindPwdAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        if (loginButton != null) loginButton.setOnClickListener(new ClickTracker.TrackedClickListener("LoginAty-btn_login") {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The checks run in order, and the first one that fails shows its tip and stops
                // the login.
                if (TextUtils.isEmpty(username)) {
                    showTip("请输入您的手机号或用户名");
                } else if (TextUtils.isEmpty(password)) {
                    showTip("请输入您的密码");
                } else if (StringValidator.isAlphanumeric(username)
                        && (username.length() < 3 || username.length() > 12)) {
                    showTip("用户名为3-12位字母或数字，也可以使用手机号注册，请重新输入");
                } else if (!TextUtils.isEmpty(username)
                        && !StringValidator.isAlphanumeric(username)
                        && (username.length() < 3)) {
                    showTip("用户名为3-11位数字，也可以使用手机号注册，请重新输入");
                } else if (!TextUtils.isEmpty(password)
                        && password.length() < 6) {
                    showTip("密码错误，请重新输入");
                } else {
                    // Disabled to stop repeated taps; onEventMainThread enables it again on either
                    // outcome.
                    loginButton.setEnabled(false);
                    closeKeyBoard();
                    YMUser user = new YMUser();
                    user.userName = username;
                    user.pwd = password;
                    // An all-digit, 11-character name such as "13800000000" is sent as type 2; a
                    // name like "abc123" is sent as type 1.
                    if (TextUtils.isDigitsOnly(username)
                            && username.length() == 11) {
                        user.loginType = (short) 2;
                    } else if (username.length() == 0) {
                        user.loginType = (short) 0;
                    } else {
                        user.loginType = (short) 1;
                    }

                    showProgress();
                    YMLoginPackage pkg = new YMLoginPackage(user);
                    LoginHelper helper = new LoginHelper(LoginAty.this);
                    // The result does not come back here; it arrives as a SyncEvent in
                    // onEventMainThread.
                    helper.login(pkg, true);
                }
            }
        });

        // QQ登录
        qqLoginButton = (TextView) findViewById(R.id.login_btn_qq);
        if (qqLoginButton != null) qqLoginButton.setOnClickListener(new ClickTracker.TrackedClickListener("LoginAty-login_btn_qq") {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (qqTencent == null) qqTencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginAty.this);
                if (qqTencent != null) {
                    // With SSO support, a click starts qqTencent.login with qqListener when there
                    // is no valid session, or logs the session out when one exists. Without SSO
                    // support, it opens TencentAuthAty with the client id, scope and callback
                    // instead.
                    if (qqTencent.isSupportSSOLogin(LoginAty.this)) {
                        if (!qqTencent.isSessionValid()) {
                            qqTencent.login(LoginAty.this, "all", qqListener);
                        } else {
                            qqTencent.logout(LoginAty.this);
                        }
                    } else {
                        // qqReceiver is registered in initBlock for the com.tencent.auth.confirm
                        // action, and its handler feeds a QQ login from broadcast extras.
                        Intent intent = new Intent(LoginAty.this, TencentAuthAty.class);
                        intent.putExtra("client_id", "YOUR_QQ_APP_ID");
                        intent.putExtra("scope", qqScope);
                        intent.putExtra("target", "_self");
                        intent.putExtra("callback", "auth://tauth.qq.com/");
                        startActivity(intent);
                    }
                }
            }

        });
        // sina登录
        sinaLoginButton = (TextView) findViewById(R.id.login_btn_sina);
        if (sinaLoginButton != null) {
            sinaLoginButton.setOnClickListener(new ClickTracker.TrackedClickListener("LoginAty-login_btn_sina") {

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Each click registers a fresh receiver for the Sina login action; a receiver
                    // unregisters itself only after it has handled a broadcast with no login in
                    // progress.
                    startActivity(new Intent(LoginAty.this, SinaWeiboAuthAty.class));
                    new SinaLoginReceiver(LoginAty.this, "cn.galvizo.pf.sina.login");
                }
            });
        }


        // Applies theme-resolved colours and drawables to the layout; everything below assumes the
        // layout contains each of these ids.
        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.resolveColor(this, ThemeRes.ThemeDimenAttrs.mainBackground));
        ((TextView) findViewById(R.id.item_0)).setBackgroundColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.headerBackground));
        findViewById(R.id.rl_account).setBackgroundColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.inputBackground));
        findViewById(R.id.rl_pwd).setBackgroundColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.inputBackground));
        findViewById(R.id.ll_input).setBackgroundColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.inputBackground));
        findViewById(R.id.item_1).setBackgroundColor(ThemeUtils.resolveColor(this, ThemeRes.ThemeDimenAttrs.footerBackground));
        usernameEdit.setTextColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.inputTextColor));
        passwordEdit.setTextColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.inputTextColor));
        forgetPwdButton.setTextColor(ThemeUtils.resolveColor(this, ThemeRes.DrawableAttrs.linkTextColor));
        loginButton.setBackgroundResource(ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.buttonBackground));
        accountClearIcon.setImageResource(ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.clearIcon));
        accountValidText.setTextColor(ThemeUtils.resolveColor(this, ThemeRes.ColorAttrs.hintTextColor));
        pwdClearIcon.setImageResource(ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.clearIcon));
        pwdValidText.setTextColor(ThemeUtils.resolveColor(this, ThemeRes.ColorAttrs.hintTextColor));
        Resources res = getResources();
        // The divider colour is looked up by resource name, then resolved once and reused for both
        // dividers.
        int resId = ThemeUtils.resolveColorName("color.mc_login_typ_divider_line");
        int color = res.getColor(resId);
        findViewById(R.id.divider_line0).setBackgroundColor(color);
        findViewById(R.id.divider_line1).setBackgroundColor(color);

        qqLoginButton.setTextColor(res.getColor(ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.otherLoginTextColor)));
        sinaLoginButton.setTextColor(res.getColor(ThemeUtils.resolveAttr(ThemeRes.DrawableAttrs.otherLoginTextColor)));

        //注册广播接收
        IntentFilter filter = new IntentFilter();
        // Registered for the whole life of the activity and unregistered in onDestroy, matching
        // this one registerReceiver call.
        filter.addAction("com.tencent.auth.confirm");
        registerReceiver(qqReceiver, filter);
    }

    @Override
    public void initData() {
        // For a stored user that must log in again, both fields are filled from YMUser.instance.
        // After 500 ms, a login is sent with that shared instance itself rather than with the
        // typed text.
        if (YMUser.instance.isLoginEptNeedReLogin()) {
            usernameEdit.setText(YMUser.instance.userName);
            passwordEdit.setText(YMUser.instance.pwd);
            // Moves the cursor to the end of the restored name.
            usernameEdit.setSelection(usernameEdit.getText().length());
            //延时登陆
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                    YMLoginPackage pkg = new YMLoginPackage(YMUser.instance);
                    LoginHelper helper = new LoginHelper(LoginAty.this);
                    helper.login(pkg, true);
                }
            }, 500);
        } else {
            // Otherwise the last saved username is restored only if it is non-empty and at most 12
            // characters; a 13-character saved name is ignored.
            SharedPreferences sp = getSharedPreferences("EStockPreferences", Context.MODE_PRIVATE);
            String lastUserName = sp.getString("lastUserName", "");
            if (!TextUtils.isEmpty(lastUserName) && lastUserName.length() <= 12) {
                usernameEdit.setText(lastUserName);
                usernameEdit.setSelection(lastUserName.length());
            }
        }

        //参数校验
        Bundle bundle = getIntent().getExtras();
        // Defaults to true, so the third-party login row shows unless the caller passes otherLogin
        // = false.
        boolean otherLogin = true;

        if (bundle != null) {
            if (bundle.containsKey("otherLogin")) {
                otherLogin = bundle.getBoolean("otherLogin");
            }

            if (bundle.containsKey("onlyPhone")) {
                onlyPhone = bundle.getBoolean("onlyPhone");

                // Phone-only mode swaps the hint and switches the field to a numeric keyboard.
                if (onlyPhone) {
                    usernameEdit.setHint(R.string.hint_login_username_phone_only);
                    usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }

            if (bundle.containsKey("redirectUrl")
                    && !TextUtils.isEmpty(
                    "redirectUrl")) {
                redirectUrl = bundle.getString("redirectUrl");
            }
        }

        // Shows or hides the QQ/Sina row according to otherLogin.
        if (otherLogin) {
            otherLoginLayout.setVisibility(View.VISIBLE);
        } else {
            otherLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls keep a single dialog and
     * act as the in-progress marker.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(LoginAty.this);
            progressDialog.setMessage("登录中...");
            progressDialog.show();
        }
    }

    /**
     * Clearing the field after dismiss lets the next showProgress create a new dialog and reopens
     * the null guards in the QQ and Sina callbacks.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The subscriber takes any posted object and acts only on a SyncEvent: code 0 means success,
     * code 1 means failure, and other codes are ignored.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof SyncEvent) {
            SyncEvent syncEvent = (SyncEvent) object;
            if (syncEvent.code == 0) { // 登陆成功
                dismissProgress();
                Toast.makeText(this, "开始同步自选股!", Toast.LENGTH_SHORT).show();
                // The sync runs through a callback, and finish is called right after it is started
                // without waiting for onSyncResult.
                SyncManager.getInstance().syncOptionalStock(new SyncManager.SyncCallback() {
                    @Override
                    public void onSyncResult(YMReadZXGPackage pkg) {

                        // 获取登陆返回后自选股信息
                        if (pkg.responseCode != 0) {
                            YMAlertDialog dialog = new YMAlertDialog(LoginAty.this);
                            dialog.setTitleText("同步自选股").setContentString(pkg.responseMsg)
                                    .addPositiveButton("关闭", null).show();
                        } else {
                            YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry = pkg.goods;
                        }

                        // When isNi2Si holds and the cached list is empty, pkg.goods is passed to
                        // syncLocalOptionalStock, and any error it reports appears as a tip.
                        if (YMUser.instance.isNi2Si()) {
                            // 如果自选股缓存中没有 ,将本地自选股同步一下
                            if (optionalStockInfo.zxgAry.size() <= 0) {
                                SyncManager.getInstance().syncLocalOptionalStock(pkg.goods, new SyncManager.SyncErrorCallback() {
                                    @Override
                                    public void onSyncError(String error) {
                                        showTip(error);
                                    }
                                });
                            }
                        }
                        // The success toast is shown after both the error and the success branch
                        // above.
                        Toast.makeText(LoginAty.this, "同步自选股成功!", Toast.LENGTH_SHORT).show();
                        hiddenSystemKeyBoard(usernameEdit);
                        hiddenSystemKeyBoard(passwordEdit);
                        hideKeyboard();
                    }
                });
                loginButton.setEnabled(true);
                Intent intent = new Intent();
                intent.putExtra("redirectUrl", redirectUrl);
                // Result code 1 tells the caller the login succeeded; redirectUrl is passed
                // through unchanged.
                setResult(1, intent);
                finish();
            } else if (syncEvent.code == 1) { // 登陆失败
                dismissProgress();
                showTip(syncEvent.message);
                loginButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 注册返回
        if (resultCode == 444) {
            this.finish();
        }
    }

    /**
     * Adapter for the QQ SDK: onComplete casts the response to JSONObject and forwards it to
     * doComplete, while errors and cancel do nothing.
     */
    class UiListenerBase implements IUiListener {

        @Override
        public void onComplete(Object o) {
            doComplete((JSONObject) o);
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {

        }

        protected void doComplete(JSONObject values) {

        }

    }

    /**
     * Handles a successful QQ SDK login.
     */
    IUiListener qqListener = new UiListenerBase() {
        @Override
        protected void doComplete(JSONObject values) {
            // A missing field makes getString throw, and the catch skips the token setup. The
            // openid is stored with setQQSid before the empty checks, and the profile request
            // below still runs either way.
            try {
                String access_token = values.getString("access_token");
                String expires_in = values.getString("expires_in");
                String openid = values.getString("openid");
                YMUser.instance.setQQSid(openid);
                if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in)
                        && !TextUtils.isEmpty(openid)) {
                    qqTencent.setAccessToken(access_token, expires_in);
                    qqTencent.setOpenId(openid);
                }

            } catch (Exception e) {
            }
            // Requests the QQ profile with the token set above; both outcomes lead to a type 4
            // login that uses the QQ openid as both userName and qqSID.
            UserInfo info = new UserInfo(getApplicationContext(), qqTencent.getQQToken());
            info.getUserInfo(new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        YMUser.instance.nickName = jsonObject.optString("nickname");
                        YMUser.instance.qqHeadIconUrl = jsonObject.optString("figureurl_qq_2");
                    } catch (JSONException e) {
                    }
                    // The QQ avatar replaces iconUrl only when the profile supplied one.
                    if (!TextUtils.isEmpty(YMUser.instance.qqHeadIconUrl)) {
                        YMUser.instance.iconUrl = YMUser.instance.qqHeadIconUrl;
                    }
                    showProgress();
                    YMUser user = new YMUser();
                    user.userName = YMUser.instance.getQQSid();
                    user.qqSID = YMUser.instance.getQQSid();
                    user.qqHeadIconUrl = YMUser.instance.qqHeadIconUrl;
                    user.loginType = 4;
                    YMLoginPackage pkg = new YMLoginPackage(user);
                    LoginHelper helper = new LoginHelper(LoginAty.this);
                    helper.login(pkg, true);
                }

                @Override
                public void onError(UiError arg0) {
                    // If the profile request fails, the login still goes ahead with the openid,
                    // but only when no login is already running.
                    if (progressDialog == null) {
                        showProgress();
                        YMUser user = new YMUser();
                        user.userName = YMUser.instance.getQQSid();
                        user.qqSID = YMUser.instance.getQQSid();
                        user.qqHeadIconUrl = YMUser.instance.qqHeadIconUrl;
                        user.loginType = 4;
                        YMLoginPackage pkg = new YMLoginPackage(user);
                        LoginHelper helper = new LoginHelper(LoginAty.this);
                        helper.login(pkg, true);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    };

    /**
     * Registers itself for the given action as soon as it is constructed. It acts on the first
     * broadcast that arrives while no login is running, logging in as type 5 and then
     * unregistering. A broadcast that arrives during a running login leaves it registered.
     */
    private final class SinaLoginReceiver extends BroadcastReceiver {
        Context context = null;

        public SinaLoginReceiver(Context context, String action) {
            this.context = context;
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            this.context.registerReceiver(this, filter);

        }

        @Override
        public void onReceive(Context context, Intent arg1) {

            if (progressDialog == null) {
                showProgress();
                if (!TextUtils.isEmpty(YMUser.instance.sinaHeadIconUrl)) {
                    YMUser.instance.iconUrl = YMUser.instance.sinaHeadIconUrl;
                }
                // user refers to the shared YMUser.instance itself, so loginType 5 is written onto
                // the shared object and the package is built from it.
                YMUser user = YMUser.instance;
                user.userName = YMUser.instance.userName;
                user.sinaNickName = YMUser.instance.sinaNickName;
                user.sinaHeadIconUrl = YMUser.instance.sinaHeadIconUrl;
                user.loginType = 5;
                showProgress();
                YMLoginPackage pkg = new YMLoginPackage(user);
                LoginHelper helper = new LoginHelper(LoginAty.this);
                helper.login(pkg, true);
                this.context.unregisterReceiver(this);
            }
        }
    }

    // QQ登录广播接收器
    private final class QQLoginReceiver extends BroadcastReceiver {
        public QQLoginReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (progressDialog == null) {
                JSONObject values = new JSONObject();
                try {
                    String access_token;
                    String expires_in;
                    access_token = intent.getStringExtra("access_token");
                    expires_in = intent.getStringExtra("expires_in");
                    // With org.json, putting a null value removes the key; a missing extra
                    // therefore makes the getString calls below throw, and the token setup is
                    // skipped.
                    values.put("access_token", access_token);
                    values.put("expires_in", expires_in);
                    values.put("openid", YMUser.instance.qqSID);
                    try {
                        String access_token1 = values.getString("access_token");
                        String expires_in1 = values.getString("expires_in");
                        String openid = values.getString("openid");
                        YMUser.instance.setQQSid(openid);
                        if (!TextUtils.isEmpty(access_token1) && !TextUtils.isEmpty(expires_in1)
                                && !TextUtils.isEmpty(openid)) {
                            qqTencent.setAccessToken(access_token1, expires_in1);
                            qqTencent.setOpenId(openid);
                        }

                    } catch (Exception e) {
                    }
                    // Unlike qqListener, both profile callbacks here check progressDialog, so a
                    // login in progress blocks a second one. The profile also contributes only the
                    // nickname.
                    UserInfo info = new UserInfo(LoginAty.this, qqTencent.getQQToken());
                    info.getUserInfo(new IUiListener() {

                        @Override
                        public void onComplete(Object response) {
                            if (progressDialog == null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    YMUser.instance.nickName = jsonObject.optString("nickname");
                                } catch (JSONException e) {
                                }
                                showProgress();
                                YMUser user = new YMUser();
                                user.userName = YMUser.instance.getQQSid();
                                user.qqSID = YMUser.instance.getQQSid();
                                user.loginType = 4;
                                YMLoginPackage pkg = new YMLoginPackage(user);
                                LoginHelper helper = new LoginHelper(LoginAty.this);
                                helper.login(pkg, true);
                            }
                        }

                        @Override
                        public void onError(UiError arg0) {
                            if (progressDialog == null) {
                                showProgress();
                                YMUser user = new YMUser();
                                user.userName = YMUser.instance.getQQSid();
                                user.qqSID = YMUser.instance.getQQSid();
                                user.loginType = 4;
                                YMLoginPackage pkg = new YMLoginPackage(user);
                                LoginHelper helper = new LoginHelper(LoginAty.this);
                                helper.login(pkg, true);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }

                    });
                } catch (JSONException ex) {
                }
            }
        }
    }

    /**
     * QQ登录回调广播接收器
     */
    private QQLoginReceiver qqReceiver = new QQLoginReceiver();

    /**
     * Undoes the EventBus registration and the qqReceiver registration made in initBlock, and
     * releases the cleaner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (releaser != null) {
            releaser.release();
        }
        // 注销QQ登录回调广播接收器
        unregisterReceiver(qqReceiver);
    }

    /**
     * Validates the username as it is typed. Empty text hides both the clear icon and the hint.
     * Non-empty text enables the login button, and then either shows a format or length hint or
     * shows the clear icon.
     */
    private final class UsernameWatcher implements TextWatcher {
        int targetId = R.id.login_edt_username;

        private UsernameWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (targetId == R.id.login_edt_username) {
                if (s.length() > 0) {
                    loginButton.setEnabled(true);
                    // Alphanumeric input is checked first for format, then for length through
                    // exceedsLength with 13; if both pass, only the clear icon is shown.
                    if (StringValidator.isAlphanumeric(s.toString())) {
                        //不合法提示
                        if (!StringValidator.isValidFormat(s.toString())) {
                            accountClearIcon.setVisibility(View.GONE);
                            accountValidText.setVisibility(View.VISIBLE);
                            accountValidText.setText(getString(R.string.hint_regist_valid_text));
                        }
                        //超出长度提示
                        else if (StringValidator.exceedsLength(usernameEdit.getText().toString(), 13)) {

                            accountClearIcon.setVisibility(View.GONE);
                            accountValidText.setVisibility(View.VISIBLE);
                            accountValidText.setText(getString(R.string.hint_regist_length_text));
                        } else {
                            accountClearIcon.setVisibility(View.VISIBLE);
                            accountValidText.setVisibility(View.GONE);
                        }

                    }
                    else {
                        //不合法提示
                        if (!StringValidator.isValidFormat(s.toString())) {
                            accountClearIcon.setVisibility(View.GONE);
                            accountValidText.setVisibility(View.VISIBLE);
                            accountValidText.setText(getString(R.string.hint_regist_valid_text));
                        }
                        else {
                            // Both branches install the same 12-character LengthFilter. The filter
                            // replaces any earlier filters and stays in force for later input,
                            // including alphanumeric text.
                            if (StringValidator.isPhoneNumber(s.toString())) {
                                usernameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                            } else {
                                usernameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                            }
                            accountClearIcon.setVisibility(View.VISIBLE);
                            accountValidText.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // An empty field leaves the login button as it was; only the icon and hint are
                    // hidden.
                    accountClearIcon.setVisibility(View.GONE);
                    accountValidText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
