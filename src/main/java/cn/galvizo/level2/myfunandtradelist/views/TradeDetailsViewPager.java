/*
 * Extends the support ViewPager and, in both constructors, registers one page-change listener
 * whose scroll, selection and state callbacks have empty bodies, so paging behaves as in the base
 * ViewPager.
 */
package cn.galvizo.level2.myfunandtradelist.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TradeDetailsViewPager extends ViewPager {
    /**
     * Delegates to the two-argument constructor with null attributes, so the listener is added
     * exactly once on either path.
     */
    public TradeDetailsViewPager(@NonNull Context context) {
        this(context, null);

    }

    public TradeDetailsViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupPageListener(context);

    }

    private void setupPageListener(Context context) {

        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
