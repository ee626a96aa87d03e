package cn.galvizo.level2.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.bbpopup.BbManager;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.handler.SystemInfoLoader;
import cn.galvizo.level2.databinding.LoginBinding;
import cn.galvizo.level2.databinding.LoginYzmOnlyBinding;
import cn.galvizo.level2.databinding.MinePageBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.mine.MineFrag;
import cn.galvizo.level2.main.mine.MineViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.SharedPrefs;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.UserApi;
import start.AppStart;

/**
 * The level2 sign-in, registration, password and phone screens, each opened as the program opens
 * it (a route URI with the extras its callers put, or the mine tab's item), against the back-end
 * stand-in's users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserScreensTest {

    private YMApplication app;

    @Before
    public void setUp() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** Builds the activity that was started last, which must be of class cls. */
    private <T extends Activity> T next(Class<T> cls) {
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getName(), started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private <T extends Activity> T open(IRoute route, Class<T> cls) {
        assertTrue(route.open());
        return next(cls);
    }

    private static <B extends ViewDataBinding> B binding(Activity act) {
        return DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The level2 main screen on its mine tab (emstockl2://tab with tabName system). */
    private MineFrag mineTab() {
        MainActivity main = open(((ActivityRoute) Router.getRoute("emstockl2://tab")).withParams("tabName", "system"), MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFrag) {
                return (MineFrag) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits (bounded) until a toast of that text was shown. */
    private static boolean toastShown(String text) throws InterruptedException {
        return AppStart.await(() -> ShadowToast.showedToast(text));
    }

    /**
     * The password sign-in, as the code login screen opens it (loginPassword with phonename): the
     * stand-in checks name and password; the mine tab then shows the user that /user/info gave for
     * the app's token.
     */
    @Test
    public void loginPasswordSignsInAndMineTabShowsUser() throws Exception {
        AppStart.await(LoginManager::isLoggedIn);
        LoginActivity login = open(((ActivityRoute) Router.getRoute("emstockl2://loginPassword")).withParams("phonename", "zhangsan"), LoginActivity.class);
        LoginBinding b = binding(login);
        assertEquals("zhangsan", b.editPassword.getText().toString());
        b.editPhone.setText("abc123");
        b.textHint.performClick();
        assertTrue(AppStart.await(() -> UserInfo.instance.id == 880001 && !YMUser.instance.isGuest()));
        assertTrue(login.isFinishing());
        assertEquals(YMUser.instance.token, CachedApiRequest.emoneyToken);
        assertTrue(YMUser.instance.token.startsWith("T"));

        MineViewModel vm = ViewModelProviders.of(mineTab()).get(MineViewModel.class);
        assertTrue(AppStart.await(() -> "张三".equals(vm.displayName.get())));
        assertEquals(2, vm.loginType.get());
    }

    /**
     * The token renewal (TokenRenewalManager, 1100), sent when the app comes to the foreground at
     * least five minutes after the last one: the guest's token as the sign-in screen opens, the
     * signed-in user's when the app comes back later.
     */
    @Test
    public void foregroundRenewsToken() throws Exception {
        ReflectionHelpers.setField(ActivityTracker.instance, "startedCount", 0);   // as in a new process: no screen of an earlier test left started
        AppStart.await(LoginManager::isLoggedIn);
        assertTrue(Router.getRoute("emstockl2://loginPassword").open());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(AppStart.await(UserScreensTest::renewed));
        LoginBinding b = binding(login.get());
        b.editPassword.setText("zhangsan");
        b.editPhone.setText("abc123");
        b.textHint.performClick();
        assertTrue(AppStart.await(() -> !YMUser.instance.isGuest()));
        login.pause().stop();
        ShadowLog.clear();
        SharedPrefs.putLong(app, "token_renenwal_last_send_time", System.currentTimeMillis() - 300000L);   // five minutes later
        login.start();
        assertTrue(AppStart.await(UserScreensTest::renewed));
    }

    private static boolean renewed() {
        return ShadowLog.getLogsForTag("renewalm").stream().anyMatch(l -> "success".equals(l.msg));
    }

    /**
     * The password sign-in as the code login screen opens it: the name field asks for a phone
     * number or account name, the password field for the password, which it hides.
     */
    @Test
    public void loginPasswordFieldsSayWhatTheyTake() {
        LoginActivity login = open(((ActivityRoute) Router.getRoute("emstockl2://loginPassword")).withParams("phonename", "13800000000"), LoginActivity.class);
        LoginBinding b = binding(login);
        assertEquals("请输入手机号或星河号", b.editPassword.getHint().toString());
        assertEquals("请输入密码", b.editPhone.getHint().toString());
        assertTrue(b.editPhone.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    /**
     * The password sign-in as the program opens it, on a 1080x1920 phone: the title bar, the two
     * fields, the sign-in button and the links each stand in a place of their own below the title
     * bar, none on another (they all lay at the top-left corner, over the title bar), and none
     * past the screen's bottom outside a part that scrolls (隐私条款 and two sign-in icons lay there).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void loginPasswordShowsViewsApart() {
        LoginActivity login = open(Router.getRoute("emstockl2://loginPassword"), LoginActivity.class);
        LoginBinding b = binding(login);
        View[] views = {b.titleBar, b.editPassword, b.editPhone, b.textHint, b.textForget,
                b.textSwitchPhone, b.textRegister, b.textPrivacy, b.imageClearPhone, b.imageClearPassword,
                b.imagePasswordToggle};
        Rect[] places = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            int[] at = new int[2];
            views[i].getLocationOnScreen(at);
            places[i] = new Rect(at[0], at[1], at[0] + Math.max(1, views[i].getWidth()), at[1] + views[i].getHeight());
        }
        for (int i = 0; i < 4; i++) {
            assertTrue(views[i].isShown() && views[i].getHeight() > 0);
        }
        for (int i = 1; i < views.length; i++) {
            assertTrue("view " + i + " under the title bar", places[i].top >= places[0].bottom);
            assertTrue("view " + i + " below the screen", places[i].bottom <= 1920 || inScroll(views[i]));
            for (int j = 0; j < i; j++) {
                if (views[i].isShown() && views[j].isShown() && views[i].getHeight() > 0 && views[j].getHeight() > 0) {
                    assertFalse("views " + j + " and " + i + " overlap", Rect.intersects(places[i], places[j]));
                }
            }
        }
    }

    /** Whether v lies in a part that scrolls. */
    private static boolean inScroll(View v) {
        return v.getParent() instanceof ScrollView || v.getParent() instanceof View && inScroll((View) v.getParent());
    }

    /**
     * An empty password is refused by the screen; a wrong one by the stand-in (code -3): a name
     * gets the stand-in's message, a phone number the screen's own dialog; the signed-in account stays.
     */
    @Test
    public void loginPasswordRefusesEmptyAndWrongPassword() throws Exception {
        AppStart.await(LoginManager::isLoggedIn);
        String token = YMUser.instance.token;
        LoginActivity login = open(Router.getRoute("emstockl2://loginPassword"), LoginActivity.class);
        LoginBinding b = binding(login);
        b.editPassword.setText("zhangsan");
        b.textHint.performClick();
        assertEquals("您输入的密码为空，请重新输入。", toast());

        b.editPhone.setText("abc124");
        b.textHint.performClick();
        assertFalse(b.textHint.isEnabled());
        assertTrue(AppStart.await(b.textHint::isEnabled));
        assertEquals("用户名或密码错误", toast());

        b.editPassword.setText("13800000000");
        b.textHint.performClick();
        assertTrue(AppStart.await(b.textHint::isEnabled));
        Object texts = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "texts");
        assertEquals("用户名或密码输入错误", ReflectionHelpers.<android.databinding.ObservableField<String>>getField(texts, "messageText").get());
        assertEquals(token, YMUser.instance.token);
        assertFalse(login.isFinishing());
    }

    /**
     * The code sign-in, as the mine tab's login item opens it (the one-tap page answers no token):
     * a malformed number is checked by the screen, a number no user has by the stand-in; the code
     * the stand-in made for a user's number signs it in.
     */
    @Test
    public void loginAuthCodeFromMineTab() throws Exception {
        MinePageBinding mine = ReflectionHelpers.getField(mineTab(), "binding");
        mine.helpLayout.performClick();
        LoginAuthCodeActivity act = next(LoginAuthCodeActivity.class);
        LoginYzmOnlyBinding b = binding(act);
        b.codeInput.setText("1380000");
        b.hintOne.performClick();
        assertEquals("请输入正确的手机号！", toast());

        b.codeInput.setText("13900000009");
        b.hintOne.performClick();
        assertTrue(toastShown("该手机号尚未注册"));   // the stand-in's answer for a number no user has

        b.codeInput.setText("13800000000");
        b.hintOne.performClick();
        assertTrue(AppStart.await(() -> UserApi.smsCode("13800000000") != null));
        b.phoneInput.setText(UserApi.smsCode("13800000000"));
        b.captionText.performClick();
        assertTrue(AppStart.await(() -> UserInfo.instance.id == 880002));
        assertEquals("13800000000", YMUser.instance.getLoginInfo().username);
        assertTrue(act.isFinishing());
    }

    /** A code with a letter in it is refused by the code sign-in screen, whose login button stays usable. */
    @Test
    public void loginAuthCodeRefusesCodeWithLetter() {
        MinePageBinding mine = ReflectionHelpers.getField(mineTab(), "binding");
        mine.helpLayout.performClick();
        LoginYzmOnlyBinding b = binding(next(LoginAuthCodeActivity.class));
        b.codeInput.setText("13800000000");
        b.phoneInput.setText("12a456");
        b.captionText.performClick();
        assertEquals("您输入的验证码有误，请重新输入。", toast());
        assertTrue(b.captionText.isEnabled());
    }

    /**
     * The popup notice (BbManager) is asked for when the sign-in answers, also when the app came to
     * the foreground just before it, while nobody was signed in.
     */
    @Test
    public void popupAskedAtLoginAfterForeground() throws Exception {
        AppStart.await(LoginManager::isLoggedIn);
        BbManager bb = new BbManager();
        SystemInfoLoader.firstRun = false;   // not the app's first run: no wait after the sign-in
        bb.onEvent(new ActivityTracker.ForegroundEvent());
        bb.onEvent(new LoginRespEvent());
        assertTrue(AppStart.await(() -> ReflectionHelpers.getField(bb, "requestSub") != null));
    }

    /**
     * The next test begins as a guest: after a sign-in, the shared setup that runs before each test
     * leaves no signed-in user, token, watch group or sign-in of this one.
     */
    @Test
    public void nextTestBeginsAsGuest() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppStart.await(() -> ZxgGroupStore.instance.isInDefaultGroup(600519)));
        AppStart.prepare();
        assertTrue(ZxgGroupStore.groups.isEmpty() && !ZxgGroupStore.instance.isInDefaultGroup(600519));
        assertFalse(SystemInfo.instance.isMineLoginTipNotied);
        assertTrue(YMUser.instance.isGuest() && UserInfo.instance.isGuest());
        assertNull(YMUser.instance.token);
        assertNull(CachedApiRequest.emoneyToken);
        assertFalse(LoginManager.isLoggedIn());
    }

    /**
     * The sign-in screens' buttons and links say what they do: the code sign-in, as the mine tab
     * opens it, its 登录 and the 密码登录 link, which opens the password sign-in with its 登录 and
     * its link back, 验证码登录; both show the icons of their WeChat, QQ and Weibo sign-ins.
     */
    @Test
    public void loginScreensSayWhatButtonsDo() {
        MinePageBinding mine = ReflectionHelpers.getField(mineTab(), "binding");
        mine.helpLayout.performClick();
        LoginYzmOnlyBinding code = binding(next(LoginAuthCodeActivity.class));
        assertEquals("登录", code.captionText.getText().toString());
        assertEquals("密码登录", code.hintTwo.getText().toString());
        assertTrue(Stream.of(code.iconOne, code.iconTwo, code.iconThree).allMatch(i -> i.getDrawable() != null));
        code.hintTwo.performClick();
        LoginBinding password = binding(next(LoginActivity.class));
        assertEquals("登录", password.textHint.getText().toString());
        assertEquals("验证码登录", password.textForget.getText().toString());
        assertTrue(Stream.of(password.imageClearPhone, password.imageClearPassword, password.imagePasswordToggle).allMatch(i -> i.getDrawable() != null));
    }

    /**
     * Registration (emstockl2://register): the stand-in says a registered number is taken, and
     * the screen stays; a new number opens register/setPassword with it (guid).
     */
    @Test
    public void registerChecksNumberAndOpensSetPassword() throws Exception {
        RegisterActivity reg = open(Router.getRoute("emstockl2://register"), RegisterActivity.class);
        EditText phone = reg.findViewById(R.id.system_auth_code_phone);
        phone.setText("13800000000");
        assertFalse(reg.findViewById(R.id.btn_get_auth_code).isEnabled());
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(true);
        reg.findViewById(R.id.btn_get_auth_code).performClick();
        assertTrue(AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        phone.setText("13912340000");
        reg.findViewById(R.id.btn_get_auth_code).performClick();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        SetPwdActivity set = next(SetPwdActivity.class);
        assertEquals("139-1234-0000", ((TextView) set.findViewById(R.id.setpwd_regist_phonenumber_tv)).getText().toString());
    }

    /**
     * Setting the password of a registration (register/setPassword with guid, as the register
     * screen opens it): the stand-in sends a code at once; with it and a password the stand-in adds
     * the user, and the app signs it in.
     */
    @Test
    public void setPasswordRegistersAndSignsIn() throws Exception {
        AppStart.await(LoginManager::isLoggedIn);
        SetPwdActivity set = open(((ActivityRoute) Router.getRoute("emstockl2://register/setPassword")).withParams("guid", "13912345678"), SetPwdActivity.class);
        assertTrue(AppStart.await(() -> UserApi.smsCode("13912345678") != null));
        ((EditText) set.findViewById(R.id.setpwd_regist_pwd_et)).setText("new888");
        assertFalse(set.findViewById(R.id.setpwd_regist_finish_btn).isEnabled());
        ((EditText) set.findViewById(R.id.setpwd_regist_vercode_et)).setText(UserApi.smsCode("13912345678"));
        assertTrue(set.findViewById(R.id.setpwd_regist_finish_btn).isEnabled());
        set.findViewById(R.id.setpwd_regist_finish_btn).performClick();
        assertTrue(AppStart.await(() -> "13912345678".equals(YMUser.instance.getLoginInfo().username)
                && !UserInfo.instance.isGuest() && "13912345678".equals(UserInfo.instance.logins.get(0).key)));
        assertTrue(toastShown("注册成功"));
    }

    /**
     * Password recovery, as the password sign-in's "忘记密码?" opens it (forgetPassword with the
     * typed name): a name that is no phone number is told to use the PC; a number opens
     * forgetPassword/setPassword with it.
     */
    @Test
    public void queryPwdFromLoginOpensReset() throws Exception {
        LoginActivity login = open(Router.getRoute("emstockl2://loginPassword"), LoginActivity.class);
        LoginBinding lb = binding(login);
        lb.editPassword.setText("zhangsan");
        lb.textSwitchPhone.performClick();
        QueryPwdActivity query = next(QueryPwdActivity.class);
        TextView input = query.findViewById(R.id.system_searchpwd_et);
        assertEquals("zhangsan", input.getText().toString());
        query.findViewById(R.id.system_searchpwd_btn).performClick();
        assertEquals("双平台账号, 请到PC端修改密码", toast());
        input.setText("13700000001");
        query.findViewById(R.id.system_searchpwd_btn).performClick();
        Intent reset = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13700000001", reset.getStringExtra("guid"));
    }

    /**
     * Resetting a password (forgetPassword/setPassword with guid, as the recovery screen opens
     * it): the stand-in sends a code at once; two different new passwords are refused by the
     * screen; with the code the stand-in changes the password, the app signs out, and the new
     * password signs in.
     */
    @Test
    public void resetPwdChangesPassword() throws Exception {
        ResetPwdActivity reset = open(((ActivityRoute) Router.getRoute("emstockl2://forgetPassword/setPassword")).withParams("guid", "13700000001"), ResetPwdActivity.class);
        assertTrue(AppStart.await(() -> UserApi.smsCode("13700000001") != null));
        ((EditText) reset.findViewById(R.id.resetpwd_vercode_et)).setText(UserApi.smsCode("13700000001"));
        ((EditText) reset.findViewById(R.id.resetpwd_newpwd1)).setText("wang99");
        ((EditText) reset.findViewById(R.id.resetpwd_newpwd2)).setText("wang98");
        reset.findViewById(R.id.resetpwd_sure_btn).performClick();
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) reset.findViewById(R.id.resetpwd_newpwd2)).setText("wang99");
        boolean[] answered = {false};
        LoginManager.LoginListener listener = (result, message) -> answered[0] = true;
        LoginManager.addListener(listener);
        reset.findViewById(R.id.resetpwd_sure_btn).performClick();
        assertTrue(toastShown("重设密码成功，请重新登录"));
        assertTrue(AppStart.await(() -> answered[0] && YMUser.instance.isGuest()));   // the reset signs out
        LoginManager.removeListener(listener);
        assertTrue(AppStart.signIn("13700000001", "wang99"));
        assertEquals(880003, UserInfo.instance.id);
    }

    /**
     * The reset screen's 确定 reads on its button in both level2 skins: the text colour
     * against the button's fill, at least 3:1.
     */
    @Test
    public void resetPwdSureReadsInBothSkins() throws Exception {
        ResetPwdActivity reset = open(((ActivityRoute) Router.getRoute("emstockl2://forgetPassword/setPassword")).withParams("guid", "13700000001"), ResetPwdActivity.class);
        TextView sure = reset.findViewById(R.id.resetpwd_sure_btn);
        for (int skin = 0; skin < 2; skin++) {
            int fill = ((android.graphics.drawable.GradientDrawable) sure.getBackground().getCurrent()).getColor().getDefaultColor();
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(sure.getCurrentTextColor(), fill) >= 3);
            cn.galvizo.level2.util.Theme.changeTheme();   // the white skin, then back to black
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Binding a phone, as the mine tab's bind item opens it: the stand-in's code for the number
     * binds it to the signed-in user, and after the new login the mine tab shows the bound number.
     */
    @Test
    public void accountBindFromMineTabBindsPhone() throws Exception {
        assertTrue(AppStart.signIn("zhaoliu", "zhaoliu666"));
        MineFrag tab = mineTab();
        MinePageBinding mine = ReflectionHelpers.getField(tab, "binding");
        mine.feedbackLayout.performClick();
        cn.galvizo.level2.bind.BindingPhoneActivity bind = next(cn.galvizo.level2.bind.BindingPhoneActivity.class);
        EditText phone = bind.findViewById(R.id.binding_phone_edt_username);
        EditText code = bind.findViewById(R.id.binding_phone_edt_password);
        phone.setText("13700000002");
        bind.findViewById(R.id.bingding_finish).performClick();
        assertEquals("验证码输入不正确，请重新输入", toast());

        bind.findViewById(R.id.tvTimer).performClick();
        assertTrue(AppStart.await(() -> UserApi.smsCode("13700000002") != null));
        code.setText(UserApi.smsCode("13700000002"));
        bind.findViewById(R.id.bingding_finish).performClick();
        assertTrue(toastShown("绑定成功"));
        assertTrue(AppStart.await(() -> "13700000002".equals(UserInfo.instance.getPhoneNum())));
        MineViewModel vm = ViewModelProviders.of(tab).get(MineViewModel.class);
        vm.refreshUserInfo();
        assertEquals("已绑定：13700000002", vm.phoneText.get());
    }

    /**
     * Checking a phone, as the trade tab's launcher opens it (emstockl2://checkphonecode): a wrong
     * code is refused by the stand-in; the right one is saved for the signed-in user.
     */
    @Test
    public void checkPhoneCodeSavesCheckedPhone() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        cn.galvizo.level2.check.CheckPhoneActivity check = open(Router.getRoute("emstockl2://checkphonecode"), cn.galvizo.level2.check.CheckPhoneActivity.class);
        cn.galvizo.level2.databinding.SearchEditBinding b = binding(check);
        b.clearInput.setText("13600000003");
        b.cancelText.performClick();
        assertTrue(AppStart.await(() -> UserApi.smsCode("13600000003") != null));
        String right = UserApi.smsCode("13600000003");
        b.keywordInput.setText(right.equals("123456") ? "654321" : "123456");
        b.hintText.performClick();
        assertTrue(toastShown("验证码错误"));
        b.keywordInput.setText(right);
        b.hintText.performClick();
        assertTrue(toastShown("验证成功"));
        assertEquals("13600000003", cn.galvizo.level2.util.SharedPrefs.getString2(check, "key_trade_phone_num_880001"));
        assertTrue(check.isFinishing());
    }

    /**
     * The privilege code screen (emstockl2://invatecode): a code of other than digits is refused by
     * the screen; a code of digits goes to the stand-in, which grants no paid right and refuses it.
     */
    @Test
    public void invateCodeIsCheckedAndRefused() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        cn.galvizo.level2.invatecode.InvateCodeActivity act = open(Router.getRoute("emstockl2://invatecode"), cn.galvizo.level2.invatecode.InvateCodeActivity.class);
        cn.galvizo.level2.databinding.InviteCodeBinding b = binding(act);
        assertFalse(b.submitButton.isEnabled());
        b.codeInput.setText("ab12");
        b.submitButton.performClick();
        assertEquals("特权码错误，请重新输入", toast());
        b.codeInput.setText("20241231");
        b.submitButton.performClick();
        assertTrue(toastShown("特权码20241231无效或已被使用"));
        assertFalse(act.isFinishing());
    }
}
