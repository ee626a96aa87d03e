// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.highlight;

/** Finds the value under a touch point. */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
