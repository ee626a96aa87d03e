/*
 * Callback contract for a double-tap MotionEvent that returns a boolean.
 */
package cn.galvizo.level2.kanalysis.view;

import android.view.MotionEvent;

public interface DoubleTapListener {
    public boolean onDoubleTap(MotionEvent event);
}
