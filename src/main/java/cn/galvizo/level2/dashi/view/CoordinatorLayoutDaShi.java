/*
 * A CoordinatorLayout subclass that adds no behaviour of its own.
 */
package cn.galvizo.level2.dashi.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class CoordinatorLayoutDaShi extends CoordinatorLayout {
    public CoordinatorLayoutDaShi(Context context) {
        // Delegates to the two-argument constructor with null attributes, so both constructors run
        // the same superclass setup.
        this(context, null);
    }

    public CoordinatorLayoutDaShi(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
