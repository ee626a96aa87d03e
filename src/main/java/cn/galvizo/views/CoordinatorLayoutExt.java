/*
 * Lets callers switch off this CoordinatorLayout's nested pre-scroll handling, so its behaviors
 * stop consuming part of a child's scroll before that child scrolls.
 */
package cn.galvizo.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class CoordinatorLayoutExt extends CoordinatorLayout {
    public boolean preScrollBlocked;

    public CoordinatorLayoutExt(Context context) {
        this(context, null);
    }

    public CoordinatorLayoutExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // While blocked, nothing is written into consumed, so the nested child scrolls by the full
        // dx and dy itself.
        if (!preScrollBlocked) {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }
}
