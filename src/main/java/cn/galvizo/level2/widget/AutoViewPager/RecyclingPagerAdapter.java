package cn.galvizo.level2.widget.AutoViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages are plain Views. Pages the pager removes are kept in a ViewRecycler and
 * offered back to getView as convertView.
 */
public abstract class RecyclingPagerAdapter
        extends PagerAdapter {

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // getViewTypeCount is called from the constructor, before subclass fields are set, so
        // overrides must not depend on instance state.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Return a View that displays the data at the specified position in the data set.
     *
     * @param position The position of the item within the adapter's data set of the item whose
     *                 view we want.
     * @param convertView The recycled view if possible
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Returns number of reusable views
     *
     * @return 默认情况下返回1，任何这个值大于1，应该需要一个相应的 getItemViewType(int) 方法
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * <p>Get the type of view that will be created by {@link #getView(int, android.view.View,
     * android.view.ViewGroup)} for the specified item</p>
     *
     * @param position The position of the item within the adapter's data set whose view type we
     *                 want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView(int, android.view.View,
     * android.view.ViewGroup)}. Note: Integers must be in the range 0 to
     * {@link #getViewTypeCount()}; -1 means the view is not recycled.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is recomputed at removal, so getItemViewType must return the same value for a
        // position as when its page was created. Otherwise the view lands in another type's scrap.
        final int viewType = getItemViewType(position);
        // -1 marks a view type that is not recycled
        if (viewType != -1) {
            recycler.storeScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        View view = null;
        if (viewType != -1) {
            // 从recycler中拿可用的view
            view = recycler.getScrapView(position, viewType);
        }
        // view may be null or may have shown another position. getView must return a non-null
        // view, because addView throws on null.
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // 将activeview都放入scrapView
        recycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity comparison is enough.
        return view == object;
    }
}
