package cn.galvizo.quote;

import android.view.MotionEvent;

/**
 * Touch gestures of a quote chart (time-share and K-line views), as a gesture handler reports
 * them: a press that starts the crosshair, moves, the release or cancel that ends it, and taps.
 * The handler calls beginTouch/moveTouch/endTouch/cancelTouch, onTap and onDoubleTap; the first
 * four pass on to onPress/onMove/onRelease/onCancel unless a chart overrides them, so a chart
 * implements whichever of the two names it uses.
 */
public interface QuoteListener {

    default void beginTouch(MotionEvent e) {
        onPress(e);
    }

    default void moveTouch(MotionEvent e) {
        onMove(e);
    }

    default void endTouch() {
        onRelease();
    }

    default void cancelTouch() {
        onCancel();
    }

    default void onPress(MotionEvent e) {
    }

    default void onMove(MotionEvent e) {
    }

    default void onRelease() {
    }

    default void onCancel() {
    }

    default void onTap() {
    }

    default void onDoubleTap() {
    }
}
