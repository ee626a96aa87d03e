/*
 * Draws a row of text labels, one per equal-width cell spread across the component's bounds. The
 * cell width is the bounds width divided by the label count, and both applyBounds and setLabels
 * recompute it. onDraw then lays the cells out left to right and draws each label into its own
 * cell using the current text size, the digital typeface and the paint color.
 */
package cn.galvizo.level2.quote.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import chart.layer.ChartComponent;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;

public class CellLabelSeries extends ChartComponent {
    private int textColor = 0xffffffff;
    private String[] labels = new String[]{"19/09/26", "19/09/26 ", " 19/09/26", "19/09/26", "19/09/26"};
    private final RectF cellRect = new RectF();

    public CellLabelSeries(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        textSize = DrawUtils.dpToPx(context, 13.0F);
    }

    private float textSize;
    private float cellWidth;
    private int labelCount = 5;

    @Override
    public void onDraw(Canvas canvas) {
        // Text size is applied here on every draw, so a value passed to setTextSize takes effect
        // at the next onDraw.
        paint.setTextSize(textSize);
        paint.setTypeface(Theme.digtalTypeFace);
        for (int i = 0; i < labelCount; i++) {
            // Cell i starts i widths from the left edge and spans the full bounds height, so with
            // a 100px cell, label 2 occupies x from left+200 to left+300.
            cellRect.left = bounds.left + i * cellWidth;
            cellRect.top = bounds.top;
            cellRect.right = cellRect.left + cellWidth;
            cellRect.bottom = bounds.bottom;
            DrawUtils.drawText(canvas, labels[i], paint, cellRect, 4352, true);
        }
    }

    @Override
    public void applyBounds(RectF bounds) {
        super.applyBounds(bounds);
        // For example, 500px wide bounds with 5 labels gives 100px cells.
        cellWidth = bounds.width() / labelCount;
    }

    public CellLabelSeries setTextColor(int textColor) {
        this.textColor = textColor;
        // Unlike setTextSize, the color goes straight onto the paint and applies immediately.
        paint.setColor(textColor);
        return this;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        this.labelCount = labels.length;
        // This uses the bounds already applied, so bounds must be set before labels are replaced;
        // labelCount follows the array length, and each index below it must hold a label.
        cellWidth = bounds.width() / labelCount;
    }
}
