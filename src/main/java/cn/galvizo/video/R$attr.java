/*
 * Attribute resource ids for the anchor seek bar's color and width.
 */
package cn.galvizo.video;

public final class R$attr {
    public static final int anchorColor = 2130968619;
    public static final int anchorWidth = 2130968620;

    private R$attr() {
    }
}
