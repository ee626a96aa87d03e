package cn.galvizo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Records the session the saved user data belongs to at start; when the session changed, the
 * local sync marks are dropped so that the data is fetched again for the new session.
 */
public class SyncHelper {
    private static final String FILE = "sync_state";
    private final Context context;

    public SyncHelper(Context context) {
        this.context = context;
    }

    public void sync(String sessionKey) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String last = sp.getString("session_key", "");
        String now = sessionKey == null ? "" : sessionKey;
        if (!TextUtils.equals(last, now)) {
            sp.edit().clear().putString("session_key", now).apply();
        }
        sp.edit().putLong("sync_time", System.currentTimeMillis()).apply();
    }
}
