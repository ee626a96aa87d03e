/*
 * Draws a rounded bubble of one background colour with white text and a small downward triangle
 * under it. onMeasure sizes the view from the text's advance width and line height plus paddings
 * and the arrow size, while onDraw sizes the bubble from the text's tight glyph bounds, starting
 * at the top-left corner. setShowText asks for both a new measure and a redraw.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 经验等级气泡
 */
public class ExpLevelView extends View {
    private Paint textPaint;
    private Paint bgPaint;
    private int textAscent;
    private int bgColor = 0xFFE97171;
    private RectF bubbleRect;
    private String showText = "100";
    /**
     * Total horizontal space added around the text; onDraw places the text at half of it from the
     * left.
     */
    float textPadding = 17;

    /**文字上下的空隙*/
    float verticalPadding = 10;
    /**尖角尺寸*/
    float arrowSize = 3;

    public ExpLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ExpLevelView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Paint text size is in pixels, so the text does not scale with screen density.
        textPaint.setTextSize(22);
        textPaint.setStyle(Paint.Style.FILL);
    }


    public void setShowText(String showText) {
        this.showText = showText;
        // A new text can change the measured size, so layout is requested as well as a redraw.
        this.requestLayout();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int wvalue = MeasureSpec.getSize(widthMeasureSpec);

        if (wmode != MeasureSpec.EXACTLY) {
            // Text advance width plus both paddings plus textPadding; AT_MOST caps it at the
            // parent's limit.
            int targetWidth = (int) textPaint.measureText(showText) + getPaddingLeft() + getPaddingRight() + (int)textPadding;
            if (wmode == MeasureSpec.AT_MOST) {
                wvalue = Math.min(targetWidth, wvalue);
            } else {
                wvalue = targetWidth;
            }
        }

        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int hvalue = MeasureSpec.getSize(heightMeasureSpec);
        //计算一下Ascent，用于计算所需高度
        textAscent = (int) textPaint.ascent();

        if (hmode != MeasureSpec.EXACTLY) {
            // The ascent is negative, so subtracting it and adding the descent gives the line
            // height, to which paddings, verticalPadding and arrowSize are added.
            int targetHeight = (int) (-textAscent + textPaint.descent()) + getPaddingTop() + getPaddingBottom() + (int)verticalPadding + (int)arrowSize;
            if (hmode == MeasureSpec.AT_MOST) {
                hvalue = Math.min(targetHeight, hvalue);
            } else {
                hvalue = targetHeight;
            }
        }

        setMeasuredDimension(wvalue, hvalue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //计算一下文字所占的宽高，然后加上padding，得到所需宽高
        Rect bounds = new Rect();
        textPaint.getTextBounds(showText, 0, showText.length(), bounds);
        // Glyph ink bounds, so a text 30 px wide and 16 px tall gives a 47 × 26 bubble.
        float targetWidth = bounds.right - bounds.left + textPadding;
        float targetHeight = bounds.bottom - bounds.top + verticalPadding;
        bubbleRect = new RectF(0, 0, targetWidth, targetHeight);
        //绘制圆角背景
        canvas.drawRoundRect(bubbleRect, 20, 20, bgPaint);
        //绘制文字
        canvas.drawText(showText, textPadding/2, targetHeight-(verticalPadding/2), textPaint);

        // The triangle starts 2 px inside the bubble so it joins the body with no gap; its base
        // spans twice arrowSize on each side of the centre, and its tip lies twice arrowSize below
        // the bubble.
        int top = (int)(targetHeight-2);
        int bottom = (int)(targetHeight+(arrowSize*2));
        int left = (int)(targetWidth/2-(arrowSize*2));
        int right = (int)(targetWidth/2+(arrowSize*2));
        //绘制一个向下的三角箭号
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo((int)(targetWidth/2), bottom);
        path.close();
        canvas.drawPath(path, bgPaint);
        super.onDraw(canvas);
    }
}
