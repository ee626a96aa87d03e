/*
 * Draws a linked chart area's floating date label and its check overlay, and lets the user tap or
 * drag that label. setPicArea must be called first; until then onDraw adds nothing and
 * onTouchEvent returns false. Each onDraw records whether the label was painted, and onTouchEvent
 * only tracks taps and drags while that flag is set. On a press it stores the raw press position,
 * which onOverDataTouchEvent uses to measure drag distance. The tap and drag flags live on the
 * area object, not on this view.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CPicCheckView extends View {
    private CTrlPichisWithVolumn pichisArea;

    /**
     * Raw screen X of the ACTION_DOWN on the label, the baseline for drag distance; offsetY is the
     * matching Y.
     */
    private float offsetX;

    private float offsetY;

    public CPicCheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CPicCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPicCheckView(Context context) {
        super(context);
    }

    /**
     * Rewritten by every onDraw, so touches are only hit-tested against the label when it was
     * actually painted in the last frame.
     */
    private boolean isOverDateShown;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pichisArea != null) {
            int indType = pichisArea.getIndType();
            // The label is painted only when the K-line type is 0, its visibility is VISIBLE, the
            // indicator type is not 127, the area is not empty, and its rectangle has positive
            // left, top, width and height.
            if (CTrlPichisWithVolumn.m_nKLineType == 0
                    && pichisArea.overDateVisibility == View.VISIBLE
                    && indType != 127
                    && pichisArea.rectOverDate.left > 0
                    && pichisArea.rectOverDate.top > 0 && pichisArea.rectOverDate.width() > 0
                    && pichisArea.rectOverDate.height() > 0 && !pichisArea.isEmpty()) {
                isOverDateShown = true;
                pichisArea.drawOverDate(canvas);
            } else {
                isOverDateShown = false;
            }

            // The check overlay is drawn whether or not the label was, spanning from one pixel
            // below getTop() to one pixel above getBottom().
            pichisArea.DrawCheck(canvas, getTop() + 1, getBottom() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (pichisArea != null) {
            if (isOverDateShown) {
                float y = event.getY();
                float x = event.getX();
                // A press inside the label marks a possible click and an active drag, saves the
                // raw position, and stops the parent from intercepting, so later moves reach this
                // view.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && pichisArea.rectOverDate.contains(x, y)) {
                    pichisArea.isOverDateEvent = true;
                    pichisArea.isOverDateClick = true;
                    offsetX = event.getRawX();
                    offsetY = event.getRawY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    handled = true;
                } else if (pichisArea.isOverDateEvent
                        && event.getAction() == MotionEvent.ACTION_MOVE) {
                    handled = onOverDataTouchEvent(event);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Runs on any up, cancel or outside event while the label is shown, even if
                    // the press began elsewhere. The click listener fires only if no drag has
                    // cleared the click flag; the flags and label position are then reset.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (pichisArea.isOverDateClick && pichisArea.overDateClickListener != null) {
                        pichisArea.overDateClickListener.onClick(pichisArea);
                    }
                    pichisArea.isOverDateClick = false;
                    pichisArea.isOverDateEvent = false;
                    pichisArea.isOverdateGeniusEnable = true;
                    pichisArea.resetOverDatePosition();
                    invalidate();
                }
            }

            // Events the label did not consume fall through to the default View handling.
            if (!handled) {
                handled = super.onTouchEvent(event);
            }
        }
        return handled;
    }

    /**
     * Always consumes the move. Example: press at raw (100, 200), move to (105, 212): offY is 12,
     * above 10, so the click is cancelled and the label is recentred. A move of 10 px or less
     * keeps the click alive but still turns off isOverdateGeniusEnable.
     */
    private boolean onOverDataTouchEvent(MotionEvent event) {
        boolean handled;
        pichisArea.isOverdateGeniusEnable = false;
        float offX = event.getRawX() - offsetX;
        float offY = event.getRawY() - offsetY;

        if (Math.abs(offX) > 10 || Math.abs(offY) > 10) {
            pichisArea.isOverDateClick = false;
            RectF r = pichisArea.rectOverDate;
            // The threshold uses raw screen coordinates, but the label is centred on the finger
            // using view-local getX/getY.
            r.offsetTo(event.getX() - r.width() / 2, event.getY() - r.height() / 2);

            pichisArea.updateOverDatePostition();
            invalidate();
        }
        handled = true;
        return handled;
    }

    public void setPicArea(CTrlPichisWithVolumn area) {
        this.pichisArea = area;
    }

}
