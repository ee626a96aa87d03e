/*
 * Leaderboard screen with four fragments in a ViewPager under a sliding tab strip. Each fragment
 * gets this activity, which as a ProgressBarProvider lends them the title bar's progress bar. Page
 * selections reach FragPagerAdapter through the tab strip, and its listener logs an analytics
 * event and calls finishTask with a number for each tab. resetTabs moves both the pager and the
 * strip back to the first tab.
 */
package cn.galvizo.mncg.aty;

import android.support.v4.view.ViewPager;

import cn.galvizo.Analytics;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.frag.MncgGsbMonthFrag;
import cn.galvizo.mncg.frag.MncgGsbOpenFrag;
import cn.galvizo.mncg.frag.MncgGsbTotalFrag;
import cn.galvizo.mncg.frag.MncgGsbWeekFrag;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.FragPagerAdapter;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

public class MncgGsbAty extends BaseAty implements ProgressBarProvider {

	/**
	 * The order matches the order in which fragments are added in initBlock.
	 */
	private static String[] tabTitles = { "推荐高手", "周收益", "月收益", "我开通的" };

	private ViewPager viewPager;
	private CTitleBar titleBar;

	private ArrayList<BaseFrag> fragments = new ArrayList<BaseFrag>();

	private PagerSlidingTabStrip tabStrip = null;

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_gsb);
		mPageID = 130300;

		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_gsb);
		titleBar.setTitle("高手榜");
		titleBar.setIcon(0, ThemeUtils.attrRes(ThemeRes.TitleBar.backIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int btnId) {

				switch (btnId) {
				case 0:
					finish();
					break;
				default:
					break;
				}

			}
		});

		// The order of the adds sets each tab's index, matching tabTitles and the cases in
		// onPageSelected.
		MncgGsbTotalFrag gsbTotalFragment = new MncgGsbTotalFrag(MncgGsbAty.this);
		fragments.add(gsbTotalFragment);
		MncgGsbWeekFrag gsbWeekFragment = new MncgGsbWeekFrag(MncgGsbAty.this);
		fragments.add(gsbWeekFragment);
		MncgGsbMonthFrag gsbMonthFragment = new MncgGsbMonthFrag(MncgGsbAty.this);
		fragments.add(gsbMonthFragment);
		MncgGsbOpenFrag gsbOpenFragment = new MncgGsbOpenFrag(MncgGsbAty.this);
		fragments.add(gsbOpenFragment);

		viewPager = (ViewPager) findViewById(R.id.vp_mncg_gsb);
		// A limit of size minus one, which is 3 here, keeps all four pages alive so switching tabs
		// does not rebuild them.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		final FragPagerAdapter fragPagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments);
		fragPagerAdapter.setTitles(tabTitles);
		viewPager.setAdapter(fragPagerAdapter);
		fragPagerAdapter.setPageChangeListener(new FragPagerAdapter.PageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					Analytics.onEvent("MncgGsbAty-billboard_total", "");
					finishTask(131303);
					break;
				case 1:
					Analytics.onEvent("MncgGsbAty-billboard_week", "");
					finishTask(131301);
					break;
				case 2:
					Analytics.onEvent("MncgGsbAty-billboard_month", "");
					finishTask(131302);
					break;
				case 3:
					Analytics.onEvent("MncgGsbAty-billboard_holdings", "");
					finishTask(131304);
					break;
				default:
					break;
				}
			}
		});

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab_mncg_gsb);
		tabStrip.setTabPaddingLeftRight(6);
		tabStrip.setViewPager(viewPager);
		// The adapter is the strip's page listener, which is how onPageSelected above gets called.
		tabStrip.setOnPageChangeListener(fragPagerAdapter);

		findViewById(R.id.ll_mncg_gsb).setBackgroundColor(ThemeUtils.attrColor(this, ThemeRes.Common.pageBackground));
		viewPager.setBackgroundColor(ThemeUtils.attrColor(this, ThemeRes.Cstock.cs_bg_default));
		tabStrip.setBackgroundColor(ThemeUtils.attrColor(this, ThemeRes.Cstock.cs_bg_default));
	}

	/**
	 * Sets the pager and the strip's selected index together so that they stay in step.
	 */
	public final void resetTabs() {
		viewPager.setCurrentItem(0);
		tabStrip.setCurSelectIndex(0);
	}

	@Override
	public final YMProgressBar getProgressBar() {
		return titleBar.getProgressBar();
	}

}
