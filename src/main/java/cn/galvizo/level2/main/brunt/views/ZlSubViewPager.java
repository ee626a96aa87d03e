package cn.galvizo.level2.main.brunt.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the fund-flow (主力资金) page: holds the sector and the single-stock sub pages that the
 * tab layout above it switches between.
 */
public class ZlSubViewPager extends ViewPager {

    public ZlSubViewPager(Context context) {
        super(context);
    }

    public ZlSubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
