/*
 * Base for series renderers. It holds the items, the shared viewport, and a chart-to-screen matrix
 * with its inverse. updateMatrices maps the viewport's visible rectangle, with the range stored
 * under rangeKey, onto the screen bounds. Subclasses build geometry in chart coordinates in
 * computeRange and apply matrix in draw. viewport must be set before any of these run.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import app.chart.ChartViewport;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartRenderer<T> implements Cloneable {
    public List<T> items = new ArrayList<>();
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public ChartViewport viewport;
    public RectF bounds;
    private String rangeKey;
    private String unit;
    private String title;
    private boolean needsRange = true;
    private boolean clipToBounds = true;
    protected Context context;

    public ChartRenderer(Context context) {
        this.context = context;
    }

    public void updateMatrices(RectF bounds) {
        final float[] range = getDisplayRange(viewport);
        // A displayed range of exactly 0 to 0 is only logged; the matrix is still built.
        if (range[0] == 0 && range[1] == 0)
            Log.e("chart",getClass().toString() + "method setMinMaxValue is not called\n");

        final RectF srcRect = viewport.getViewRect(range[0], range[1]);
        matrix.reset();
        // FILL scales x and y separately. Because top is the negated maximum, the largest value
        // lands at bounds.top.
        matrix.setRectToRect(srcRect, bounds, Matrix.ScaleToFit.FILL);
        inverseMatrix.reset();
        // The inverse lets draw return paths to chart coordinates.
        matrix.invert(inverseMatrix);
    }
    /**
     * Out-of-range indices return null instead of throwing.
     */
    public T getItem(int index) {
        if (index >= items.size() || index < 0) return null;
        return items.get(index);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getRangeKey() {
        return rangeKey;
    }

    public abstract void draw(Canvas canvas);
    /**
     * Negates the bounds and swaps them so the first stays smaller; for example, {2, 10} becomes
     * {-10, -2}.
     */
    public float[] getDisplayRange(ChartViewport viewport) {
        float[] range = viewport.getRange(rangeKey);
        return new float[] { viewport.negateValue(range[1]),viewport.negateValue(range[0]) };
    }
    public String getUnit() {
        return unit;
    }
    public String getTitle() {
        return title;
    }
    public boolean onTouch(MotionEvent event) {
        return false;
    }
    public boolean isNeedsRange() {
        return needsRange;
    }
    public void onReset() {
    }

    public boolean isClipToBounds() {
        return clipToBounds;
    }
    /**
     * Stores the array itself under rangeKey and marks that no computed range is needed.
     */
    public void setRange(float[] range) {
        needsRange = false;
        viewport.putRange(rangeKey, range);
    }
    public abstract float[] computeRange();
    public void setRangeKey(String rangeKey) {
        this.rangeKey = rangeKey;
    }


    public void setClipToBounds(boolean clipToBounds) {
        this.clipToBounds = clipToBounds;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
