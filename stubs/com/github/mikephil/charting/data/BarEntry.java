// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.data;

/** One bar. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /** Stacked bars are not supported by this stand-in. */
    public float[] getYVals() {
        return null;
    }

    public boolean isStacked() {
        return false;
    }
}
