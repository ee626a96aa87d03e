/*
 * Runs the Hong Kong stock tab. It inflates a bound layout and gets a HongKongViewModel, then
 * wires list scrolling, the sort header, pull-to-refresh and theme events to that view model.
 * While the tab is visible, two AutoRefresher timers run: headerTimer requests the connect amount,
 * and refreshTimer reloads rank data starting at the first visible row. The view model's
 * panelVisible flag works as a loading state: while it is true, refreshTimer is kept stopped and
 * the TabListener is told. A FragmentSwitcher hosting HKLandFrag trades the current index, sort
 * field and sort order with this tab as an Object[] triple. onVisible and onInvisible depend on
 * fields that initViews creates.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.databinding.HongKongBinding;
import cn.galvizo.level2.main.home.holder.FragmentSwitcher;
import cn.galvizo.level2.main.marketnew.callback.TabListener;
import cn.galvizo.level2.main.marketnew.columns.RecyclerUtils;
import cn.galvizo.level2.main.marketnew.vm.HongKongViewModel;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.urlswitch.FrameDialog;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import data.Field;
import data.GoodsCache;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

// 港股Tab
public class HongKongFrag extends BaseFrag {
    private HongKongBinding binding;
    public HongKongViewModel viewModel;
    private EventDriven eventSubscription;
    private DividerItemDecoration itemDecoration;
    /**
     * Used only when clamping pageIndex after a scroll, where it is subtracted from the adapter's
     * item count.
     */
    private static int preloadCount = 15;
    private TabListener listener;
    /**
     * Null until the first onVisible. A new helper replaces it on every onVisible, and onInvisible
     * stops the current one.
     */
    private ScreenRotationHelper loadingDialog;
    private FragmentSwitcher<HKLandFrag> landFragHolder;
    private AutoRefresher refreshTimer = new AutoRefresher();
    private AutoRefresher headerTimer = new AutoRefresher();

    @Override
    public void onInvisible() {
        super.onInvisible();
        headerTimer.stop();
        refreshTimer.stop();
        loadingDialog.stopListening();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        landFragHolder.refresh();
        loadingDialog = new ScreenRotationHelper(getActivity()).startListening();
        // Removes these three goods ids from GoodsCache so the next load fetches them again.
        // Pull-to-refresh and sort changes evict the same list.
        GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));
        headerTimer.start();
        // When not loading, periodic refresh resumes. While loading, a single reload runs at the
        // saved pageIndex and the timer stays off until onLoadingChanged(false).
        if (!viewModel.panelVisible)
            refreshTimer.start();
        else
            viewModel.reloadRankData(viewModel.pageIndex);
        // Shows the disclaimer dialog unless it has already been dismissed once.
        showDisclaimer();
        // Tells the listener the current loading state, since it may have changed while the tab
        // was hidden.
        if (listener != null) {
            listener.onLoadingChanged(viewModel.panelVisible);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landFragHolder.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the subscription and the row listener set up in initViews and bindListeners.
        eventSubscription.unregister();
        viewModel.rankTopAdapter.unregisterEventListener(onRowClick);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (HongKongBinding) inflateBinding(R.layout.frag_hongkong);
        viewModel = ViewModelProviders.of(this).get(HongKongViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.initNavigation();
        bindListeners();
        // Each tick reloads the page at the first visible row (see loadQuotes).
        refreshTimer.setListener(() -> {
            loadQuotes();
        });
        headerTimer.setListener(() -> {
            refreshHeader();
        });
        // The view model reports panel visibility, which is treated as loading.
        viewModel.setPanelListener(visible -> onLoadingChanged(visible));
        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));
                // hasLoaded is cleared before reloading so the view model treats this as a fresh
                // load.
                viewModel.hasLoaded = false;
                viewModel.reloadRankData(viewModel.pageIndex);
            }
        });

        // Theme changes redraw the rows and rebuild the divider with the current Theme.L2, because
        // the divider colour was read only once, when bindListeners created it.
        eventSubscription = new EventDriven().register(ThemeChangeEvent.class)
                .setOnEventListener(new EventDriven.EventListener() {
                    @Override
                    public void accept(Object event) {
                        if (event instanceof ThemeChangeEvent) {
                            viewModel.rankTopAdapter.notifyDataChanged();
                            itemDecoration.setDivider(new ColorDrawable(Theme.L2));
                        }
                    }
                });

        landFragHolder = new FragmentSwitcher<HKLandFrag>(this, HKLandFrag.class, R.id.rankRootLand);
        landFragHolder.setListener(new FragmentSwitcher.DataListener() {
            @NotNull
            @Override
            public Object getData() {
                // The triple's order is index, sort field, sort order, and onData must unpack it
                // in the same order.
                return new Object[]{viewModel.currentIndex, viewModel.sortField, viewModel.sortOrder};
            }

            @Override
            public void onData(@NotNull Object data) {
                Object[] dataObj = (Object[]) data;
                int index = (int) dataObj[0];
                viewModel.sortField = (Field) dataObj[1];
                viewModel.sortOrder = (int) dataObj[2];
                // The tab is selected with the received sort already stored, and the header is
                // then updated to show that sort.
                viewModel.selectTab(index);
                binding.scrollHead.applySort(viewModel.sortField, viewModel.sortOrder);
            }
        });
    }

    public void setTabListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * The auto refresh is paused while loading and resumed once loading ends while the tab is
     * visible.
     */
    private void onLoadingChanged(boolean isLoading) {
        if (listener != null) {
            listener.onLoadingChanged(isLoading);
        }
        // If loading ends while the tab is hidden, the timer stays stopped, and onVisible restarts
        // it later.
        if (isLoading) {
            refreshTimer.stop();
        } else if (isPageVisible()) {
            refreshTimer.start();
        }
    }

    private void refreshHeader() {
        viewModel.requestConnectAmount();
    }

    private void loadQuotes() {
        // Each periodic refresh reloads from the first row on screen, not from the last
        // scrolled-to index.
        viewModel.pageIndex = RecyclerUtils.getFirstVisiblePosition(binding.tableList);
        viewModel.reloadRankData(viewModel.pageIndex);
    }

    private boolean isFlagSet(String key) {
        SharedPreferences hkPref = getContext().getSharedPreferences("hk_ah", Context.MODE_PRIVATE);
        // A missing key counts as not set, because both contains and the default of getBoolean
        // give false.
        return hkPref.contains(key) && hkPref.getBoolean(key, false);
    }

    private void setFlag(String key) {
        SharedPreferences hkPref = getContext().getSharedPreferences("hk_ah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = hkPref.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously, so the flag is stored before the dialog finishes closing.
        editor.commit();
    }

    /**
     * The flag is written in the dismiss listener, not the button handler, so any dismissal that
     * fires that listener hides the dialog from then on.
     */
    private void showDisclaimer() {
        if (isFlagSet("key_hk")) {
            return;
        }
        final FrameDialog dialog = new FrameDialog(getContext());
        dialog.setHeader("温馨提示");
        dialog.setMessage("根据香港交易所规定，实时港股行情不支持自动推送，需要手动刷新。\n" +
                "此报价旨在为投资者提供基本市场资讯作为参考，请谨慎投资。\n\n" +
                "【免责声明】香港交易所资讯服务有限公司、其控股公司及/或该等控股公司的任何附属公司均竭力确保所提供信息的准确和可靠度，但不能保证其绝对准确和可靠，且亦不会承担因任何不准确或遗漏而引起的任何损失或损害的责任（不管是否侵权法下的责任或合约责任又或其他责任）。");
        dialog.setRightButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setFlag("key_hk");
            }
        });
        dialog.show();
    }

    private void bindListeners() {
        viewModel.setFieldChangeListener(new HongKongViewModel.FieldChangeListener() {
            @Override
            public void onFieldChanged() {
                binding.scrollHead.applySort(viewModel.sortField, viewModel.sortOrder);
            }
        });
        binding.tableList.setOnScrollListener(scrollListener);
        itemDecoration = new DividerItemDecoration(getContext(), 1)
                .setDivider(new ColorDrawable(Theme.L2));
        binding.tableList.addItemDecoration(itemDecoration);

        binding.scrollHead.setOnActionListener((item, order) -> {
            onSortChanged(item, order);
        });

        // Unregistering first keeps the shared click listener from being added to the adapter
        // twice if this runs again.
        viewModel.indexAdapter.unregisterEventListener(viewModel.clickListener);
        viewModel.indexAdapter.registerEventListener(viewModel.clickListener);

        // Paired with the unregister in onDestroyView.
        viewModel.rankTopAdapter.registerEventListener(onRowClick);
    }

    private void onSortChanged(Object item, int order) {
        GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));
        viewModel.sortField = (Field) item;
        viewModel.sortOrder = order;
        // 无排序时按收盘价
        if (order == 0) {
            viewModel.sortField = Field.CLOSE;
        }
        // A new sort restarts paging, so more rows may be requested again.
        viewModel.requestParams.hasMore = true;
        viewModel.reloadRankData(viewModel.pageIndex);
    }

    public OnItemEventListener onRowClick = (view, data, index) -> onRowSelected(view, data, index);

    private void onRowSelected(View view, Object data, int index) {
        // A row click selects the tab at that row's index.
        viewModel.selectTab(index);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Dragging pauses refresh. On idle, pageIndex is recomputed and refresh resumes.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    refreshTimer.stop();
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                        int lastItemIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        int count = recyclerView.getChildCount();
                        int total = recyclerView.getAdapter().getItemCount();
                        // For example, if the last visible position is 40 and 12 children are
                        // attached, pageIndex becomes 28. If the last is 5 and there are 8
                        // children, the result is -3, which the next check clamps to 0.
                        viewModel.pageIndex = lastItemIndex - count;
                        if (viewModel.pageIndex < 0) {
                            viewModel.pageIndex = 0;
                        } else if (viewModel.pageIndex > total && total > 0) {
                            viewModel.pageIndex = total - preloadCount;
                        }
                    }

                    // The timer restarts only if the tab is visible and not loading, matching the
                    // rule in onLoadingChanged.
                    if (isPageVisible() && !viewModel.panelVisible) {
                        refreshTimer.start();
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };
}
