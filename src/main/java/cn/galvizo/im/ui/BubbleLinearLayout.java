/*
 * A LinearLayout whose background is a solid-colour speech bubble covering its padded area. The
 * arrow geometry and colour come from styled attributes read once at construction. The bubble is
 * rebuilt and set as the background on every size change with a positive width and height.
 */
package cn.galvizo.im.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.ThemeStyles;

public class BubbleLinearLayout extends LinearLayout {
    private BubbleDrawable bubble;
    private float cornerRadius;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowOffset;
    private int bubbleColor;
    private BubbleDrawable.ArrowDirection arrowDirection;

    public BubbleLinearLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Uses the same styleable indices as the other bubble views, with index 4 read as the fill
     * colour. Without attributes the fields stay zero or null, so the colour is 0.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeStyles.StockThemeStyles.BubbleView);
            arrowWidth = a.getDimension(0, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = a.getDimension(2, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            cornerRadius = a.getDimension(1, BubbleDrawable.Builder.DEFAULT_CORNER_RADIUS);
            arrowOffset = a.getDimension(3, BubbleDrawable.Builder.DEFAULT_ARROW_OFFSET);
            bubbleColor = a.getColor(4, BubbleDrawable.Builder.DEFAULT_BUBBLE_COLOR);
            arrowDirection = BubbleDrawable.ArrowDirection.fromValue(a.getInt(5, 0));

            a.recycle();
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        if (w > 0 && h > 0) {
            int left = getPaddingLeft();
            int right = w - getPaddingRight();
            int top = getPaddingTop();
            int bottom = h - getPaddingBottom();

            // When the padding leaves no room, the bubble is not rebuilt; the background call
            // below then sets the previous bubble again, or null if none has been built yet.
            if (right >= left && bottom >= top) {
                RectF bounds = new RectF(left, top, right, bottom);
                bubble = new BubbleDrawable.Builder()
                        .rect(bounds)
                        .arrowDirection(arrowDirection)
                        .fillType(BubbleDrawable.FillType.COLOR)
                        .cornerRadius(cornerRadius)
                        .arrowHeight(arrowHeight)
                        .arrowWidth(arrowWidth)
                        .arrowOffset(arrowOffset)
                        .bubbleColor(bubbleColor)
                        .build();
            }
            // Sits outside the bounds check, so the background is replaced on every positive
            // resize.
            setBackgroundDrawable(bubble);
        }
    }
}
