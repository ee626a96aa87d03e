/*
 * Draws a speech-bubble label: a rounded rectangle sized to its white text, with a small triangle
 * hanging below its centre. onMeasure reserves room from measureText and font metrics, while
 * onDraw sizes the bubble from the glyph bounds, drawing from the top-left corner. setText
 * triggers both a new measure and a redraw.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ExpLevelView extends View {
    private String text = "100";
    private Paint textPaint;
    private Paint bgPaint;
    private int bgColor = 0xFFE97171;
    private RectF bounds;
    private int ascent;
    
    /**
     * Extra width, height and pointer size are raw pixels, not scaled by density; the text size of
     * 22 is raw pixels too.
     */
    float horizontalPadding = 17;
    float verticalPadding = 10;
    float arrowSize = 3;
    
    public ExpLevelView(Context context) {
        super(context);
        initPaints();
	}
	
	public ExpLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        textPaint.setTextSize(22);
        textPaint.setStyle(Paint.Style.FILL);
	}
	
	/**
     * 设置文本
     * 
     * @param text
     *            文本内容
     */
    public final void setText(String text) {
        this.text = text;
        // Width depends on the text, so layout must rerun as well as redraw. Text must not be
        // null, since onDraw calls text.length().
        requestLayout();
        invalidate();
        
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;
        int h;

        // Figure out the required width
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMeasureMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            w = widthSize;
        } else {
            int textPaintWidth = (int) textPaint.measureText(text);
            // Measured text width plus paddings plus 17; for example, 40 px of text with no
            // padding gives 57.
            w = textPaintWidth + getPaddingLeft() + getPaddingRight() + (int)horizontalPadding;
            if (widthMeasureMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                w = Math.min(w, widthSize);
            }
        }

        // Figure out the required height
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        ascent = (int) textPaint.ascent();
        // ascent is negative, so -ascent + descent is the full line height; the 10 and 3 add
        // vertical padding and pointer room.
        if (heightMeasureMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            h = heightSize;
        } else {
            // Measure the height
            h = (int) (-ascent + textPaint.descent()) + getPaddingTop() +
            	getPaddingBottom() + (int)verticalPadding + (int)arrowSize;
            if (heightMeasureMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                h = Math.min(h, heightSize);
            }
        }

        // MUST CALL THIS
        setMeasuredDimension(w, h);
	}

    @Override
	protected void onDraw(Canvas canvas) {
    	Rect r = new Rect();
    	textPaint.getTextBounds(text, 0, text.length(), r);
    	float bgWidth = r.right-r.left+horizontalPadding;
    	float bgHeight = r.bottom-r.top+verticalPadding;
    	bounds = new RectF(0,0,bgWidth,bgHeight);
    	//先绘制背景
        canvas.drawRoundRect(bounds, 20,20, bgPaint);
        
        // Text starts half the horizontal padding in, and its baseline sits half the vertical
        // padding above the bubble's bottom.
        canvas.drawText(text, horizontalPadding/2, bgHeight-verticalPadding/2, textPaint);
        
        //绘制尾巴
        int arrowLeft = (int) (bgWidth/2f-arrowSize*2);
        // The pointer's top edge starts 2 px inside the bubble, so no gap shows. Its tip lies
        // 2*arrowSize below the bubble. For example, glyph bounds of 30 by 16 give a 47 by 26
        // bubble and a triangle at (17,24), (29,24), (23,32).
        int arrowBottom = (int) (bgHeight-2);

        int arrowRight = (int) (bgWidth/2f+arrowSize*2);
        int arrowTop= (int) (bgHeight+arrowSize*2);

        Path path = new Path();
        path.moveTo(arrowLeft,arrowBottom);
        path.lineTo(arrowRight,arrowBottom);
        path.lineTo((int)(bgWidth/2f),arrowTop);
        path.close();
		canvas.drawPath(path, bgPaint);
        super.onDraw(canvas);
    }
}
