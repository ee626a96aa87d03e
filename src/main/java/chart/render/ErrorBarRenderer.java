/*
 * Draws each range entry as a vertical line from low to high at its slot's center, grouped into
 * one stroked Path per color. computeRange rebuilds the paths for the visible items in chart
 * coordinates and returns their min and max. draw maps each path to screen with matrix, strokes it
 * pixelScale wide, then maps it back. onReset empties the paths.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import chart.data.RangeEntry;

import java.util.HashMap;

public class ErrorBarRenderer extends ChartRenderer<RangeEntry> {
    /**
     * Keyed by ARGB color; the paths live across frames and are reset, not removed.
     */
    public HashMap<Integer, Path> pathsByColor = new HashMap<>();
    public Paint paint ;
    RectF rect = new RectF();

    private Path getPath(int index) {
        Path path = pathsByColor.get(index);
        if (path == null) {
            path = new Path();
            pathsByColor.put(index, path);
        }
        return path;
    }
    public ErrorBarRenderer(Context context) {
        super(context);
        paint = new Paint();

    }
    @Override
    public void draw(Canvas canvas) {
        for(int key : pathsByColor.keySet()) {
            Path path = pathsByColor.get(key);
            path.transform(matrix);
            paint.setStrokeWidth(viewport.pixelScale);
            paint.setColor(key);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            // Mapping back keeps the next draw or computeRange from compounding transforms.
            path.transform(inverseMatrix);
        }
    }

    @Override
    public float[] computeRange() {
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        for(Path path  : pathsByColor.values()) {
            path.reset();
        }
        for(int index = viewport.getFirstVisibleIndex(); index <= viewport.getLastVisibleIndex(); index++) {
            final RangeEntry item = getItem(index);
            // Null or NaN entries are skipped; if none remain, the range stays {MAX, -MAX}.
            if (item == null || Float.valueOf(item.low).isNaN()  || Float.valueOf(item.high).isNaN()) continue;

            final float y1 = viewport.negateValue(item.low);
            final float y2 = viewport.negateValue(item.high);
            // For example, with unit 12 and padding 4, index 2 is centered at 32.
            final float x = viewport.getItemCenter(index);
            final Path path = getPath(item.color);
            // moveTo starts a new subpath, so the lines of neighbouring entries are not joined.
            path.moveTo(x, y2);
            path.lineTo(x, y1);
            maxValue = Math.max(maxValue, Math.max(item.high, item.low));
            minValue = Math.min(minValue, Math.min(item.low, item.high));
        }
        return new float[] { minValue, maxValue };
    }

    @Override
    public void onReset() {
        super.onReset();
        for(Path path : pathsByColor.values())
            path.reset();
    }
}
