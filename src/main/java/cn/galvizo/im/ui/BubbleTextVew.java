/*
 * A TextView that paints a solid-colour speech bubble behind its text. At construction, the
 * padding on the arrow's side is widened by the arrow's size so the text stays clear of the arrow.
 * The bubble spans the whole view and is rebuilt on each size change and after each layout, then
 * drawn before the text.
 */
package cn.galvizo.im.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.ThemeStyles;

public class BubbleTextVew extends TextView {
    private BubbleDrawable bubble;
    private float cornerRadius;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowOffset;
    private int bubbleColor;
    private BubbleDrawable.ArrowDirection arrowDirection;

    public BubbleTextVew(Context context) {
        super(context);
        readAttributes(null);
    }

    public BubbleTextVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BubbleTextVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Index 4 is the fill colour; the others match the sibling bubble views. The padding
     * adjustment below runs even when no attributes are given.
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

        // leave room for the arrow on its side
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // The direction is null when no attributes were read, so the padding is left unchanged.
        // The compound assignment truncates the float: a left padding of 8 with an arrow width of
        // 12.7 becomes 20.
        if (arrowDirection != null) {
            switch (arrowDirection) {
                case LEFT:
                    paddingLeft += arrowWidth;
                    break;
                case RIGHT:
                    paddingRight += arrowWidth;
                    break;
                case TOP:
                    paddingTop += arrowHeight;
                    break;
                case BOTTOM:
                    paddingBottom += arrowHeight;
                    break;
            }
        }
        // Runs from each constructor, so the arrow space is added once, on top of any padding the
        // attributes set.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        if (w > 0 && h > 0) {
            updateBubble(w, h);
        }
    }

    /**
     * Rebuilds the bubble after every layout, even when the size is unchanged.
     */
    @Override public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        updateBubble(getWidth(), getHeight());
    }

    @Override protected void onDraw(Canvas canvas) {
        // Drawn before `super.onDraw` so the text appears on top of the bubble.
        if (bubble != null) {
            bubble.draw(canvas);
        }
        super.onDraw(canvas);
    }

    private void updateBubble(int w, int h) {
        // Unlike BubbleLinearLayout, the bounds cover the full view including padding; the padding
        // only keeps the text inside the bubble.
        RectF bounds = new RectF(0, 0, w, h);

        bubble = new BubbleDrawable.Builder().rect(bounds)
                .arrowDirection(arrowDirection)
                .fillType(BubbleDrawable.FillType.COLOR)
                .cornerRadius(cornerRadius)
                .arrowHeight(arrowHeight)
                .arrowWidth(arrowWidth)
                .bubbleColor(bubbleColor)
                .arrowOffset(arrowOffset)
                .build();
    }

}
