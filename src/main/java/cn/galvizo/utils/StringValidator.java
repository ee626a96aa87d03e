package cn.galvizo.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types on the login, register and find-password screens: account names
 * (3-12 letters, digits or "_"), mobile numbers (11 digits starting with 1) and e-mail addresses.
 */
public final class StringValidator {

    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("^[A-Za-z0-9]*[A-Za-z][A-Za-z0-9]*$");
    private static final Pattern NAME_CHARS = Pattern.compile("^[A-Za-z0-9_]+$");
    private static final Pattern ACCOUNT_CHARS = Pattern.compile("^[A-Za-z0-9_@.\\-]+$");
    private static final Pattern DIGITS = Pattern.compile("^[0-9]+$");
    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    private StringValidator() {
    }

    /** Letters and digits with at least one letter (a user name rather than a phone number). */
    public static boolean isAlphanumeric(String s) {
        return s != null && LETTERS_AND_DIGITS.matcher(s).matches();
    }

    /** Only the characters a user name may hold: letters, digits and "_". */
    public static boolean isValidFormat(String s) {
        return s != null && NAME_CHARS.matcher(s).matches();
    }

    /** An account as typed: a user name, a phone number or an e-mail address's characters. */
    public static boolean isValidAccount(String s) {
        return s != null && ACCOUNT_CHARS.matcher(s).matches();
    }

    /** True when s has at least max characters. */
    public static boolean exceedsLength(String s, int max) {
        return s != null && s.length() >= max;
    }

    /** True when s is longer than length. */
    public static boolean isWrongLength(String s, int length) {
        return s != null && s.length() > length;
    }

    public static boolean isNumeric(String s) {
        return s != null && DIGITS.matcher(s).matches();
    }

    public static boolean isDigits(String s) {
        return isNumeric(s);
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isPhoneNumber(String s) {
        return isMobile(s);
    }

    public static boolean isValid(String phone) {
        return isMobile(phone);
    }

    /** Starts like a mobile number ("1"). */
    public static boolean isPhonePrefix(String s) {
        return s != null && s.startsWith("1");
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().length() == 0;
    }
}
