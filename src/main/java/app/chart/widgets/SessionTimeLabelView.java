/*
 * Draws a set of session time labels side by side, splitting the view's width into equal slots,
 * one per label. The slot width is recomputed whenever the bounds or labels change. Each draw lays
 * the labels out from left to right, alternating the alignment flag passed to DrawUtils.drawText
 * between even and odd slots.
 */
package app.chart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import chart.layer.ChartComponent;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;

public class SessionTimeLabelView extends ChartComponent {

    /**
     * The default labels keep their leading and trailing spaces, which become part of the drawn
     * text.
     */
    private String[] labels = new String[]{"9:30", "11:30 ", " 13:00", "15:00"};
    private int labelCount = labels.length;
    private float segmentWidth;
    private int color = Color.WHITE;
    private float textSize;
    private final RectF labelRect = new RectF();

    public SessionTimeLabelView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        paint.setColor(color);

        this.textSize = DrawUtils.dpToPx(context, 13);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setTextSize(this.textSize);
        RectF boundsRect;
        for (int i = 0; i < labelCount; i++) {
            boundsRect = this.labelRect;
            // With width 400 and 4 labels each slot is 100 wide, so slot 2 covers left+200 to
            // left+300.
            boundsRect.left = this.bounds.left + i * segmentWidth;
            boundsRect.top = this.bounds.top;
            boundsRect.right = boundsRect.left + segmentWidth;
            boundsRect.bottom = this.bounds.bottom;
            DrawUtils.drawText(canvas, this.labels[i], paint, this.labelRect, i % 2 == 0 ? 1048576
                    : 65536, true);
        }
    }

    @Override
    public void applyBounds(RectF bounds) {
        super.applyBounds(bounds);
        segmentWidth = bounds.width() / labelCount;
    }

    /**
     * Returns this so calls can be chained; the paint colour changes immediately.
     */
    public SessionTimeLabelView setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
        return this;
    }


    /**
     * Read by the next onDraw; nothing here triggers a redraw.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


    public void setLabels(String[] labels) {
        this.labels = labels;
        this.labelCount = labels.length;
        segmentWidth = this.bounds.width() / labelCount;

    }

}
