/*
 * Holds the integer resource id for the app name string, and the private constructor keeps the
 * class from being instantiated.
 */
package cn.galvizo.core;

public final class R$string {
    public static final int app_name = 2131755052;

    private R$string() {
    }
}
