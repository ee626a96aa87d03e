/*
 * An image view that turns on bitmap filtering for every draw by installing a draw filter on the
 * canvas before the normal image drawing.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private PaintFlagsDrawFilter drawFilter;

    public GifImageView(Context context) {
        super(context);
        initDrawFilter();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawFilter();
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawFilter();
    }

    private void initDrawFilter() {
        // A PaintFlagsDrawFilter with clear bits 0 and set bits FILTER_BITMAP_FLAG removes nothing
        // and adds bitmap filtering to each paint, which smooths scaled bitmaps.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG); //去掉锯齿,防抖动
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter is set on the canvas passed to this particular draw, before the superclass
        // paints the image.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }

}
