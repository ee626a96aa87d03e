/*
 * AppBarLayout behavior that can cut short a fling passed to the app bar. The attribute
 * constructor uses reflection to put its own OverScroller into the mScroller field declared two
 * superclasses up, so that scroller can be aborted. For non-touch nested pre-scrolls, it aborts
 * any running scroller animation, stops the target's nested scroll when the offset is 0, and then
 * runs the default handling.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {
    private OverScroller scroller;

    public FixBounceV26Behavior() {
    }

    /**
     * Called only from the attribute constructor, so the no-argument constructor leaves scroller
     * null and the abort branch never runs.
     */
    private void initScroller(Context context) {
        if (scroller != null) return;
        scroller = new OverScroller(context);
        // If the field lookup or assignment fails, the exception is swallowed and the parent keeps
        // its own scroller, so aborting this one does not affect the parent's fling.
        try {
            //通过反射替换父类中的mScroller，以便在惯性滑动时中止
            Field mScroller = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
    }

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (scroller != null && scroller.computeScrollOffset()) {
                scroller.abortAnimation();
            }
            // At offset 0 the non-touch nested scroll on target is stopped before the superclass
            // handles this pre-scroll.
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
