/*
 * Keeps text on one line and, after a layout that changes the view's size, shrinks the paint's
 * text size by one pixel at a time until the current text fits within the padded width.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScalTextView extends TextView {
    public ScalTextView(Context context) {
        super(context);
        this.setSingleLine(true);
    }

    public ScalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Text set without a size change is not refitted, and a width of zero or less is left
        // alone.
        if (changed) { //调用onlayout的控件大小改变时才执行下面的操作
            int viewWidth = right - left - this.getPaddingLeft() - this.getPaddingRight();
            if (viewWidth <= 0)
                return;
            Paint paint = this.getPaint();
            String text = this.getText().toString();
            float textWidth = paint.measureText(text);
            while (textWidth > viewWidth) {
                paint.setTextSize(paint.getTextSize() - 1);
                textWidth = paint.measureText(text);
            }
        }
    }
}
