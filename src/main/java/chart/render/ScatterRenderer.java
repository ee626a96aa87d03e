/*
 * Draws each visible value as a stroked circle in its item's color. Unlike the other renderers,
 * draw rebuilds its paths on every call directly in screen coordinates by mapping each center
 * through matrix, so nothing is transformed back. computeRange only scans the visible values for
 * their min and max.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.ChartViewport;
import chart.data.ValuePoint;

import java.util.HashMap;
import java.util.Map;

public class ScatterRenderer extends ChartRenderer<ValuePoint> {
    private Map<Integer, Path> pathsByColor = new HashMap<>();
    private Paint paint = new Paint();
    private Path getPath(int color) {
        Path path = pathsByColor.get(color);
        if (path == null) {
            path = new Path();
            pathsByColor.put(color, path);
        }
        return path;

    }
    public ScatterRenderer(Context context) {
        super(context);

    }

    @Override
    public void draw(Canvas canvas) {
        // Stroke width is a fixed 2 pixels rather than pixelScale; the color is set again for each
        // path below.
        paint.setColor(0xffff0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        for(Path path : pathsByColor.values())
            path.reset();

                        for(int index= viewport.getFirstVisibleIndex(); index <= viewport.getLastVisibleIndex(); index++) {
                    // items.get requires every visible index to lie inside items and to hold a
                    // non-null point.
                    final ValuePoint item = items.get(index);
                    final float left = viewport.getItemLeft(index);
                    final float right = viewport.getItemRight(index);
                    final float[] point = ChartViewport.mapPoint(matrix, (left+right)/2, viewport.negateValue(item.value));
                    // The radius is half the slot's inner width times zoom; with unit 12 and
                    // padding 4 that is 4 at zoom 1.
                    getPath(item.color).addCircle(point[0],point[1], (right-left)/2 * viewport.getZoom(), Path.Direction.CCW);

                }
                 for(int index : pathsByColor.keySet()) {
                     paint.setColor(index);
                    canvas.drawPath(pathsByColor.get(index),paint);
                }
    }

    @Override
    public float[] computeRange() {
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        for(int index = viewport.getFirstVisibleIndex(); index <= viewport.getLastVisibleIndex(); index++) {
            final ValuePoint item = getItem(index);
            // Null or NaN values are skipped; with none left, the range stays {MAX, -MAX}.
            if (item != null && !Float.valueOf(item.value).isNaN()) {
                maxValue = Math.max(maxValue, item.value);
                minValue = Math.min(minValue, item.value);
            }
        }
        return new float[] { minValue,maxValue };
    }
}
