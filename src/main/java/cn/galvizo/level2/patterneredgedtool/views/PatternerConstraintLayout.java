/*
 * ConstraintLayout whose touch interception can be forced on from outside through a public flag.
 */
package cn.galvizo.level2.patterneredgedtool.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PatternerConstraintLayout extends ConstraintLayout {
    /**
     * While true, every touch event is taken by this layout before its children, so they stop
     * getting touches; while false the default interception applies.
     */
    public boolean intercepting;
    public PatternerConstraintLayout(Context context) {
        this(context, null);
    }

    public PatternerConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercepting) return true;
        return super.onInterceptTouchEvent(ev);
    }
}
