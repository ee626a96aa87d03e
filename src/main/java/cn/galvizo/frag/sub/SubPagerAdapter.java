package cn.galvizo.frag.sub;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a SubViewPager: one SubFragment a page. A page is built (create) the first time the
 * pager asks for it and its view is kept by position, so pages are added before the adapter
 * shows them and are not reordered afterwards. SubViewPager tells the pages when they are shown
 * and hidden.
 */
public class SubPagerAdapter extends PagerAdapter {

    public List<SubFragment> fragments = new ArrayList<>();
    private final SparseArray<View> views = new SparseArray<>();
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * Re-reads the page list and titles after they were changed.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        boolean created = view == null;
        if (created) {
            SubFragment fragment = fragments.get(position);
            fragment.create();
            view = fragment.getContentView();
            views.put(position, view);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // a page built after it was selected is told it is shown, as the pager told it on selection
        if (created && container instanceof ViewPager && ((ViewPager) container).getCurrentItem() == position) {
            fragments.get(position).onVisible();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the view stays in views and comes back through instantiateItem
        container.removeView((View) object);
    }
}
