package cn.galvizo;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screens (and the windows they host) that are registered as live. The indicator setting screen
 * and the indicator popup drop their host here when they close.
 */
public final class ActivityRegistry {

    private static final Map<Context, Boolean> registered =
            Collections.synchronizedMap(new WeakHashMap<Context, Boolean>());

    private ActivityRegistry() {
    }

    public static void unregister(Context context) {
        if (context != null) {
            registered.remove(context);
        }
    }
}
