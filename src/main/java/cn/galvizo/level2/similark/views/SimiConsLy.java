/*
 * ConstraintLayout that draws a thin border around itself and, when selected, a filled bar along
 * its bottom edge. initDimens converts the fixed dp sizes to pixels at construction. onLayout
 * turns the view size into two rectangles in local coordinates, and onDraw paints them after the
 * children's base drawing. setHasSelect switches the bottom bar on or off and asks for a redraw.
 */
package cn.galvizo.level2.similark.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

public class SimiConsLy extends ConstraintLayout {

    /**
     * Set from onLayout on each changed layout but not read anywhere in this class.
     */
    private int left, top, right, bottom;
    private float strokeWidth, margin;
    private float shadowHeight;
    /**
     * Border rectangle, inset by margin on every side.
     */
    private RectF bounds = new RectF();
    /**
     * Selection bar, shadowHeight tall, reaching one margin past the border at the left and right.
     */
    private RectF bottomRect = new RectF();
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private int strokeColor = Theme.L2;

    private boolean hasSelect;

    public SimiConsLy(Context context) {
        this(context, null);
    }

    public SimiConsLy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimiConsLy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens(context);
    }

    private void initDimens(Context context) {
        shadowHeight = DisplayUtil.dpToPx(2.0f);
        strokeWidth = DisplayUtil.dpToPx(0.5f);
        margin = DisplayUtil.dpToPx(0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color, style and width are set again on every draw because the selection branch leaves
        // the shared paint on fill with Theme.C7.
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawRect(bounds, strokePaint);
        if (hasSelect) {
            strokePaint.setColor(Theme.C7);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bottomRect, strokePaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rectangles are recomputed only when the size or position changed; otherwise the last
        // values stay. Example with a 200×100 px view, margin 1 and shadowHeight 4: bounds becomes
        // (1,1,199,99) and bottomRect becomes (0,94,200,99).
        if (changed) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            float l = margin;
            float t = margin;
            float r = (right - left) - margin;
            float b = (bottom - top) - margin;
            bounds.set(l, t, r, b);
            bottomRect.set(l - margin, b - shadowHeight - margin, r + margin, b);
        }
    }

    public void setHasSelect(boolean select) {
        this.hasSelect = select;
        invalidate();
    }


}
