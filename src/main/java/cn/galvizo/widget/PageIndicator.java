package cn.galvizo.widget;

import android.support.v4.view.ViewPager;

/**
 * An indicator tied to a ViewPager. It receives the pager's page-change callbacks itself and
 * exposes its own listener through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * 绑定ViewPager
	 * @param view
	 */
    public void setViewPager(ViewPager view);
    
    /**
     * 绑定ViewPager，并指定初始选择项
     * @param view
     * @param initialPosition
     */
    public void setViewPager(ViewPager view, int initialPosition);
    
    /**
     * 设置当前页面
     * @param item
     */
    public void setCurrentItem(int item);
    
    /**
     * 设置事件监听器
     * @param listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
