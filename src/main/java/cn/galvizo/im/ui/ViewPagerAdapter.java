/*
 * The pager never creates or destroys pages. It only moves the prebuilt views into the container
 * and takes them out again, so each page keeps its state between visits.
 */
package cn.galvizo.im.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** The pages of the chat's emoji and "more" panels: views made once, shown as they are. */
public class ViewPagerAdapter extends PagerAdapter {
    private final ArrayList<View> pages;

    public ViewPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is returned as its own key, so a plain identity check pairs a view with its
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A page can still be attached when it is asked for again, and addView throws
        // IllegalStateException for a view that already has a parent.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
