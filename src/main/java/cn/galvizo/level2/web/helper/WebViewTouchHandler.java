/*
 * Once a gesture moves more sideways than up or down, asks the given view's parent to stop
 * intercepting touches, and withdraws that request when the gesture ends. The owner must pass
 * every MotionEvent to onTouchEvent. Nothing happens until setEnabled(true). The down point and a
 * per-gesture lock are kept between calls.
 */
package cn.galvizo.level2.web.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * 横向滑动时请求父容器不拦截触摸事件，
 * 只在<code>setEnabled(true)</code>的情况下起作用。
 */

public class WebViewTouchHandler {

    private boolean enabled = false;
    private View    parentView;
    private float   downX, downY;
    private boolean directionLocked;

    public WebViewTouchHandler(View parentView) {
        this.parentView = parentView;
    }

    public void onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                directionLocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses total distance from the down point. For example, down at (10,10) and a move
                // to (40,20) gives 30 > 10, so interception is blocked.
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    // The lock sends the request once per gesture, and a later vertical move does
                    // not undo it.
                    if (!directionLocked) {
                        directionLocked = true;
                        parentView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel always clears the request, even when none was sent.
                parentView.getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Set whether the WebViewTouchHandler is enabled.
     *
     * @param enabled true if enabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
