package cn.galvizo;

/**
 * String checks of the older screens (see StringUtil.isValid).
 */
public final class StringChecker {

    private StringChecker() {
    }

    /** True for a string that holds something besides blanks. */
    public static boolean isValid(String s) {
        return StringUtil.isValid(s);
    }

    /** True for null, "" or blanks only. */
    public static boolean isEmpty(String s) {
        return !StringUtil.isValid(s);
    }
}
