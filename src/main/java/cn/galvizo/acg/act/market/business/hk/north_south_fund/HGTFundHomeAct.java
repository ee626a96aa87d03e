/*
 * Hosts the capital flow screen as a two-page pager, with the north page first and the south page
 * second, and a tab bar kept in step with it. afterCreate binds the layout and HgtHomeVm, then
 * builds the title bar, the pages and nav items, and the page-change listeners, in that order. The
 * tab bar and the pager update each other through NavItem.select and setCurrentItem. The intent
 * extra "tab" is passed to both pages as an argument, and the extra "type" chooses which page is
 * shown first.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.acg.act.market.business.hk.north_south_fund.vm.HgtHomeVm;
import cn.galvizo.acg.uibase.BindingActivityImpl;
import cn.galvizo.acg.uibase.BindingPageImpl;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.PageHgtFundHomeBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.share.ShareHelper;
import cn.galvizo.level2.util.FundPagerAdapter;
import cn.galvizo.pf.R;
import cn.galvizo.ub.EventTracker;

import lib.base.listener.ItemClickListener;

@RouterMap({"emstockl2://hsgt", "emstockl2://hgt-fund"})
public class HGTFundHomeAct extends BindingActivityImpl {
	private PageHgtFundHomeBinding binding = null;
	private HgtHomeVm homeVm;
	private FundPagerAdapter pagerAdapter;

	private String[] tabTitles = new String[]{"   北上资金   ", "   南下资金   "};

	// A tab tap marks the tapped nav item as selected and moves the pager to the same index.
	private ItemClickListener tabSelectListener = new ItemClickListener() {
		@Override
		public void onItemClick(View v, Object data, int position) {
			NavItem.select(homeVm.getNavData(), position);
			binding.viewPager.setCurrentItem(position);
		}
	};

	private void initTitleBar() {
		binding.titleBar.setTitle("沪深港通资金流向");
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		// Icon slots 0 and 4 are the ones onTitleBarClick handles, as back and share.
		binding.titleBar.setIcon(4, R.mipmap.share_market);
		binding.titleBar.setOnClickListener(this::onTitleBarClick);
	}

	private void initViews() {
		int ind = 0;
		// The extra is read as a string. If it was stored as an int, getStringExtra returns null
		// and parseInt throws, so the index stays 0, as it does for any non-numeric value.
		if (getIntent() != null && getIntent().hasExtra("tab")) {
			try {
				ind = Integer.parseInt(getIntent().getStringExtra("tab"));
			} catch (Exception e) {

			}
		}
		pagerAdapter = new FundPagerAdapter(getSupportFragmentManager());
		// Both pages get the same tab value; createPage picks north or south by position alone.
		pagerAdapter.fragments.add(createPage(0, ind));
		pagerAdapter.fragments.add(createPage(1, ind));
		binding.viewPager.setAdapter(pagerAdapter);

		homeVm.getNavData().datas.clear();
		homeVm.getNavData().datas.add(new NavItem(tabTitles[0]).isSelect(1));
		homeVm.getNavData().datas.add(new NavItem(tabTitles[1]));
		binding.tabBar.setupWithViewPager(binding.viewPager);
		// The span count equals the number of nav items, two here, so each tab takes an equal
		// share of the row.
		binding.tabBar.setLayoutManager(new GridLayoutManager(this, homeVm.getNavData().datas.size()));
	}

	private void setupEvents() {
		int ind = 0;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("type")) {
			try {
				ind = Integer.parseInt(bundle.getString("type"));
			} catch (Exception e) {

			}
		}

		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int pixel) {

			}

			@Override
			public void onPageSelected(int position) {
				onTabSelected(position);
				NavItem.select(homeVm.getNavData(), position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Any non-zero type opens the south page: "2" gives 1, just as "1" does, while "0" or an
		// unparseable value gives 0.
		int index = ind != 0 ? 1 : 0;
		// The listener is added before this call, so moving to page 1 fires onPageSelected and
		// marks the second tab; for page 0 the first tab was already marked in initViews.
		binding.viewPager.setCurrentItem(index);
		onTabSelected(index);
	}


	private BaseFrag createPage(int position, int tab) {
		BindingPageImpl page;
		if (position == 0) {
			page = new HGTFundNorthPage();
		} else {
			page = new HGTFundSouthPage();
		}
		Bundle data = new Bundle();
		data.putInt("tab", tab);
		page.setArguments(data);
		return page;
	}

	private void onTabSelected(int position) {

	}

	private void onTitleBarClick(int position) {
		switch (position) {
			case 0:
				this.finish();
				break;
			case 4:
				EventTracker.onEvent("shtohknew_Share");
				new ShareHelper(this).share(true);
				break;
			case 3:
				boolean curIsHGTCDR = pagerAdapter.fragments.get(1) instanceof BindingPageImpl;
				break;
		}
	}

	@Override
	public void afterCreate() {
		super.afterCreate();

		// The binding and homeVm must exist before the init calls below, which all read them.
		binding = (PageHgtFundHomeBinding) getBinding(R.layout.page_hgt_fund_home);
		homeVm = ViewModelProviders.of(this).get(HgtHomeVm.class);
		this.binding.setVm(homeVm);
		initTitleBar();
		initViews();
		setupEvents();
		homeVm.getNavData().registerEventListener(tabSelectListener);

		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				NavItem.select(homeVm.getNavData(), position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		onTabSelected(binding.viewPager.getCurrentItem());
	}
}
