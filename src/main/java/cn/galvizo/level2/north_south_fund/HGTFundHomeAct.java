/*
 * Hosts the two-page screen that shows north-bound and south-bound fund flow, with a tab row and a
 * swipeable pager kept in step. onCreate binds the layout and view-model, sets up the title bar,
 * then builds the pages and tab items before it registers the tab-click listener. Taps on a tab
 * move the pager, and swipes update the tab highlight, so both paths meet in NavItem.select. Two
 * string extras choose where the screen opens: "type" picks the outer page and "index" is handed
 * to both pages as their inner tab.
 */
package cn.galvizo.level2.north_south_fund;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.HgtHomeBinding;
import cn.galvizo.level2.north_south_fund.vm.HgtHomeVm;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap({"emstockl2://hsgt", "emstockl2://hgt-fund"})
public class HGTFundHomeAct extends BaseActivity {

    private HgtHomeBinding binding = null;
    private HgtHomeVm viewModel;
    private TabFragmentAdapter pagerAdapter;

    // Order matters: position 0 labels the fund type 0 page and position 1 labels the fund type 1
    // page, as added in initViews.
    private String[] tabTitles = new String[]{"北上资金", "南下资金"};

    private void initTitleBar() {
        binding.titleBar.setTitle("沪深港通资金流向");

        // Only slots 0 and 4 are set here; slot 3, the refresh button, is set later by page
        // changes.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(4, R.mipmap.share_market);

        binding.titleBar.setOnClickListener(
                (TitleBar.TitleBarListener) id ->
                        onTitleBarClick(id));

    }

    // title bar positions: 0 back, 3 refresh, 4 share
    private void onTitleBarClick(int clickedId) {
        switch (clickedId) {
            case 0:
                finish();
                break;
            case 3:
                // The refresh icon only appears while position 1 is selected, so it always targets
                // the second page; the instanceof check guards the cast.
                Fragment page = pagerAdapter.fragments.get(1);
                if (page instanceof HGTFundPage) {
                    ((HGTFundPage) page).refreshData();
                }
                break;
            case 4:
                UBLogger.logEvent("shtohknew_Share");
                new ShareMenuDialog(HGTFundHomeAct.this).show(true);
                break;
        }
    }

    private void initViews() {
        // The "index" extra is a string; if it is missing or not a number, pageIndex stays 0. It
        // selects the inner tab on both pages, not the outer page.
        int pageIndex = 0;
        Intent intent = getIntent();
        if (intent != null && getIntent().hasExtra("index")) {
            try {
                String index = getIntent().getStringExtra("index");
                pageIndex = Integer.parseInt(index);
            } catch (Exception e) {

            }
        }

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Adding type 0 first and type 1 second keeps each page at the same position as its title
        // in tabTitles.
        pagerAdapter.fragments.add(createPage(0, pageIndex));
        pagerAdapter.fragments.add(createPage(1, pageIndex));

        // Clearing first keeps the tab list at exactly two items even if the view-model's adapter
        // already holds items.
        viewModel.getAdapter().datas.clear();
        NavItem navItem = new NavItem(tabTitles[0]);
        viewModel.getAdapter().datas.add(navItem);

        navItem = new NavItem(tabTitles[1]);
        viewModel.getAdapter().datas.add(navItem);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The span count equals the number of items, so the two tabs share one row in equal
        // widths.
        binding.tabLayout.setLayoutManager(new GridLayoutManager(this, viewModel.getAdapter().datas.size()));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab highlight here. The refresh icon is shown only on position
                // 1, and -1 clears it on any other page.
                NavItem.select(viewModel.getAdapter(), position);
                binding.titleBar.setIcon(3, position == 1 ? R.drawable.btn_fresh : -1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The "type" extra picks the outer page. A missing or unparsable value, or "0", gives page
        // 0, and any other number gives page 1; for example "2" gives 1.
        int type = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("type")) {
            try {
                type = Integer.parseInt(bundle.getString("type"));
            } catch (Exception e) {

            }
        }
        int index = type == 0 ? 0 : 1;
        binding.viewPager.setCurrentItem(index);
        refreshForTab(index);
    }

    private void refreshForTab(int position) {

    }

    private HGTFundPage createPage(int type, int index) {
        HGTFundPage page = new HGTFundPage();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fund_type", type);
        bundle.putInt("key_tab_index", index);
        page.setArguments(bundle);
        return page;
    }

    // Handles taps on a tab item: it highlights the item and then moves the pager to the same
    // position.
    private OnItemEventListener navItemClickListener = new OnItemEventListener() {
        @Override
        public void onItemEvent(View view, Object item, int position) {
            NavItem.select(viewModel.getAdapter(), position);
            binding.viewPager.setCurrentItem(position);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and view-model must exist before initTitleBar and initViews, which use both. The
        // listener is registered last, after the tab items exist.
        binding = DataBindingUtil.setContentView(this, R.layout.page_hgt_fund_home);
        viewModel = ViewModelProviders.of(this).get(HgtHomeVm.class);
        binding.setVm(viewModel);

        initTitleBar();

        initViews();

        viewModel.getAdapter().registerEventListener(navItemClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate so the view-model's adapter stops calling
        // into this activity.
        viewModel.getAdapter().unregisterEventListener(navItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshForTab(binding.viewPager.getCurrentItem());
    }
}
