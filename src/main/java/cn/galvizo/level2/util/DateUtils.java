package cn.galvizo.level2.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times of the quote screens. Times of day in trade sessions are ints of the form HHmm;
 * dates of the quote protocol are ints or strings of the form yyyyMMdd; other times are epoch
 * milliseconds in the China time zone (GMT+8), which is the market's zone.
 */
public class DateUtils {

    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
    public static final TimeZone defaultTimeZone = TIME_ZONE;

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String INPUT_PATTERN = "yyyyMMdd";
    public static final String OUTPUT_PATTERN = "MM-dd";
    public static final String PATTERN_FULL_DATE = "yyyyMMdd";
    public static final String PATTERN_SHORT_DATE = "MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    /** Time of day of a message in the message center. */
    public static final String TIME_PATTERN = "HH:mm";

    public static final SimpleDateFormat DATE_FORMAT = newFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateFormat = newFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dayFormat = newFormat("yyyyMMdd");
    public static final SimpleDateFormat compactDateFormat = newFormat("yyyyMMdd");

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat newFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TIME_ZONE);
        return format;
    }

    // ---- now ----

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentDate() {
        return System.currentTimeMillis();
    }

    /**
     * Midnight of today, in epoch milliseconds.
     */
    public static long todayInMillis() {
        Calendar calendar = getCalendar(null);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The current time as yyyyMMddHHmmss.
     */
    public static String currentTimeString() {
        return formatMillis(now(), "yyyyMMddHHmmss");
    }

    /**
     * A calendar in the market's zone set to date, or to now when date is null.
     */
    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(TIME_ZONE, Locale.CHINA);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * The zone offsetMinutes away from GMT; 0 (no offset configured) gives the market's zone.
     */
    public static TimeZone getTimeZone(int offsetMinutes) {
        if (offsetMinutes == 0) {
            return TIME_ZONE;
        }
        int abs = Math.abs(offsetMinutes);
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", abs / 60, abs % 60));
    }

    /**
     * Today's date in zone, as yyyyMMdd.
     */
    public static int getCurrentDate(TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setTimeZone(zone);
        return Integer.parseInt(format.format(new Date()));
    }

    // ---- HHmm times of day ----

    private static int toMinutes(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    /**
     * Adds minutes to a HHmm time of day, wrapping around midnight.
     */
    public static int addMinutes(int hhmm, int minutes) {
        int total = ((toMinutes(hhmm) + minutes) % 1440 + 1440) % 1440;
        return total / 60 * 100 + total % 60;
    }

    /**
     * Minutes from one HHmm time of day to another; a session past midnight counts on into the
     * next day.
     */
    public static int minutesBetween(int fromHHmm, int toHHmm) {
        int minutes = toMinutes(toHHmm) - toMinutes(fromHHmm);
        return minutes < 0 ? minutes + 1440 : minutes;
    }

    // ---- formatting ----

    public static String formatMillis(long millis, String pattern) {
        return newFormat(pattern).format(new Date(millis));
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatWith(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /**
     * Formats a time or, when the value is below one day, a duration in milliseconds (a countdown),
     * which is then shown in GMT so that its hours are not shifted.
     */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = newFormat(pattern);
        if (millis >= 0 && millis < DAY_MILLIS) {
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return format.format(new Date(millis));
    }

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Formats a protocol date (yyyyMMdd, yyyyMMddHHmm, yyMMddHHmm, ... or epoch milliseconds).
     */
    public static String format(String value, String pattern) {
        Date date = parseAny(value);
        return date == null ? "" : newFormat(pattern).format(date);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * HH:mm of epoch milliseconds.
     */
    public static String formatTime(long millis) {
        return formatMillis(millis, "HH:mm");
    }

    /**
     * HH:mm of a HHmmss time of day given as text (leading zeros may be missing).
     */
    public static String formatTime(String hhmmss) {
        if (TextUtils.isEmpty(hhmmss)) {
            return "";
        }
        String s = hhmmss.trim();
        while (s.length() < 6) {
            s = "0" + s;
        }
        return s.substring(0, 2) + ":" + s.substring(2, 4);
    }

    /**
     * HH:mm of a HHmm time of day, HH:mm:ss of a HHmmss one.
     */
    public static String formatTime(int time) {
        if (time > 9999) {
            return String.format(Locale.US, "%02d:%02d:%02d", time / 10000, time / 100 % 100, time % 100);
        }
        return String.format(Locale.US, "%02d:%02d", time / 100, time % 100);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : newFormat(pattern).format(date);
    }

    public static String formatDate(String pattern, Date date) {
        return formatDate(date, pattern);
    }

    public static String formatDate(long value, String pattern) {
        Date date = toDate(value);
        return date == null ? "" : newFormat(pattern).format(date);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return (format == null ? DATE_FORMAT : format).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd of epoch milliseconds or of a yyyyMMdd number.
     */
    public static String formatDate(long value) {
        return formatDate(value, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm of epoch milliseconds.
     */
    public static String formatDateTime(long millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyyMMdd of epoch milliseconds.
     */
    public static String formatDay(long millis) {
        return formatMillis(millis, "yyyyMMdd");
    }

    public static String formatDate(String value, String pattern) {
        return format(value, pattern);
    }

    /**
     * Reads value with inPattern and writes it with outPattern; "" when it does not parse.
     */
    public static String formatDate(String value, String inPattern, String outPattern) {
        Date date = parseDate(inPattern, value);
        return date == null ? "" : newFormat(outPattern).format(date);
    }

    public static String formatDate(long value, String inPattern, String outPattern) {
        return formatDate(String.valueOf(value), inPattern, outPattern);
    }

    /**
     * Reads an 8-digit yyyyMMdd day value and writes it with outPattern; "" when it does not parse.
     */
    public static String reformatDate(String value, String outPattern) {
        return formatDate(value, INPUT_PATTERN, outPattern);
    }

    public static String reformat(String value, String inPattern, String outPattern) {
        return formatDate(value, inPattern, outPattern);
    }

    // ---- parsing ----

    /**
     * The date value reads as with pattern, or null when it does not.
     */
    public static Date parseDate(String pattern, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return newFormat(pattern).parse(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static Date toDate(long value) {
        if (value >= 19000101L && value <= 29991231L) {
            return parseDate("yyyyMMdd", String.valueOf(value));
        }
        return new Date(value);
    }

    private static Date parseAny(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String s = value.trim();
        switch (s.length()) {
            case 6:
                return parseDate("yyMMdd", s);
            case 8:
                return parseDate("yyyyMMdd", s);
            case 10:
                return parseDate("yyMMddHHmm", s);
            case 12:
                return parseDate("yyyyMMddHHmm", s);
            case 14:
                return parseDate("yyyyMMddHHmmss", s);
            default:
                try {
                    return new Date(Long.parseLong(s));
                } catch (NumberFormatException e) {
                    return parseDate("yyyy-MM-dd HH:mm:ss", s);
                }
        }
    }

    /**
     * Milliseconds from one "yyyy-MM-dd HH:mm:ss" time to another; 0 when either does not parse.
     */
    public static long getTimeDiff(String from, String to) {
        Date start = parseDate("yyyy-MM-dd HH:mm:ss", from);
        Date end = parseDate("yyyy-MM-dd HH:mm:ss", to);
        if (start == null || end == null) {
            return 0;
        }
        return end.getTime() - start.getTime();
    }

    // ---- days ----

    public static boolean isToday(Date date) {
        return date != null && isToday(date.getTime());
    }

    public static boolean isToday(long millis) {
        return formatMillis(millis, "yyyyMMdd").equals(formatMillis(now(), "yyyyMMdd"));
    }

    /**
     * Whole days from one date to another, counted between midnights.
     */
    public static int daysBetween(Date from, Date to) {
        long offset = TIME_ZONE.getRawOffset();
        long fromDay = Math.floorDiv(from.getTime() + offset, DAY_MILLIS);
        long toDay = Math.floorDiv(to.getTime() + offset, DAY_MILLIS);
        return (int) (toDay - fromDay);
    }

    /**
     * The weekday of a date read with pattern, after prefix: "周一"; "" when it does not parse.
     */
    public static String getWeekday(String value, String pattern, String prefix) {
        Date date = parseDate(pattern, value);
        if (date == null) {
            return "";
        }
        return prefix + WEEK_DAYS[getCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekDay(String value, String pattern, String prefix) {
        return getWeekday(value, pattern, prefix);
    }
}
