/*
 * One item's low and high values with a color; style 1 marks an outlined bar in BarRenderer.
 */
package chart.data;

public class RangeEntry {
    public int color;
    public int style;
    public float high;
    public float low;

    public RangeEntry(int color, float high, float low) {
        this.color = color;
        this.high = high;
        this.low = low;
    }

    public RangeEntry setStyle(boolean outline) {
        style = outline ? 1 : 0;
        return this;
    }
}
