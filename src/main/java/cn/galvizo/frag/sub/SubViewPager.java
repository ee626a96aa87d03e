/*
 * On each page change, calls onHide on the previously current SubFragment and onVisible on the
 * newly selected one, which is taken from the SubPagerAdapter's fragments list. hideCurrent and
 * showCurrent repeat those calls for the current page on request.
 */
package cn.galvizo.frag.sub;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 切换页面时通知子页面显示或隐藏
 */
public class SubViewPager extends ViewPager {

	private SubPagerAdapter adapter;
	/**
	 * Null until the first page selection, so hideCurrent and showCurrent do nothing before then.
	 */
	SubFragment currentFrag;

	public SubViewPager(Context context) {
		super(context);
		initListener();
	}

	public SubViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListener();
	}

	private void initListener() {
		this.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(currentFrag != null)
					currentFrag.onHide();
				currentFrag = adapter.fragments.get(position);
				currentFrag.onVisible();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * The adapter must be set through this overload, because the page listener and destroyAll read
	 * adapter.fragments.
	 */
	public void setAdapter(SubPagerAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}
	
	/**
	 * 当前页面不可见（业务操作）
	 */
	public void hideCurrent() {
		if(currentFrag != null)
			currentFrag.onHide();
	}
	
	/**
	 * 当前页面可见(业务操作)
	 */
	public void showCurrent() {
		if(currentFrag != null)
			currentFrag.onVisible();
	}
	
	public void destroyAll() {
		// Calls onDestroyView on every fragment in the adapter, not only the current one.
		for(SubFragment subFrag : adapter.fragments) {
			subFrag.onDestroyView();
		}
	}

}
