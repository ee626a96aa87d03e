/*
 * Keeps one horizontal offset for a host view and pushes it to each registered ScrollableView,
 * turning drags into offsets and releases into OverScroller flings, spring-backs and edge snaps.
 * The host forwards added children, intercept and touch events, its measured width and each
 * computeScroll call. handleInterceptTouch turns a press into a drag once horizontal travel wins.
 * handleTouch then follows the finger and starts the scroller on release. One ScrollInfos object
 * is shared with every registered child and with the host's setters.
 */
package cn.galvizo.hvscroll.scroll;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.hvscroll.ScrollableView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScrollHelper {
    private final int STATE_IDLE = 0;
    private final int STATE_PRESSED = 1;
    private final int STATE_DRAGGING = 2;

    private float lastX;
    private float downY;
    private boolean overScrolled;
    private int touchSlop;
    /**
     * downX plus scrollX at press, so offset = startOffset - x keeps content under the finger:
     * scrollX 100 and a press at 300 give 400, and moving to 250 gives offset 150.
     */
    private float startOffset;
    private int scrollX;
    private int overScrollLength;
    public OverScroller scroller;
    /**
     * Negative when the scrolling cells fit in the free width, so users clamp it with Math.max(0,
     * scrollRange).
     */
    private float scrollRange;
    private int touchState;
    /**
     * Reset to 0 on release; computeScroll treats 0 as no active press.
     */
    public float downX;
    private VelocityTracker velocityTracker;
    private boolean leftInterrupt;

    private View hostView;
    public List<View> scrollChildren;
    private ScrollInfos scrollInfo;

    /**
     * Invalidating the host schedules a redraw, which calls computeScroll again, so a running
     * fling advances frame by frame.
     */
    private void applyScroll(int scrollX) {
        this.scrollX = scrollX;
        for (int i = 0; i < scrollChildren.size(); ++i) {
            View view = scrollChildren.get(i);
            if (view instanceof ScrollableView) {
                ((ScrollableView) view).scrollToOffset(scrollX);
            }
        }

        hostView.invalidate();
    }

    private void initScroller() {
        ViewConfiguration configuration = ViewConfiguration.get(hostView.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new OverScroller(hostView.getContext(), new DecelerateInterpolator(0.5f));
        overScrollLength = DrawUtils.dpToPx(hostView.getContext(), 40.0F);
    }

    // Animates the scroll position to the nearest cell edge.
    public void snapToEdge(int curX) {
        List<CellSpec> items = scrollInfo.scrollSpecs;
        if (items == null) {
            return;
        }

        // Walks cumulative weights to find the cell strictly containing curX and scrolls to its
        // closer edge, the left one on a tie. With weights 100 and 120, curX 150 is 50 from 100
        // and 70 from 220, so it scrolls by -50. A curX on an edge or past the last cell starts
        // nothing.
        int prevRight = 0;
        int right = 0;
        for (int i = 0; i < items.size(); ++i) {
            CellSpec spec = items.get(i);
            right += spec.weight;
            if (curX > prevRight && curX < right) {
                if (Math.abs(curX - prevRight) > Math.abs(curX - right)) {
                    scroller.startScroll(curX, 0, right - curX, 0);
                } else {
                    scroller.startScroll(curX, 0, prevRight - curX, 0);
                }
                break;
            }
            prevRight = right;
        }
    }

    /**
     * Sums fixed and scrolling weights: width 1000, fixed 300 and scrolling 1200 give a range of
     * 1200 - 700 = 500. leftPadding gets the range and rightPadding the fixed width.
     */
    public void updateScrollRange(int width) {
        int left = 0;
        int rightItemsWidth = 0;

        for (CellSpec item : scrollInfo.specs) {
            left += item.weight;
        }
        for (CellSpec item : scrollInfo.scrollSpecs) {
            rightItemsWidth += item.weight;
        }

        scrollRange = rightItemsWidth - (width - left);
        scrollInfo.leftPadding = scrollRange;
        scrollInfo.rightPadding = left;
    }

    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            applyScroll(scroller.getCurrX());
        }

        // Once the scroller settles with no press active, this may start a snap; when the offset
        // already sits on an edge no scroll starts, so the cycle ends.
        if (scroller.isFinished() && downX == 0) {
            snapToEdge(scroller.getCurrX());
        }
    }

    /**
     * A ScrollableView that is also a ViewGroup is both added and searched; the list does not
     * check for duplicates.
     */
    public void registerChild(View child) {
        if (child instanceof ScrollableView) {
        	scrollChildren.add(child);
            ((ScrollableView) child).setScrollInfos(scrollInfo);
        }
        if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                registerChild(viewGroup.getChildAt(i));
            }
        }
    }

    // Distance from the given offset to the nearest cell edge.
    public int getEdgeOffset(int offset) {
        // Same walk as snapToEdge but returns the signed distance: weights 100 and 120 with offset
        // 180 give 40. Edges, offsets outside the cells and a null list give 0.
        List<CellSpec> items = scrollInfo.scrollSpecs;
        if (items == null) {
            return 0;
        }

        int prevRight = 0;
        int right = 0;

        for (int i = 0; i < items.size(); ++i) {
            CellSpec spec = items.get(i);
            right += spec.weight;
            if (offset > prevRight && offset < right) {
                if (Math.abs(offset - prevRight) > Math.abs(offset - right)) {
                    return right - offset;
                }
                return prevRight - offset;
            }
            prevRight = right;
        }
        return 0;
    }

    public ScrollInfos getScrollInfo() {
        return scrollInfo;
    }

    public boolean isTouchInChildren(float x, float y) {
        int[] hostAt = new int[2];
        int[] childAt = new int[2];
        hostView.getLocationInWindow(hostAt);
        for (int i = 0; i < scrollChildren.size(); ++i) {
            View child = scrollChildren.get(i);
            child.getLocationInWindow(childAt);
            int top = childAt[1] - hostAt[1];
            int bottom = top + child.getHeight();
            int left = childAt[0] - hostAt[0];
            int right = left + child.getWidth();
            // Bounds are inclusive and in the host's coordinates, as x and y are, however deep the
            // child is nested.
            if (x >= left && x <= right && y >= top && y <= bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the last move x is at or left of rightPadding, the total fixed width: 250 against
     * 300 counts as at the edge.
     */
    public boolean isAtEdge() {
        return lastX <= scrollInfo.rightPadding;
    }

    public boolean handleInterceptTouch(MotionEvent event) {
        boolean isIntercept = false;
        // Created lazily and fed every event in both handlers so the release velocity covers the
        // whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchState = STATE_IDLE;
            // A press during a fling or snap jumps straight to the nearest edge, clamped to
            // 0..max(0, range), and stops the scroller; with range 500, currX 520 lies past the
            // cells, so it clamps to 500.
            if (!scroller.isFinished()) {
                int currentX = scroller.getCurrX();
                int targetX = currentX + getEdgeOffset(currentX);
                applyScroll((int) Math.max(0, Math.min(targetX, Math.max(0, scrollRange))));
                scroller.abortAnimation();
            }
            downX = event.getX();
            downY = event.getY();
            startOffset = downX + scrollX;
            break;
        case MotionEvent.ACTION_MOVE:
            lastX = event.getX();
            // With leftInterrupt on, a finger over the fixed columns drops any drag and lets the
            // parent intercept again.
            if (leftInterrupt && isAtEdge()) {
                touchState = STATE_IDLE;
                hostView.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (touchState == STATE_IDLE) {
                float y = event.getY();
                float x = event.getX();
                float deltaY = Math.abs(downY - y);
                float deltaX = Math.abs(downX - x);
                // A drag starts only when horizontal travel beats both vertical travel and the
                // slop: with slop 16, dx 20 and dy 5 drags, but dx 20 and dy 25 does not.
                if (deltaX > deltaY && deltaX > touchSlop) {
                    touchState = STATE_DRAGGING;
                    hostView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            break;
        }
        // Intercepting only while dragging lets taps and vertical moves reach the children.
        if (touchState == STATE_IDLE) {
            isIntercept = false;
        } else {
            isIntercept = true;
        }
        return isIntercept;
    }

    public boolean handleTouch(MotionEvent event) {
        boolean consume = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_MOVE:
            if (touchState == STATE_DRAGGING) {
                hostView.getParent().requestDisallowInterceptTouchEvent(true);
                int moveX = (int) (startOffset - event.getX());
                // Clamped to [-overScrollLength, max(0, range) + overScrollLength]; range 500 and
                // length 120 allow -120 to 620.
                applyScroll((int) Math.min(Math.max(moveX, -overScrollLength), Math.max(0, scrollRange) + overScrollLength));
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (touchState == STATE_DRAGGING) {
                VelocityTracker tracker = velocityTracker;
                // Units of 1000 give pixels per second; the velocity is negated for fling because
                // a leftward swipe raises the offset.
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getXVelocity();
                OverScroller overScroller = scroller;
                int currentX = scrollX;
                // A release past either end springs back into range instead of flinging.
                if (currentX < 0 || currentX > scrollRange)
                    overScrolled = true;
                if (overScroller != null && !overScrolled) {
                    overScroller.fling(currentX, 0, -velocity, 0, 0, (int) Math.max(0, scrollRange), 0, 0, overScrollLength, overScrollLength);
                    hostView.invalidate();
                } else {
                    overScroller.springBack(currentX, 0, 0, (int) Math.max(0, scrollRange), 0, 0);
                    hostView.invalidate();
                }
                overScrolled = false;
                downX = 0;
                downY = 0;
                velocityTracker.clear();
                touchState = STATE_IDLE;
                hostView.getParent().requestDisallowInterceptTouchEvent(false);
            }
            break;
        }
        if (touchState == STATE_DRAGGING) {
            consume = true;
        } else {
            consume = false;
        }
        return consume;
    }

    public void setLeftInterrupt(boolean interrupt) {
        leftInterrupt = interrupt;
    }

    public void setOverScrollLength(int length) {
        overScrollLength = length;
    }

    public void setTouchSlop(int slop) {
        touchSlop = slop;
    }

    public ScrollHelper(View view) {
        scrollChildren = new ArrayList<>();
        scrollInfo = new ScrollInfos();
        hostView = view;
        initScroller();
    }
}
