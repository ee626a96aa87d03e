/*
 * A NestedScrollView subclass that adds no behaviour of its own.
 */
package cn.galvizo.level2.dashi.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NestedScrollViewDaShi extends NestedScrollView {
    public NestedScrollViewDaShi(Context context) {
        // Delegates to the two-argument constructor with null attributes, so both constructors run
        // the same superclass setup.
        this(context, null);
    }

    public NestedScrollViewDaShi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
