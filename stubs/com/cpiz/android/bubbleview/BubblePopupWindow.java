// Stand-in for BubbleView 1.0.x (com.cpiz.library:bubble-view / com.cpiz.android.bubbleview; not served by any registry): small working subset.
package com.cpiz.android.bubbleview;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup holding a bubble, placed next to a target view with the arrow pointing at it. */
public class BubblePopupWindow extends PopupWindow {
    private int mPadding;
    private final BubbleStyle mBubbleView;
    private long mDelayMillis = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * @param contentView the popup content (the bubble itself, or a layout holding it)
     * @param bubbleView  the bubble whose arrow is pointed at the target
     */
    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bubbleView == null) {
            throw new NullPointerException("Bubble can not be null");
        }
        mBubbleView = bubbleView;
        mPadding = (int) (2 * contentView.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelOnTouchOutside(true);
        setCancelOnTouch(true);
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mDismissRunnable);
        super.dismiss();
    }

    /** Tapping the bubble dismisses the popup. */
    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
    }

    /** Tapping outside dismisses the popup. */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    public void setCancelOnLater(long delayMillis) {
        mHandler.removeCallbacks(mDismissRunnable);
        mDelayMillis = delayMillis;
        if (delayMillis > 0) {
            mHandler.postDelayed(mDismissRunnable, delayMillis);
        }
    }

    /** Minimum distance between the bubble and the screen edges, in pixels. */
    public void setPadding(int padding) {
        mPadding = padding;
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        showArrowTo(anchor, direction, 0);
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction, int margin) {
        RelativePos relativePos;
        switch (direction) {
            case Up:
                relativePos = new RelativePos(RelativePos.CENTER_HORIZONTAL, RelativePos.BELOW);
                break;
            case Down:
                relativePos = new RelativePos(RelativePos.CENTER_HORIZONTAL, RelativePos.ABOVE);
                break;
            case Left:
                relativePos = new RelativePos(RelativePos.TO_RIGHT_OF, RelativePos.CENTER_VERTICAL);
                break;
            case Right:
                relativePos = new RelativePos(RelativePos.TO_LEFT_OF, RelativePos.CENTER_VERTICAL);
                break;
            default:
                relativePos = new RelativePos(RelativePos.CENTER_HORIZONTAL, RelativePos.CENTER_VERTICAL);
                break;
        }
        showArrowTo(anchor, relativePos, margin, margin);
    }

    /** Shows the bubble at the given position relative to the anchor, with margins in pixels. */
    public void showArrowTo(View anchor, RelativePos relativePos, int marginH, int marginV) {
        dismiss();
        final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        final Rect a = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        mBubbleView.setArrowDirection(relativePos.getArrowDirection());
        getContentView().measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * mPadding, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight - 2 * mPadding, View.MeasureSpec.AT_MOST));
        final int w = getContentView().getMeasuredWidth();
        final int h = getContentView().getMeasuredHeight();
        int x;
        switch (relativePos.getHorizontalRelate()) {
            case RelativePos.ALIGN_LEFT:
                x = a.left + marginH;
                break;
            case RelativePos.TO_RIGHT_OF:
                x = a.right + marginH;
                break;
            case RelativePos.TO_LEFT_OF:
                x = a.left - w - marginH;
                break;
            case RelativePos.ALIGN_RIGHT:
                x = a.right - w - marginH;
                break;
            default:
                x = a.centerX() - w / 2;
                break;
        }
        int y;
        switch (relativePos.getVerticalRelate()) {
            case RelativePos.ALIGN_TOP:
                y = a.top + marginV;
                break;
            case RelativePos.BELOW:
                y = a.bottom + marginV;
                break;
            case RelativePos.ALIGN_BOTTOM:
                y = a.bottom - h - marginV;
                break;
            case RelativePos.ABOVE:
                y = a.top - h - marginV;
                break;
            default:
                y = a.centerY() - h / 2;
                break;
        }
        x = Math.max(mPadding, Math.min(screenWidth - w - mPadding, x));
        y = Math.max(mPadding, Math.min(screenHeight - h - mPadding, y));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
        BubbleStyle.ArrowDirection dir = relativePos.getArrowDirection();
        boolean alongX = dir == BubbleStyle.ArrowDirection.Up || dir == BubbleStyle.ArrowDirection.Down;
        int rel = alongX ? relativePos.getHorizontalRelate() : relativePos.getVerticalRelate();
        mBubbleView.setArrowPosPolicy(rel == RelativePos.ALIGN_LEFT ? BubbleStyle.ArrowPosPolicy.SelfBegin
                : rel == RelativePos.ALIGN_RIGHT ? BubbleStyle.ArrowPosPolicy.SelfEnd : BubbleStyle.ArrowPosPolicy.TargetCenter);
        mBubbleView.setArrowTo(anchor);
        if (mDelayMillis > 0) {
            setCancelOnLater(mDelayMillis);
        }
    }
}
