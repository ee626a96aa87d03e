/*
 * Thin wrappers that pass date texts and patterns straight to DateUtils, so each result is exactly
 * what DateUtils gives; the zone and both pattern pairs repeat the same values under two names
 * each.
 */
package cn.galvizo.level2.util;

import java.util.TimeZone;

/**
 * Date texts of the north/south fund screens: protocol dates are yyyyMMdd, shown as MM-dd.
 */
public class TimeUtil {

    public static final TimeZone TIME_ZONE = DateUtils.TIME_ZONE;
    public static final String DATE_FORMAT_IN = "yyyyMMdd";
    public static final String DATE_FORMAT_OUT = "MM-dd";
    public static final String SOURCE_PATTERN = "yyyyMMdd";
    public static final String TARGET_PATTERN = "MM-dd";

    /**
     * The number is written out in decimal before parsing, so it must read as inPattern in that
     * form; any leading zero is lost.
     */
    public static String convertDate(long date, String inPattern, String outPattern) {
        return DateUtils.formatDate(String.valueOf(date), inPattern, outPattern);
    }

    public static String convertDate(String date, String inPattern, String outPattern) {
        return DateUtils.formatDate(date, inPattern, outPattern);
    }

    /**
     * Same call as the String convertDate and formatDate; the three differ only in name.
     */
    public static String reformatDate(String date, String inPattern, String outPattern) {
        return DateUtils.formatDate(date, inPattern, outPattern);
    }

    public static String formatDate(String date, String inPattern, String outPattern) {
        return DateUtils.formatDate(date, inPattern, outPattern);
    }

    public static String toWeekDay(String date, String pattern, String prefix) {
        return DateUtils.getWeekday(date, pattern, prefix);
    }

    /**
     * The current time as yyyyMMddHHmmss.
     */
    public static String getCurrentTime() {
        return DateUtils.currentTimeString();
    }
}
