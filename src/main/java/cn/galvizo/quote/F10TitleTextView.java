/*
 * Draws a section title with its text right-aligned and vertically centred and a filled bar at the
 * left edge; setFlagColor sets the bar's colour and redraws.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

/**
 * @Description:页面的section标题看板
 */

public class F10TitleTextView extends TextView {
    private int flagColor = 0;
    private int flagWidth;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public F10TitleTextView(Context context) {
        super(context);
        initView();
    }

    public F10TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public F10TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        flagWidth = (int) (dm.density * 3f);

        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        paint.setStyle(Paint.Style.FILL);

        // Left padding of bar width plus 4 dp keeps the text clear of the bar: on a density-2
        // screen the bar is 6 px wide and the padding is 6 + 8 = 14 px.
        setPadding((int) (flagWidth + (dm.density * 4f)), 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // The bar covers only the first text line, inset 2 dp at top and bottom; getLayout is used
        // without a null check.
        float y = dm.density * 2f;
        canvas.drawRect(0, layout.getLineTop(0) + y, flagWidth,
                layout.getLineBottom(0) - y, paint);
    }

    public void setFlagColor(int color) {
        paint.setColor(this.flagColor = color);
        invalidate();
    }

}
