/*
 * Adds nothing of its own: both constructors pass their arguments straight to the level2
 * indicator, so layouts can refer to it by this package's class.
 */
package cn.galvizo.std.view.AutoViewPager.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The std.view name of the banner dot indicator (cn.galvizo.level2.widget.AutoViewPager.indicator).
 */
public class CirclePageIndicator extends cn.galvizo.level2.widget.AutoViewPager.indicator.CirclePageIndicator {
    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
