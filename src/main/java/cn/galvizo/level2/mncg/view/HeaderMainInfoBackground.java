/*
 * Draws a white, anti-aliased circle centred in the view with a diameter equal to the shorter
 * side. Both shorter constructors chain to the three-argument one, so the paint is made white
 * however the view is created.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HeaderMainInfoBackground extends View{
    // 区域画笔
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//区域画笔
    private RectF rect = new RectF();

    public HeaderMainInfoBackground(Context context)
    {
        this(context, null);
    }

    public HeaderMainInfoBackground(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeaderMainInfoBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The shorter side sets the square. For example, 80x120 gives r = 40 and rect
        // (0,20)-(80,100).
        int r = Math.min(width, height)/2;
        int cx = width/2;
        int cy = height/2;

        rect.left = cx - r;
        rect.top = cy - r;
        rect.right = cx + r;
        rect.bottom = cy + r;

        canvas.drawOval(rect, paint);

    }
}
