/*
 * TextView that, when enabled, draws a red dot at a position relative to its size. The width,
 * height and dot radius are captured in onLayout only when the layout changed. The radius is a
 * sixth of the line height of a paint set to 15dp, not of the view's own text size.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import cn.galvizo.yminfo.divice.DeviceUtil;

public class TextViewRedDot extends TextView {
    private Paint paint;
    private float dotRadius;
    private boolean redDot;
    private int width, height;

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
        // Invalidating redraws at once with the dot shown or hidden.
        invalidate();
    }

    public TextViewRedDot(Context context) {
        super(context);
        paint = new Paint();
    }

    /**
     * 【在TextView右上角画红点】
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redDot) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff5380a);
            // Centre x is two thirds of the width (integer division) plus three radii, y a quarter
            // of the height plus a third of a radius; width 90, height 40 and radius 4 give (72,
            // 11.33).
            canvas.drawCircle(width * 2 / 3 + dotRadius * 3, height / 4 + dotRadius / 3, dotRadius, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size and radius stay 0 until the first changed layout, so a dot before then is drawn
        // with radius 0.
        if (changed) {
            width = getWidth();
            height = getHeight();
            paint.setTextSize(DeviceUtil.getInstance().dp2px(getContext(), 15));
            dotRadius = (paint.descent() - paint.ascent()) / 6;
        }
    }
}
