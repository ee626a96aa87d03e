/*
 * Draws a gauge made of a background arc, up to two characters of centre text, and a coloured
 * progress arc with round dots at both ends. Colours, stroke width, maximum, progress and text
 * come from XML attributes or setters. onDraw reads them all on every draw through one shared
 * Paint whose settings are changed step by step, so the order of the drawing steps matters. Only
 * setRoundPorgress clamps its value and asks for a redraw; the other setters show at the next
 * draw.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.pf.R;

public class PJProgressView extends View {
    private Context context;

    private Paint roundPaint = new Paint();// 画笔
    private int roundColor;// 圆环的颜色
    private int roundProgressColor;// 圆环进度的颜色
    private float roundWidth;// 圆环的宽度
    private String text;// 中间显示的文字
    /**
     * When false, the centre text is skipped even if text is set.
     */
    private boolean textAvailable;
    private int textColor;// 中间文字的颜色
    private float textSize;// 中间文字的字号

    /**
     * Divisor for the progress sweep in onDraw.
     */
    private int roundMax;// 最大进度
    private int roundPorgress;// 当前进度
    private float density;

    private float scale = 1.0f;//显示比例

    public PJProgressView(Context context) {
        super(context);
        this.context = context;
    }

    public PJProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public PJProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Reads styleable slots by index, with defaults: 0 text, 1 text size (15), 2 text colour
     * (grey), 3 ring colour (grey), 4 progress colour (red), 5 ring width (5), 6 max (100), 7 text
     * shown (true), 8 progress (0). Only the attribute constructors call this, so a view built
     * from code keeps zero values until the setters run.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PJProgressView);

        if (mTypedArray != null) {
            roundColor = mTypedArray.getColor(3, Color.GRAY);
            roundProgressColor = mTypedArray.getColor(4, Color.RED);
            roundWidth = mTypedArray.getDimension(5, 5);
            roundMax = mTypedArray.getInteger(6, 100);
            roundPorgress = mTypedArray.getInteger(8, 0);
            text = mTypedArray.getString(0);
            textColor = mTypedArray.getColor(2, Color.GRAY);
            textSize = mTypedArray.getDimension(1, 15);
            textAvailable = mTypedArray.getBoolean(7, true);

            mTypedArray.recycle();
        }

        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both the x and the y of the centre come from the width, so the gauge is laid out in a
        // width-sized square anchored at the top left.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The radius leaves room for half the stroke plus a margin of 5 times scale. Width 200 and
        // roundWidth 10 give centre 100 and radius 100 - 5 - 5 = 90.
        int radius = (int) (centre - roundWidth / 2 - 5 * scale); // 圆环的半径

        //=============画背景圆弧=============
        roundPaint.setColor(roundColor); // 设置圆环的颜色
        roundPaint.setStyle(Paint.Style.STROKE); // 设置空心
        roundPaint.setAntiAlias(true); // 消除锯齿
        // The background arc uses half the progress stroke width and sweeps 270 degrees starting
        // at 135, which leaves a gap at the bottom.
        roundPaint.setStrokeWidth(roundWidth / 2); //设置圆环的宽度
        canvas.drawArc(new RectF(centre - radius, centre - radius, centre + radius, centre + radius), 135, 270, false, roundPaint); // 画背景圆弧

        //=============画中间的字=============
        roundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        roundPaint.setStrokeWidth(0);
        roundPaint.setColor(textColor);
        roundPaint.setFakeBoldText(true);
        roundPaint.setTextSize(textSize);
        roundPaint.setAntiAlias(true);// 消除锯齿
        // Text is drawn only when it is non-empty and textAvailable is true. The baseline sits a
        // third of the text height below the centre.
        if (!TextUtils.isEmpty(text) && textAvailable) {
            roundPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // For two or more characters, only the first two are drawn. The first is bold at full
            // size, starting where the whole string would start if centred. The second is plain at
            // five sixths of the size, starting half a dash width right of centre. Any further
            // characters are not drawn.
            if (text.length() > 1) {
                String text1 = String.valueOf(text.charAt(0));
                float textWidth = roundPaint.measureText(text); // 测量字体宽度，我们需要根据字体的长度来设置在圆环中间
                int textHeight = measureTextHeight(roundPaint); // 测量字体高度，我们需要根据字体的高度来偏移
                String text2 = String.valueOf(text.charAt(1));
                canvas.drawText(text1, centre - textWidth / 2, textHeight / 3 + centre, roundPaint); // 画出第一个字
                roundPaint.setTypeface(Typeface.DEFAULT);
                roundPaint.setTextSize(textSize * 5 / 6);//让字号更小一点
                canvas.drawText(text2, roundPaint.measureText("-") / 2 + centre, textHeight / 3 + centre, roundPaint); // 画出第二个字
            } else {
                roundPaint.setTypeface(Typeface.DEFAULT_BOLD);
                float textWidth = roundPaint.measureText(text); // 测量字体宽度，我们需要根据字体的长度来设置在圆环中间
                int textHeight = measureTextHeight(roundPaint); // 测量字体高度，我们需要根据字体的高度来偏移
                canvas.drawText(text, centre - textWidth / 2, textHeight / 3 + centre, roundPaint); // 画出文字
            }
            // Resets the typeface for the next draw; the text size and fake-bold setting stay on
            // the shared paint.
            roundPaint.setTypeface(Typeface.DEFAULT);
        }

        //=============画圆弧=============
        roundPaint.setStrokeWidth(roundWidth); //设置圆环的宽度
        roundPaint.setColor(roundProgressColor); // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        // The sweep is progress scaled to 280 degrees using integer arithmetic before the float
        // conversion. Progress 50 of 100 gives 14000 / 100 = 140 degrees, and 33 of 100 gives 92
        // rather than 92.4.
        float qydu = (roundPorgress * 280) / roundMax;
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setAntiAlias(true);
        // The progress arc starts at 130 degrees, five degrees before the background arc's 135.
        canvas.drawArc(oval, 130, qydu, false, roundPaint); // 根据进度画圆弧

        //=============画两端触头=============
        roundPaint.setStyle(Paint.Style.FILL);

        // The dots are centred on the ring at the start angle (130 degrees) and at 130 plus the
        // sweep, converted to radians. Each has a radius of half the stroke width, matching the
        // stroke's thickness.
        double qx1 = (Math.PI * 130) / 180;
        // When the angle is zero, the fallback point (centre + radius, centre) equals what cos and
        // sin would give, so both branches land on the same spot.
        canvas.drawCircle((float) (qx1 != 0 ? (centre + (radius * Math.cos(qx1))) : centre + radius), (float) (qx1 != 0 ? (centre + (radius * Math.sin(qx1))) : centre), roundWidth / 2, roundPaint);

        double qx2 = (Math.PI * (130 + qydu)) / 180;
        canvas.drawCircle((float) (qx2 != 0 ? (centre + (radius * Math.cos(qx2))) : centre + radius), (float) (qx2 != 0 ? (Math.sin(qx2) * radius + centre) : centre), roundWidth / 2, roundPaint);
    }

    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getRoundMax() {
        return roundMax;
    }

    public void setRoundMax(int roundMax) {
        this.roundMax = roundMax;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextAvailable(boolean textAvailable) {
        this.textAvailable = textAvailable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Paint getmRoundPaint() {
        return roundPaint;
    }

    public void setmRoundPaint(Paint mRoundPaint) {
        this.roundPaint = mRoundPaint;
    }

    public int getRoundPorgress() {
        return roundPorgress;
    }

    /**
     * Clamps to roundMax first, then raises anything below 20 to 20, so the lower bound wins when
     * roundMax is under 20. With max 100, 150 becomes 100 and 5 becomes 20. Because it uses
     * postInvalidate, this can be called from a non-UI thread.
     */
    public void setRoundPorgress(int roundPorgress) {
        this.roundPorgress = roundPorgress;
        if (this.roundPorgress > roundMax) {
            this.roundPorgress = roundMax;
        }
        if (this.roundPorgress < 20) {
            this.roundPorgress = 20;
        }
        postInvalidate();
    }

    // 计算文字高度
    private static int measureTextHeight(Paint mRoundPaint) {
        Paint.FontMetrics fm = mRoundPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        return height;
    }
}
