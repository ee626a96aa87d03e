package cn.galvizo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which news items the user has read, per list mode (e.g. 2 = news of the watch list), kept in the
 * preferences file "app_status".
 */
public class AppStatus {
    private static final AppStatus instance = new AppStatus();
    private static final String FILE = "app_status";

    private Context context;
    private int mode;
    /** Read ids of the list modes loaded by loadReadState, so a list's rows don't each read the file. */
    private final Map<Integer, Set<String>> loaded = new HashMap<>();

    public static AppStatus getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The list mode the news screen shows now. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Reads a list mode's read ids once, before the list shows its rows. */
    public void loadReadState(int mode) {
        loaded.remove(mode);
        loaded.put(mode, readSet(mode));
    }

    private Set<String> readSet(int mode) {
        Set<String> cached = loaded.get(mode);
        if (cached != null) {
            return cached;
        }
        if (context == null) {
            return new HashSet<>();
        }
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return new HashSet<>(sp.getStringSet("read_" + mode, new HashSet<String>()));
    }

    public boolean isRead(int mode, String id) {
        return id != null && readSet(mode).contains(id);
    }

    /** List mode of the CLS telegraph items (the home page's CLS block). */
    public static final int MODE_CLS = 3;

    /** A CLS telegraph item was opened: it shows as read from now on. */
    public void recordClsItem(String id) {
        markRead(MODE_CLS, id);
    }

    public void markRead(int mode, String id) {
        if (context == null || id == null) {
            return;
        }
        Set<String> set = readSet(mode);
        if (set.add(id)) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putStringSet("read_" + mode, new HashSet<>(set)).apply();
        }
    }
}
