package cn.galvizo.std.view.AutoViewPager;

import android.view.View;
import android.view.ViewGroup;

/**
 * The std.view view-recycling pager adapter: the level2 RecyclingPagerAdapter whose pages are made
 * by getView(position, convertView), without the container.
 */
public abstract class RecyclingPagerAdapter extends cn.galvizo.level2.widget.AutoViewPager.RecyclingPagerAdapter {

    public abstract View getView(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView);
    }
}
