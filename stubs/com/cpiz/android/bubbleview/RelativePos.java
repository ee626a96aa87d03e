// Stand-in for BubbleView 1.0.x (com.cpiz.library:bubble-view / com.cpiz.android.bubbleview; not served by any registry): small working subset.
package com.cpiz.android.bubbleview;

/** Where a bubble popup sits relative to its target, horizontally and vertically. */
public class RelativePos {
    public static final int CENTER_HORIZONTAL = 0;
    public static final int TO_LEFT_OF = 1;
    public static final int TO_RIGHT_OF = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    public static final int CENTER_VERTICAL = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;

    private int mHorizontalRelate;
    private int mVerticalRelate;

    public RelativePos(int horizontalRelate, int verticalRelate) {
        mHorizontalRelate = horizontalRelate;
        mVerticalRelate = verticalRelate;
    }

    public int getHorizontalRelate() {
        return mHorizontalRelate;
    }

    public void setHorizontalRelate(int horizontalRelate) {
        mHorizontalRelate = horizontalRelate;
    }

    public int getVerticalRelate() {
        return mVerticalRelate;
    }

    public void setVerticalRelate(int verticalRelate) {
        mVerticalRelate = verticalRelate;
    }

    /** The arrow points back at the target: e.g. a bubble below its target gets an upward arrow. */
    public BubbleStyle.ArrowDirection getArrowDirection() {
        boolean h = mHorizontalRelate == TO_LEFT_OF || mHorizontalRelate == TO_RIGHT_OF;
        boolean v = mVerticalRelate == ABOVE || mVerticalRelate == BELOW;
        if (h && !v) {
            return mHorizontalRelate == TO_RIGHT_OF ? BubbleStyle.ArrowDirection.Left : BubbleStyle.ArrowDirection.Right;
        }
        if (!h && v) {
            return mVerticalRelate == BELOW ? BubbleStyle.ArrowDirection.Up : BubbleStyle.ArrowDirection.Down;
        }
        return BubbleStyle.ArrowDirection.None;
    }
}
