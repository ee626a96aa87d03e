/*
 * Paints one horizontal bar split into three filled segments with slanted seams: red across
 * firstPercent of the width, gray across secondPercent, and green to the right edge. setPercent
 * loads the fractions from an IndexZpsItemData and requests a redraw. onLayout records the size
 * that onDraw multiplies the fractions by.
 */
package cn.galvizo.level2.main.marketnew.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData;
import cn.galvizo.level2.util.Theme;

public class ViewProgressBar extends View {

    private int width, height;

    private Paint paint = new Paint();

    /**
     * Fractions of the view width, filled together by setPercent; onDraw multiplies them by width
     * to place the seams.
     */
    private float firstPercent, secondPercent, thirdPercent;

    private int colorRed = Theme.C101;
    private int colorGreen = Theme.C13;
    private int colorGray = Theme.T3;


    private Path path = new Path();

    /**
     * Seam offset in raw pixels, not converted from dp; each seam is shifted by it at the top
     * relative to the bottom, which gives a slanted gap.
     */
    private final int gap = 3;

    public ViewProgressBar(Context context) {
        this(context, null);
    }

    public ViewProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context con) {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //涨
        path.reset();
        // Example: width 200, firstPercent 0.5 and secondPercent 0.2 put red at 0 to 100 on top
        // and 0 to 97 on the bottom, gray at 103 to 143 on top and 100 to 140 on the bottom, and
        // green at 146 to 200 on top and 143 to 200 on the bottom, so each seam is 3 px wide.
        path.moveTo(0, 0);
        path.lineTo(width * firstPercent, 0);
        path.lineTo(width * firstPercent - gap, height);
        path.lineTo(0, height);
        path.close();
        paint.setColor(colorRed);
        canvas.drawPath(path, paint);

        //家数
        path.reset();
        path.moveTo(width * firstPercent + gap, 0);
        path.lineTo(width * firstPercent + gap + width * secondPercent, 0);
        path.lineTo(width * firstPercent + gap + width * secondPercent - gap, height);
        path.lineTo(width * firstPercent, height);
        path.close();
        paint.setColor(colorGray);
        canvas.drawPath(path, paint);

        //跌
        path.reset();
        // Green always ends at the full width, so its size is whatever remains after the red and
        // gray segments.
        path.moveTo(width * firstPercent + gap + width * secondPercent + gap, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(width * firstPercent + gap + width * secondPercent, height);
        path.close();
        paint.setColor(colorGreen);
        canvas.drawPath(path, paint);

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is updated only when the layout changes; before the first layout both values are 0
        // and every path is empty.
        if (changed) {
            this.width = right - left;
            this.height = bottom - top;
        }
    }

    /**
     * The colour setters do not invalidate, so a new colour appears on the next draw.
     */
    public void setColorGray(int colorGray) {
        this.colorGray = colorGray;
    }

    public void setColorGreen(int colorGreen) {
        this.colorGreen = colorGreen;
    }

    public void setColorRed(int colorRed) {
        this.colorRed = colorRed;
    }

    public void setPercent(IndexZpsItemData zpsItemData) {
        // A null item is ignored and the previous fractions remain in use.
        if (zpsItemData != null) {
            this.firstPercent = zpsItemData.sZjs;
            this.secondPercent = zpsItemData.pPjs;
            this.thirdPercent = zpsItemData.xDjs;
            invalidate();
        }
    }

}
