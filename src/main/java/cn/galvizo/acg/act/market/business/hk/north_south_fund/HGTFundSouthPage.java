/*
 * Shows the south flow page: a fund flow view set to direction 2 above a tab bar and a pager of
 * four HGTFundFlowGoodsPage children. Tab taps move the pager through tabSelectListener, and page
 * swipes mark the matching nav item, so the two stay in step. The flow view is started in
 * initView, reset and refreshed in refreshData, and released in onDestroyView.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.galvizo.acg.act.market.business.hk.north_south_fund.vm.HGTSouthVm;
import cn.galvizo.acg.uibase.BindingPageImpl;
import cn.galvizo.level2.databinding.PageHgtFundSouthBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.FundPagerAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import lib.base.listener.ItemClickListener;

public class HGTFundSouthPage extends BindingPageImpl {
	private PageHgtFundSouthBinding binding;
	private HGTSouthVm southVm;
	private FundPagerAdapter pagerAdapter;
	/**
	 * Public so that this same instance is what initData registers with the nav data.
	 */
	public ItemClickListener tabSelectListener = (v, data, position) -> onTabSelected(v, data, position);

	private void onTabSelected(View v, Object data, int position) {
		binding.viewPager.setCurrentItem(position);
	}

	private void initFlowDirection() {
		binding.fundFlowView.setFundFlowDirection(2);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.fundFlowView.release();
	}

	@Override
	public void initData() {
		binding = (PageHgtFundSouthBinding) getBinding(R.layout.page_hgt_fund_south);
		southVm = ViewModelProviders.of(this).get(HGTSouthVm.class);
		this.binding.setVm(southVm);
		initFlowDirection();

		// Child pages go through the child fragment manager because this page is itself a fragment
		// inside the activity's pager.
		pagerAdapter = new FundPagerAdapter(getChildFragmentManager());
		pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(1, 2,
				4, true, null));
		pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(1, 3,
				4, true, null));
		pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(1, 4,
				4, true, null));
		pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(1, 10,
				4, true, null));

		binding.viewPager.setAdapter(pagerAdapter);

		binding.tabBar.setupWithViewPager(binding.viewPager);
		// The span count is whatever number of nav items HGTSouthVm holds at this point, so the
		// tabs share the row evenly.
		binding.tabBar.setLayoutManager(new GridLayoutManager(getActivity(), southVm.getNavData().datas.size()));
		southVm.getNavData().registerEventListener(tabSelectListener);

		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				NavItem.select(southVm.getNavData(), position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		binding.tabBar.selectColor = Theme.colorPrimary;
	}

	@Override
	public void initView() {
		super.initView();
		binding.fundFlowView.start();
	}


	@Override
	public void refreshData() {
		super.refreshData();
		binding.fundFlowView.reset();
		binding.fundFlowView.refresh();
	}
}
