/*
 * Draws grid lines spread evenly across bounds, one horizontal or vertical line per LineSpec given
 * through the setters, so the first and last lines of each list fall on opposite edges. Each line
 * takes its color, stroke width and solid or dashed style from its own spec, reusing one Path and
 * the inherited paint.
 */
package app.chart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import chart.layer.ChartComponent;
import cn.galvizo.level2.util.ArrayUtils;

import java.util.List;

public class GridLines extends ChartComponent {
    Path path = new Path();
    /**
     * 5 px on, 5 px off with a phase of 1; used only for style 2, and any other style draws solid.
     */
    private final DashPathEffect dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
    private List<LineSpec> horizontalLines;
    private List<LineSpec> verticalLines;

    public GridLines(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!ArrayUtils.isEmptyList(horizontalLines)) {
            int count = horizontalLines.size();
            // n lines leave n - 1 gaps: a height of 300 with 4 lines gives step 100 and lines at
            // top, +100, +200 and bottom.
            float step = bounds.height() / (count - 1);

            for (int i = 0; i < count; i++) {
                LineSpec spec = horizontalLines.get(i);
                paint.setColor(spec.color);
                // Set for every line, since the shared paint would otherwise keep the previous
                // spec's dashes.
                paint.setPathEffect(spec.style == 2 ? dashEffect : null);
                paint.setStrokeWidth(spec.width);

                float y = bounds.top + i * step;
                path.reset();
                path.moveTo(bounds.left, y);
                path.lineTo(bounds.right, y);
                canvas.drawPath(path, paint);
            }
        }

        if (!ArrayUtils.isEmptyList(verticalLines)) {
            int count = verticalLines.size();
            float step = bounds.width() / (count - 1);

            for (int i = 0; i < count; i++) {
                LineSpec spec = verticalLines.get(i);
                paint.setColor(spec.color);
                paint.setPathEffect(spec.style == 2 ? dashEffect : null);
                paint.setStrokeWidth(spec.width);

                // The last line uses step - 0.2, which lands it just inside the right edge: a
                // width of 400 with 5 lines puts it at left + 399.2.
                float x = bounds.left + (i == count - 1 ? step - 0.2f : step) * i;
                path.reset();
                path.moveTo(x, bounds.top);
                path.lineTo(x, bounds.bottom);
                canvas.drawPath(path, paint);
            }
        }
    }

    public void setHorizontalLines(List<LineSpec> specs) {
        this.horizontalLines = specs;
    }

    public void setVerticalLines(List<LineSpec> specs) {
        this.verticalLines = specs;
    }

    public static class LineSpec {
        private int style;
        private int color;
        private int width;

        public LineSpec(int style, int color, int width) {
            this.style = style;
            this.color = color;
            this.width = width;
        }
    }
}
