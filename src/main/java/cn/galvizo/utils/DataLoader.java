package cn.galvizo.utils;

/**
 * App-session state of the data loading: {@link #load()} when start-up has the info tree,
 * {@link #release()} when the user left the app by double back. appEnded keeps the session's
 * endApp report from being sent twice (BaseAty).
 */
public class DataLoader {
    public static boolean appEnded;

    private static boolean loaded;

    public static void load() {
        loaded = true;
    }

    public static void release() {
        loaded = false;
    }

    /**
     * Forgets the session's loading state after the server settings changed (ConfigAty), so the
     * next start-up loads again with the new settings.
     */
    public static void reset() {
        loaded = false;
        appEnded = false;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
