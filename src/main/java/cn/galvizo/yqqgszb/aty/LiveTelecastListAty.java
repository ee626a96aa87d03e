/*
 * Hosts the live room list as two swipeable tabs, followed rooms and recommended rooms, under a
 * title bar whose button 0 closes the screen. initBlock registers with the EventBus, builds the
 * pager, links it to the tab strip, opens on the recommend tab and applies theme colors. onDestroy
 * unregisters and releases the pages. Resume and pause show or hide the current page, and a
 * SyncEvent of type 0 triggers RequestData.
 */
package cn.galvizo.yqqgszb.aty;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.Analytics;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.sub.SubPagerAdapter;
import cn.galvizo.frag.sub.SubViewPager;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yqqgszb.sub.FollowSub;
import cn.galvizo.yqqgszb.sub.RecommendSub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播间列表
 */
public class LiveTelecastListAty extends BaseAty {
	/**
	 * Order must match the fragments added in initBlock: index 0 is follow, index 1 is recommend.
	 */
	private static final String[] tabTitles = {"我的关注", "热门推荐"};
	private CTitleBar titleBar;
	private SubViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	@Override
	public void initBlock() {
		EventBus.getDefault().register(this);
		setContentView(R.layout.aty_livetelecast_list);
		titleBar = (CTitleBar) findViewById(R.id.titleyqq);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int buttonid) {
				if (buttonid == 0) {
					finish();
				}
			}
		});

		findViewById(R.id.gszbsubtitledivier).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.divider.color));

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.multitabviewgszb);
		viewPager = (SubViewPager) findViewById(R.id.vpgszblive);
		SubPagerAdapter adapter = new SubPagerAdapter();
		// Adding order fixes the positions, 0 for FollowSub and 1 for RecommendSub, which
		// selectRecommendTab and the analytics listener rely on.
		adapter.fragments.add(new FollowSub(this));
		adapter.fragments.add(new RecommendSub(this));
		viewPager.setAdapter(adapter);
		adapter.setTitles(tabTitles);
		tabStrip.setViewPager(viewPager);
		selectRecommendTab();
		adapter.notifyChanged();

		// Registered after selectRecommendTab, so the opening jump to tab 1 is not reported; later
		// selections send yqq_follow for position 0 and yqq_recommend for any other position.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Analytics.onEvent(position == 0 ? "yqq_follow" : "yqq_recommend", "");
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		//设置主题
		findViewById(R.id.livetelecast_root).setBackgroundColor(ThemeRes.themeMode == 0 ? 0xFFEFEFF4 : 0xFF111112);
		tabStrip.setTextColor(ThemeRes.themeMode == 0 ? 0xFF3D3D3D : 0xFFdddddd);
	}

	@Subscribe
	public void onEventMainThread(Object msg) {
		// Any other posted object, or a SyncEvent whose type is not 0, is ignored.
		if (msg instanceof SyncEvent) {
			SyncEvent event = (SyncEvent) msg;
			if (event.type == 0) {
				RequestData();
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		viewPager.showCurrent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewPager.hideCurrent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		viewPager.destroyAll();
	}

	/**
	 * 跳转到热门推荐
	 */
	public final void selectRecommendTab() {
		// The null check lets this be called before initBlock has found the pager, in which case
		// it does nothing.
		if (viewPager != null) {
			viewPager.setCurrentItem(1);
		}
	}

	public final void showProgress() {
		titleBar.getProgressBar().setVisibility(View.VISIBLE);
	}

	public final void hideProgress() {
		titleBar.getProgressBar().setVisibility(View.GONE);
	}
}
