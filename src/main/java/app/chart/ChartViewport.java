/*
 * Lays chart items out as equal slots along the horizontal axis, each unitSize wide. It works out
 * which items are visible from the item count, the number of items that fit across the view
 * (offset) and an edge offset set by scrolling. It also keeps named value ranges as {min, max}
 * arrays that are widened and reset in place, so renderers that share a key share one array. Set
 * zoom and unit size before calling setItemCount and applyStartOffset, because both recompute
 * minScroll from them. Values are negated to become y coordinates.
 */
package app.chart;

import android.graphics.Matrix;
import android.graphics.RectF;

import chart.layer.ChartComponent;

import java.util.HashMap;

public class ChartViewport {
    public float maxZoom = 36;
    public float minZoom = 3;
    public float unitSize = 12;
    public float scrollDelta;
    public float pixelScale = 1;
    public float padding = 4;
    public HashMap<ChartComponent,float[]> keyedRanges = new HashMap<>();
    private float zoom = 1;
    /**
     * Number of items that fit across the view; while it is 0, every item counts as visible.
     */
    private float offset;
    private int itemCount;
    /**
     * Once setOffset has been called, applyStartOffset no longer recomputes offset.
     */
    private boolean offsetFixed;
    private RectF viewRect = new RectF();
    private float startOffset;
    /**
     * Number of items scrolled back from the newest end, kept within 0 to itemCount-offset by
     * scrollBy.
     */
    public float edgeOffset;
    public float minScroll;
    private HashMap<String,float[]> namedRanges = new HashMap<>();
    /**
     * minScroll is the negative pixel width of the items outside the window. For example, 100
     * items, offset 20, unitSize 12 and zoom 1 give -960. It is capped at 0 so a short series has
     * no scroll room.
     */
    private void updateMinScroll() {
        minScroll = (int) (-(itemCount-offset) * unitSize * zoom);
        minScroll = Math.min(0,minScroll);
    }
    /**
     * Maps a screen point back to chart coordinates. If the matrix cannot be inverted, Android
     * leaves inverseMatrix as the identity and the point comes back unchanged.
     */
    public static float[] unmapPoint(Matrix matrix, float x, float y) {
        float[] point = { x, y };
        Matrix inverseMatrix = new Matrix();
        matrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(point);
        return point;
    }
    public static float[] mapPoint(Matrix matrix, float x, float y) {
        float[] point = { x, y };
        matrix.mapPoints(point);
        return point;
    }

    public void putRange(String key, float[] range) {
        namedRanges.put(key,range);
    }
    public ChartViewport setZoom(float chartZoom) {
        this.zoom = chartZoom;
        return this;
    }
    public void setOffset(int offset) {
        offsetFixed = true;
        this.offset = offset;
    }
    public ChartViewport setPixelScale(float pixelScale) {
        this.pixelScale = pixelScale;
        return this;
    }
    /**
     * Widens the stored range in place. A range fresh from getRange is {MAX, -MAX}, so the first
     * call simply adopts the given bounds. A null range is ignored.
     */
    public void expandRange(String key, float[] range) {
        if (range == null) return;

        float[] cur = getRange(key);
        cur[0] = Math.min(range[0],cur[0]);
        cur[1] = Math.max(range[1],cur[1]);
    }
    /**
     * Converts a pixel scroll offset into items. For example, dx -120 with scaled unit 12 gives
     * edgeOffset 10; any positive dx ends up at 0 after clamping.
     */
    public void scrollBy(float dx) {
        scrollDelta = dx;
        edgeOffset = (-dx / (getScaledUnit()));
        edgeOffset = Math.min(getItemCount()-getOffset(),edgeOffset);
        edgeOffset = Math.max(0,edgeOffset);
    }
    /**
     * Turns a screen point into (item units, value) by undoing the matrix, the unit scaling and
     * the negation, in that order.
     */
    public float[] unmapClamped(Matrix canvasMatrix,float x,float y) {
        float[] result = unmapPoint(canvasMatrix,x,y);
        result[0] = unscale(result[0]);
        result[1] = negateCoord(result[1]);
        return result;
    }

    public int getItemCount() {
        return itemCount;
    }
    /**
     * A slot spans index*unitSize to (index+1)*unitSize, and the item is inset by padding on the
     * left only. For example, unit 12, padding 4 and index 2 give left 28, right 36 and center 32.
     */
    public float getItemLeft(int index) {
        return scale(index)+ padding;
    }
    public float getItemCenter(int index) {
        return (getItemRight(index) + getItemLeft(index)) / 2f;
    }
    public float getItemRight(int index) {
        return getItemLeft(index) + unitSize - padding;
    }
    /**
     * maxZoom and minZoom are in pixels per item; dividing by unitSize gives zoom factors, for
     * example 36/12 = 3 and 3/12 = 0.25.
     */
    public float getMaxZoom() {
        return maxZoom / unitSize;
    }

    public float getMinZoom() {
        return minZoom / unitSize;
    }
    /**
     * Returns the chart-space rectangle of the visible slots. It is at least offset slots wide, so
     * a short series still fills the same width. The single RectF is reused and changes on the
     * next call.
     */
    public RectF getViewRect(float min,float max) {
            viewRect.left = getFirstVisibleIndex() * unitSize;


            viewRect.top = min;
            viewRect.right = (Math.max(getLastVisibleIndex() + 1, offset)) * unitSize;
            viewRect.bottom = max;
            return viewRect;
        }
    public float getZoom() {
        return zoom;
    }
    /**
     * Counts back offset items from the end, then edgeOffset more. For example, 100 items, offset
     * 20 and edgeOffset 10 give 70; the cast drops fractions.
     */
    public int getFirstVisibleIndex() {
        if (offset == 0) return 0;
        return (int) Math.max(itemCount-offset-edgeOffset,0);
    }
    /**
     * The window is offset items wide and capped at the last item, so in the example above it ends
     * at 89.
     */
    public int getLastVisibleIndex() {
        if (offset == 0)
            return itemCount-1;
        return (int) Math.min(getFirstVisibleIndex() + offset-1,itemCount-1);
    }
    public float getOffset() {
        return offset;
    }
    public float getScaledUnit() {
        return unitSize * zoom; }
    public float unscale(float value) {
        return value / unitSize;
    }
    public float scale(float value) {
        return value * unitSize;
    }
    public float negateValue(float value) {
        return -value;
    }
    public float negateCoord(float value) {
        return -value;
    }
    /**
     * Restores the empty range so the next expandRange adopts the incoming bounds; a key with no
     * stored range is left alone.
     */
    public void resetRange(String key) {
        float[] value = namedRanges.get(key);
        if (value != null) {
            value[0] = Float.MAX_VALUE;
            value[1] = -3.4028235E38f;
        }
    }
    /**
     * Creates and stores an empty range on first lookup and returns the live array, so writes to
     * it change the stored range.
     */
    public float[] getRange(String key) {
        float[] range = namedRanges.get(key);
        if (range == null) {
            range = new float[] {Float.MAX_VALUE,-3.4028235E38f};
            namedRanges.put(key,range);
        }
        return range;
    }
    public ChartViewport setUnitSize(float unitSize) {
        this.unitSize = unitSize;
        return this;
    }
    public ChartViewport setPadding(float padding) {
        this.padding = padding;
        return this;
    }

    public ChartViewport setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public ChartViewport setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public void setStartOffset(float offset) {
        startOffset = offset;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        updateMinScroll();
    }

    /**
     * Works out how many items fit in startOffset pixels, for example 600 / (12*1) = 50; this is
     * skipped after setOffset.
     */
    public void applyStartOffset() {
        if (!offsetFixed) {
            offset = (int) (startOffset / (unitSize * zoom));
            updateMinScroll();
        }
    }
}
