/*
 * Draws a straight dashed line inside a custom view, either horizontal or vertical. The
 * constructor reads the dash length, gap, stroke width, colour and orientation from the DashView
 * styleable attributes into one shared Paint. onMeasure records the available content length and
 * sizes the view to that length by the stroke width. onDraw then chooses drawHorizontal or
 * drawVertical by orientation, and each one repeats a single dash segment, moving the canvas along
 * the line until it passes the content length.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.R;

public class DashView extends View {
    private float gapLength, strokeWidth, dashLength;
    private Paint paint;
    private int lineColor, contentWidth, contentHeight;
    private int orientation;//横向竖向

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashView);

        // Attributes are read by their index within the styleable array: 1 is the gap, 3 the
        // stroke, 4 the dash, 2 the colour and 0 the orientation. The second argument is the pixel
        // default used when an attribute is absent.
        gapLength = ta.getDimension(1, 100f);
        strokeWidth = ta.getDimension(3, 10f);
        dashLength = ta.getDimension(4, 100f);
        lineColor = ta.getColor(2, 0x9e9e9e);
        orientation = ta.getInteger(0, 0);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        ta.recycle();
    }

    public void drawHorizontal(Canvas canvas) {
        canvas.save();
        float[] pts = {0, 0, dashLength, 0};
        // Moves down by half the stroke so a line centred on y=0 fits inside the view, whose
        // height onMeasure sets to strokeWidth.
        canvas.translate(0, strokeWidth / 2);
        float first = 0;
        // Each pass draws one dash and then advances by dash plus gap. For example, with
        // contentWidth 300, dash 100 and gap 100, dashes start at 0 and 200, and the loop stops
        // when first reaches 400. The last dash can reach past contentWidth.
        while (first <= contentWidth) {
            canvas.drawLines(pts, paint);
            canvas.translate(dashLength + gapLength, 0);
            first = first + dashLength + gapLength;
        }
        // Restores the canvas so the accumulated translations do not carry over into later drawing
        // on the same canvas.
        canvas.restore();
    }

    public void drawVertical(Canvas canvas) {
        canvas.save();
        float[] pts = {0, 0, 0, dashLength};
        canvas.translate(strokeWidth / 2, 0);
        float first = 0;
        while (first <= contentHeight) {
            canvas.drawLines(pts, paint);
            canvas.translate(0, dashLength + gapLength);
            first = first + dashLength + gapLength;
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An orientation of 1 draws vertically; every other value draws horizontally.
        if (orientation == 1) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content size is the spec size minus padding, whatever the spec mode is.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // The cross-axis size is the stroke width, truncated to an int.
        if (orientation == 0)
            setMeasuredDimension(contentWidth, (int) strokeWidth);
        else
            setMeasuredDimension((int) strokeWidth, contentHeight);
    }

    public void setLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
        paint.setColor(lineColor);
        // postInvalidate schedules the redraw, so this setter also works from a thread other than
        // the UI thread.
        postInvalidate();
    }
}
