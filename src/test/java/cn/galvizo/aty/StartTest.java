package cn.galvizo.aty;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.ComponentCallbacks2;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.yminfo.system.SystemInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowInstrumentation;

import server.BackEnd;

/**
 * The start, as the manifest runs it: the application saves its settings when memory is trimmed and
 * reads them back on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private YMApplication app;

    @Before
    public void pointHostsAtStandIn() {
        // Storage is allowed at install, before the application starts (DeviceIdLoader waits for it).
        ShadowInstrumentation.getInstrumentation().getUiAutomation()
                .grantRuntimePermission("cn.galvizo.pf", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackEnd.pointHosts();
        app = (YMApplication) RuntimeEnvironment.getApplication();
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
}
