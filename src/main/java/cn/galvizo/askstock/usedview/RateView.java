/*
 * LinearLayout that fills its whole area with a solid rectangle and centres white bold text of the
 * rate followed by 星. The left padding, right padding and text size come from the RateView
 * styleable attributes at indexes 0, 1 and 2, and stay 0 without attributes. When its width is not
 * exact it is the text width plus those paddings and the view's own padding. Its height is one
 * font line plus vertical padding.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

public class RateView extends LinearLayout {
    private RectF rect;
    private Paint paint;
    private float textSize;
    private int fontHeight;
    private float leftPadding;
    private float rightPadding;
    private int rate;

    /**
     * Only stores the value; it neither redraws nor remeasures, so the new text shows on the next
     * draw and the width follows only on the next measure.
     */
    public void setRate(int rate) {
        this.rate = rate;
    }

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Setting any background, even colour 0, clears the ViewGroup's will-not-draw flag, which
        // is what lets onDraw below run.
        setBackgroundColor(0);
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RateView);
            if (array != null) {
                leftPadding = array.getDimension(0, 0);
                rightPadding = array.getDimension(1, 0);
                textSize = array.getDimension(2, 0);
                paint.setTextSize(textSize);
                // fontHeight is set only here, so without styled attributes it stays 0 and the
                // measured height is just the padding.
                fontHeight = getFontHeight();
                array.recycle();
            }
        }
    }

    private int getFontHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.left = 0;
        rect.top = 0;
        rect.right = getWidth();
        rect.bottom = getHeight();

        paint.setColor(0xffffb502);
        canvas.drawRect(rect, paint);

        paint.setColor(Color.WHITE);
        // Text size and bold typeface are set on the shared paint before drawing, after the
        // rectangle used the same paint.
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(rate + "星", getWidth() / 2, getBaseLine(), paint);
    }

    private float getBaseLine() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the text vertically between the font's top and bottom; for height 40, top -30
        // and bottom 8 the baseline is (40 - 8 + 30) / 2 = 31.
        return (getHeight() - fm.bottom - fm.top) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMJ = View.MeasureSpec.getMode(widthMeasureSpec);
        int sW = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width uses the same rate text as drawing, so a two-digit rate measures wider than a
        // one-digit one.
        if (wMJ != View.MeasureSpec.EXACTLY) {
            // 确定TextView的大小
            int position = (int) (paint.measureText(rate + "星")
                    + leftPadding + rightPadding
                    + getPaddingLeft() + getPaddingRight());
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
            int position = fontHeight + getPaddingTop() + getPaddingBottom();
            if (hMJ == View.MeasureSpec.AT_MOST) {
                sH = Math.min(position, sH);
            } else {
                sH = position;
            }
        }
        setMeasuredDimension(sW, sH);
    }
}
