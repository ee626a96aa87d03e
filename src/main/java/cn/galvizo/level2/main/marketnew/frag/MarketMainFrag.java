/*
 * Hosts six market pages in a ViewPager with a nav menu from the view model, and sets the title
 * bar's icons and click handler to match whichever page is showing. The page index from
 * onPageSelected and the selection reported by HongKongFrag both feed one set of flags.
 * refreshTitleBar rebuilds the bar from those flags each time. Nav clicks and page swipes each
 * update both the menu selection and the pager. The theme subscription opened in initViews is
 * closed in onDestroyView.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.databinding.MarketMainBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.marketnew.vm.MarketMainViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.widget.VipLinearLayout;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.GoodsCache;

import java.util.Arrays;

@UB(ignore = true)
public class MarketMainFrag extends BaseFrag {

    private MarketMainBinding binding;
    private MarketMainViewModel viewModel;
    private EventDriven themeRegister;
    private HongKongFrag hongKongFrag;


    /**
     * isHongKongTab and isMoreTab come from the pager index in onPageSelected, and
     * hongKongSelected comes from HongKongFrag's tab listener. refreshTitleBar reads all three.
     */
    private boolean isHongKongTab;
    private boolean isMoreTab;
    private boolean hongKongSelected;

    private void onThemeEvent(Object event) {
        if (event instanceof ThemeChangeEvent) {
            refreshTitleBar();
        }
    }

    /**
     * Used only while the Hong Kong page and its inner selection are both active: slot 3 opens
     * search and slot 2 refreshes.
     */
    private void onHongKongTitleBarClick(int position) {
        switch (position) {
            case 3:
                // search
                AppRouter.pageRoute(10100).open();
                break;
            case 2:
                // HongKongFrag or its view model may not exist yet. Otherwise the refresh evicts
                // three cached goods, clears hasLoaded, reloads ranks at the current pageIndex and
                // re-requests the connect amount.
                if (hongKongFrag != null && hongKongFrag.viewModel != null) {
                    GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));
                    hongKongFrag.viewModel.hasLoaded = false;
                    hongKongFrag.viewModel.reloadRankData(hongKongFrag.viewModel.pageIndex);
                    hongKongFrag.viewModel.requestConnectAmount();
                }
                break;
        }
    }

    /**
     * Default layout: slot 2 is search and slot 3 is share, the reverse of the Hong Kong layout,
     * matching the icons set in refreshTitleBar.
     */
    private void onTitleBarClick(int position) {
        switch (position) {
            case 2:
                // search
                AppRouter.pageRoute(10100).open();
                break;
            case 3:
                // share
                UBLogger.logEvent("marketmainnew_Share");
                // The cast needs the host context to be a MainActivity; any other host throws
                // ClassCastException.
                new ShareMenuDialog((MainActivity) getContext()).show(true);
                break;
        }
    }


    /**
     * Runs on every onPageVisible, so a new VipLinearLayout replaces the title bar's left view
     * each time the page shows.
     */
    private void addVipLayout() {
        VipLinearLayout vipLayout = new VipLinearLayout(getContext());
        binding.titleBar.setLeftView(vipLayout);
        vipLayout.addVipEntry();
    }

    /**
     * The Hong Kong layout wins only when both Hong Kong flags are true; otherwise the More page
     * or the default layout applies. Each branch also replaces the click listener, so clicks
     * always match the icons just set.
     */
    private void refreshTitleBar() {
        if (isHongKongTab && hongKongSelected) { // 港股通排行榜
            binding.titleBar.setIcon(2, R.drawable.btn_fresh);
            binding.titleBar.setIcon(3, R.mipmap.btn_search);
            binding.titleBar.setOnClickListener(this::onHongKongTitleBarClick);
        } else {
            if (isMoreTab) { // 更多
                // On the More page slot 2 gets -1 in place of a drawable, and the listener below
                // reacts only to slot 3.
                binding.titleBar.setIcon(2, -1);
                binding.titleBar.setIcon(3, R.mipmap.btn_search);
                binding.titleBar.setOnClickListener((int index) -> {
                    switch (index) {
                        case 3:
                            AppRouter.pageRoute(10100).open();
                            break;
                    }
                });
            } else { // 默认
                binding.titleBar.setIcon(2, R.mipmap.btn_search);
                binding.titleBar.setIcon(3, R.mipmap.share_market);
                binding.titleBar.setOnClickListener(this::onTitleBarClick);
            }
        }
    }

    /**
     * The order the fragments are added fixes the page indices: 0 index, 1 board, 2 rank, 3
     * scientist board, 4 Hong Kong, 5 more. onPageSelected tests 4 and 5, so reordering pages
     * means changing those checks too.
     */
    private void setupViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());
        IndexFrag indexFrag = new IndexFrag();
        BoardFrag boardFrag = new BoardFrag();
        RankFrag rankFrag = new RankFrag();
        SicientistBoardFrag sicientistBoardFrag = new SicientistBoardFrag();
        hongKongFrag = new HongKongFrag();
        // HongKongFrag reports its inner selection here, which refreshes the title bar.
        hongKongFrag.setTabListener(this::setHongKongSelected);
        MoreFrag moreFrag = new MoreFrag();
        adapter.fragments.add(indexFrag);
        adapter.fragments.add(boardFrag);
        adapter.fragments.add(rankFrag);
        adapter.fragments.add(sicientistBoardFrag);
        adapter.fragments.add(hongKongFrag);
        adapter.fragments.add(moreFrag);
        binding.pager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
        // The rank page opens first. The page-change listener is added after this call, so it
        // isn't notified of this selection and both tab flags stay false.
        binding.pager.setCurrentItem(2);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the nav menu highlight in step when the user swipes between pages.
                NavItem.select(viewModel.menuAdapter,i);
                isMoreTab = i == 5;
                isHongKongTab = i==4;
                refreshTitleBar();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setHongKongSelected(boolean selected) {
        hongKongSelected = selected;
        refreshTitleBar();
    }

    /**
     * Public so the menu adapter can register it in initViews.
     */
    public OnItemEventListener navItemListener = this::onNavItemClick;

    /**
     * The item type is used directly as the page index, so nav item order must match the adapter's
     * page order.
     */
    private void onNavItemClick(View view, Object o, int type) {
        NavItem.select(viewModel.menuAdapter,type);
        binding.pager.setCurrentItem(type);
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        binding.tabLayout.refreshIndicator();
        binding.tabLayout.invalidate();
        addVipLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // themeRegister is assigned in initViews, so this relies on initViews having run.
        themeRegister.unregister();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Binding and view model must exist before refreshTitleBar (which uses binding) and
        // setupViewPager (whose listener uses viewModel.menuAdapter).
        binding = (MarketMainBinding) inflateBinding(R.layout.frag_marketmain);
        viewModel = ViewModelProviders.of(this).get(MarketMainViewModel.class);
        // Binds the view model into the layout under variable id 52, the same id the other
        // fragments use.
        binding.setVariable(52, viewModel);

        refreshTitleBar();
        setupViewPager();

        themeRegister = new EventDriven().register(ThemeChangeEvent.class);
        themeRegister.setOnEventListener(this::onThemeEvent);

        // One grid column per menu item lays out every nav item in a single row.
        binding.tabLayout.setLayoutManager(new GridLayoutManager(getActivity(), viewModel.menuAdapter.datas.size()));
        viewModel.menuAdapter.registerEventListener(navItemListener);
    }
}
