package cn.sylenix.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import cn.galvizo.level2.invatecode.InvateCodeActivity;
import cn.sylenix.router.route.IRoute;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * With the schemes AppRouter registers, a URI of the route table opens its screen with the
     * query as extras; an unknown path opens nothing and a foreign scheme gets no route.
     */
    @Test
    public void opensScreenOfRouteTable() {
        Application app = RuntimeEnvironment.getApplication();
        Router.initActivityRouter(app, "emstock", "emstockl2", "http", "https", "ymstock", "skstock",
                "cn.galvizo.level2", "cn.galvizo.pf");

        IRoute route = Router.getRoute("emstockl2://invatecode?from=home");
        assertTrue(route.open());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(InvateCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("home", started.getStringExtra("from"));

        assertFalse(Router.getRoute("emstockl2://nosuchscreen").open());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertNull(Router.getRoute("ftp://invatecode"));
    }
}
