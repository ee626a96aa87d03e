// Stand-in for BubbleView 1.0.x (com.cpiz.library:bubble-view / com.cpiz.android.bubbleview; not served by any registry): small working subset.
package com.cpiz.android.bubbleview;

import android.view.View;

/** Settings of a bubble: arrow side, size and position, fill, border and corners. */
public interface BubbleStyle {
    enum ArrowDirection {
        None(0), Left(1), Up(2), Right(3), Down(4);

        private final int mValue;

        ArrowDirection(int value) {
            mValue = value;
        }

        public static ArrowDirection valueOf(int value) {
            for (ArrowDirection d : values()) {
                if (d.mValue == value) {
                    return d;
                }
            }
            return None;
        }

        public boolean isLeft() {
            return this == Left;
        }

        public boolean isUp() {
            return this == Up;
        }

        public boolean isRight() {
            return this == Right;
        }

        public boolean isDown() {
            return this == Down;
        }
    }

    enum ArrowPosPolicy {
        TargetCenter, SelfCenter, SelfBegin, SelfEnd
    }

    void setArrowDirection(ArrowDirection arrowDirection);

    ArrowDirection getArrowDirection();

    void setArrowHeight(float arrowHeight);

    void setArrowWidth(float arrowWidth);

    void setArrowPosPolicy(ArrowPosPolicy policy);

    void setArrowPosDelta(float delta);

    void setArrowTo(View targetView);

    void setFillColor(int fillColor);

    int getFillColor();

    void setBorderColor(int borderColor);

    void setBorderWidth(float borderWidth);

    void setCornerRadius(float radius);

    void requestUpdateBubble();
}
