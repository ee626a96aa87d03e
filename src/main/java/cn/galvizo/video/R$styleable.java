/*
 * Styleable data for AnchorSeekBar. The array holds the two attribute ids from R$attr in order,
 * and each index constant gives its attribute's position in that array.
 */
package cn.galvizo.video;

public final class R$styleable {
    public static final int AnchorSeekBar_anchorColor = 0;
    public static final int AnchorSeekBar_anchorWidth = 1;
    public static final int[] AnchorSeekBar = new int[]{2130968619, 2130968620};

    private R$styleable() {
    }
}
