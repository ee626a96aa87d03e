/*
 * Shows one side of the fund flow: a flow chart pager on top and a second pager of ranked lists
 * with its own tab row below. The fund type from the arguments decides both the list pages and how
 * data refreshes. Type 0 gets five list tabs and a timer-driven refresh while visible; any other
 * type gets a single list, a hidden tab bar, and a single load each time the page is shown. Tab
 * taps and pager swipes both go through NavItem.select, so the highlight and the page stay in
 * step.
 */
package cn.galvizo.level2.north_south_fund;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.HgtFundFlowBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.pf.R;

public class HGTFundPage extends BaseFrag {

    private HgtFundFlowBinding binding;
    private HGTFundViewModel viewModel;

    private TabFragmentAdapter pagerAdapter;

    /**
     * Read from "key_fund_type" in initViews. Type 0 is the north side, as the view-model's
     * isNorth shows, and any other value is treated as the south side.
     */
    private int fundType;

    /**
     * Started and stopped by visibility changes; its tick listener is set at the end of initViews.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();

    private void updateFundFlowDirection() {
        // Maps type 0 to direction 1 and any other type to direction 2.
        binding.flowPager.setFundFlowDirection(fundType == 0 ? 1 : 2);
    }

    private OnItemEventListener navListener = (view, item, position) -> {
        onNavItemClick(view, item, position);
    };

    private void onNavItemClick(View view, Object item, int position) {
        NavItem.select(viewModel.menuAdapter, position);
        binding.pager.setCurrentItem(position);
    }

    /**
     * Used once during setup to open the inner tab the activity asked for.
     */
    private void selectTab(int index) {
        NavItem.select(viewModel.menuAdapter, index);
        binding.pager.setCurrentItem(index);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Pauses the chart and stops the timer so nothing refreshes while the page is hidden.
        binding.flowPager.pauseCurrentChart();

        refreshHelper.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        binding.flowPager.resumeCurrentChart();

        // Type 1 loads once each time the page becomes visible; other types start the periodic
        // refresher instead.
        if (1 == fundType) {
            refreshData();
        } else {
            refreshHelper.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews.
        viewModel.menuAdapter.unregisterEventListener(navListener);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (HgtFundFlowBinding) inflateBinding(R.layout.page_hgt_fund);

        Bundle bundle = getArguments();
        // Needs arguments to be set, as the activity's createPage does; without them getInt would
        // be called on null.
        fundType = bundle.getInt("key_fund_type");

        viewModel = ViewModelProviders.of(this).get(HGTFundViewModel.class);
        // The view-model reads the same bundle to derive isNorth.
        viewModel.initFromArguments(bundle);
        binding.setViewModel(viewModel);

        updateFundFlowDirection();


        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager());
        // The view-model can outlive this view, so the list is cleared before items are added
        // again to avoid duplicates.
        viewModel.menuAdapter.datas.clear();
        if (fundType == 0) {
            // Page order must match the nav item order below, index for index. The second argument
            // picks which list each page shows.
            pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(fundType, 5));
            pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(fundType, 2));
            pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(fundType, 3));
            pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(fundType, 4));
            pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(fundType, 1));

            // The first item starts highlighted to match the pager's initial page 0.
            NavItem item = new NavItem("净买行业").isSelect(1);
            viewModel.menuAdapter.datas.add(item);

            item = new NavItem("净买榜");
            viewModel.menuAdapter.datas.add(item);
            item = new NavItem("净卖榜");
            viewModel.menuAdapter.datas.add(item);

            item = new NavItem("持股榜");
            viewModel.menuAdapter.datas.add(item);
            item = new NavItem("活跃股");
            viewModel.menuAdapter.datas.add(item);
        } else {
            pagerAdapter.fragments.add(HGTFundFlowGoodsPage.newInstance(fundType, 1));

            NavItem item = new NavItem("活跃股").isSelect(1);
            viewModel.menuAdapter.datas.add(item);

            // A single list needs no tab row, so it is hidden.
            binding.tabLayout.setVisibility(View.GONE);
        }

        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
        // One column per item, so all tabs fit in one row.
        binding.tabLayout.setLayoutManager(new GridLayoutManager(getActivity(), viewModel.menuAdapter.datas.size()));

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NavItem.select(viewModel.menuAdapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewModel.menuAdapter.registerEventListener(navListener);

        // Opens the inner tab passed by the activity; ViewPager clamps an index past the last
        // page.
        if (getArguments() != null && getArguments().containsKey("key_tab_index"))
            selectTab(getArguments().getInt("key_tab_index"));

        binding.hintText.setOnClickListener(v -> {
            AppRouter.openSilently("ymstock://clxq?strategyIds=70033&strategyIndex=0&strategyNames=%E5%8C%97%E4%B8%8A%E5%BC%BA%E4%B9%B0");

        });

        // Each timer tick reloads the chart data.
        refreshHelper.setListener(() -> {
            refreshData();
        });
    }

    public void refreshData() {
        // Also called by the activity's refresh button for the second outer page.
        binding.flowPager.loadData();
    }
}
