package cn.galvizo.level2.rechargecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.galvizo.fund.Ui;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.CheckPcUserBinding;
import cn.galvizo.level2.databinding.ExperienceCardBinding;
import cn.galvizo.level2.databinding.RechargeCardDetailBinding;
import cn.galvizo.level2.databinding.RechargeHomeBinding;
import cn.galvizo.level2.databinding.SecretCardBinding;
import cn.galvizo.level2.myfunandtradelist.FunctionZoneActivity;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailAllFrag;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailsWaitPayFrag;
import cn.galvizo.level2.myfunandtradelist.pojo.CDueChildData;
import cn.galvizo.level2.web.WebActivity;
import cn.galvizo.pf.R;
import cn.campusapp.router.Router;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * The level2 screens of rights and cards, opened by their routes as the settings and the mine tab
 * open them, and from each other: the stand-in holds no card of its own making that grants a
 * right, so every card is refused; a PC edition's card leads to the PC user check, which the
 * stand-in refuses too. The rights and orders shown are the stand-in's records of the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RightsScreensTest {

    @Before
    public void setUp() {
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
        ShadowToast.reset();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    private static <T extends Activity> T started(Class<T> cls) throws InterruptedException {
        return Ui.next(cls);
    }

    /** A route opened as AppRouter.buildRoute(path).open() does. */
    private static <T extends Activity> T route(String uri, Class<T> cls) throws InterruptedException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(Router.getRoute(uri).open());
        return started(cls);
    }

    private static <T extends android.databinding.ViewDataBinding> T binding(Activity act) {
        return DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Fragment fragment(FragmentActivity act, Class<? extends Fragment> cls) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The settings' recharge entry (emstockl2://rechargecardhome). */
    private static RechargeHomeBinding home() throws InterruptedException {
        RechargeCardHomeActivity act = route("emstockl2://rechargecardhome", RechargeCardHomeActivity.class);
        return binding(act);
    }

    private static boolean toast(String text) throws InterruptedException {
        return Ui.toast(text);
    }

    private static boolean dialog(String text) throws InterruptedException {
        return Ui.dialog(text);
    }

    /**
     * The recharge home's experience card row opens ExperienceCardActivity; an empty number is
     * refused by the screen, any other by the stand-in, which issues no experience cards.
     */
    @Test
    public void experienceCardIsRefused() throws Exception {
        RechargeHomeBinding home = home();
        assertEquals("激活充值", ((TextView) home.titleBar.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        home.midLayout.performClick();
        ExperienceCardActivity act = started(ExperienceCardActivity.class);
        ExperienceCardBinding b = binding(act);
        b.textView2.performClick();
        assertTrue(toast("卡号无效，请重新输入"));
        b.editText.setText("EXP2026001");
        b.textView2.performClick();
        assertTrue(toast("体验卡EXP2026001不存在或已被使用"));
        assertTrue(!act.isFinishing());
    }

    /**
     * 激活码充值 opens RechargeCardDetailActivity (type 1): a wrong phone number is caught by the
     * screen, an activation code the stand-in never issued is refused with its message.
     */
    @Test
    public void activationCodeIsRefused() throws Exception {
        home().submitText.performClick();
        RechargeCardDetailActivity act = started(RechargeCardDetailActivity.class);
        RechargeCardDetailBinding b = binding(act);
        assertEquals("激活卡充值（1/2）", ((TextView) b.titleBar.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        b.cardNumberEdit.setText("JH2026001");
        b.cardPwdEdit.setText("12345");
        b.submitButton.performClick();
        assertTrue(dialog("请核对您填写的手机号码和激活码是否有效"));
        ShadowDialog.getLatestDialog().dismiss();
        b.cardPwdEdit.setText("13800001234");
        assertEquals("*温馨提示：卡号和密码我们会以短信形式发送到您下单时使用的尾号为1234的手机上。", b.tipText.getText().toString());
        b.submitButton.performClick();
        assertTrue(dialog("激活码JH2026001无效或已被使用"));
    }

    /**
     * 卡密充值 opens SecretCardActivity (type 2): empty fields are caught by the screen, a card
     * the stand-in doesn't hold is refused, and a PC edition's card gets the stand-in's tips with
     * the offer to buy online or check the PC user.
     */
    @Test
    public void secretCardRefusesUnknownCards() throws Exception {
        home().amountText.performClick();
        SecretCardActivity act = started(SecretCardActivity.class);
        SecretCardBinding b = binding(act);
        assertEquals("卡密充值", ((TextView) b.titleBar.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        b.confirmButton.performClick();
        assertTrue(dialog("充值卡号和充值密码都不能为空"));
        ShadowDialog.getLatestDialog().dismiss();
        b.cardEdit.setText("CZ0001");
        b.passwordEdit.setText("000000");
        b.confirmButton.performClick();
        assertTrue(dialog("卡号CZ0001不存在或密码错误"));
        ShadowDialog.getLatestDialog().dismiss();
        b.cardEdit.setText("PC20260001");
        b.passwordEdit.setText("860112");
        b.confirmButton.performClick();
        assertTrue(dialog("卡号PC20260001为PC版的充值卡，手机版不能使用"));
        assertTrue(dialog("已购买PC版的用户，请验证PC用户"));
    }

    /**
     * The PC edition card's tip dialog opens CheckPcUserActivity with the card; the stand-in
     * knows no PC users, so the check is refused with its message.
     */
    @Test
    public void checkPcUserIsRefused() throws Exception {
        home().amountText.performClick();
        SecretCardBinding card = binding(started(SecretCardActivity.class));
        card.cardEdit.setText("PC20260001");
        card.passwordEdit.setText("860112");
        card.confirmButton.performClick();
        assertTrue(dialog("验证PC用户"));
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证PC用户").performClick();
        CheckPcUserActivity act = started(CheckPcUserActivity.class);
        assertEquals("PC20260001", act.getIntent().getStringExtra("cardName"));
        CheckPcUserBinding b = binding(act);
        b.submitButton.performClick();
        assertTrue(dialog("EX/RXT号和产品密码不能为空"));
        ShadowDialog.getLatestDialog().dismiss();
        b.codeEdit.setText("EX880001");
        b.userEdit.setText("pc8888");
        b.submitButton.performClick();
        assertTrue(dialog("PC用户EX880001不存在或未购买PC版"));
    }

    /**
     * The mine tab's rights entry (emstockl2://permissions) shows the signed-in user's rights of
     * the stand-in, grouped by end day, all ended; a right opens its renewal page.
     */
    @Test
    public void functionZoneShowsTheUsersRights() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        FunctionZoneActivity act = route("emstockl2://permissions", FunctionZoneActivity.class);
        ExpandableListView list = (ExpandableListView) act.findViewById(R.id.dueElv);
        assertTrue(AppStart.await(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        ExpandableListAdapter a = list.getExpandableListAdapter();
        assertEquals("已到期 2024-12-31", Ui.texts(a.getGroupView(0, true, null, list)).split("\\|")[0]);
        assertEquals(2, a.getChildrenCount(0));
        assertEquals("会员", ((CDueChildData) a.getChild(0, 0)).itemName);
        assertEquals("大师", ((CDueChildData) a.getChild(1, 0)).itemName);
        a.getChildView(0, 0, false, null, list).findViewById(R.id.rel_main).performClick();
        WebActivity renew = started(WebActivity.class);
        assertEquals("http://mt.quoteapp.example/vip/pay.html?code=huiyuan", renew.getIntent().getStringExtra("url"));
    }

    /**
     * The mine tab's orders entry (emstockl2://tradedetails): all of the user's orders of paid
     * products, newest first (an unpaid one closed after a day); none waits for payment.
     */
    @Test
    public void tradeDetailsShowTheUsersOrders() throws Exception {
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        TradeDetailsActivity act = route("emstockl2://tradedetails", TradeDetailsActivity.class);
        Ui.layout(act.getWindow().getDecorView());
        Fragment all = fragment(act, TradeDetailAllFrag.class);
        RecyclerView orders = (RecyclerView) all.getView().findViewById(R.id.tradedetailRecyclerV);
        assertTrue(AppStart.await(() -> orders.getAdapter().getItemCount() == 4));
        View top = Ui.layout(orders).getChildAt(0);
        assertTrue(Ui.texts(top).contains("交易关闭|分类：操盘线*月|￥58.0|"));
        Fragment waiting = fragment(act, TradeDetailsWaitPayFrag.class);
        RecyclerView none = (RecyclerView) waiting.getView().findViewById(R.id.tradedetailRecyclerV);
        assertTrue(AppStart.await(() -> Ui.texts(waiting.getView()).contains("暂无订单")));
        assertEquals(0, none.getAdapter().getItemCount());
    }
}
