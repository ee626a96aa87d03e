/*
 * Draws one value per item as a line through item centers, with an optional gradient-filled area
 * under it when colors is set. computeRange rebuilds both paths in model coordinates for the
 * visible items and returns their [low, high]. draw maps each path to the screen through the
 * matrix and back. The shader is built from the bounds at the first computeRange after creation or
 * resetShader.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import app.chart.ChartViewport;
import cn.galvizo.utils.DpUtil;

public class LineSeries extends ChartRenderer<Float> {
    public Path linePath;
    public Path fillPath;
    public Paint paint;
    public int lineColor;
    public int lineWidth;


    public int[] colors;
    public float[] positions;
    /**
     * Kept until resetShader, so after a bounds change resetShader is needed to refit the gradient
     * to bounds.top and bounds.bottom.
     */
    private LinearGradient shader;


    public LineSeries(Context context) {
        super(context);
        linePath = new Path();
        fillPath = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        lineColor = 0xffff0000;
        lineWidth = DpUtil.dpToPx(context, 1.0f);

    }

    @Override
    public void draw(Canvas canvas) {
        linePath.transform(matrix);

        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        canvas.drawPath(linePath, paint);
        linePath.transform(inverseMatrix);

        // The fill is drawn after the line, so it paints over it.
        if (colors != null) {
            fillPath.transform(matrix);
            paint.setShader(shader);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(fillPath, paint);
            fillPath.transform(inverseMatrix);
        }
    }

    @Override
    public float[] computeRange() {
        float high = -Float.MAX_VALUE;
        float low = Float.MAX_VALUE;
        Float value;
        if (colors != null) {
            if (shader == null) {
                shader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colors,
                        positions, Shader.TileMode.CLAMP);
            }
            fillPath.reset();
        }
        linePath.reset();
        int start = viewport.getFirstVisibleIndex();
        int end = viewport.getLastVisibleIndex();
        float x, y;
        for (int i = start; i <= end; i++) {
            x = (viewport.getItemLeft(i) + viewport.getItemRight(i)) / 2;

            value = valueAt(i);
            // Null or NaN items are skipped, and the next real point is joined straight to the
            // previous one across the gap.
            if (value == null || value.isNaN()) continue;
            y = viewport.negateValue(value);
            if (linePath.isEmpty()) {
                linePath.moveTo(x, y);
                if (colors != null) fillPath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
                if (colors != null) fillPath.lineTo(x, y);
            }
            high = Math.max(value, high);
            low = Math.min(value, low);
            if (i == end && colors != null) {
                // Closes the fill: down to the baseline at the last x, then back at
                // viewport.scale(start). The baseline is this series' own low when it feeds the
                // range, otherwise the lower end of the model range under its key.
                float offset = isNeedsRange()
                        ? low
                        : viewport.getRange(getRangeKey())[0];
                fillPath.lineTo(x, viewport.negateValue(offset));
                fillPath.lineTo(viewport.scale(start), viewport.negateValue(offset));
            }
        }

        return new float[]{low, high};
    }

    public int locate(float[] position) {
        if (bounds == null) return -1;

        // Item width on screen, taken from the matrix's x scale rather than the zoom.
        float unit = scale() * viewport.unitSize;
        int index = Math.min(Math.max((int) ((position[0] - bounds.left) / unit) + viewport.getFirstVisibleIndex(), viewport.getFirstVisibleIndex()), viewport.getLastVisibleIndex());
        float left, right, photo;
        left = viewport.getItemLeft(index);
        right = viewport.getItemRight(index);
        photo = (left + right) / 2;


        float[] point;
        // Only x is snapped to the item center; position[1] is mapped through the matrix as given.
        point = ChartViewport.mapPoint(matrix, photo, position[1]);
        position[0] = point[0];
        position[1] = point[1];
        return index;
    }


    @Override
    public void onReset() {
        super.onReset();
        // Clears old geometry so an emptied series draws nothing; ChartLayer.refresh calls this
        // for series with no items.
        linePath.reset();
        fillPath.reset();
    }

    public float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public Float valueAt(int index) {
        return getItem(index);
    }

    public LineSeries setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public void resetShader() {
        shader = null;
    }
}
