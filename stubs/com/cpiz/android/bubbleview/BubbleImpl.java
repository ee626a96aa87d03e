// Stand-in for BubbleView 1.0.x (com.cpiz.library:bubble-view / com.cpiz.android.bubbleview; not served by any registry): small working subset.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Shared bubble logic: keeps the settings, adds the arrow height to the padding and draws the bubble background. */
class BubbleImpl implements BubbleStyle {
    private View mParentView;
    private ArrowDirection mArrowDirection = ArrowDirection.None;
    private ArrowPosPolicy mArrowPosPolicy = ArrowPosPolicy.TargetCenter;
    private View mArrowToView;
    private float mArrowHeight;
    private float mArrowWidth;
    private float mArrowPosDelta;
    private float mCornerRadius;
    private int mFillColor = 0xCC000000;
    private int mBorderColor = 0xFFFFFFFF;
    private float mBorderWidth;
    private final int[] mPadding = new int[4];
    private final BubbleBackground mDrawable = new BubbleBackground();

    void init(View view, Context context, AttributeSet attrs) {
        mParentView = view;
        float density = context.getResources().getDisplayMetrics().density;
        mArrowHeight = 6 * density;
        mArrowWidth = 10 * density;
        mCornerRadius = 4 * density;
        // Only bb_arrowDirection, bb_fillColor and bb_borderColor are read in this stub; any other
        // bb_ attribute, such as arrow width or height, corner radius, border width or arrow
        // target, is ignored and keeps the defaults above, whereas the BubbleView library also
        // reads those from XML.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("bb_arrowDirection".equals(name)) {
                    mArrowDirection = ArrowDirection.valueOf(attrs.getAttributeIntValue(i, 0));
                } else if ("bb_fillColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    mFillColor = res != 0 ? context.getResources().getColor(res) : attrs.getAttributeIntValue(i, mFillColor);
                } else if ("bb_borderColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    mBorderColor = res != 0 ? context.getResources().getColor(res) : attrs.getAttributeIntValue(i, mBorderColor);
                }
            }
        }
        mPadding[0] = view.getPaddingLeft();
        mPadding[1] = view.getPaddingTop();
        mPadding[2] = view.getPaddingRight();
        mPadding[3] = view.getPaddingBottom();
        view.setBackground(mDrawable);
        updatePadding();
    }

    /** Padding set by the user, kept apart from the room the arrow needs. */
    void setUserPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    int[] getArrowPadding() {
        int a = (int) mArrowHeight;
        return new int[]{mPadding[0] + (mArrowDirection.isLeft() ? a : 0), mPadding[1] + (mArrowDirection.isUp() ? a : 0),
                mPadding[2] + (mArrowDirection.isRight() ? a : 0), mPadding[3] + (mArrowDirection.isDown() ? a : 0)};
    }

    private void updatePadding() {
        if (mParentView instanceof BubbleCallback) {
            int[] p = getArrowPadding();
            ((BubbleCallback) mParentView).setSuperPadding(p[0], p[1], p[2], p[3]);
        }
    }

    @Override
    public void setArrowDirection(ArrowDirection arrowDirection) {
        mArrowDirection = arrowDirection;
        requestUpdateBubble();
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return mArrowDirection;
    }

    @Override
    public void setArrowHeight(float arrowHeight) {
        mArrowHeight = arrowHeight;
        requestUpdateBubble();
    }

    @Override
    public void setArrowWidth(float arrowWidth) {
        mArrowWidth = arrowWidth;
        requestUpdateBubble();
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {
        mArrowPosPolicy = policy;
        requestUpdateBubble();
    }

    @Override
    public void setArrowPosDelta(float delta) {
        mArrowPosDelta = delta;
        requestUpdateBubble();
    }

    @Override
    public void setArrowTo(View targetView) {
        mArrowToView = targetView;
        requestUpdateBubble();
    }

    @Override
    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        requestUpdateBubble();
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        requestUpdateBubble();
    }

    @Override
    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
        requestUpdateBubble();
    }

    @Override
    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        requestUpdateBubble();
    }

    @Override
    public void requestUpdateBubble() {
        if (mParentView != null) {
            updatePadding();
            mParentView.invalidate();
        }
    }

    /** Arrow centre along the arrow's edge, in the view's coordinates. */
    private float arrowCenter(float length, boolean horizontalEdge) {
        float pos;
        switch (mArrowPosPolicy) {
            case SelfBegin:
                pos = mCornerRadius + mArrowWidth / 2;
                break;
            case SelfEnd:
                pos = length - mCornerRadius - mArrowWidth / 2;
                break;
            case TargetCenter:
                if (mArrowToView != null && mParentView != null) {
                    int[] self = new int[2];
                    int[] target = new int[2];
                    mParentView.getLocationInWindow(self);
                    mArrowToView.getLocationInWindow(target);
                    pos = horizontalEdge ? target[0] + mArrowToView.getWidth() / 2f - self[0]
                            : target[1] + mArrowToView.getHeight() / 2f - self[1];
                    break;
                }
                pos = length / 2;
                break;
            default:
                pos = length / 2;
                break;
        }
        pos += mArrowPosDelta;
        float min = mCornerRadius + mArrowWidth / 2;
        return Math.max(min, Math.min(length - min, pos));
    }

    private class BubbleBackground extends Drawable {
        private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float half = mBorderWidth / 2;
            RectF body = new RectF(b.left + half, b.top + half, b.right - half, b.bottom - half);
            if (mArrowDirection.isLeft()) {
                body.left += mArrowHeight;
            } else if (mArrowDirection.isUp()) {
                body.top += mArrowHeight;
            } else if (mArrowDirection.isRight()) {
                body.right -= mArrowHeight;
            } else if (mArrowDirection.isDown()) {
                body.bottom -= mArrowHeight;
            }
            mPath.reset();
            mPath.addRoundRect(body, mCornerRadius, mCornerRadius, Path.Direction.CW);
            if (mArrowDirection != ArrowDirection.None) {
                Path arrow = new Path();
                float w = mArrowWidth / 2;
                if (mArrowDirection.isUp() || mArrowDirection.isDown()) {
                    float c = arrowCenter(b.width(), true);
                    float edge = mArrowDirection.isUp() ? body.top : body.bottom;
                    float tip = mArrowDirection.isUp() ? b.top + half : b.bottom - half;
                    arrow.moveTo(c - w, edge);
                    arrow.lineTo(c, tip);
                    arrow.lineTo(c + w, edge);
                } else {
                    float c = arrowCenter(b.height(), false);
                    float edge = mArrowDirection.isLeft() ? body.left : body.right;
                    float tip = mArrowDirection.isLeft() ? b.left + half : b.right - half;
                    arrow.moveTo(edge, c - w);
                    arrow.lineTo(tip, c);
                    arrow.lineTo(edge, c + w);
                }
                arrow.close();
                mPath.op(arrow, Path.Op.UNION);
            }
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(mFillColor);
            canvas.drawPath(mPath, mFillPaint);
            if (mBorderWidth > 0) {
                mBorderPaint.setStyle(Paint.Style.STROKE);
                mBorderPaint.setStrokeWidth(mBorderWidth);
                mBorderPaint.setColor(mBorderColor);
                canvas.drawPath(mPath, mBorderPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
