package cn.galvizo.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.frag.SCFrag;
import cn.galvizo.frag.TradeWTJYFrag;
import cn.galvizo.frag.ZXGFrag;
import cn.galvizo.homepage.HomeFrag;
import cn.galvizo.info.ZXFrag;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.YMMenuBarView;
import cn.galvizo.yminfo.system.SystemInfo;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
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

import server.BackEnd;
import start.AppStart;

/**
 * The start, as the manifest runs it: the application, the launcher WelcomeAty with the boot
 * picture that the back-end stand-in answers, and HomeAty with its tab bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private YMApplication app;

    @Before
    public void pointHostsAtStandIn() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /** The next start: the process ends (its subscriber goes) and onCreate runs again. */
    private void restart() {
        EventBus.getDefault().unregister(app);
        app.onCreate();
        BackEnd.pointHosts();
    }

    @Test
    public void appStartReadsBackSettingsSavedOnTrim() {
        SystemInfo.m_nFreshTimer = 17;
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        SystemInfo.m_nFreshTimer = 5;
        restart();
        assertEquals(17, SystemInfo.m_nFreshTimer);
    }

    /** The stand-in's data file gives the app's channel (8888) a boot picture of 5 seconds. */
    @Test
    public void welcomeShowsBootPictureCountdownAndSkipOpensHome() throws Exception {
        restart(); // what's new showed on the first start; now the boot picture is asked for
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        TextView seconds = welcome.findViewById(R.id.txtsecond);
        long end = System.currentTimeMillis() + 10000;
        while (welcome.bootData == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no boot picture from the stand-in", welcome.bootData);
        assertEquals(View.VISIBLE, seconds.getVisibility());
        assertEquals("5S 跳过", seconds.getText().toString());

        seconds.performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HomeAty.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /**
     * With nobody signed in, HomeAty's watch-list tab shows the list the app keeps for a guest
     * (上证指数 and 深证成指 at first) and no refused sync (同步自选股).
     */
    @Test
    public void guestWatchListTabShowsListKeptOnDevice() throws Exception {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.menuBar)).getChildAt(1).performClick();
        CTableView table = home.findViewById(R.id.zxg_tableview);
        assertTrue(AppStart.await(() -> Arrays.asList(1, 1399001).equals(table.getItems())));
        AppStart.quiet();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(!cn.galvizo.fund.Ui.texts(shown.getWindow().getDecorView()).contains("同步自选股"));
        }
    }

    @Test
    public void homeTabBarSwitchesPages() {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        YMMenuBarView bar = home.findViewById(R.id.menuBar);
        Class<?>[] pages = {HomeFrag.class, ZXGFrag.class, SCFrag.class, TradeWTJYFrag.class, ZXFrag.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(home.currentFragment));
            assertTrue(home.currentFragment.isVisible());
        }
    }
}
