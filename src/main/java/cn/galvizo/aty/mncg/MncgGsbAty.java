/*
 * Hosts a four-tab leaderboard of recommended experts, weekly yield, monthly yield and the user's
 * opened entries, with one fragment per tab. Each fragment is built with this activity and placed
 * in a ViewPager, and a PagerSlidingTabStrip draws the tab titles. Selecting a page logs an
 * analytics event and reports a page view. The activity also implements ProgressBarHolder by
 * handing out the title bar's progress bar, and resetTab returns both the pager and the strip to
 * the first tab.
 */
package cn.galvizo.aty.mncg;

import android.support.v4.view.ViewPager;

import cn.galvizo.EventTracker;
import cn.galvizo.ProgressBarHolder;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.std.view.TabFragmentPagerAdapter;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

/**
 * 高手榜-榜单
 */
public class MncgGsbAty extends BaseAty implements ProgressBarHolder {

	private CTitleBar titleBar;
	/**
	 * The order of these names, the order of the fragments added in initView and the position
	 * cases in onPageSelected all line up by index.
	 */
	private static String[] tabNames = { "推荐高手", "周收益", "月收益", "我开通的" };
	private ViewPager viewPager;
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private PagerSlidingTabStrip tabStrip = null;

	@Override
	public final void initView() {
		setContentView(R.layout.aty_mncg_gsb);
		pageId = 130300;

		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_gsb);
		titleBar.setTitle("高手榜");
		titleBar.setIcon(0,
				ThemeUtil.getResId(ResIds.ThemeDrawableKeys.titleBack));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

		// 第一个Fragment：推荐高手
		MncgGsbTotalFrag totalF = new MncgGsbTotalFrag(this);
		fragments.add(totalF);

		// 第二个Fragment：周收益
		MncgGsbWeekFrag weekF = new MncgGsbWeekFrag(this);
		fragments.add(weekF);

		// 第三个Fragment：月收益
		MncgGsbMonthFrag monthF = new MncgGsbMonthFrag(this);
		fragments.add(monthF);

		// 第四个Fragment：我开通的
		MncgGsbOpenFrag openF = new MncgGsbOpenFrag(this);
		fragments.add(openF);

		// 初始化ViewPager
		viewPager = (ViewPager) findViewById(R.id.vp_mncg_gsb);

		// A limit of size - 1, which is 3 here, keeps all four fragments alive off-screen, so
		// switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);

		TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		pagerAdapter.setTitles(tabNames);
		viewPager.setAdapter(pagerAdapter);

		// Each known position logs its own event name and reports a page view; any position above
		// 3 does nothing.
		pagerAdapter.setPageChangeCallback(new TabFragmentPagerAdapter.PageChangeCallback() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:// 推荐
					EventTracker.onEvent("MncgGsbAty-billboard_total");
					MncgGsbAty.reportPageView(131303);
					break;
				case 1:// 周
					EventTracker.onEvent("MncgGsbAty-billboard_week");
					MncgGsbAty.reportPageView(131301);
					break;
				case 2:// 月
					EventTracker.onEvent("MncgGsbAty-billboard_month");
					MncgGsbAty.reportPageView(131302);
					break;
				case 3:// 我开通的
					EventTracker.onEvent("MncgGsbAty-billboard_holdings");
					MncgGsbAty.reportPageView(131304);
					break;
				default:
					break;
				}
			}

		});

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab_mncg_gsb);
		tabStrip.init();
		tabStrip.setViewPager(viewPager);
		tabStrip.setPagerAdapter(pagerAdapter);

		findViewById(R.id.ll_mncg_gsb).setBackgroundColor(
				ThemeUtil.getColor(this, ResIds.ThemeColorKeys.pageBackground));

		viewPager.setBackgroundColor(
				ThemeUtil.getColor(this, ResIds.ResValues.contentBackground));
		tabStrip.setBackgroundColor(
				ThemeUtil.getColor(this, ResIds.ResValues.contentBackground));
	}

	/**
	 * Sets the pager and the tab strip separately to index 0.
	 */
	public final void resetTab() {
		viewPager.setCurrentItem(0);
		tabStrip.selectTab(0);
	}

	@Override
	public final YMProgressBar getProgressBar() {
		return titleBar.getProgressBar();
	}

}
