/*
 * TextView that can draw a filled red dot in its top-right corner and measures itself with room
 * for that dot. The dot radius is a tenth of the text size passed through dp2px. When the width is
 * not exact it is the text width plus the dot diameter and horizontal padding, capped by the
 * parent under AT_MOST. The height is one font line plus vertical padding.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.yminfo.divice.DeviceUtil;

public class HeadTextView extends TextView {
    private Paint paint;
    private float dotRadius;
    private float fontHeight;
    private boolean redDot;

    /**
     * Line height is descent minus ascent, rounded up so the text is never clipped.
     */
    private int getFontHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
        // Invalidating makes the dot appear or vanish on the next draw.
        invalidate();
    }

    public HeadTextView(Context context) {
        this(context, null);
    }

    public HeadTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xfff5380a);
        // Measuring uses the text size read here, so later changes to the view's text size do not
        // change the measured width or height.
        paint.setTextSize(getTextSize());
        dotRadius = DeviceUtil.getInstance().dp2px(context, getTextSize() / 10);
        fontHeight = getFontHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is one radius in from the right edge and one radius below the top padding, so
        // the dot touches the right edge.
        if (redDot)
            canvas.drawCircle(getWidth() - dotRadius, getPaddingTop() + dotRadius, dotRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMJ = View.MeasureSpec.getMode(widthMeasureSpec);
        int sW = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: with text 50px wide, radius 3 and padding 4 each side, the wanted width is 64,
        // reduced to the parent's size under AT_MOST.
        if (wMJ != View.MeasureSpec.EXACTLY) {
            // 确定TextView的大小
            int position = (int) (paint.measureText(getText().toString())
                    + dotRadius * 2 + getPaddingLeft() + getPaddingRight());
            if (wMJ == View.MeasureSpec.AT_MOST) {
                sW = Math.min(position, sW);
            } else {
                sW = position;
            }
        }
        int hMJ = View.MeasureSpec.getMode(heightMeasureSpec);
        int sH = View.MeasureSpec.getSize(heightMeasureSpec);
        if (hMJ != View.MeasureSpec.EXACTLY) {
            // 确定TextView的大小
            int position = (int) (fontHeight + getPaddingTop() + getPaddingBottom());
            if (hMJ == View.MeasureSpec.AT_MOST) {
                sH = Math.min(position, sH);
            } else {
                sH = position;
            }
        }
        setMeasuredDimension(sW, sH);
    }
}
