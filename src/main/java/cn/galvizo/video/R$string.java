/*
 * String resource id for the application name; the class cannot be instantiated.
 */
package cn.galvizo.video;

public final class R$string {
    public static final int app_name = 2131755052;

    private R$string() {
    }
}
