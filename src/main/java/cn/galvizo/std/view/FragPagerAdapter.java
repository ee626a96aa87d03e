package cn.galvizo.std.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments with optional tab titles. Set as the tab strip's
 * page listener it passes page changes on to its PageChangeListener. isReady/isShown turn true once
 * the pager has shown its first page, so visibility callbacks go to a fragment that exists.
 */
public class FragPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final List<? extends Fragment> fragments;
    private String[] titles;
    private PageChangeListener pageListener;
    private boolean shown;
    private Object primary;

    /**
     * Page change callbacks; override only what is needed.
     */
    public static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }

    public FragPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position >= 0 && position < titles.length) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setPageListener(PageChangeListener listener) {
        setPageChangeListener(listener);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != primary) {
            // The page that left is told it is hidden, the page now shown that it is visible (the
            // first page too: the host resumed before the pager had a page).
            if (primary instanceof cn.galvizo.frag.BaseFrag) {
                ((cn.galvizo.frag.BaseFrag) primary).onFragHidden();
            }
            if (object instanceof cn.galvizo.frag.BaseFrag) {
                ((cn.galvizo.frag.BaseFrag) object).onFragVisible();
            }
            primary = object;
        }
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isReady() {
        return shown;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }
}
