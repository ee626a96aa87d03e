package cn.galvizo.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the older screens (alerts, due dates, dragon-tiger lists, community posts).
 * Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * date as yyyy-MM-dd; "" for null.
     */
    public static String format(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String format(String pattern, Date date) {
        return date == null ? "" : format(pattern).format(date);
    }

    /**
     * A server time (or a yyyyMMdd date) rewritten with pattern; the text itself when it does not
     * parse.
     */
    public static String format(String time, String pattern) {
        Date date = parse(time);
        if (date == null) {
            date = parse("yyyyMMdd", time);
        }
        return date == null ? (time == null ? "" : time) : format(pattern).format(date);
    }

    /**
     * time read with inPattern, shown with todayPattern when it is today and otherPattern else.
     */
    public static String format(String time, String inPattern, String todayPattern, String otherPattern) {
        Date date = parse(inPattern, time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String day = format("yyyyMMdd").format(date);
        boolean today = day.equals(format("yyyyMMdd").format(new Date()));
        return format(today ? todayPattern : otherPattern).format(date);
    }

    public static String formatDate(String time, String inPattern, String todayPattern, String otherPattern) {
        return format(time, inPattern, todayPattern, otherPattern);
    }

    public static String formatTime(String time, String inPattern, String todayPattern, String otherPattern) {
        return format(time, inPattern, todayPattern, otherPattern);
    }

    /**
     * Epoch milliseconds as a server time.
     */
    public static String formatTime(long millis) {
        return format(SERVER_PATTERN).format(new Date(millis));
    }

    /**
     * A server time as a date, or null.
     */
    public static Date parse(String time) {
        return parse(SERVER_PATTERN, time);
    }

    public static Date parse(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return format(pattern).parse(time.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Milliseconds from now to the end date read with pattern; negative once it has passed, and
     * -1 when it does not parse.
     */
    public static long timeLeft(String endDate, String pattern) {
        Date date = parse(pattern, endDate);
        if (date == null) {
            return -1;
        }
        // The end date counts as a whole day.
        return date.getTime() + 24L * 60 * 60 * 1000 - System.currentTimeMillis();
    }
}
