/*
 * Adds nothing of its own: both constructors pass their arguments straight to the level2 pager, so
 * layouts can name it by this package's class.
 */
package cn.galvizo.std.view.AutoViewPager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The std.view name of the auto-scrolling banner pager (cn.galvizo.level2.widget.AutoViewPager).
 */
public class AutoScrollViewPager extends cn.galvizo.level2.widget.AutoViewPager.AutoScrollViewPager {
    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
