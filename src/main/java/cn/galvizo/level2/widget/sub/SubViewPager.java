/*
 * Tracks the selected SubPage and drives its hooks: on each page change the previous page gets
 * onPause and the new one gets onSelected. setAdapter must be given a SubPagerAdapter with at
 * least one page before any page change, because it seeds currentPage with page 0 and the listener
 * reads pages through the stored adapter.
 */
package cn.galvizo.level2.widget.sub;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SubViewPager extends ViewPager {

    private SubPagerAdapter pageAdapter;
    SubPage currentPage;

    public SubViewPager(Context context) {
        super(context);
        addPageListener();
    }

    public SubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPageListener();
    }

    private void addPageListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentPage != null) currentPage.onPause();
                currentPage = pageAdapter.pages.get(position);
                currentPage.onSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Calls onStop on every page, not only the selected one, whether or not its view was ever
     * built.
     */
    public void pauseAll() {
        for (SubPage subPage : pageAdapter.pages) {
            subPage.onStop();
        }
    }

    public void pauseCurrent() {
        if (currentPage != null) {
            currentPage.onPause();
        }
    }

    public void resumeCurrent() {
        if (currentPage != null) {
            currentPage.onSelected();
        }
    }

    public void setAdapter(SubPagerAdapter adapter) {
        pageAdapter = adapter;
        // Page 0 becomes current before the base adapter is set, so it is the page paused on the
        // first change.
        currentPage = adapter.pages.get(0);
        super.setAdapter(adapter);
    }
}
