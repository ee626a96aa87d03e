/*
 * A chart area with no items whose only drawing is a border rectangle in the app's border colour,
 * inset by the padding. The title, coordinate and content hooks draw nothing.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galvizo.data.AppConfig;
import com.galvizo.data.quote.CDayData;

public class CTrlPicBottomTime extends CTrlPicAreaAbstract {
    public CTrlPicBottomTime(Context context) {
        super(context);
    }

    public CTrlPicBottomTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void resetFirst() {

    }

    /**
     * Reports zero items, and getItemAt returns null for every index.
     */
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public CDayData.CDay getItemAt(int index) {
        return null;
    }

    @Override
    protected void drawFrame(Canvas canvas) {
        setTextSize(11.0f);
        mPaint.setColor(AppConfig.g_rgbBorder);
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        float w = getWidth() - getPaddingRight();
        float h = getHeight() - getPaddingBottom();

        Paint p = mPaint;
        // Anti-aliasing is off and the edges sit half a pixel inside, so the stroke covers whole
        // pixels. Example: width 200, no padding gives a right edge at 199.5.
        p.setAntiAlias(false);

        drawRect(canvas, startX + 0.5f, startY + 0.5f, w - 0.5f, h - 0.5f, Paint.Style.STROKE, p);
    }

    @Override
    protected void drawTitleArea(Canvas canvas) {
    }

    @Override
    protected void drawCoordinate(Canvas canvas) {
    }

    @Override
    protected void drawContent(Canvas canvas) {
    }


}
