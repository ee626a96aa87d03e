/*
 * ImageView that turns on bitmap filtering for everything it draws, so scaled images are smoothed
 * rather than sampled pixel by pixel. One PaintFlagsDrawFilter is built in init, which every
 * constructor calls. That filter is installed on the canvas before each base draw.
 */
package cn.galvizo.std.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 绘制时开启位图过滤的ImageView
 */
public class GifImageView extends ImageView {

    private PaintFlagsDrawFilter drawFilter;

    public GifImageView(Context context) {
        super(context);
        init();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Clears no paint flags (0) and adds FILTER_BITMAP_FLAG to every paint used on the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must be set before super.onDraw, which does the actual image drawing.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }
}
