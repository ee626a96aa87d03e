/*
 * Checks under Robolectric that YMApplication's startup loads the night theme, and that
 * changeTheme switches the theme's colour field and colour map to the day resources and back.
 */
package cn.galvizo.level2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import start.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ThemeTest {

    /**
     * AppStart.prepare runs before each test and AppStart.finish after it, so every test starts a
     * fresh application.
     */
    @Before
    public void setUp() {
        AppStart.prepare();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /**
     * YMApplication's start (its modules) loads the theme; its colours come from the night
     * resources (C2) and switch to the day ones (C2_w) and back with changeTheme.
     */
    @Test
    public void startupLoadsThemeAndSwitchesDayNight() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();

        // There is no explicit load call, because starting the application has already loaded the
        // theme.
        assertTrue(Theme.isLoaded);
        assertEquals(Theme.BLACK, Theme.style);
        assertEquals(res.getColor(R.color.C2), Theme.C2);
        // Theme.t holds a name-to-colour map that must match the C2 field.
        assertEquals(Integer.valueOf(res.getColor(R.color.C2)), Theme.t.get().get("C2"));

        // changeTheme flips BLACK to WHITHE and reloads both the field and the map from the _w
        // resources.
        Theme.changeTheme();
        assertEquals(Theme.WHITHE, Theme.style);
        assertEquals(res.getColor(R.color.C2_w), Theme.C2);
        assertEquals(Integer.valueOf(res.getColor(R.color.C2_w)), Theme.t.get().get("C2"));

        Theme.changeTheme();
        assertEquals(res.getColor(R.color.C2), Theme.C2);
    }
}
