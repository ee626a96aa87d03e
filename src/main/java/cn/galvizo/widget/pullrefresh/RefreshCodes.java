/*
 * Three int constants: 22, and 33 and 34, which add 11 and 12 to it.
 */
package cn.galvizo.widget.pullrefresh;

public class RefreshCodes {
    public static final int FIRST_CODE = 22;
    public static final int SECOND_CODE = FIRST_CODE + 11;
    public static final int THIRD_CODE = FIRST_CODE + 12;
}
