/*
 * Pager adapter that shows chart layouts supplied through setPages. Each page view is also its own
 * key, so isViewFromObject is an identity check and destroyItem removes that same view.
 */
package cn.galvizo.level2.north_south_fund;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FundChartPagerAdapter extends PagerAdapter {

    public HGTChartLayout[] pages;

    public void setPages(HGTChartLayout[] pages){
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns null when no pages were set or the position is outside the array.
        if(pages ==null) return null;
        if(position<0||position>= pages.length) return null;
            container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The count is fixed at three, whatever array setPages received.
        return 3;
    }

}
