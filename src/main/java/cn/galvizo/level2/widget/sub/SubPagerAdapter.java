/*
 * Feeds the pages list to a ViewPager, building each page's view once and caching it by position,
 * so later visits re-add the same view. The first instantiation of a page runs initView, then
 * onCreate, then onSelected when its position equals selectedIndex.
 */
package cn.galvizo.level2.widget.sub;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class SubPagerAdapter extends PagerAdapter {

    SparseArray<View> viewCache = new SparseArray<>();
    public List<SubPage> pages = new ArrayList<>();
    private String[] titles;
    /**
     * Read only when a page is first built, so it must be set before that page's view is
     * instantiated to have any effect.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the view stays in viewCache and is added again by instantiateItem()
        container.removeView(viewCache.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is used, it needs an entry for every page position, or the index lookup
        // fails.
        return ArrayUtils.isEmptyObjectArray(titles) ? super.getPageTitle(position) : titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewCache.get(position);
        if (null == view) {
            SubPage page = pages.get(position);
            page.initView();
            page.onCreate();
            if (position == selectedIndex) {
                page.onSelected();
            }
            view = page.getRootView();
            viewCache.put(position, view);
        }
        // Index 0 puts the view first among the container's children.
        container.addView(view, 0);
        return view;
    }
}
