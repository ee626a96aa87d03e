/*
 * Renders a series of Float values as a polyline through the centers of the visible items, with an
 * optional gradient-filled area under the line when colors is set. computeRange rebuilds both
 * paths in untransformed value coordinates for the visible index range and returns the visible min
 * and max. draw maps the paths through matrix, strokes the line and fills the area, then maps the
 * paths back with inverseMatrix. findIndexAt turns a touch point into an item index and snaps the
 * point to that item's center.
 */
package cn.galvizo.level2.quote.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import app.chart.ChartViewport;
import chart.render.ChartRenderer;
import cn.galvizo.utils.DpUtil;

public class GradientLineSeries extends ChartRenderer<java.lang.Float> {

    public Path linePath = new Path();
    public Path fillPath = new Path();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public int color = 0xffff0000;
    public int strokeWidth;
    private LinearGradient gradient;
    public int[] colors;
    public float[] positions;

    public GradientLineSeries(Context context) {
        super(context);
        strokeWidth = DpUtil.dpToPx(context, 1.0F);
    }

    @Override
    public void draw(Canvas canvas) {
        // The paths are transformed in place and restored after drawing; without the inverse
        // transform, each redraw would apply the matrix again on top of the last.
        linePath.transform(matrix);
        // The same paint carries the gradient from the fill pass, so the shader is cleared here to
        // stroke the line in the solid color.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(linePath, paint);
        linePath.transform(inverseMatrix);

        if (colors != null) {

            fillPath.transform(matrix);
            paint.setShader(gradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(fillPath, paint);
            fillPath.transform(inverseMatrix);

        }

    }

    @Override
    public float[] computeRange() {
        if (colors != null) {
            // The gradient is built only on the first computeRange with colors set, so it keeps
            // the vertical extent the bounds had at that moment.
            if (gradient == null) {
                gradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colors, positions, Shader.TileMode.CLAMP);
            }
            fillPath.reset();
        }
        linePath.reset();
        final int firstVisibleIndex = viewport.getFirstVisibleIndex();
        final int lastVisibleIndex = viewport.getLastVisibleIndex();
        // If no visible item has a value, the loop never updates these and the result is
        // {Float.MAX_VALUE, -Float.MAX_VALUE}.
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;

        // The offset is cast to int before dividing by 5, so an offset of 52 gives 10, and
        // subpaths restart at i = 10, 20, 30 and so on; an offset below 5 gives 0, which disables
        // the breaks.
        int sampleLength = (int) viewport.getOffset() / 5;

        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            float x = (viewport.getItemLeft(i) + viewport.getItemRight(i)) / 2;
            Float value = getValueAt(i);
            // Null and NaN items are skipped without breaking the path, so the next valid point
            // joins the previous one with a straight segment.
            if (value == null || Float.isNaN(value)) {
                continue;
            }
            float y = viewport.negateValue(value);
            if (linePath.isEmpty()) {
                linePath.moveTo(x, y);
                if (colors != null) {
                    fillPath.moveTo(x, y);
                }
            } else {
                // start a new segment at every sampleLength-th point
                if (sampleLength != 0 && (i + 1) % sampleLength == 1) {
                    linePath.moveTo(x, y);
                    if (colors != null) {
                        fillPath.moveTo(x, y);
                    }
                } else {
                    linePath.lineTo(x, y);
                    if (colors != null) {
                        fillPath.lineTo(x, y);
                    }
                }
            }
            max = Math.max(value, max);
            min = Math.min(value, min);
            // The fill is closed only when the last visible item holds a value, because null or
            // NaN items skip the rest of the loop body.
            if (i == lastVisibleIndex) {
                if (colors != null) {
                    float bottomValue;
                    // When the series computes its own range, the fill drops to the visible
                    // minimum; otherwise it drops to the lower end of the shared range stored
                    // under getRangeKey.
                    if (isNeedsRange()) {
                        bottomValue = min;
                    } else {
                        bottomValue = viewport.getRange(getRangeKey())[0];
                    }
                    fillPath.lineTo(x, viewport.negateValue(bottomValue));
                    // The fill runs along the baseline back to the first visible item; FILL style
                    // closes the open contour when the path is drawn.
                    fillPath.lineTo(viewport.scale(firstVisibleIndex), viewport.negateValue(bottomValue));
                }
            }
        }
        return new float[]{min, max};
    }

    @Override
    public void onReset() {
        super.onReset();
        linePath.reset();
        fillPath.reset();
    }

    public int findIndexAt(float[] pointXY) {
        if (bounds == null) {
            return -1;
        }
        float xy[] = pointXY;
        float unit = getScale() * viewport.unitSize;
        // The x offset from the left edge is divided by the scaled item width, then clamped to the
        // visible range; for example, 250px at a 20px unit gives first+12.
        int index = Math.min(Math.max((int) ((xy[0] - bounds.left) / unit) + viewport.getFirstVisibleIndex(), viewport.getFirstVisibleIndex()), viewport.getLastVisibleIndex());
        float left = viewport.getItemLeft(index);
        float right = viewport.getItemRight(index);
        // pointXY is overwritten with the item's center x and the y value, both mapped through
        // matrix, so the caller receives the snapped screen point.
        float[] fs = ChartViewport.mapPoint(matrix, (left + right) / 2, xy[1]);
        xy[0] = fs[0];
        xy[1] = fs[1];
        return index;
    }

    /**
     * 获取当前缩放比例
     */
    public float getScale() {
        // The horizontal scale is read from the MSCALE_X entry of the 3x3 matrix values.
        float v[] = new float[9];
        matrix.getValues(v);
        final float scale = v[Matrix.MSCALE_X];
        return scale;
    }

    public Float getValueAt(int position) {
        return getItem(position);
    }

    public GradientLineSeries setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
