/*
 * Wraps a BubblePopup around one BubbleFrameLayout and gives it fluent setters. Position, offsets
 * and arrow placement are stored or applied first, and show() then reads the stored position and
 * offsets to place the bubble next to an anchor. The popup is built once in the constructor and
 * closes on any touch, inside or outside the bubble.
 */
package cn.galvizo.level2.kanalysis.view;

import android.content.Context;
import android.view.View;

import cn.galvizo.acg.widget.BubblePopup;
import cn.galvizo.level2.util.DisplayUtil;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.RelativePos;

public class BubblePopupBuilder
{
    public BubblePopup popup;
	private BubbleFrameLayout bubbleLayout;
	/**
	 * Default anchor-relative placement; it is read only in show(), so setRelativePos must be
	 * called before show() to take effect.
	 */
	private RelativePos pos = new RelativePos(0, 2);
	private int xOffset;
	private int yOffset;

    public BubblePopupBuilder(Context context, BubbleFrameLayout view) {
		bubbleLayout = view;

		// The same layout is passed as both the popup's content view and its bubble.
		popup = new BubblePopup(view, bubbleLayout);
        popup.setCancelOnTouch(true);
        popup.setCancelOnTouchOutside(true);

        // Default offsets are 3dp each, converted to pixels; setOffset replaces them with raw
        // values that show() passes through unchanged.
        xOffset = DisplayUtil.dpToPx(3.0F);
        yOffset = DisplayUtil.dpToPx(3.0F);
    }

	public BubblePopupBuilder dismiss()
	{
		// Checking isShowing() makes dismiss() a no-op when the bubble is hidden, so it can be
		// called repeatedly.
		if (popup != null && popup.isShowing())
            popup.dismiss();
		return this;
	}

	public BubblePopupBuilder setOffset(int xOffset, int yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		return this;
	}

	public BubblePopupBuilder setAnimStyle(int style)
	{
        popup.setAnimStyle(style);
		return this;
	}

	/** Puts the arrow position px from the bubble's start edge instead of centring it on the anchor. */
	public BubblePopupBuilder setArrowPosition(int position) {
		bubbleLayout.setArrowPosPolicy(BubbleStyle.ArrowPosPolicy.SelfBegin);
		bubbleLayout.setArrowPosDelta(position);
		return this;
	}

	public BubblePopupBuilder setRelativePos(RelativePos pos)
	{
		this.pos = pos;
		return this;
	}

	public BubblePopupBuilder show(View anchor)
	{
		popup.showAtAnchor(anchor, pos, xOffset, yOffset);
		return this;
	}
}
