package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ad pager of the intelligent stock-picking home; the screen pages it on a timer.
 */
public class IntelligentViewPager extends ViewPager {

    public IntelligentViewPager(Context context) {
        super(context);
    }

    public IntelligentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
