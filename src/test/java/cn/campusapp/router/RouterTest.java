package cn.campusapp.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.invatecode.InvateCodeActivity;
import cn.galvizo.level2.util.AppRouter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import start.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RouterTest {

    /**
     * On the started application (its modules create AppRouter, which registers the schemes, and
     * post InitEvent), AppRouter.openUri opens the screen of a route-table URI with the query as
     * extras; a path the table doesn't hold opens nothing and a foreign scheme gets no route.
     */
    @Test
    public void appRouterOpensScreenOfRouteTable() {
        AppStart.prepare();
        YMApplication app = (YMApplication) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();  // the modules' events are delivered on the main thread
        assertTrue(AppRouter.initialized);

        assertTrue(AppRouter.openUri("emstockl2://invatecode?from=home"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(InvateCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("home", started.getStringExtra("from"));

        AppRouter.openUri("emstockl2://nosuchscreen");
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertFalse(AppRouter.openUri("ftp://invatecode"));
    }
}
