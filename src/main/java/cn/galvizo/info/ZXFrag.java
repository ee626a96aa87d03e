/*
 * Builds a tabbed news screen. initBlock takes the item list from NewsUtils.getInfoItems and makes
 * one ZXBaseFrag page for each item that createFrag can build. It feeds the items to a
 * CInfoNavigationBar through MenuAdapter and the pages to a ViewPager through PageAdapter. The bar
 * and the pager follow each other: picking a menu entry moves the pager, and a page change selects
 * the matching menu entry, pauses the old page, and resumes and refreshes the new one. currentFrag
 * records the visible page for onResume, onHiddenChanged and the analytics callbacks. Launch
 * arguments may open a web page first and then select a menu entry one second later.
 */
package cn.galvizo.info;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CInfoNavigationBar;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯主页面
 */
public class ZXFrag extends BaseFrag {

	/**
	 * Exposes the InfoItem list to the navigation bar. Total and shown counts are both the list
	 * size, so every item gets an entry.
	 */
	private class MenuAdapter extends CInfoNavigationBar.CInfoMenuItemAdapter {

		/**
		 * Filled in the same loop that builds frags, so menu position i is meant to match pager
		 * position i. This holds only when createFrag returns a page for every item.
		 */
		ArrayList<InfoItem> items = new ArrayList<InfoItem>();

		@Override
		public int getTotalCount() {
			return items.size();
		}

		@Override
		public int getShowCount() {
			return items.size();
		}

		@Override
		public CMenuItem getMenuItem(CMenu menu, int itemId) {
			// The itemId argument is used as a list position for both getItem and getItemId. The
			// entry's title is the item name, and its id is the InfoItem id.
			InfoItem item = (InfoItem) getItem(itemId);
			CMenuItem menuItem = menu.add(item != null ? item.name : null);
			menuItem.setItemId(getItemId(itemId));
			return menuItem;
		}

		@Override
		public int getItemId(int position) {
			InfoItem item = items.get(position);
			// A null entry gets id -1. A position outside the list still throws from
			// ArrayList.get.
			return (item != null) ? item.id : -1;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

	}

	/**
	 * Keeps each page's content view in views, keyed by position. A page scrolled away and back
	 * reuses its view instead of running its SubFragment's setup again.
	 */
	private class PageAdapter extends PagerAdapter {

		SparseArray<View> views = new SparseArray<View>();

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the view from the pager but keeps it in the cache, so it can be re-added
			// later.
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return frags.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Only the first build of a position runs initBlock and then initData. Position 0 is
			// also refreshed and resumed here, because the pager does not report its initial page
			// through onPageSelected.
			View view = views.get(position);
			if (null == view) {
				SubFragment f = frags.get(position);
				f.initBlock();
				f.initData();
				if (position == 0) {
					if (f instanceof Refreshable) {
						((Refreshable) f).refresh();
					}
					f.onResume();
				}
				view = f.getContentView();
				views.put(position, view);
			}
			// The view itself is returned as the page key, which is what the identity check in
			// isViewFromObject expects.
			container.addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Pages in pager order, rebuilt by initBlock. PageAdapter.getCount and onPageSelected read it.
	 */
	private List<SubFragment> frags = new ArrayList<SubFragment>();

	private CTitleBar titleBar;
	CInfoNavigationBar infoNavBar;
	ViewPager viewPager;

	private PageAdapter pagerAdapter;
	private MenuAdapter menuAdapter;

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Order matters here. The old page is paused and logged before currentFrag changes,
			// and the new page is resumed and refreshed after it changes.
			if (null != currentFrag) {
				currentFrag.onPause();
			}
			Analytics.sendPageViewPause(currentFrag.getClass().getSimpleName());
			currentFrag = frags.get(position);
			Analytics.sendPageViewResume(currentFrag.getClass().getSimpleName());
			currentFrag.onResume();

			if (currentFrag instanceof Refreshable) {
				((Refreshable) currentFrag).refresh();
			}

			// Keeps the bar in step when the page changes by swiping. The event name is
			// "InfoModule_" plus the item name; for example, an item named News gives
			// "InfoModule_News".
			infoNavBar.selectItem(position);
			String mName = menuAdapter.items.get(position).name;
			Analytics.onEvent("InfoModule_" + mName, "");
		}
	};

	private SubFragment currentFrag;

	private boolean isTwin = true;

	/**
	 * Set in initBlock so the first onHiddenChanged after setup does not refresh. Every
	 * onHiddenChanged call clears it.
	 */
	private boolean skipRefresh;

	/**
	 * Created on the thread that constructs the fragment, and used for the delayed menu
	 * selections.
	 */
	Handler handler = new Handler();

	@Override
	public void initBlock() {
		// Sets the title to "资讯", clears icon slots 0 to 2 and puts the search icon in slot 3.
		// Only button 3 reacts, by starting the goods search.
		setContentView(R.layout.frag_zx);

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("资讯");
		titleBar.setCustomTitleView(null);
		titleBar.setIcon(1, null);
		titleBar.setIcon(0, null);
		titleBar.setIcon(2, null);
		titleBar.setIcon(3,
				ThemeUtils.getResId(ThemeRes.ColorIds.searchIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int which) {
				switch (which) {
				case 3:
					((BaseAty) getActivity()).startGoodSeach();
					Analytics.onEvent("zx_search", "");
					break;
				}
			}
		});

		infoNavBar = (CInfoNavigationBar) findViewById(R.id.info_nav_bar);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		pagerAdapter = new PageAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The listener is attached before the pages are built further down, so no page change is
		// reported against an empty frags list.
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 首次进入不刷新
		skipRefresh = true;

		// 设置主题
		findViewById(R.id.info_root_panel).setBackgroundColor(
				ThemeUtils.getColor(getActivity(),
						ThemeRes.ColorAttrs.pageBackground));
		infoNavBar.setBackgroundColor(ThemeUtils.getColor(getActivity(),
				ThemeRes.ColorAttrs.navBarBackground));

		findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.IconAttrs.separatorBackground));

		// 处理启动参数
		Bundle bundle = getArguments();
		if (null != bundle) {// 以防bundle为空
			// flag 1 opens the URL in "detail-content-url" titled "直播". Posting selectInfoMenu(14)
			// one second later makes it run after initBlock, including its own selectInfoMenu(1)
			// at the end, has finished.
			int type = bundle.getInt("flag");

			if (type == 1) {
				String url = bundle.getString("detail-content-url");
				if (null != url && !TextUtils.isEmpty(url)) {
					openWebPage(url, "直播");
					handler.postDelayed(new Runnable() {
						public void run() {
							infoNavBar.selectInfoMenu(14);
						}
					}, 1000);
				}
			} else if (type == 2) {
				// flag 2 picks url_list[index], with index defaulting to 0. For example, a 3-entry
				// list with index 5 leaves url empty, so no page opens and no menu is selected. A
				// null entry also gives an empty url.
				String url = "";
				if (bundle.containsKey("detail-url-list")) {
					String[] url_list = bundle.getStringArray("detail-url-list");
					int index = 0;
					if (bundle.containsKey("detail-current-index")) {
						index = bundle.getInt("detail-current-index");
					}
					// 下标越界时url保持为空，不打开网页
					if (index < url_list.length)
						url = url_list[index] != null ? url_list[index] : "";

				}
				// Bundle.getInt returns 0 when "info-menu-id" is missing.
				final int menu_id = bundle.getInt("info-menu-id");

				String title = bundle.getString("detail-title");

				if (null != url && !TextUtils.isEmpty(url)) {
					openWebPage(url, title);
					// 根据id选择菜单
					handler.postDelayed(new Runnable() {
						public void run() {
							infoNavBar.selectInfoMenu(menu_id);
						}
					}, 1000);
				}
			}

		}

		menuAdapter = new MenuAdapter();

		// frags and the new menuAdapter are refilled together from the same list. An item whose
		// type createFrag rejects still appears in the menu.
		frags.clear();
		List<InfoItem> list = NewsUtils.getInfoItems();
		for (int i = 0; i < list.size(); i++) {
			InfoItem mInfo = list.get(i);
			menuAdapter.items.add(mInfo);
			ZXBaseFrag f = ZXBaseFrag.createFrag(mInfo.type, this);
			if (f != null) {
				f.setRequestUrl(mInfo.url);
				f.setModuleName(mInfo.name);
				frags.add(f);
			}
		}

		// Dropping the cached views and setting the adapter again makes the pager build its views
		// from the rebuilt frags list.
		pagerAdapter.views.clear();
		viewPager.setAdapter(pagerAdapter);
		infoNavBar.setAdapter(menuAdapter);
		infoNavBar.selectItem(0);

		// currentFrag starts at page 0 to match the pager's first page. With no pages it keeps its
		// earlier value.
		if (frags != null && frags.size() > 0) {
			currentFrag = frags.get(0);
		}

		infoNavBar
				.setOnInfoMenuItemSelectedListener(new CInfoNavigationBar.OnInfoMenuItemSelectedListener() {

					@Override
					public void onMenuItemSelected(CInfoNavigationBar host,
							CMenuItem item, int position) {
						// The check avoids calling setCurrentItem again when the change came from
						// the pager, since onPageSelected itself calls selectItem on the bar.
						if (viewPager.getCurrentItem() != position) {
							viewPager.setCurrentItem(position);
						}
					}
				});

		infoNavBar.selectInfoMenu(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the visible page is resumed. Other pages get onResume when they are selected.
		if (null != currentFrag) {
			currentFrag.onResume();
		}
	}

	/**
	 * 打开指定网页
	 */
	private void openWebPage(String url, String title) {
		// Passes the URL and title to BaseAty.startWebPage under "key_url" and "key_title".
		Bundle mB = new Bundle();
		mB.putString("key_url", url);
		mB.putString("key_title", title);
		((BaseAty) getActivity()).startWebPage(mB);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Trace: after initBlock, the first show only clears skipRefresh, and each later show
		// refreshes the current page if it is Refreshable.
		if (!hidden && !skipRefresh && null != currentFrag
				&& currentFrag instanceof Refreshable) {
			((Refreshable) currentFrag).refresh();
		}
		skipRefresh = false;
	}

	@Override
	public void onFragHidden() {
		Analytics.sendPageViewPause(currentFrag.getClass().getSimpleName());
	}

	@Override
	public void onFragVisible() {
		// Also tells the fragment the current network state each time it becomes visible.
		Analytics.sendPageViewResume(currentFrag.getClass().getSimpleName());
		onNetConnectionChanged(isNetworkOk());
	}

}
