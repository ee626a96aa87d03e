/*
 * Opens a message URI through AppRouter at once when the user is logged in, and otherwise holds it
 * until a LoginRespEvent arrives. Pending messages are keyed by event class, so only one message
 * waits at a time and a later call replaces an earlier one.
 */
package cn.galvizo.level2.comm.handler;

import android.text.TextUtils;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.util.AppRouter;

import java.util.HashMap;

@Drivable
public class DeferredMessageNotifier extends EventDriven {
    private static HashMap<Class, String> pendingMessages = new HashMap<>();

    public DeferredMessageNotifier() {
        register(LoginRespEvent.class);
    }

    public static void showOrDefer(String message) {
        if (LoginManager.isLoggedIn()) {
            AppRouter.openUri(message);
        } else {
            pendingMessages.put(LoginRespEvent.class, message);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        String message = pendingMessages.get(event.getClass());
        // An empty or already used entry is skipped; after opening, the entry is set to null so
        // the next login response does not open the same message again.
        if (!TextUtils.isEmpty(message)) {
            AppRouter.openUri(message);
            pendingMessages.put(event.getClass(), null);
        }
    }
}
