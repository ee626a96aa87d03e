package cn.galvizo;

/**
 * String checks of the older screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for a string that holds something besides blanks. */
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }
}
