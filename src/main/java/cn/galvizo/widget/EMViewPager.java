/*
 * A ViewPager whose swiping stays off until setScrollable(true). While scrollable is false, both
 * touch hooks return false, so the pager neither intercepts nor consumes touches and they go to
 * its children or on to its parent.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EMViewPager extends ViewPager {
    private boolean scrollable;

    public EMViewPager(@NonNull Context context) {
        super(context);
    }

    public EMViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
