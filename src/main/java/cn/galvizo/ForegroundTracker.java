package cn.galvizo;

/**
 * Whether one of the app's screens that report it is in the foreground.
 */
public final class ForegroundTracker {
    private static final ForegroundTracker instance = new ForegroundTracker();
    private volatile boolean foreground;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
