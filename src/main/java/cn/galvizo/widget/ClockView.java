/*
 * Draws an analog clock face: a circle with hour and minute hands, all in one stroke paint.
 * setTime parses the time and redraws. onSizeChanged supplies the size onDraw needs, and nothing
 * is drawn before a non-zero size arrives.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;

public class ClockView extends View {

    /**
     * Assigning lineColor or lineWidth directly does not reach the paint; setLineColor and
     * setLineWidth update both and redraw.
     */
    public int lineColor = Theme.T3;
    public int lineWidth = Theme.getDimm(R.dimen.px2);

    private Paint paint;

    private int viewWidth;
    private int viewHeight;

    public ClockView(Context context) {
        super(context);
        initPaint(context);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private int hour = 7;
    private int minute = 55;

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Half the stroke is subtracted so the ring fits inside the view: 100 by 80 with a 2 px
        // line gives radius 39.
        float radius = Math.min(viewWidth, viewHeight) / 2f - lineWidth / 2f;
        float x0 = viewWidth / 2f;
        float y0 = viewHeight / 2f;

        canvas.drawCircle(x0, y0, radius, paint);

        // hour
        {
            // The hour hand moves with the minutes. Minus 90 puts angle 0 at 12 o'clock, since
            // screen y grows downward: 7:55 gives 7.9167 hours, 237.5 degrees, then 147.5.
            double angle = (hour % 12) + minute / 60.0;
            angle = angle / 12 * 360 - 90;
            float len = radius * 0.6f;
            float x = x0 + len * (float) Math.cos(Math.toRadians(angle));
            float y = y0 + len * (float) Math.sin(Math.toRadians(angle));
            canvas.drawLine(x0, y0, x, y, paint);
        }
        // minute
        {
            float len = radius * 0.75f;
            // 55 minutes give 330 degrees, so 240 after the shift.
            double angle = minute / 60.0;
            angle = angle * 360 - 90;
            float x = x0 + len * (float) Math.cos(Math.toRadians(angle));
            float y = y0 + len * (float) Math.sin(Math.toRadians(angle));
            canvas.drawLine(x0, y0, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the last non-zero one.
        if(w == 0 || h == 0) {
            return;
        }
        viewWidth = w;
        viewHeight = h;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        paint.setColor(color);
        invalidate();
    }

    public void setLineWidth(int width) {
        this.lineWidth = width;
        paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Expects exactly one colon, as in "7:55"; any other shape leaves the time unchanged. Hours
     * above 11 wrap through the modulo in onDraw.
     */
    public void setTime(String time) {
        if (time == null) {
            return;
        }
        String[] parts = time.split(":");
        if (parts.length != 2) {
            return;
        }
        this.hour = DataUtils.convertToInt(parts[0]);
        this.minute = DataUtils.convertToInt(parts[1]);
        invalidate();
    }
}
