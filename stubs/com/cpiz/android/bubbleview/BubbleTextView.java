// Stand-in for BubbleView 1.0.x (com.cpiz.library:bubble-view / com.cpiz.android.bubbleview; not served by any registry): small working subset.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Bubble-shaped TextView (text with an arrow). */
public class BubbleTextView extends TextView implements BubbleStyle, BubbleCallback {
    private BubbleImpl mBubbleImpl;

    public BubbleTextView(Context context) {
        super(context);
        init(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mBubbleImpl = new BubbleImpl();
        mBubbleImpl.init(this, context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mBubbleImpl == null) {
            super.setPadding(left, top, right, bottom);
            return;
        }
        mBubbleImpl.setUserPadding(left, top, right, bottom);
        int[] p = mBubbleImpl.getArrowPadding();
        super.setPadding(p[0], p[1], p[2], p[3]);
    }

    @Override
    public void setSuperPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setArrowDirection(ArrowDirection arrowDirection) {
        mBubbleImpl.setArrowDirection(arrowDirection);
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return mBubbleImpl.getArrowDirection();
    }

    @Override
    public void setArrowHeight(float arrowHeight) {
        mBubbleImpl.setArrowHeight(arrowHeight);
    }

    @Override
    public void setArrowWidth(float arrowWidth) {
        mBubbleImpl.setArrowWidth(arrowWidth);
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {
        mBubbleImpl.setArrowPosPolicy(policy);
    }

    @Override
    public void setArrowPosDelta(float delta) {
        mBubbleImpl.setArrowPosDelta(delta);
    }

    @Override
    public void setArrowTo(View targetView) {
        mBubbleImpl.setArrowTo(targetView);
    }

    @Override
    public void setFillColor(int fillColor) {
        mBubbleImpl.setFillColor(fillColor);
    }

    @Override
    public int getFillColor() {
        return mBubbleImpl.getFillColor();
    }

    @Override
    public void setBorderColor(int borderColor) {
        mBubbleImpl.setBorderColor(borderColor);
    }

    @Override
    public void setBorderWidth(float borderWidth) {
        mBubbleImpl.setBorderWidth(borderWidth);
    }

    @Override
    public void setCornerRadius(float radius) {
        mBubbleImpl.setCornerRadius(radius);
    }

    @Override
    public void requestUpdateBubble() {
        mBubbleImpl.requestUpdateBubble();
    }
}
