/*
 * Draws range entries as bars, batching the rectangles into one Path per color-and-style key.
 * computeRange rebuilds those paths in chart coordinates for the visible items and returns their
 * value range. draw transforms each path to screen space, paints it, then transforms it back, so
 * the stored geometry stays in chart coordinates.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import chart.data.RangeEntry;

import java.util.HashMap;

public class BarRenderer extends ChartRenderer<RangeEntry> {
    /**
     * Each key packs the style into the high 32 bits and the ARGB color into the low 32.
     */
    public HashMap<Long,Path> pathsByKey = new HashMap<>();
    public Paint paint;
    RectF rect = new RectF();

    private Path getPath(long index) {
        Path path = pathsByKey.get(index);
        if (path == null) {
            path = new Path();
            pathsByKey.put(index, path);
        }
        return path;
    }
    public BarRenderer(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }
    @Override
    public void draw(Canvas canvas) {
        for(Long key : pathsByKey.keySet()) {
            Path path = pathsByKey.get(key);
            path.transform(matrix);
            paint.setColor((int) key.longValue());
            paint.setStrokeWidth(viewport.pixelScale);
            // Style 1 is stroked only; every other style is filled and stroked.
            paint.setStyle((int) (key >> 32) == 1 ? Paint.Style.STROKE: Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(path, paint);
            path.transform(inverseMatrix);
        }
    }

    @Override
    public float[] computeRange() {
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        for(Path path  : pathsByKey.values()) {
            // Paths are reset rather than removed, so colors no longer visible stay in the map as
            // empty paths.
            path.reset();
        }
        for(int index = viewport.getFirstVisibleIndex(); index <= viewport.getLastVisibleIndex(); index++) {
            final RangeEntry item = getItem(index);
            // Null or NaN entries are skipped; if none remain, the range stays {MAX, -MAX}.
            if (item == null || Float.valueOf(item.low).isNaN()  || Float.valueOf(item.high).isNaN()) continue;

            float y1 = viewport.negateValue(item.low);
            float y2 = viewport.negateValue(item.high);
            rect.left = viewport.getItemLeft(index);
            rect.top = y2;
            rect.right = viewport.getItemRight(index);
            rect.bottom = y1;

            // For example, style 1 and color 0xFFFF0000 give 0x1FFFF0000; the mask stops a
            // negative color from sign-extending over the style bits.
            long key = (long) item.style << 32L | ((long) item.color &0xffffffffL);
            getPath(key).addRect(rect,Path.Direction.CCW);
            maxValue = Math.max(maxValue, Math.max(item.high, item.low));
            minValue = Math.min(minValue, Math.min(item.low, item.high));
        }
        return new float[] { minValue, maxValue };
    }
}
