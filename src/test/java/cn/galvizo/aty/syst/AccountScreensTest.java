package cn.galvizo.aty.syst;

import static cn.galvizo.aty.syst.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.AccountApi;
import start.AppStart;

/**
 * The account screens of the older generation (sign-in, registration, password recovery),
 * opened from HomeAty's side menu (MyCenterView) and from each other as the program does, against
 * the back-end stand-in's users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountScreensTest {

    private YMApplication app;

    @Before
    public void setUp() {
        YMUser.instance = new YMUser(); // as in a new process: nobody signed in
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void signOut() throws InterruptedException {
        AppStart.finish();
        YMUser.instance = new YMUser(); // later tests of this JVM find nobody signed in, as in a new process
    }

    /**
     * The side menu's login row opens the account screen, which sends a guest to LoginAty; a wrong
     * password is refused with the stand-in's message, the right one signs in and the side menu
     * shows the user's nick name.
     */
    @Test
    public void sideMenuLoginSignsInAndShowsUser() throws Exception {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        home.findViewById(R.id.linear_login).performClick();
        UserManagerAty manager = next(UserManagerAty.class);
        LoginAty login = nextForResult(manager, LoginAty.class, 404);

        type(login, R.id.login_edt_username, "13800000000");
        type(login, R.id.login_edt_password, "lisi999");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(toast("用户名或密码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.login_edt_password, "lisi88");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(login::isFinishing));
        assertEquals(1, Shadows.shadowOf(login).getResultCode());
        assertTrue(watchListSynced());
        assertEquals("13800000000", YMUser.instance.userName);
        assertEquals("李四", text(home, R.id.login_account));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_login_logined).getVisibility());
    }

    /** RegistAty as LoginAty's title button opens it, with the number typed. */
    private RegistAty openRegist(String phone) {
        LoginAty login = openLogin();
        withText(login.getWindow().getDecorView(), login.getString(R.string.regist_text)).performClick();
        RegistAty regist = nextForResult(login, RegistAty.class, 444);
        type(regist, R.id.value, phone);
        ((CheckBox) regist.findViewById(R.id.cb_agreement)).setChecked(true);
        return regist;
    }

    /**
     * Registration, from LoginAty's title button: a number already registered gets the offer to
     * sign in or find the password; a new one goes on to the code screen with the number.
     */
    @Test
    public void registChecksNumberAndOpensCodeScreen() throws Exception {
        RegistAty regist = openRegist("13800000000");
        regist.findViewById(R.id.next_button).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("你的手机号已注册")));

        String phone = newPhone();
        type(regist, R.id.value, phone);
        regist.findViewById(R.id.next_button).performClick();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(regist).peekNextStartedActivityForResult() != null));
        Bundle b = Shadows.shadowOf(regist).peekNextStartedActivityForResult().intent.getBundleExtra("key_bundle");
        assertEquals(1, b.getInt("key_type"));
        assertEquals(phone, b.getString("key_value"));

        // A number typed with a trailing space goes on to the code screen without it.
        Shadows.shadowOf(regist).getNextStartedActivityForResult();
        String padded = newPhone();
        type(regist, R.id.value, padded + " ");
        regist.findViewById(R.id.next_button).performClick();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(regist).peekNextStartedActivityForResult() != null));
        assertEquals(padded, Shadows.shadowOf(regist).peekNextStartedActivityForResult().intent.getBundleExtra("key_bundle").getString("key_value"));
    }

    /**
     * The code screen, as RegistAty opens it: the stand-in texts a code to the number; a wrong code
     * is refused, the right one registers the number, which then signs in and closes the flow.
     */
    @Test
    public void registCodeRegistersAndSignsIn() throws Exception {
        String phone = newPhone();
        RegistAty regist = openRegist(phone);
        regist.findViewById(R.id.next_button).performClick();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(regist).peekNextStartedActivityForResult() != null));
        RegistCodeAty code = nextForResult(regist, RegistCodeAty.class, 444);
        assertEquals(phone, text(code, R.id.phone_number));
        assertTrue(AppStart.await(() -> AccountApi.sent(phone) != null));
        assertTrue(AppStart.await(() -> text(code, R.id.code_button).startsWith("重发")));

        type(code, R.id.value, "pw2468");
        type(code, R.id.code_text, "x" + AccountApi.sent(phone));
        code.findViewById(R.id.regist_button).performClick();
        assertTrue(toast("短信验证码错误"));

        type(code, R.id.code_text, AccountApi.sent(phone));
        code.findViewById(R.id.regist_button).performClick();
        assertTrue(AppStart.await(code::isFinishing));
        assertEquals(444, Shadows.shadowOf(code).getResultCode());
        assertEquals(phone, YMUser.instance.userName);
        assertTrue(YMUser.instance.loginByPhone());
    }

    /**
     * A number sent three codes gets a picture code first: a wrong one is refused and a new picture
     * shown, the right one has the next SMS code sent.
     */
    @Test
    public void registCodeAsksPictureCodeAfterThreeCodes() throws Exception {
        String phone = newPhone();
        RegistAty regist = openRegist(phone);
        regist.findViewById(R.id.next_button).performClick();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(regist).peekNextStartedActivityForResult() != null));
        RegistCodeAty code = nextForResult(regist, RegistCodeAty.class, 444);
        for (int sent = 1; sent <= 3; sent++) {
            assertTrue(AppStart.await(() -> text(code, R.id.code_button).startsWith("重发")));
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
            code.findViewById(R.id.code_button).performClick();
        }
        assertTrue(AppStart.await(() -> code.captchaPopup != null && code.captchaPopup.isShowing()));
        View popup = code.captchaPopup.getContentView();
        String first = code.verificationCode.responseClientId;
        ((EditText) popup.findViewById(R.id.et_pop_verification_code)).setText("x" + AccountApi.sent(first).substring(1));
        popup.findViewById(R.id.tv_pop_submit).performClick();
        assertTrue(AppStart.await(() -> !first.equals(code.verificationCode.responseClientId)));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_pop_hint).getVisibility());

        String sms = AccountApi.sent(phone);
        ((EditText) popup.findViewById(R.id.et_pop_verification_code)).setText(AccountApi.sent(code.verificationCode.responseClientId));
        popup.findViewById(R.id.tv_pop_submit).performClick();
        assertTrue(AppStart.await(() -> !code.captchaPopup.isShowing() && !sms.equals(AccountApi.sent(phone))));
    }

    /** The user agreement, as RegistAty's agreement link opens it in the app's browser. */
    @Test
    public void agreementOpensInBrowser() throws Exception {
        RegistAty regist = openRegist(newPhone());
        regist.findViewById(R.id.agree_text).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(regist).getNextStartedActivityForResult();
        assertEquals(17, started.requestCode);
        ActivityController<BrowserAty> controller = Robolectric.buildActivity(BrowserAty.class, started.intent).create();
        BrowserAty browser = controller.get();
        String loaded = Shadows.shadowOf(browser.webView.getWebView()).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith("http://mt.stockapp.example/platform/htmls/license/platform_edition.html?css="));
        controller.start().resume();
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    /** FindPwdAty as LoginAty's "忘记密码?" opens it, with the name typed there. */
    private FindPwdAty openFindPwd(String name) {
        LoginAty login = openLogin();
        type(login, R.id.login_edt_username, name);
        login.findViewById(R.id.btn_forgetpwd).performClick();
        FindPwdAty find = next(FindPwdAty.class);
        assertEquals(name, text(find, R.id.value));
        return find;
    }

    /**
     * Password recovery from LoginAty: an unknown name is told so; a name with security answers goes
     * on to the answers (reset type 3).
     */
    @Test
    public void findPwdChecksAccountAndOpensMethod() throws Exception {
        FindPwdAty find = openFindPwd("nobody7");
        find.findViewById(R.id.next_button).performClick();
        assertTrue(toast("用户不存在"));

        type(find, R.id.value, "zhangsan");
        find.findViewById(R.id.next_button).performClick();
        awaitStarted();
        Intent method = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FindPwdMethodAty.class.getName(), method.getComponent().getClassName());
        assertEquals("zhangsan", method.getBundleExtra("key_bundle").getString("key_value"));
        assertEquals(3, method.getBundleExtra("key_bundle").getInt("reset_type"));
    }

    /** FindPwdMethodAty as FindPwdAty opens it for the account. */
    private FindPwdMethodAty openMethod(String name) throws InterruptedException {
        FindPwdAty find = openFindPwd(name);
        find.findViewById(R.id.next_button).performClick();
        awaitStarted();
        return next(FindPwdMethodAty.class);
    }

    private static void answer(FindPwdMethodAty method, String a1, String a2, String a3) {
        type(method, R.id.middle_value, a1);
        type(method, R.id.family_value, a2);
        type(method, R.id.color_value, a3);
        method.findViewById(R.id.answer_button).performClick();
    }

    /**
     * The security answers: one missing is asked for, wrong ones are refused by the stand-in, the
     * right ones open the result screen with the account's password.
     */
    @Test
    public void findPwdMethodChecksAnswers() throws Exception {
        FindPwdMethodAty method = openMethod("zhangsan");
        answer(method, "小明", "", "蓝色");
        assertTrue(toast("请输入完验证回答"));
        answer(method, "小明", "李", "蓝色");
        assertTrue(toast("密保答案不正确"));

        answer(method, "小明", "张", "蓝色");
        awaitStarted();
        Intent result = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FindPwdByAnswerAty.class.getName(), result.getComponent().getClassName());
        assertEquals("zhangsan", result.getBundleExtra("key_bundle").getString("key_value"));
        assertEquals("abc123", result.getBundleExtra("key_bundle").getString("key_pwd"));
    }

    /**
     * The recovered password, as FindPwdMethodAty opens it: it shows the password and binds a phone
     * to the account with the code the stand-in texts to it; a wrong code is refused.
     */
    @Test
    public void findPwdByAnswerShowsPasswordAndBindsPhone() throws Exception {
        FindPwdMethodAty method = openMethod("sunqi");
        answer(method, "小红", "孙", "绿色");
        awaitStarted();
        FindPwdByAnswerAty result = next(FindPwdByAnswerAty.class);
        assertEquals("你的密码：sq2468", text(result, R.id.item_0));

        String phone = newPhone();
        type(result, R.id.value, phone);
        result.findViewById(R.id.code_button).performClick();
        assertTrue(AppStart.await(() -> AccountApi.sent(phone) != null));
        type(result, R.id.code_text, "x");
        result.findViewById(R.id.bing_button).performClick();
        assertTrue(toast("短信验证码错误"));

        type(result, R.id.code_text, AccountApi.sent(phone));
        result.findViewById(R.id.bing_button).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("手机号" + phone + "已绑定到账号sunqi")));
        assertEquals("手机已绑定", text(result, R.id.bing_button));
        assertEquals(phone, YMUser.instance.phone);
    }

    /** The account screen as the side menu opens it for a signed-in user (a plain intent). */
    private UserManagerAty openAccount() {
        return Robolectric.buildActivity(UserManagerAty.class, new Intent(app, UserManagerAty.class)).setup().get();
    }

    /**
     * The password change, from the account screen: mismatching new passwords and a wrong old one
     * are refused; the right one changes the stand-in's password, which signs in from then on.
     */
    @Test
    public void changePwdChangesPassword() throws Exception {
        signIn("wujiu", "135790");
        UserManagerAty account = openAccount();
        account.findViewById(R.id.System_am_change_pwd).performClick();
        ChangePWDAty change = next(ChangePWDAty.class);
        type(change, R.id.change_edt_oldpwd, "135790");
        type(change, R.id.change_edt_pwd, "246801");
        type(change, R.id.change_edt_repwd, "246802");
        change.findViewById(R.id.btn_change).performClick();
        assertTrue(toast("两次输入的新密码不一致"));

        type(change, R.id.change_edt_oldpwd, "111111");
        type(change, R.id.change_edt_pwd, "246801");
        type(change, R.id.change_edt_repwd, "246801");
        change.findViewById(R.id.btn_change).performClick();
        assertTrue(toast("旧密码错误"));

        type(change, R.id.change_edt_oldpwd, "135790");
        type(change, R.id.change_edt_pwd, "246801");
        type(change, R.id.change_edt_repwd, "246801");
        change.findViewById(R.id.btn_change).performClick();
        assertTrue(AppStart.await(change::isFinishing));
        assertEquals("246801", YMUser.instance.pwd);
        YMUser.instance = new YMUser();
        signIn("wujiu", "246801");
    }

    /** UpdateUserInfoAty as the account screen's binding row opens it, after the stand-in's profile arrived. */
    private UpdateUserInfoAty openProfile() throws InterruptedException {
        UserManagerAty account = openAccount();
        account.findViewById(R.id.System_am_bind).performClick();
        UpdateUserInfoAty profile = next(UpdateUserInfoAty.class);
        assertTrue(AppStart.await(() -> profile.titleBar.getProgressBar().getVisibility() != View.VISIBLE));
        return profile;
    }

    /**
     * The profile, from the account screen: it shows the stand-in's profile of the user; a wrong
     * email is refused as the screen checks it; email and security answers are saved at the
     * stand-in, which gives them back, and the screen closes.
     */
    @Test
    public void updateUserInfoShowsAndSavesProfile() throws Exception {
        signIn("zhouba", "zb1357");
        UpdateUserInfoAty profile = openProfile();
        assertEquals("zhouba", text(profile, R.id.account_value));
        assertEquals("周八", text(profile, R.id.nickname_value));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_answer).getVisibility());

        View save = withText(profile.titleBar, profile.getString(R.string.t_top_right_save_text));
        type(profile, R.id.email_value, "zhouba@");
        save.performClick();
        assertTrue(toast("请输入正确的邮箱地址"));

        type(profile, R.id.email_value, "zhouba@mail.example");
        type(profile, R.id.middle_name_value, "小芳");
        type(profile, R.id.family_name_value, "周");
        type(profile, R.id.love_color_value, "红色");
        save.performClick();
        assertTrue(AppStart.await(profile::isFinishing));
        assertEquals("zhouba@mail.example", YMUser.instance.email);
        assertEquals(1, YMUser.instance.bingAnwer);
    }

    /**
     * Phone binding, as the profile's phone row opens it for an account without a phone: the
     * stand-in texts a code; a wrong code is refused, the right one binds the number and the
     * screen signs in again and closes.
     */
    @Test
    public void customBindPhoneBindsNumber() throws Exception {
        signIn("zhouba", "zb1357");
        UpdateUserInfoAty profile = openProfile();
        assertEquals("送50", text(profile, R.id.phone_value));
        profile.findViewById(R.id.rl_phone).performClick();
        CustomBindPhoneAty bind = next(CustomBindPhoneAty.class);

        String phone = newPhone();
        type(bind, R.id.value, phone);
        bind.findViewById(R.id.code_button).performClick();
        assertTrue(AppStart.await(() -> AccountApi.sent(phone) != null));
        View submit = withText(bind.titleBar, bind.getString(R.string.t_top_mydata_modify_text));
        type(bind, R.id.code_text, "x");
        submit.performClick();
        assertTrue(toast("短信验证码错误"));

        type(bind, R.id.code_text, AccountApi.sent(phone));
        submit.performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("手机号" + phone + "已绑定到账号zhouba")));
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppStart.await(bind::isFinishing));
        assertEquals(phone, YMUser.instance.phone);
    }

    /**
     * The trade account row of the profile: not bound, it opens in the browser the binding page
     * that the info root fetched at start names; bound (as the binding page reports it), it opens
     * UserTkzhAty with the account's rows.
     */
    @Test
    public void userTkzhShowsBoundAccount() throws Exception {
        signIn("zhangsan", "abc123");
        UpdateUserInfoAty profile = openProfile();
        assertTrue(AppStart.await(() -> cn.galvizo.data.user.BindWXHelper.getInstance().getDefaultBindUrl() != null));
        profile.findViewById(R.id.rl_tkzh).performClick();
        Intent page = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        BrowserAty browser = Robolectric.buildActivity(BrowserAty.class, page).create().get();
        String loaded = Shadows.shadowOf(browser.webView.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://mt.quoteapp.example/user/bind.html?"));

        YMUser.instance.isBindTKZH = true;
        YMUser.instance.wxNickname = "张三的微信";
        profile.findViewById(R.id.rl_tkzh).performClick();
        UserTkzhAty tkzh = next(UserTkzhAty.class);
        android.support.v7.widget.RecyclerView list = tkzh.findViewById(R.id.reclist);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String rows = texts(list);
        assertTrue(rows, rows.contains("姓名|") && rows.contains("身份证|") && rows.contains("微信|张三的微信|"));
    }

    /**
     * The browser's goods bridge gives getAppInfo's web token of a signed-in user to the page on
     * the host the app loaded, not to a page of another host shown after it or opened from it.
     */
    @Test
    public void appInfoTokenOnlyOnLoadedHost() throws Exception {
        signIn("zhangsan", "abc123");
        Intent page = new Intent(app, BrowserAty.class).putExtra("key_url", "http://mt.quoteapp.example/user/bind.html");
        BrowserAty browser = Robolectric.buildActivity(BrowserAty.class, page).create().get();
        WebView web = browser.webView.getWebView();
        JavaScriptUsingObj goods = (JavaScriptUsingObj) Shadows.shadowOf(web).getJavascriptInterface("goods");
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.onPageStarted(web, Shadows.shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(new JSONObject(goods.getAppInfo()).has("webAuthToken"));
        client.onPageStarted(web, "http://www.example.org/news.html", null);
        assertFalse(new JSONObject(goods.getAppInfo()).has("webAuthToken"));
        // a page of another host that the page opens in a new browser gets no token either
        goods.openurl("http://www.example.org/more.html");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView more = Robolectric.buildActivity(BrowserAty.class, Shadows.shadowOf(browser).getNextStartedActivityForResult().intent)
                .create().get().webView.getWebView();
        assertFalse(Shadows.shadowOf(more).getLastLoadedUrl().contains("webAuthToken"));
        Shadows.shadowOf(more).getWebViewClient().onPageStarted(more, Shadows.shadowOf(more).getLastLoadedUrl(), null);
        JSONObject moreInfo = new JSONObject(((JavaScriptUsingObj) Shadows.shadowOf(more).getJavascriptInterface("goods")).getAppInfo());
        assertFalse(moreInfo.has("webAuthToken"));
    }

    /** The experience log, from the account screen: the stand-in's log of the user, newest first. */
    @Test
    public void experienceRecordListsLog() throws Exception {
        signIn("zhangsan", "abc123");
        UserManagerAty account = openAccount();
        account.findViewById(R.id.cm_exprecord).performClick();
        ExperienceRecordAty record = next(ExperienceRecordAty.class);
        android.widget.ListView list = record.findViewById(R.id.experienceList);
        assertTrue(AppStart.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2));
        StringBuilder rows = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.append(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.toString(), rows.indexOf("连续登录7天|+140 经验|2026-11-20|") >= 0
                && rows.indexOf("连续登录7天|+140 经验|2026-11-20|") < rows.indexOf("完善资料|+200 经验|2026-11-02|"));
    }

    /**
     * The head image, from the account screen's avatar: the phone album's picture (the picker's
     * result) is cut and uploaded; the stand-in keeps it and gives its address, which the user's
     * head image becomes.
     */
    @Test
    public void cutHeadImgUploadsPicture() throws Exception {
        signIn("zhouba", "zb1357");
        UserManagerAty account = openAccount();
        account.findViewById(R.id.linear_top_bg).performClick();
        android.widget.PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rl_mobile_photo_root).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(100, pick.requestCode);

        java.io.File picture = new java.io.File(app.getCacheDir(), "album.png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", picture);
        Shadows.shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        CutHeadImgAty cut = next(CutHeadImgAty.class);
        assertTrue(AppStart.await(() -> cut.clipImageLayout.getHeight() > 0)); // laid out: the cropper has a frame
        ((View) withText(cut.getWindow().getDecorView(), cut.getString(R.string.homesyst_cut_done)).getParent()).performClick();
        assertTrue(AppStart.await(cut::isFinishing));
        assertTrue(YMUser.instance.iconUrl, YMUser.instance.iconUrl.matches("http://127\\.0\\.0\\.1:\\d+/platform/user/head/880006\\.jpg\\?v=\\d+"));
    }
}
