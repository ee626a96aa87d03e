package cn.galvizo.utils;

import android.content.Intent;

/**
 * Keeps the newest intent a running screen was handed again (onNewIntent), so that code which
 * reads the launch intent later sees the new one.
 */
public class IntentHandler {
    private static Intent lastIntent;

    public static void handleIntent(Intent intent) {
        if (intent != null) {
            lastIntent = intent;
        }
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }
}
