/*
 * Draws a crosshair at a touch position: a horizontal and/or vertical line chosen by gravity bits,
 * plus optional boxes holding text. Nothing is drawn until position is set. The vertical-text box
 * is pinned to the left or right edge at the touch's y, and the horizontal-text box to the bottom
 * edge, centered on the touch's x. When limits are set, the horizontal line and the vertical-text
 * box use the touch y clamped into them, and each line stops short of its box by the box size. One
 * Paint serves every piece, so style, color and width are set again before each.
 */
package chart.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import chart.format.DefaultMarkerConfig;
import e.format.MarkerConfig;
import cn.galvizo.utils.DpUtil;

public class Marker extends ChartComponent {
    /**
     * Bit 1 draws the horizontal line and bit 0x10 the vertical line; the default 17 sets both.
     */
    private int gravity;
    private int boxHeight;
    private int boxWidth;
    private float[] position;

    private RectF verticalBox;
    private RectF horizontalBox;

    public int strokeColor;
    private int fillColor;
    private String verticalText;
    private String horizontalText;

    /**
     * Pixel y bounds [min, max] applied to the touch y for the horizontal line and the
     * vertical-text box.
     */
    public float[] limits;
    private int strokeWidth;
    private MarkerConfig formatter;

    public Marker(Context context) {
        super(context);
        gravity = 17;
        verticalBox = new RectF();
        horizontalBox = new RectF();

        strokeColor = 0xFFFFFFFF;
        fillColor = 0xFF000000;

        formatter = new DefaultMarkerConfig();
        initPaint();
    }


    private void drawHorizontal(Canvas canvas) {

        if (!TextUtils.isEmpty(horizontalText)) {
            float left, right;
            // Width is the text width plus four stroke widths. Example: x = 10 with width 60 gives
            // left -20, so the box becomes 0..60; a box past bounds.right is pushed back until its
            // right edge equals bounds.right.
            float width = paint.measureText(horizontalText) + strokeWidth * 4;
            left = position[0] - width / 2;
            right = left + width;
            if (left < 0) {
                right = width;
                left = 0;
            }
            if (right > bounds.right) {
                left = bounds.right - width;
                right = bounds.right;
            }
            horizontalBox.set(left, bounds.bottom - boxHeight, right, bounds.bottom);
            // Filled first, then outlined in the stroke color, then the text goes on top with a
            // plain fill.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(fillColor);
            canvas.drawRect(horizontalBox, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRect(horizontalBox, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            DpUtil.drawText(canvas, horizontalText, paint, horizontalBox, 4352, false);
        }
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(DpUtil.dpToPx(context, 11));

        boxHeight = DpUtil.dpToPx(context, 16);
        boxWidth = DpUtil.dpToPx(context, 60);
        strokeWidth = DpUtil.dpToPx(context, 0.7f);
    }

    public void setHorizontalText(String horizontalText) {
        this.horizontalText = horizontalText;
    }

    public Marker setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Marker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean onRight;
        if (position == null) return;
        // The value box goes to the side away from the touch: left when x is past the horizontal
        // center, otherwise right.
        onRight = position[0] > bounds.centerX();

        drawVertical(canvas, onRight);
        drawHorizontal(canvas);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);

        float x, y;

        if ((gravity & 1) > 0) {
            // With vertical text shown, the line stops boxWidth short on the side where the box
            // sits.
            int offset = TextUtils.isEmpty(verticalText) ? 0 : boxWidth;
            y = position[1];
            if (limits != null) {
                y = Math.max(limits[0], y);
                y = Math.min(limits[1], y);
            }
            x = onRight ? bounds.left + offset : bounds.left;
            canvas.drawLine(x, y, onRight ? bounds.right : bounds.right - offset, y, paint);
        }
        if ((gravity & 0x10) > 0) {
            x = position[0];
            // The vertical line ends boxHeight above the bottom when the horizontal box is drawn
            // there.
            int offset = TextUtils.isEmpty(horizontalText) ? 0 : boxHeight;
            canvas.drawLine(x, bounds.top, x, bounds.bottom - offset, paint);
        }
    }


    public void drawVertical(Canvas canvas, boolean onRight) {
        if (!TextUtils.isEmpty(verticalText)) {
            float y = position[1];
            if (limits != null) {
                y = Math.max(limits[0], y);
                y = Math.min(limits[1], y);
            }
            if (onRight) {
                // The box is boxHeight tall, centered on the clamped y, and boxWidth wide: against
                // the left edge when onRight is true, else against the right edge.
                verticalBox.set(bounds.left, y - boxHeight / 2, bounds.left + boxWidth, y + boxHeight / 2);
            } else {
                verticalBox.set(bounds.right - boxWidth, y - boxHeight / 2, bounds.right, y + boxHeight / 2);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawRect(verticalBox, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawRect(verticalBox, paint);

            paint.setStyle(Paint.Style.FILL);
            DpUtil.drawText(canvas, verticalText, paint, verticalBox, 4352, true);
        }
    }

    public Marker setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public Marker setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public void setPosition(float[] position) {
        this.position = position;
    }

    public void setVerticalText(String verticalText) {
        this.verticalText = verticalText;

    }
}
