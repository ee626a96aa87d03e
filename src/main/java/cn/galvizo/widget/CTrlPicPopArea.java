/*
 * A chart area with nothing of its own to draw: zero items, null for every index, and empty reset
 * and drawing hooks. onDraw therefore does no more than the base class drawing.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.galvizo.data.quote.CDayData;

public class CTrlPicPopArea extends CTrlPicAreaAbstract {

    public CTrlPicPopArea(Context context) {
        super(context);
    }

    public CTrlPicPopArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Always empty: the count is 0, and getItemAt returns null for any index.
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
    protected void resetFirst() {
    }

    /**
     * The frame, title, coordinate and content hooks are all left empty, so no border or data is
     * painted.
     */
    @Override
    protected void drawFrame(Canvas canvas) {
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
