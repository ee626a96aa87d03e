/*
 * One item's value and the color it is drawn in.
 */
package chart.data;

public class ValuePoint {
    public int color;
    public float value;

    public ValuePoint(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
