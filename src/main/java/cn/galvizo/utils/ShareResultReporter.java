package cn.galvizo.utils;

import android.text.TextUtils;

/**
 * Tells a web page how the share it started ended. The page's JavaScript function is kept in
 * shareCallback when the share starts; the result goes out on {@link EventBus} as a
 * {@link ShareResultEvent}, whose script the screen showing the page runs in its web view.
 * Status: 0 shared, 1 cancelled, 2 failed.
 */
public class ShareResultReporter {

    public static String shareCallback;

    /** Posted with the script that calls the page's function with the status. */
    public static class ShareResultEvent {
        public final String callback;
        public final int status;

        public ShareResultEvent(String callback, int status) {
            this.callback = callback;
            this.status = status;
        }

        public String getScript() {
            return callback + "(" + status + ")";
        }
    }

    /** The result of a WeChat share (shared or failed). */
    public static void reportShareResult(int status) {
        report(status);
    }

    /** The result of a share through the other share channels (shared, cancelled or failed). */
    public static void reportShareResultAlt(int status) {
        report(status);
    }

    private static void report(int status) {
        if (TextUtils.isEmpty(shareCallback)) {
            return;
        }
        EventBus.instance.post(new ShareResultEvent(shareCallback, status));
    }
}
