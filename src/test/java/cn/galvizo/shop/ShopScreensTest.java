package cn.galvizo.shop;

import static cn.galvizo.fund.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.net.UrlHelper;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * The coin shop, opened as the side menu's shop item opens it (a plain intent): the stand-in's
 * stores and items for the signed-in user; an item above the user's level or coins is refused by
 * the screen, and a store's "更多" opens ShopMoreAty with the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShopScreensTest {

    @Before
    public void setUp() {
        YMUser.instance = new YMUser(); // as in a new process: nobody signed in (old screens)
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
        ShadowToast.reset();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
        YMUser.instance = new YMUser();
    }

    private static ShoppingAty openShop() {
        return Robolectric.buildActivity(ShoppingAty.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingAty.class)).setup().get();
    }

    /** The shop's list laid out, once the stores have arrived. */
    private static RecyclerView stores(ShoppingAty shop) throws InterruptedException {
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.lv_shop);
        assertTrue(AppStart.await(() -> list.getAdapter().getItemCount() > 2));
        return (RecyclerView) layout(list, 6000);
    }

    /**
     * A guest is sent to LoginAty first; signed in, the shop shows the user's coins and the
     * stand-in's stores; an item above the user's level and one above the coins are refused.
     */
    @Test
    public void shopShowsStoresAndRefusesWhatTheUserCantHave() throws Exception {
        ShoppingAty guest = openShop();
        ShadowActivity.IntentForResult login = Shadows.shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(LoginAty.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(404, login.requestCode);

        signInOld("zhangsan", "abc123");
        ShoppingAty shop = openShop();
        RecyclerView list = stores(shop);
        String shown = texts(list);
        assertTrue(shown, shown.contains("张三|V2|经验：340/500|120金币|"));
        assertTrue(shown, shown.contains("限时秒杀|") && shown.contains("特权兑换|") && shown.contains("热门兑换|"));
        assertTrue(shown, shown.contains("V1|自选股皮肤·暗夜|300金币(") && shown.contains("折)|限量100份|"));

        click(withText(list, "高级筛选7天体验"));
        assertTrue(toast("您的等级不够！"));
        click(withText(list, "定制鼠标垫"));
        assertTrue(dialog("金币数不足，不能兑换该物品"));
        // a right is sold on its pay page, not for coins
        click(withText(list, "Level-2行情"));
        Intent pay = Shadows.shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals("http://mt.quoteapp.example/vip/pay.html?item=G201", pay.getStringExtra("key_url"));
    }

    /** A store's "更多" opens ShopMoreAty with the store (module), which lists its items. */
    @Test
    public void moreOpensTheStore() throws Exception {
        signInOld("zhangsan", "abc123");
        ShoppingAty shop = openShop();
        RecyclerView list = stores(shop);
        View hot = withText(list, "热门兑换");
        withText((View) hot.getParent(), "更多").performClick();
        ShopMoreAty more = next(ShopMoreAty.class);
        assertEquals("热门兑换", ((TextView) more.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());
        GridView grid = (GridView) more.findViewById(R.id.gv);
        assertTrue(AppStart.await(() -> grid.getAdapter().getCount() == 2));
        // two items a row
        assertTrue(AppStart.passing(() -> grid.getChildCount() == 2));
        assertTrue(AppStart.oneLine(grid.getChildAt(0), grid.getChildAt(1)));
        assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("定制鼠标垫|800金币|"));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(dialog("金币数不足，不能兑换该物品"));
    }

    /**
     * An order (it carries the user's header) goes to the shop's https address, where the
     * stand-in answers it: here it refuses, as the server counts fewer coins than the screen.
     */
    @Test
    public void orderGoesOverHttps() throws Exception {
        signInOld("zhangsan", "abc123");
        ShoppingAty shop = openShop();
        RecyclerView list = stores(shop);
        UrlHelper.hostOverrides.remove("http://mt.example"); // only the https address answers now
        YMUser.instance.coin = 1000;
        click(withText(list, "定制鼠标垫"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_purchase_buy).performClick();
        assertTrue(toast("金币不足"));
    }
}
