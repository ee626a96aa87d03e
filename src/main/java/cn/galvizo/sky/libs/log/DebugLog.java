/*
 * Debug logging helpers. log joins a tag and arguments into one line and writes it to the Android
 * log only when enabled is true. A stack of start times pairs each startTiming call with the next
 * logElapsed call, innermost first. print, debug, markTime and logTimeCost delegate to these.
 */
package cn.galvizo.sky.libs.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DebugLog {
    private final static Object lock = new Object();

    /**
     * Used as a stack: startTiming pushes, and logElapsed pops the newest entry.
     */
    private static List<Long> timestamps = new ArrayList<>();

    public static void logElapsed(@Nullable String tag, @NonNull String title) {
        synchronized (lock) {
            int size = timestamps.size();
            // With no pending start time nothing is logged; for start 1000 and end 1250 the line
            // ends with "GAP:250".
            if (size > 0) {
                String tag_ = tag == null ? "" : tag;
                long start = timestamps.remove(size - 1);
                long end = System.currentTimeMillis();
                log(tag_, title + "->START:" + start + ", END:" + end + ", GAP:" + (end - start));
            }
        }
    }

    public static void startTiming() {
        timestamps.add(System.currentTimeMillis());
    }

    private static boolean enabled;

    public static void log(String tag, Object... args) {
        if (args == null) {
            return;
        }

        String message;
        // A tag of "net" gives the prefix "[net] ", and a null or empty tag gives "[__] ".
        if (!TextUtils.isEmpty(tag)) {
            message = MessageFormat.format("[{0}] ", tag);
        } else {
            message = "[__] ";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(message);
        for (Object arg : args) {
            builder.append(" ");
            // Each argument gets a leading space and null prints as NULL, so log("net", "a", null)
            // builds "[net]  a NULL".
            builder.append(arg == null ? "NULL" : arg.toString());
        }
        message = builder.toString();
        if (enabled) {
            Log.d("easy", message);
        }
    }

    public static void print(String message) {
        log(null, message);
    }

    public static void debug(String tag, Object... args) {
        log(tag, args);
    }

    public static void markTime() {
        startTiming();
    }

    public static void logTimeCost(@Nullable String tag, @NonNull String title) {
        logElapsed(tag, title);
    }
}
