/*
 * Turns two-finger touch events into a chart bar width: each MotionEvent goes to onTouchEvent,
 * which keeps the current width and the gesture's starting width and finger distance between
 * calls.
 */
package cn.galvizo.utils;

import android.view.MotionEvent;

/**
 * Pinch zoom of the K-line chart: the distance between two fingers scales the bar width that was
 * current when the second finger came down, kept within 4..26 dp, and each change is reported to
 * the listener.
 */
public class ScaleGestureHelper {
    public static final float MIN_WIDTH = 4;
    public static final float MAX_WIDTH = 26;

    private OnScaleListener listener;
    private float width = 8;
    private float startWidth;
    /**
     * 0 means no baseline yet; lifting a finger clears it again.
     */
    private float startDistance;

    public interface OnScaleListener {
        void onScale(float width);
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // With fewer than two pointers the event is not handled and false is returned, with the
        // state left as it was.
        if (event.getPointerCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startWidth = width;
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a baseline a move only records one, which also covers two fingers that
                // came down at one point.
                if (startDistance <= 0) {
                    startDistance = distance(event);
                    startWidth = width;
                    break;
                }
                // With start width 8 and start distance 200, a distance of 300 gives 12; a
                // distance of 800 gives 32, which is clamped to 26.
                float next = startWidth * distance(event) / startDistance;
                next = Math.max(MIN_WIDTH, Math.min(MAX_WIDTH, next));
                // Steps under one are dropped, but the ratio stays against startWidth, so small
                // moves still add up.
                if (Math.abs(next - width) >= 1) {
                    width = next;
                    if (listener != null) {
                        listener.onScale(width);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
