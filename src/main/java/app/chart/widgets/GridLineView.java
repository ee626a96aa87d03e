/*
 * Draws evenly spaced horizontal and vertical grid lines across the view, one per entry in the row
 * and column style lists. Each non-null LineStyle sets the paint's colour, stroke width and, for
 * style 2, a dash effect before its line is stroked through a reused Path. Null entries leave a
 * gap but still take up a slot in the spacing. The second vertical line is drawn at the view's
 * midpoint rather than at its even-spacing position, and the model's visible index range is copied
 * into public fields on every draw.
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

public class GridLineView extends ChartComponent {

    private List<LineStyle> rowStyles;
    private List<LineStyle> columnStyles;

    public int startIndex;
    public int endIndex;

    private Path path = new Path();
    public float centerX = -1;/* 视窗中线坐标, -1无效 */
    private final DashPathEffect dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

    public GridLineView(Context context) {
        super(context);

        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        startIndex = model.getFirstVisibleIndex();
        endIndex = model.getLastVisibleIndex();
        centerX = (bounds.left + bounds.right) / 2;

        if (!ArrayUtils.isEmptyList(rowStyles)) {
            int gap = rowStyles.size();
            // Lines span top to bottom inclusive, so n styles give n-1 gaps; e.g. height 200 and 5
            // styles put lines at top+0, 50, 100, 150 and 200.
            float sapcing = this.bounds.height() / (gap - 1);
            for (int i = 0, size = gap; i < size; i++) {
                LineStyle style = rowStyles.get(i);
                if (style == null) {
                    continue;
                }
                paint.setColor(style.color);
                // Only style value 2 is dashed and any other value is solid; the effect is reset
                // each time so a dash does not carry over to the next line.
                paint.setPathEffect(style.style == 2 ? dashEffect : null);
                paint.setStrokeWidth(style.width);
                float y = this.bounds.top + i * sapcing;
                path.reset();
                path.moveTo(this.bounds.left, y);
                path.lineTo(this.bounds.right, y);
                canvas.drawPath(path, paint);
            }
        }

        if (!ArrayUtils.isEmptyList(columnStyles)) {
            int gap = columnStyles.size();
            float sapcing = this.bounds.width() / (gap - 1);
            for (int i = 0, size = gap; i < size; i++) {
                LineStyle style = columnStyles.get(i);
                if (style == null) {
                    continue;
                }
                paint.setColor(style.color);
                paint.setPathEffect(style.style == 2 ? dashEffect : null);
                paint.setStrokeWidth(style.width);
                float x = this.bounds.left + i * sapcing;
                // With 3 columns this matches the even position; with 4 columns over width 300 the
                // x positions become 0, 150, 200 and 300 relative to left.
                if (i == 1) {
                    x = centerX;
                }
                path.reset();
                path.moveTo(x, this.bounds.top);
                path.lineTo(x, this.bounds.bottom);
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Per-line settings: style selects dashed (2) or solid, color is the paint colour and width is
     * the stroke width in pixels.
     */
    public static class LineStyle {

        public LineStyle(int style, int color, int width) {
            this.style = style;
            this.color = color;
            this.width = width;
        }

        public int style;
        public int color;
        public int width;
    }

    /**
     * The list is kept by reference, so later edits to it show up on the next draw.
     */
    public void setRowStyles(List<LineStyle> rowStyles) {
        this.rowStyles = rowStyles;
    }

    public void setColumnStyles(List<LineStyle> columnStyles) {
        this.columnStyles = columnStyles;
    }
}
