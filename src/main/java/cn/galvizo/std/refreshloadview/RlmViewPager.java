/*
 * ViewPager that classifies each gesture as horizontal or vertical from its first moves.
 * Horizontal swipes keep the parent from intercepting, while vertical ones are released to the
 * parent. downX/downY hold the raw touch-down point, and pendingDirection stays true until a move
 * changes both axes.
 */
package cn.galvizo.std.refreshloadview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class RlmViewPager extends ViewPager {

    private float downX;
    private float downY;
    private float deltaX;
    private float deltaY;
    private boolean horizontalSwipe;
    private boolean pendingDirection;

    public RlmViewPager(Context context) {
        super(context);
    }

    public RlmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks the parent's interception from the first touch so the pager receives the
                // moves that decide the direction.
                requestParentIntercept(true);
                downX = ev.getRawX();
                downY = ev.getRawY();
                pendingDirection = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (pendingDirection) {
                    deltaX = Math.abs(ev.getRawX() - downX);
                    deltaY = Math.abs(ev.getRawY() - downY);
                    // A move along one axis only, or no move at all, leaves the direction
                    // undecided; e.g. deltaX 10 and deltaY 0 keeps waiting, while 10 and 3 settles
                    // on horizontal.
                    if (deltaX == 0 || deltaY == 0) {
                        pendingDirection = true;
                    } else {
                        pendingDirection = false;
                    }
                    // Recomputed on every pending move; the move that settles the direction still
                    // falls through to super.onTouchEvent.
                    horizontalSwipe = deltaX > deltaY;
                } else {
                    if (horizontalSwipe) {
                        requestParentIntercept(true);
                        return super.onTouchEvent(ev);
                    } else {
                        requestParentIntercept(false);
                        // Vertical gestures are handed back: the parent may intercept again, and
                        // returning false leaves the event unconsumed by the pager.
                        return false;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a gesture always lets the parent intercept again.
                requestParentIntercept(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void requestParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
