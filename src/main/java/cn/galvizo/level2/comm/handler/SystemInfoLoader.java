package cn.galvizo.level2.comm.handler;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.quote.ind.IndicatorCache;

/**
 * Restores the stored SystemInfo first of all modules and saves it each time the app's UI goes
 * to the background.
 */
@Drivable(priority = 0)
public class SystemInfoLoader extends EventDriven {
    /**
     * True when no SystemInfo was stored yet, i.e. the first start after install.
     */
    public static boolean firstRun;

    public SystemInfoLoader() {
        SystemInfo defaults = SystemInfo.instance;
        SystemInfo.load(application);
        // load replaces the instance only when a stored copy exists.
        firstRun = SystemInfo.instance == defaults;
        // the indicator parameters the user saved (or their defaults)
        IndicatorCache.reloadCache();

        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                if (level == TRIM_MEMORY_UI_HIDDEN) {
                    SystemInfo.save(application);
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
}
