/*
 * Keeps one touch sequence's state in fields: ACTION_DOWN posts a delayed long-press runnable on
 * the main-thread handler, MOVE and UP either cancel it or, once it has fired, forward to the
 * crosshair callbacks, and UP without movement compares event times against lastTapTime to choose
 * tap or double tap.
 */
package cn.galvizo.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.galvizo.quote.QuoteListener;

/**
 * Turns the single-pointer touch events of a quote chart into QuoteListener gestures: a long
 * press begins the crosshair (beginTouch), moves follow it (moveTouch) and lifting or cancelling
 * ends it (endTouch / cancelTouch); a short touch without moving is a tap, two within the
 * double-tap time a double tap.
 */
public class GestureHandler {
    private final QuoteListener listener;
    /**
     * Bound to the main looper, so the long-press runnable, and with it beginTouch, runs on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fixed at 16 pixels and not scaled by screen density; e.g. down at (100,100) and a move to
     * (117,100) gives 17 > 16, so the touch counts as moved and neither long press nor tap
     * follows.
     */
    private final int touchSlop = 16;
    private float downX, downY;
    private boolean pressing;
    private boolean moved;
    private long lastTapTime;
    private Runnable pendingPress;

    public GestureHandler(QuoteListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                moved = false;
                pressing = false;
                // A copy, because the framework may reuse the original event after dispatch; the
                // runnable recycles the copy after beginTouch has used it.
                final MotionEvent down = MotionEvent.obtain(event);
                // Drops a long press still pending from an earlier down, so at most one can fire.
                cancelPending();
                pendingPress = new Runnable() {
                    @Override
                    public void run() {
                        pendingPress = null;
                        pressing = true;
                        listener.beginTouch(down);
                        down.recycle();
                    }
                };
                // Fires only if no move past the slop, up or cancel removes it within the system
                // long-press timeout.
                handler.postDelayed(pendingPress, ViewConfiguration.getLongPressTimeout());
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (pressing) {
                    listener.moveTouch(event);
                } else if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    cancelPending();
                }
                break;
            case MotionEvent.ACTION_UP:
                cancelPending();
                if (pressing) {
                    pressing = false;
                    listener.endTouch();
                } else if (!moved) {
                    long now = event.getEventTime();
                    // lastTapTime starts at 0, so the first tap is single; e.g. taps at 1000 and
                    // 1200 ms with a 300 ms timeout give onTap, then onDoubleTap, and the reset
                    // makes a third tap at 1350 single again.
                    if (now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapTime = 0;
                        listener.onDoubleTap();
                    } else {
                        lastTapTime = now;
                        listener.onTap();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPending();
                if (pressing) {
                    pressing = false;
                    listener.cancelTouch();
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the view keeps receiving the rest of the sequence.
        return true;
    }

    private void cancelPending() {
        if (pendingPress != null) {
            handler.removeCallbacks(pendingPress);
            pendingPress = null;
        }
    }
}
