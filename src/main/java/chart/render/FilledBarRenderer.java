/*
 * Draws range entries as filled bars grouped by color, like BarRenderer but without the outline
 * style. It replaces the base rectangle mapping with a three-point mapping that turns chart space,
 * so items run down the screen and values grow to the right. computeRange and draw follow the same
 * rebuild, transform and transform-back cycle as the other bar renderers.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import app.chart.ChartViewport;
import chart.data.RangeEntry;

import java.util.HashMap;

public class FilledBarRenderer extends ChartRenderer<RangeEntry> {
    public HashMap<Integer,Path> pathsByColor = new HashMap<>();
    public Paint paint;
    RectF rect = new RectF();


    private Path getPath(int index) {
        Path path = pathsByColor.get(index);
        if (path == null) {
            path = new Path();
            pathsByColor.put(index, path);
        }
        return path;
    }
    public FilledBarRenderer(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }
    @Override
    public void updateMatrices(RectF bounds) {
        final float[] range = getDisplayRange(viewport);
        // A displayed range of exactly 0 to 0 is only logged; the matrix is still built.
        if (range[0] == 0 && range[1] == 0)
            Log.e("chart",FilledBarRenderer.class.toString() + "method setMinMaxValue is not called\n");

        final RectF srcRect = viewport.getViewRect(range[0], range[1]);
        matrix.reset();
        // The chart top-left goes to the screen top-right, the top-right to the bottom-right, and
        // the bottom-right to the bottom-left. Chart x, the item axis, therefore runs top to
        // bottom along screen y, and the largest value (chart top) sits at bounds.right.
        matrix.setPolyToPoly(new float[] {
                srcRect.left, srcRect.top,
                srcRect.right,srcRect.top,
                srcRect.right, srcRect.bottom,
        }, 0,
                new float[] {
                        bounds.right, bounds.top,
                        bounds.right, bounds.bottom,
                        bounds.left,bounds.bottom,
                },0,3);
        inverseMatrix.reset();
        matrix.invert(inverseMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        for(int key : pathsByColor.keySet()) {
            Path path = pathsByColor.get(key);
            path.transform(matrix);
            paint.setColor(key);
            paint.setStrokeWidth(viewport.pixelScale);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(path, paint);
            path.transform(inverseMatrix);
        }
    }

    @Override
    public float[] computeRange() {
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        // Paths are reset rather than removed, so colors no longer visible stay as empty paths.
        for(Path path  : pathsByColor.values()) {
            path.reset();
        }

        for(int index = viewport.getFirstVisibleIndex(); index <= viewport.getLastVisibleIndex(); index++) {
            final RangeEntry item = getItem(index);
            if (item == null || Float.valueOf(item.low).isNaN()  || Float.valueOf(item.high).isNaN()) continue;

            float y1 = viewport.negateValue(item.low);
            float y2 = viewport.negateValue(item.high);
            rect.left = viewport.getItemLeft(index);
            rect.top = y2;
            rect.right = viewport.getItemRight(index);
            rect.bottom = y1;
            // Each color gets one path, and every bar is filled.
            getPath(item.color).addRect(rect,Path.Direction.CCW);
            maxValue = Math.max(maxValue, Math.max(item.high, item.low));
            minValue = Math.min(minValue, Math.min(item.low, item.high));
        }
        return new float[] { minValue, maxValue };
    }

    /**
     * Takes (item index, value) and maps the left edge of that slot, without padding, to the
     * screen. For example, {3, 5} becomes chart point (36, -5) with unit 12.
     */
    public float[] toScreenPoint(float[] point) {
        return ChartViewport.mapPoint(matrix,viewport.scale(point[0]),viewport.negateValue(point[1]));
    }
}
