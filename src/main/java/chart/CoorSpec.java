package chart;

import android.graphics.Matrix;

import java.util.HashMap;

/**
 * Coordinate spec of a K-line layer. Item i sits at origin x = (i + 0.5) * itemWidth and a value v at
 * origin y = -v, so larger values lie higher; the layer's matrix maps origin space onto the screen.
 * The visible items are startIndex..endIndex, and each value group (e.g. "kprice") keeps its
 * visible {min, max} range.
 */
public class CoorSpec {
    /** Item width at zoom 1, in px. */
    private float baseItemWidth = 12;
    private float itemWidth = 12;
    private int startIndex;
    private int endIndex = -1;
    private final HashMap<String, float[]> valueRanges = new HashMap<>();

    /** Maps an origin point to the screen through matrix. */
    public static float[] toScreen(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    /** Maps a screen point back to origin space through the inverse of matrix. */
    public static float[] toOrigin(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    /** Origin x of the centre of item index. */
    public float indexToX(int index) {
        return (index + 0.5f) * itemWidth;
    }

    /** Item index under origin x (not clamped). */
    public float xToIndex(float x) {
        return (float) Math.floor(x / itemWidth);
    }

    public float valueToY(float value) {
        return -value;
    }

    public float yToValue(float y) {
        return -y;
    }

    /** Width of one item in px. */
    public float getItemWidth() {
        return itemWidth;
    }

    /** Zoom factor: the current item width over the item width at zoom 1. */
    public float getScale() {
        return itemWidth / baseItemWidth;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * The visible {min, max} of a value group. A group never filled gives the empty range
     * {Float.MAX_VALUE, -Float.MAX_VALUE}.
     */
    public float[] getValueRange(String group) {
        float[] range = valueRanges.get(group);
        if (range == null) {
            range = new float[]{Float.MAX_VALUE, -Float.MAX_VALUE};
            valueRanges.put(group, range);
        }
        return range;
    }
}
