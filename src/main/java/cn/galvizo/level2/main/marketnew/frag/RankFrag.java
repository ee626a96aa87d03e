/*
 * Shows a ranking table with a sortable header, a market breadth stick chart and two shortcut
 * links, and keeps the data current while the page is visible. Header sort changes, idle scrolls
 * and periodic refresh ticks all end in viewModel.loadRankPage at viewModel.currentPosition.
 * Dragging clears isReady, which stops the refresh ticks from reloading the table. Theme and
 * permission events re-style the table or rebuild its columns. A FragmentSwitcher swaps in a
 * landscape fragment and trades nav index, sort field and direction with it.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.event.EventDriven;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.databinding.RankBinding;
import cn.galvizo.level2.main.home.holder.FragmentSwitcher;
import cn.galvizo.level2.main.marketnew.callback.StickDataCallback;
import cn.galvizo.level2.main.marketnew.columns.ColumnFieldSets;
import cn.galvizo.level2.main.marketnew.fragland.RankFragLand;
import cn.galvizo.level2.main.marketnew.pojo.StickData;
import cn.galvizo.level2.main.marketnew.views.StickView;
import cn.galvizo.level2.main.marketnew.vm.RankViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.pf.R;

import data.Field;

import org.jetbrains.annotations.NotNull;

public class RankFrag extends BaseFrag {

    private RankBinding binding;
    private RankViewModel viewModel;

    /**
     * Started in onPageVisible and stopped in onPageInvisible, so ticks only arrive while the page
     * shows.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();
    private EventDriven themeRegister;

    /**
     * Shared by every instance and used only to clamp currentPosition after a scroll.
     */
    private static int pageSize = 15;
    private DividerItemDecoration dividerDecoration;

    /**
     * Recreated on every onPageVisible and stopped in onPageInvisible.
     */
    private ScreenRotationHelper progressHelper;
    private FragmentSwitcher<RankFragLand> landscapeHelper;

    /**
     * Null data leaves the chart unchanged. vol is the largest absolute stick value, e.g. values
     * 3, -7 and 2 give 7. Starting from Float.MIN_VALUE, the smallest positive float, keeps vol
     * above zero even when every value is zero.
     */
    private void updateStick(StickData data) {
        if (data == null) {
            return;
        }
        float vol = Float.MIN_VALUE;
        for (int i = 0; i < data.stickDiagram.length; i++) {
            vol = Math.max(Math.abs(data.stickDiagram[i].getValue()), vol);
        }
        data.vol = vol;
        binding.stickView.setValues(data);
        binding.stickView.setNeedLineBottom(true);
        binding.stickView.invalidate();
    }

    /**
     * The old divider is removed before a new one is built with the current Theme.L2, so
     * decorations never stack and the line color follows the theme.
     */
    private void applyTheme() {
        binding.appBar.setBackgroundColor(Theme.B16);
        binding.pullRefreshView.setBackgroundColor(Theme.B16);
        binding.pullRefreshLayout.setBackgroundColor(Theme.B16);
        binding.contentLayout.setBackgroundColor(Theme.B16);
        viewModel.topNavAdapter.notifyDataChanged();
        binding.tableView.removeItemDecoration(dividerDecoration);
        dividerDecoration = new DividerItemDecoration(getContext(), 1)
                .setDivider(new ColorDrawable(Theme.L2));
        binding.tableView.addItemDecoration(dividerDecoration);
        viewModel.toolNavAdapter.notifyDataChanged();
    }

    /**
     * Must run before applyTheme, which removes the divider created here. Header sort actions go
     * to onSortChanged, and the view model's sort changes are pushed back to the header.
     */
    private void bindListeners() {
        viewModel.setChangeListener(new RankViewModel.SortFieldListener() {
            @Override
            public void onSortFieldChanged() {
                binding.headScroll.applySort(viewModel.sortField, viewModel.sortDirection);
            }
        });
        viewModel.refreshColumns();
        binding.tableView.addOnScrollListener(scrollListener);
        dividerDecoration = new DividerItemDecoration(getContext(), 1)
                .setDivider(new ColorDrawable(Theme.L2));
        binding.tableView.addItemDecoration(dividerDecoration);
        binding.headScroll.setOnActionListener((sortField, direction) -> onSortChanged(sortField, direction));
    }

    /**
     * Direction 0 clears sorting: the field falls back to Field.CLOSE while direction stays 0.
     * hasMore is reset so paging restarts from the current position.
     */
    private void onSortChanged(Object sortField, int direction) {
        viewModel.sortField = (Field) sortField;
        viewModel.sortDirection = direction;
        if (direction == 0) {
            viewModel.sortField = Field.CLOSE;
        }
        viewModel.rankParams.hasMore = true;
        viewModel.loadRankPage(viewModel.currentPosition);
    }

    /**
     * On idle, currentPosition is estimated as last visible row minus the child count, e.g. 40 -
     * 12 = 28. A negative result becomes 0. A result above a non-empty count becomes count -
     * pageSize. The page then reloads only if visible.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: {
                    // estimate the first visible row and clamp it to the list
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        int visibleCount = recyclerView.getChildCount();
                        int count = recyclerView.getAdapter().getItemCount();
                        viewModel.currentPosition = lastVisible - visibleCount;
                        if (viewModel.currentPosition < 0) {
                            viewModel.currentPosition = 0;
                        } else if (viewModel.currentPosition > count && count > 0) {
                            viewModel.currentPosition = count - pageSize;
                        }
                    }
                    if (isPageVisible()) {
                        viewModel.loadRankPage(viewModel.currentPosition);
                    }
                    break;
                }
                case RecyclerView.SCROLL_STATE_DRAGGING: {
                    // While isReady is false, refresh ticks skip loadRankPage but still request
                    // market breadth.
                    viewModel.isReady = false;
                    break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        progressHelper.stopListening();
        refreshHelper.stop();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // The switcher is refreshed here and on every configuration change, so rotating while
        // visible can swap in the landscape fragment.
        landscapeHelper.refresh();
        progressHelper = new ScreenRotationHelper(getActivity()).startListening();
        refreshHelper.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscapeHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // themeRegister is assigned in initViews, so this relies on initViews having run.
        themeRegister.unregister();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view model is obtained first because initNavItems, bindListeners and the listeners
        // below all use it. applyTheme runs after bindListeners because it removes the divider
        // created there.
        binding = (RankBinding) inflateBinding(R.layout.frag_rank);
        viewModel = ViewModelProviders.of(this).get(RankViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.initNavItems();
        bindListeners();


        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (viewModel.isReady) {
                    viewModel.loadRankPage(viewModel.currentPosition);
                }
                // Market breadth is requested on every tick, whatever isReady is.
                viewModel.requestMarketBreadth();
            }
        });

        // Unregistering first keeps the listener registered at most once when initViews runs again
        // on the same retained view model.
        viewModel.topNavAdapter.unregisterEventListener(viewModel.topNavClickListener);
        viewModel.topNavAdapter.registerEventListener(viewModel.topNavClickListener);
        viewModel.setStickDataListener(new StickDataCallback() {
            @Override
            public void onStickData(StickData stickDatas) {
                updateStick(stickDatas);
            }
        });

        binding.stickView.setStickClickListener(new StickView.OnStickClickListener() {
            @Override
            public void onStickClick(int position) {
            }
        });

        viewModel.requestMarketBreadth();
        binding.firstText.setOnClickListener(view -> {
            AppRouter.buildRoute("dblq").open();
        });
        binding.secondText.setOnClickListener(view -> {
            AppRouter.buildRoute("ztfx").open();
        });

        // One subscription handles both event types, and its listener tells them apart.
        themeRegister = new EventDriven().register(ThemeChangeEvent.class, GotPermissionEvent
                .class);
        themeRegister.setOnEventListener(new EventDriven.EventListener() {

            @Override
            public void accept(Object event) {
                if (event instanceof ThemeChangeEvent) {
                    applyTheme();
                } else if (event instanceof GotPermissionEvent) {
                    // After a permission event, columns are rebuilt from the key stored in
                    // lastKey. The sort field becomes the second displayed column and paging
                    // restarts at the current position.
                    viewModel.displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey(ColumnFieldSets.INSTANCE.lastKey);
                    viewModel.sortField = viewModel.displayFields[1];
                    viewModel.refreshColumns();
                    viewModel.rankParams.hasMore = true;
                    viewModel.loadRankPage(viewModel.currentPosition);
                }
            }
        });
        applyTheme();

        // Links to the landscape fragment shown in the rankRootLand container.
        landscapeHelper = new FragmentSwitcher<>(this, RankFragLand.class, R.id.rankRootLand);
        landscapeHelper.setListener(new FragmentSwitcher.DataListener() {

            @Override
            public void onData(@NotNull Object data) {
                // The array is [nav index, sort field, sort direction], the same layout getData
                // returns, so both sides must change together.
                Object[] datas = (Object[]) data;
                int navIndex = (int) datas[0];
                viewModel.sortField = (Field) datas[1];
                viewModel.sortDirection = (Integer) datas[2];
                viewModel.selectNavItem(navIndex, false);
            }

            @NotNull
            @Override
            public Object getData() {
                return new Object[]{viewModel.selectedNavIndex, viewModel.sortField, viewModel.sortDirection};
            }
        });


        // The right-hand list lays out five items per row.
        binding.rightList.setLayoutManager(new GridLayoutManager(getActivity(),5));
    }
}
