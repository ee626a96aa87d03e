/*
 * A text view that centres its text together with its right compound drawable as one block. Before
 * normal drawing, onDraw measures the text width plus the drawable width plus the drawable
 * padding. It then sets the right padding to the rest of the view width and shifts the canvas
 * right by half of that leftover space.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import cn.galvizo.utils.DpUtil;

public class DrawableRightCenterTextView extends AppCompatTextView {
    public DrawableRightCenterTextView(Context context) {
        super(context);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable[] = getCompoundDrawables();
        // The adjustment applies only when a right drawable is set, which is index 2 in the left,
        // top, right, bottom array; otherwise the view draws normally.
        if (drawable != null) {
            Drawable rightDrawable = drawable[2];
            if (rightDrawable != null) {
                final TextPaint textPaint = getPaint();
                String text = getText().toString();
                float textWidth = textPaint.measureText(text);
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = rightDrawable.getIntrinsicWidth();
                // Example: a view 300 wide, text 100, drawable 20 and padding 10 gives bodyWidth
                // 130 and leftover 170. The right padding becomes 170 minus 2dp, and the canvas
                // shifts by 85.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;

                //右drawable的右边距，留出更多的空间
                setPadding(0, 0, (int) (getWidth() - bodyWidth) - DpUtil.dpToPx(getContext(), 2), 0);
                canvas.translate((getWidth() - bodyWidth)/2, 0);
            }
        }
        // The superclass draws after the translation, so the text and drawable are painted at the
        // shifted position.
        super.onDraw(canvas);
    }
}
