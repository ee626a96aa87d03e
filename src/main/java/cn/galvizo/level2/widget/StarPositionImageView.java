/*
 * An image view that shows a rank number drawn over a rank badge image. setPosition picks a badge
 * (separate images for 1, 2 and 3, a shared one otherwise) and a text size by digit count. onDraw
 * draws the number centred over the image. initPaint configures the paint once and measures the
 * height of "0", which onDraw uses for vertical centring.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.galvizo.pf.R;

public class StarPositionImageView extends ImageView {

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = 0;
    private int textHeight;
    /**
     * These sizes are static, so they are shared by all instances; each constructor recomputes
     * them from the current density.
     */
    private static float oneDigitTextSize, twoDigitTextSize, threeDigitTextSize;

    public StarPositionImageView(Context context) {
        super(context);
        initPaint();
    }

    public StarPositionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StarPositionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化一些杂项
     */
    private void initPaint() {
        //按位数准备多份字体大小
        float density = getResources().getDisplayMetrics().density;
        oneDigitTextSize = 11 * density;
        twoDigitTextSize = 8 * density;
        threeDigitTextSize = 7 * density;
        // The text height is measured once at this two-digit size and stays the same when
        // setPosition changes the size.
        textPaint.setTextSize(twoDigitTextSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //获取文字高度
        Rect rect = new Rect();
        // The bounds of "0" give the digit height used to centre the text vertically.
        textPaint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float density = getResources().getDisplayMetrics().density;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        String text = position + "";
        // With CENTER alignment, x is the horizontal centre. The baseline at (height +
        // textHeight)/2 centres the digits, then moves them down 1dp; for example, height 40 and
        // textHeight 10 give a baseline at 25 + density.
        canvas.drawText(text, 0, text.length(), width / 2, (height + textHeight) / 2 + density, textPaint);
    }

    /**
     * 设置position
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
        // Example sizes: 5 uses 11dp, 42 uses 8dp, and 120 uses 7dp.
        if (position > 99) {
            textPaint.setTextSize(threeDigitTextSize);
        } else if (position > 9) {
            textPaint.setTextSize(twoDigitTextSize);
        } else {
            textPaint.setTextSize(oneDigitTextSize);
        }

        //设置图片
        if (this.position == 1) {
            setImageResource(R.mipmap.mncg_usericon_1);
        } else if (this.position == 2) {
            setImageResource(R.mipmap.mncg_usericon_2);
        } else if (this.position == 3) {
            setImageResource(R.mipmap.mncg_usericon_3);
        } else {
            setImageResource(R.mipmap.mncg_usericon_0);
        }
    }

}
