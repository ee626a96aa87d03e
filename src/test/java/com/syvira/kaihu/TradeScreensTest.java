package com.syvira.kaihu;

import static cn.galvizo.fund.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstcapital.www.fcscsdklib.EditScanResultActivity;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.trade.TradeFrag;
import cn.galvizo.pf.R;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.Router;

import com.galvizo.libemtrade.TradeEntry;
import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.network.error.EmNetworkReceiver;
import com.galvizo.trade.network.error.ErrorDialogs;
import com.intsig.idcardscan.sdk.AESEncryptor;
import com.intsig.idcardscan.sdk.ResultData;
import com.syvira.kaihu.ui.TraderTransferActiv;
import com.syvira.kaihu.ui.WebActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import start.AppStart;

/**
 * Trading: the level2 trade tab's trade item opens the broker SDK's broker list
 * (TraderTransferActiv) with the stand-in's brokers; a broker opens its page in the SDK's web
 * screen, and trading goes no further than that. The account-opening SDK's ID card check
 * (EditScanResultActivity) as its scan screen opens it, and the trade framework's connectivity
 * receiver (EmNetworkReceiver) on a system broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TradeScreensTest {

    @Before
    public void setUp() {
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
        ShadowToast.reset();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
        CTrade.instance = null;
    }

    /** The broker list once the SDK's broker server answered. */
    private static ListView brokers(TraderTransferActiv act) throws InterruptedException {
        ListView list = (ListView) act.findViewById(act.getResources().getIdentifier("xct_lthj_MyListViewL", "id", act.getPackageName()));
        assertTrue(AppStart.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        return list;
    }

    /**
     * Signed in by phone number, the trade tab's trade item opens the broker list for a result,
     * with the user's phone; it lists the stand-in's brokers with their tags.
     */
    @Test
    public void tradeTabOpensBrokerList() throws Exception {
        assertTrue(AppStart.signIn("13800000000", "lisi88"));
        assertTrue(((ActivityRoute) Router.getRoute("emstockl2://tab")).withParams("tabName", "trade").open());
        MainActivity main = next(MainActivity.class);
        TradeFrag trade = (TradeFrag) ((Object[]) ReflectionHelpers.getField(main, "fragments"))[3];
        View tab = ((Fragment) trade).getView();
        RecyclerView items = find(tab, RecyclerView.class);
        assertTrue(AppStart.await(() -> withText(layout(items), "交易") != null));
        click(withText(items, "交易"));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TraderTransferActiv.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("13800000000", started.intent.getStringExtra(TradeEntry.EXTRA_PHONE));
        TraderTransferActiv list = Robolectric.buildActivity(TraderTransferActiv.class, started.intent).setup().get();
        ListView rows = brokers(list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("国泰证券|佣金万2.5|极速开户|", texts(row(rows, 0)));
        assertEquals("华南证券|两融|", texts(row(rows, 1)));
    }

    /**
     * A broker of the list (opened as TradeEntry opens it) opens its account-opening page in the
     * SDK's WebActivity, titled with the broker's name.
     */
    @Test
    public void brokerOpensItsPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TradeEntry.openTrade(host, "13800000000", true, "cn.galvizo.pf://page?pageId=1000000", 1, null, 0, null, false);
        Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        TraderTransferActiv list = Robolectric.buildActivity(TraderTransferActiv.class, started).setup().get();
        ListView rows = brokers(list);
        rows.performItemClick(row(rows, 0), 0, 0);
        Intent page = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertTrue(texts(web.getWindow().getDecorView()).contains("国泰证券|"));
        assertEquals("http://kaihu.tradesdk.example/open/gtzq.html",
                Shadows.shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /**
     * The ID card check as the SDK's scan screen opens it (the recognised front side and its
     * image): the fields show the card but the log doesn't, an emptied name is caught, and the
     * checked fields go back to the caller as JSON.
     */
    @Test
    public void scanResultIsCheckedAndReturned() throws Exception {
        ResultData card = new ResultData();
        card.a(true);
        card.a(1);
        card.c("李四");
        card.d("男");
        card.e("汉");
        card.f("19900101");
        card.g("北京市东城区");
        card.h("110101199001011234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditScanResultActivity.class)
                .putExtra("EXTRA_KEY_RESULT", card).putExtra("EXTRA_KEY_RESULT_IMAGE", "/nonexistent/idcard.jpg");
        EditScanResultActivity act = Robolectric.buildActivity(EditScanResultActivity.class, intent).setup().get();
        EditText name = (EditText) act.findViewById(cn.com.firstcapital.www.openaccount.R.id.et_name);
        assertEquals("李四", name.getText().toString());
        assertEquals("110 101 1990 0101 1234", ((TextView) act.findViewById(cn.com.firstcapital.www.openaccount.R.id.et_id_num)).getText().toString());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).contains("李四") || String.valueOf(l.msg).contains("110101199001011234")));
        name.setText(" ");
        click(withText(act.getWindow().getDecorView(), "确认提交"));
        assertTrue(toast("姓名不能为空"));
        name.setText("李四");
        click(withText(act.getWindow().getDecorView(), "确认提交"));
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(act).getResultCode());
        assertEquals("{\"birthday\":\"19900101\",\"sex\":\"男\",\"idno\":\"110101199001011234\",\"native\":\"北京市东城区\",\"ethnicname\":\"汉\",\"custname\":\"李四\"}",
                Shadows.shadowOf(act).getResultIntent().getStringExtra("jsonResult"));
    }

    /** A name edited to hold a quote and a backslash goes back to the caller as typed, in valid JSON. */
    @Test
    public void editedNameWithQuoteStaysValidJson() throws Exception {
        ResultData card = new ResultData();
        card.a(true);
        card.c("李四");
        card.g("北京市东城区");
        card.h("110101199001011234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditScanResultActivity.class).putExtra("EXTRA_KEY_RESULT", card);
        EditScanResultActivity act = Robolectric.buildActivity(EditScanResultActivity.class, intent).setup().get();
        ((EditText) act.findViewById(cn.com.firstcapital.www.openaccount.R.id.et_name)).setText("李\"四\\");
        click(withText(act.getWindow().getDecorView(), "确认提交"));
        JSONObject json = new JSONObject(Shadows.shadowOf(act).getResultIntent().getStringExtra("jsonResult"));
        assertEquals("李\"四\\", json.getString("custname"));
        assertEquals(6, json.length());
    }

    /** The scan SDK's AESEncryptor reads back what it encrypted, and the same text encrypts differently each time. */
    @Test
    public void aesEncryptorRoundTrips() throws Exception {
        String hex = AESEncryptor.encrypt("seed", "李四");
        assertEquals("李四", AESEncryptor.decrypt("seed", hex));
        assertNotEquals(hex, AESEncryptor.encrypt("seed", "李四"));
    }

    /**
     * The trade framework's connectivity receiver, registered for the system's connectivity
     * broadcast while a trade session runs: on Wi-Fi it connects directly, on a carrier's WAP
     * network through its proxy, and with no network it shows the network error.
     */
    @Test
    public void connectivityChangeSetsTheConnection() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CTrade.instance = new CTrade(screen);
        CTrade.errorDialogs = ErrorDialogs.getInstance(screen);
        CTrade.errorDialogs.initHandler();
        screen.registerReceiver(new EmNetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(mobile).setExtraInfo("cmwap");
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        Shadows.shadowOf(cm).setActiveNetworkInfo(mobile);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(0, CTrade.connectMode);
        assertEquals("http://10.0.0.172:80", CTrade.proxyAddress);

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(1, CTrade.connectMode);

        NetworkInfo none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, none);
        Shadows.shadowOf(cm).setActiveNetworkInfo(none);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(dialog("您的网络好像不畅通，请检查网络是否正常连接或尝试其它连接方式。"));
    }
}
