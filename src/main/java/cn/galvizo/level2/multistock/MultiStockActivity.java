/*
 * Hosts two chart pages in a ViewPager that is kept in step with a tab bar, and both fragments
 * receive the same intent extras. onCreate parses the goodIds extra first, because the codes it
 * collects decide whether a tab and the refresh icon appear. Tab clicks move the pager and page
 * changes reselect the tab, remembering the page in SystemInfo for the next opening. The refresh
 * button evicts cached data for the collected codes and pushes the current time into the view
 * model so observers reload. dispatchScroll relays scrolling from one fragment to the others.
 */
package cn.galvizo.level2.multistock;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.MultiStockBinding;
import cn.galvizo.level2.multistock.fs.MultiFsFrag;
import cn.galvizo.level2.multistock.fs.ScrollPositionListener;
import cn.galvizo.level2.multistock.kline.MultiKlineFrag;
import cn.galvizo.level2.multistock.vm.MultiStockVM;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.GoodsCache;

@RouterMap("emstockl2://MultiStockActivity")
public class MultiStockActivity extends BaseActivity {
    private MultiStockBinding binding;
    private MultiStockVM viewModel;
    /**
     * True when at least one parsed code passed the exchange check; drives tabOne visibility and
     * the refresh icon.
     */
    private boolean hasExchangeStock;

    public OnItemEventListener pageSelectListener = (v, data, position) -> onTabSelected(v, data, position);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_stock);
        viewModel = ViewModelProviders.of(this).get(MultiStockVM.class);
        viewModel.tabAdapter.registerEventListener(pageSelectListener);
        binding.setViewModel(viewModel);

        // Must run before initTitleBar and the visibility line below, since both read
        // hasExchangeStock.
        parseGoodIds(getIntent().getExtras());

        initTitleBar();
        initPages();

        binding.tabOne.setVisibility(hasExchangeStock ? View.VISIBLE : View.GONE);
    }


    private void initTitleBar() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("name");
            if (!TextUtils.isEmpty(name)) {
                binding.tabTwo.setText(name);
            }
        }

        // Clicking the tabTwo label closes the screen, like the back icon.
        binding.tabTwo.setOnClickListener(v -> onBackClick(v));

        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, R.mipmap.btn_search);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) index -> onTitleBarClick(index));

        // Slot 2 gets the refresh icon only when a code qualified, and -1 otherwise.
        binding.titleBar.setIcon(2, hasExchangeStock ? R.drawable.btn_fresh : -1);
    }

    private void initPages() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Kept in a field so that dispatchScroll can reach the fragments.
        pagerAdapter = adapter;
        MultiFsFrag fsFrag = new MultiFsFrag();
        fsFrag.setArguments(getIntent().getExtras());
        adapter.fragments.add(fsFrag);

        MultiKlineFrag klineFrag = new MultiKlineFrag();
        klineFrag.setArguments(getIntent().getExtras());
        adapter.fragments.add(klineFrag);

        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // refresh tab state
                NavItem.select(viewModel.tabAdapter, position);
                // Stored process-wide so the next opening of this screen starts on the same page.
                SystemInfo.instance.multiStockIndex = position;
                UBLogger.logEvent(position == 0 ? "multi_fs" : "muti_k");
            }
        });

        // init current page
        binding.viewPager.setCurrentItem(SystemInfo.instance.multiStockIndex);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onTitleBarClick(int which) {
        switch (which) {
            case 0:
                finish();
                break;

            case 3:
                AppRouter.pageRoute(10100).open();
                break;

            case 2:
                // 数据刷新
                GoodsCache.evictGoods(viewModel.tabIndexes);
                // Both caches are cleared for the same codes before the timestamp changes, so
                // observers reacting to it find no stale data.
                StockDataCache.evict(viewModel.tabIndexes);

                // 使用时间去做刷新提醒
                viewModel.timeData.setValue(System.currentTimeMillis());
                break;
        }
    }

    /**
     * Tab clicks only move the pager; the page change listener then updates the tab state.
     */
    private void onTabSelected(View v, Object data, int position) {
        binding.viewPager.setCurrentItem(position);
    }

    private void parseGoodIds(Bundle bundle) {
        // Extras must be present, and each comma-separated entry must parse as an integer or
        // Integer.valueOf throws. Example: "1,2" looks up goods 1 and 2 and keeps only those whose
        // exchange field is 5.
        String ids = bundle.getString("goodIds");
        if (!TextUtils.isEmpty(ids)) {
            String[] codes = ids.split(",");
            for (int i = 0; i < codes.length; i++) {
                int id = Integer.valueOf(codes[i]);

                if (GoodsCache.getGoodsDetail(id).exchange == 5) {
                    hasExchangeStock = true;
                    viewModel.tabIndexes.add(id);
                }
            }
        }
    }

    private TabFragmentAdapter pagerAdapter;

    /**
     * Forwards a scroll to every fragment that implements ScrollPositionListener except the
     * sender, so the sender is not moved again by its own event.
     */
    public void dispatchScroll(BaseFrag from, int position, float offset) {
        for (Fragment f : pagerAdapter.fragments) {
            if (f instanceof ScrollPositionListener && from != f) {
                ((ScrollPositionListener) f).scrollToPosition(position, offset);
            }
        }
    }
}
