package cn.galvizo.std.view.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (green when on, grey when off) with a white knob at the
 * right (on) or left (off). toggle flips it; callers set the state with setToggleOn/Off.
 */
public class ToggleButton extends View {

    /** The switch's state. */
    public boolean toggleOn;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Flips the switch (animate is accepted for callers; the new state shows at once). */
    public void toggle(boolean animate) {
        if (toggleOn) {
            setToggleOff(animate);
        } else {
            setToggleOn(animate);
        }
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        rect.set(left, top, left + w, top + h);
        paint.setColor(toggleOn ? 0xff4ebb7f : 0xffcccccc);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xffffffff);
        float cx = toggleOn ? left + w - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius - 2, paint);
    }
}
