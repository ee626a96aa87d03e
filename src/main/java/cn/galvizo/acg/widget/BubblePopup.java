package cn.galvizo.acg.widget;

import android.view.View;

import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.RelativePos;

/**
 * Bubble popup of the app: a BubblePopupWindow with the animation style and anchored show the
 * popup builders use.
 */
public class BubblePopup extends BubblePopupWindow {

    public BubblePopup(View contentView, BubbleStyle bubbleView) {
        super(contentView, bubbleView);
    }

    public void setAnimStyle(int style) {
        setAnimationStyle(style);
    }

    /**
     * Shows the bubble beside anchor at pos, its arrow pointing at the anchor, moved by the given
     * offsets in pixels.
     */
    public void showAtAnchor(View anchor, RelativePos pos, int xOffset, int yOffset) {
        showArrowTo(anchor, pos, xOffset, yOffset);
    }
}
