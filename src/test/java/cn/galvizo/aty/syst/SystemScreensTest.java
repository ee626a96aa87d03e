package cn.galvizo.aty.syst;

import static cn.galvizo.aty.syst.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.WelcomeAty;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;

/**
 * The system screens of the older generation: what's new, daily sign-in, the expiry check and
 * its purchase checks (activation codes, card secrets, the PC user check), privileges and coin
 * tasks with the screens they open. The stand-in's users hold no current paid right and no card
 * is accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SystemScreensTest {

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

    /** The first start: WelcomeAty shows what's new, whose last page opens HomeAty. */
    @Test
    public void whatsNewShowsPagesThenHome() throws Exception {
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        WhatsNewAty news = next(WhatsNewAty.class);
        ViewPager pager = news.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount() && !news.isFinishing(); i++) {
            ((android.view.ViewGroup) pager.getChildAt(i)).getChildAt(0).performClick(); // the last page's picture closes
        }
        assertTrue(news.isFinishing());
        assertEquals(HomeAty.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** HomeAty with the side menu, the way the user reaches the menu's rows. */
    private HomeAty home() {
        return Robolectric.buildActivity(HomeAty.class).setup().get();
    }

    /**
     * Daily sign-in from the side menu: the stand-in books today's coins and tells the days in a
     * row; a second visit the same day finds it done.
     */
    @Test
    public void signinBooksToday() throws Exception {
        signIn("zhouba", "zb1357");
        int coins = YMUser.instance.coin;
        home().findViewById(R.id.ll_signin).performClick();
        SigninAty signin = next(SigninAty.class);
        assertTrue(toast("签到成功"));
        assertEquals(String.valueOf(coins + 5), text(signin, R.id.tv_gold_count));
        assertEquals("7", text(signin, R.id.tv_consist_day));
        assertEquals("1/7", text(signin, R.id.tv_day_of_week));

        home().findViewById(R.id.ll_signin).performClick();
        next(SigninAty.class);
        assertTrue(toast("今天已签到过"));
    }

    /** CheckDueAty as the side menu's expiry row opens it for a signed-in user. */
    private CheckDueAty openDue() throws InterruptedException {
        home().findViewById(R.id.rel_checkup).performClick();
        CheckDueAty due = next(CheckDueAty.class);
        assertTrue(AppStart.await(() -> due.findViewById(R.id.loading).getVisibility() == View.GONE));
        return due;
    }

    /**
     * The expiry check from the side menu: the user's rights as the stand-in keeps them, all of
     * them ended (drawn as expired), grouped by their end day; on a phone the avatar at an icon's
     * size, and 去商城看看 under the list on screen; each deadline beside the word naming
     * its product.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void checkDueListsEndedRights() throws Exception {
        signIn("zhangsan", "abc123");
        CheckDueAty due = openDue();
        View shop = due.findViewById(R.id.goToShopping);
        int[] at = new int[2];
        shop.getLocationInWindow(at);
        assertEquals(168, due.findViewById(R.id.user_level_icon).getHeight());
        assertTrue(shop.getHeight() > 0 && at[1] + shop.getHeight() <= 1920);
        assertEquals("张三", text(due, R.id.user_name));
        assertEquals("V2", text(due, R.id.tv_level_tag));
        assertEquals("2024-12-31", text(due, R.id.system_product_deadline));
        View decor = due.getWindow().getDecorView();
        assertTrue(AppStart.oneLine(withText(decor, "Level-2行情到期"), due.findViewById(R.id.system_product_deadline))
                && AppStart.oneLine(withText(decor, "会员到期"), due.findViewById(R.id.system_secondary_product_deadline)));
        assertTrue(cn.galvizo.utils.DateUtil.timeLeft(YMUser.instance.l2EndDate, "yyyy-MM-dd") < 0);
        ExpandableListView list = due.findViewById(R.id.due_elv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String rows = texts(list);
        assertTrue(rows, rows.contains("已到期 2024-12-31|") && rows.contains("会员|") && rows.contains("Level-2行情|")
                && rows.contains("已到期 2023-12-31|") && rows.contains("大师|"));
    }

    /** The activation and charge page, as CheckDueAty's title button opens it. */
    private SystemActivationChargeAty openCharge() throws InterruptedException {
        CheckDueAty due = openDue();
        withText(due.findViewById(R.id.hq_titlebar), due.getString(R.string.starthome_activation_charge)).performClick();
        return next(SystemActivationChargeAty.class);
    }

    /**
     * The activation and charge page, from the expiry check: a name login is asked to sign in with
     * a phone for codes and cards, as the page checks.
     */
    @Test
    public void activationChargeAsksPhoneLogin() throws Exception {
        signIn("zhangsan", "abc123");
        SystemActivationChargeAty charge = openCharge();
        charge.findViewById(R.id.rel_activation_code).performClick();
        assertTrue(toast("为了保障你的安全，请用手机号登录"));
        charge.findViewById(R.id.rel_card_pwd).performClick();
        assertTrue(Shadows.shadowOf(app).peekNextStartedActivity() == null);
    }

    /** The experience card page, as the charge page's row opens it (for anyone): what the card is. */
    @Test
    public void experienceCardExplains() throws Exception {
        signIn("zhangsan", "abc123");
        openCharge().findViewById(R.id.rel_experience_card).performClick();
        ExperienceCardAty card = next(ExperienceCardAty.class);
        String shown = texts(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("体验卡|") && shown.contains("到期查询"));
    }

    /**
     * Activation codes, for a phone login: the page checks the form, and the stand-in, which
     * issued no code, refuses the one typed.
     */
    @Test
    public void activationCardRefusesCode() throws Exception {
        signIn("13800000000", "lisi88");
        openCharge().findViewById(R.id.rel_activation_code).performClick();
        SystemActivationCardAty card = next(SystemActivationCardAty.class);
        card.findViewById(R.id.system_charge_next_btn).performClick();
        assertTrue(dialogTexts().contains("填写有误"));
        ShadowDialog.getLatestDialog().dismiss();

        type(card, R.id.system_charge_activation_code, "JH20260001");
        type(card, R.id.system_charge_phone_number, "13800000000");
        card.findViewById(R.id.system_charge_next_btn).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("激活码JH20260001无效或已被使用")));
        assertTrue(!card.isFinishing());
    }

    /** The card secret page, as the charge page opens it for a phone login. */
    private SystemCardSecretAty openCardSecret() throws InterruptedException {
        signIn("13800000000", "lisi88");
        openCharge().findViewById(R.id.rel_card_pwd).performClick();
        return next(SystemCardSecretAty.class);
    }

    /**
     * Card secrets: the page checks the form; an unknown card is refused; a PC edition's card
     * gets the stand-in's tip with the way to check the PC user.
     */
    @Test
    public void cardSecretRefusesCards() throws Exception {
        SystemCardSecretAty secret = openCardSecret();
        assertEquals("13800000000", text(secret, R.id.system_charge_account_code));
        secret.findViewById(R.id.system_charge_done_btn).performClick();
        assertTrue(dialogTexts().contains("充值卡号和充值密码都不能为空"));
        ShadowDialog.getLatestDialog().dismiss();

        type(secret, R.id.system_charge_card_name, "CZ0001");
        type(secret, R.id.system_charge_card_password, "123456");
        secret.findViewById(R.id.system_charge_done_btn).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("卡号CZ0001不存在或密码错误")));
        ShadowDialog.getLatestDialog().dismiss();

        type(secret, R.id.system_charge_card_name, "PC20260001");
        type(secret, R.id.system_charge_card_password, "860112");
        secret.findViewById(R.id.system_charge_done_btn).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("卡号PC20260001为PC版的充值卡，手机版不能使用")));
        assertTrue(dialogTexts().contains("已购买PC版的用户，请验证PC用户"));
    }

    /**
     * The PC user check, as the card secret's tip opens it: the fields are checked, and the
     * stand-in, which knows no PC user, refuses to move the card.
     */
    @Test
    public void checkPcUserRefuses() throws Exception {
        SystemCardSecretAty secret = openCardSecret();
        type(secret, R.id.system_charge_card_name, "PC20260001");
        type(secret, R.id.system_charge_card_password, "860112");
        secret.findViewById(R.id.system_charge_done_btn).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("PC版的充值卡")));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check_pc_btn).performClick();
        SystemCheckPcUserAty check = next(SystemCheckPcUserAty.class);

        check.findViewById(R.id.system_check_pc_ok).performClick();
        assertTrue(dialogTexts().contains("EX/RXT号和产品密码不能为空"));
        ShadowDialog.getLatestDialog().dismiss();
        type(check, R.id.system_check_pc_account, "EX8800");
        type(check, R.id.system_check_pc_password, "pc1234");
        check.findViewById(R.id.system_check_pc_ok).performClick();
        assertTrue(AppStart.await(() -> dialogTexts().contains("PC用户EX8800不存在或未购买PC版")));
    }

    /** MyPrivilegeAty as the stock chooser's upgrade dialog opens it (a plain intent), data loaded. */
    private MyPrivilegeAty openPrivileges() throws InterruptedException {
        MyPrivilegeAty privileges = Robolectric.buildActivity(MyPrivilegeAty.class, new Intent(app, MyPrivilegeAty.class)).setup().get();
        assertTrue(AppStart.await(() -> privileges.findViewById(R.id.coins_tasks_list).getVisibility() == View.VISIBLE));
        return privileges;
    }

    /**
     * Privileges: the header shows the user's level and coins; the privileges page the ones of its
     * level and the next, and no paid function (the user holds none); the tasks page the
     * stand-in's tasks.
     */
    @Test
    public void myPrivilegeShowsLevelPrivilegesAndTasks() throws Exception {
        signIn("zhangsan", "abc123");
        MyPrivilegeAty privileges = openPrivileges();
        assertEquals("V2", text(privileges, R.id.coins_head_level_txt));
        assertTrue(text(privileges, R.id.coins_head_center_txt).contains("120"));
        View page = privileges.findViewById(R.id.mViewPager);
        assertTrue(AppStart.await(() -> {
            page.measure(0, 0);
            page.layout(0, 0, 1080, 1920);
            return texts(page).contains("自选股云同步");
        }));
        String shown = texts(page);
        assertTrue(shown, shown.contains("自选股云同步") && shown.contains("快讯推送") && shown.contains("条件选股"));
        assertTrue(shown, !shown.contains("Level-2行情") && !shown.contains("会员专区"));
        ListView tasks = privileges.findViewById(R.id.coins_tasks_list);
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 1920);
        String listed = texts(tasks);
        assertTrue(listed, listed.contains("今日任务|") && listed.contains("每日签到|") && listed.contains("我的任务|")
                && listed.contains("推荐好友|+50$|去推荐|"));
    }

    /** An empty privileges answer ends the privileges page's loading: the page shows, without blocks. */
    @Test
    public void myPrivilegeEmptyAnswerEndsLoading() throws Exception {
        MyPrivilegeAty privileges = Robolectric.buildActivity(MyPrivilegeAty.class, new Intent(app, MyPrivilegeAty.class)).create().get();
        View page = privileges.privilegesFragment.getContentView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_page).getVisibility());
        privileges.privilegesFragment.bindData("");
        assertEquals(View.GONE, page.findViewById(R.id.loading_page).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv_content).getVisibility());
    }

    /** Clicks the go button of the user's task named name in the tasks page. */
    private static void goTask(MyPrivilegeAty privileges, String name) {
        ListView list = privileges.findViewById(R.id.coins_tasks_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View label = row.findViewById(R.id.coins_tasks_my_item_name);
            if (label != null && name.equals(((android.widget.TextView) label).getText().toString())) {
                row.findViewById(R.id.coins_tasks_my_item_go).performClick();
                return;
            }
        }
        throw new AssertionError("no task " + name);
    }

    /** Recommending friends, from the privileges' task: the stand-in's invitation and its link. */
    @Test
    public void recommendFriendsShowsInvitation() throws Exception {
        signIn("zhangsan", "abc123");
        goTask(openPrivileges(), "推荐好友");
        RecommendFriendsAty friends = next(RecommendFriendsAty.class);
        assertTrue(AppStart.await(() -> "每成功推荐一位好友注册，可获得50金币".equals(text(friends, R.id.friends_prompt))));
        assertEquals("http://mt.stockapp.example/invite?userid=880001", friends.shareLink);
    }

    /**
     * Feedback, from the privileges' task (its page code as the action): an empty text is asked
     * for, a text is sent and the stand-in keeps it.
     */
    @Test
    public void feedbackSendsText() throws Exception {
        signIn("zhangsan", "abc123");
        goTask(openPrivileges(), "意见反馈");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("162300", started.getAction());
        android.content.pm.ResolveInfo resolved = app.getPackageManager().resolveActivity(started, 0);
        assertNotNull(resolved);
        assertEquals(FeedbackAty.class.getName(), resolved.activityInfo.name);
        FeedbackAty feedback = Robolectric.buildActivity(FeedbackAty.class, started).setup().get();
        View send = withText(feedback.titleBar, feedback.getString(R.string.commit_text));
        send.performClick();
        assertTrue(toast("反馈信息为空"));

        type(feedback, R.id.e_hbedtsuggest, "自选股能否按涨幅排序");
        send.performClick();
        assertTrue(toast("提交成功"));
        assertEquals("", text(feedback, R.id.e_hbedtsuggest));
    }
}
