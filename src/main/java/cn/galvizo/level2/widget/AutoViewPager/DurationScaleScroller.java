/*
 * Scroller whose startScroll multiplies every requested duration by a settable factor, so callers
 * passing a fixed duration get slower or faster scrolls.
 */
package cn.galvizo.level2.widget.AutoViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaleScroller
        extends Scroller {

    private double scaleFactor = 1.0;

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With factor 2.0 a 250 ms scroll runs 500 ms; the int cast drops any fraction.
        double newDuration = ((double) duration) * scaleFactor;
        super.startScroll(startX, startY, dx, dy, (int) newDuration);
    }
}
