/*
 * Fragment listing kline rows for many securities and loading data only for rows on screen. When
 * scrolling stops, the period changes or the view model signals, updateVisibleItems records the
 * first visible position and binds each visible row's container, which fetches its candles and
 * notifies klineObserver to refresh the adapter. An AutoRefresher reloads the page while it is
 * shown and is stopped during drags and page pause. Scroll positions go to MultiStockActivity so
 * sibling pages can align, and scrollToPosition applies positions coming the other way.
 */
package cn.galvizo.level2.multistock.kline;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.event.EventDriven;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.FragMultiKlineBinding;
import cn.galvizo.level2.multistock.MultiStockActivity;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.multistock.fs.ScrollPositionListener;
import cn.galvizo.level2.multistock.vm.MultiStockVM;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.ChartPeriod;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

@UB(ignore = true)
public class MultiKlineFrag extends BaseFrag implements ScrollPositionListener {
    private FragMultiKlineBinding binding;
    private MultiKlineVM viewModel;
    private int currentPosition = 0;
    private AutoRefresher refreshTimer = new AutoRefresher();
    /**
     * Each finished row load redraws the whole list; exceptions from the adapter are printed, not
     * rethrown.
     */
    private ResponseSubscriber<Integer> klineObserver = new ResponseSubscriber<Integer>() {
        @Override
        public void onNext(Integer goodsId) {
            try {
                viewModel.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private EventDriven zxgEventBus;
    private MultiStockVM stockViewModel;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Idle rebinds visible rows and, if the page is shown, reloads from currentPosition
            // and restarts the timer; dragging stops the timer so no refresh runs mid-drag.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    updateVisibleItems(recyclerView);
                    if (isPageVisible()) {
                        viewModel.loadPage(currentPosition);
                        refreshTimer.start();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    refreshTimer.stop();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    private void onPeriodChanged(ChartPeriod period) {
        UBLogger.logEventWithAttr("muti_change_peroid", period.name);
        binding.titleText.setText(period.name);
        // The period is stored before rebinding so new requests use it, and eviction keeps rows
        // from reusing cached data of the old period.
        StockDataCache.setKlineType(period);
        StockDataCache.evict(stockViewModel.tabIndexes);
        updateVisibleItems(binding.recycler);
    }

    /**
     * The time value is unused; any timeData change reloads the page when it is visible.
     */
    private void onStockSwitched(Long time) {
        if (isPageVisible()) {
            viewModel.loadPage(currentPosition);
        }
    }

    private void refreshKline() {
        viewModel.loadPage(currentPosition);
    }

    private void onZxgChanged(Object object) {
        if (object instanceof EventZxgChanged) {
            viewModel.loadPage(currentPosition);
        }
    }

    private void scrollToCurrent() {
        updateVisibleItems(binding.recycler);
    }

    private void scheduleScrollCheck() {
        // Runs updateVisibleItems 100 ms later on the main thread.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> scrollToCurrent(), 100, TimeUnit.MILLISECONDS);
    }

    private void updateVisibleItems(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int visibleCount = 0;
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager lManager = (LinearLayoutManager) manager;
            // findFirstVisibleItemPosition returns -1 when nothing is shown, which is clamped to
            // 0.
            currentPosition = lManager.findFirstVisibleItemPosition();
            visibleCount = recyclerView.getChildCount();
            if (currentPosition < 0) {
                currentPosition = 0;
            }
        }

        int j = -1;
        // i is the adapter position and j the child index. Example: first visible 5 with 3
        // children pairs i 5, 6, 7 with j 0, 1, 2; the container picks goods by i and tags
        // requests by j.
        for (int i = currentPosition; i < currentPosition + visibleCount; ++i) {
            View child = recyclerView.getChildAt(++j);
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder instanceof MultiKlineItem) {
                    ((MultiKlineItem) holder).container.bindGoods(klineObserver, viewModel.adapter.items, i, j);
                }
            }
        }
    }

    private void bindListeners() {
        binding.moreIcon.setOnClickListener(this::onZoomIn);
        binding.backIcon.setOnClickListener(this::onZoomOut);
        MultiKlinePopup popup = new MultiKlinePopup(getContext(), binding.container);
        popup.setPeriodListener(this::onPeriodChanged);
        binding.container.setOnClickListener(v -> {
            popup.show();
        });
    }

    private void onZoomIn(View v) {
        // Zoom is ignored while the list moves; it changes the shared zoom and redraws every row.
        if (binding.recycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            UBLogger.logEvent("muti_zoom_in");
            StockDataCache.zoomIn();
            viewModel.adapter.notifyDataSetChanged();
        }
    }

    private void onZoomOut(View v) {
        if (binding.recycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            UBLogger.logEvent("muti_zoom_out");
            StockDataCache.zoomOut();
            viewModel.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
        refreshTimer.stop();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        refreshTimer.start();
    }

    @Override
    public void scrollToPosition(int position, float y) {
        // Assumes a LinearLayoutManager; currentPosition is updated so the next reload starts at
        // the new row.
        LinearLayoutManager manager = (LinearLayoutManager) binding.recycler.getLayoutManager();
        manager.scrollToPositionWithOffset(position, (int) y);
        currentPosition = position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        zxgEventBus.unregister();
        // Clears the shared StockDataCache once the view is gone.
        StockDataCache.reset();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (FragMultiKlineBinding) inflateBinding(R.layout.frag_multi_kline);
        viewModel = ViewModelProviders.of(this).get(MultiKlineVM.class);
        stockViewModel = ViewModelProviders.of(getActivity()).get(MultiStockVM.class);
        stockViewModel.timeData.observe(this, this::onStockSwitched);
        // Arguments are handled before the view model is bound to the layout.
        viewModel.handleArguments(getArguments());
        binding.setViewModel(viewModel);
        refreshTimer.setListener(this::refreshKline);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.recycler.setLayoutManager(layoutManager);
        // This listener and the one added below both receive every scroll state change.
        binding.recycler.setOnScrollListener(scrollListener);

        zxgEventBus = new EventDriven()
                .register(EventZxgChanged.class)
                .setOnEventListener(this::onZxgChanged);

        viewModel.setListener(this::scheduleScrollCheck);

        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        int position = layoutManager.findFirstVisibleItemPosition();
                        View view = layoutManager.findViewByPosition(position);
                        // Offset is the first visible row's top minus 10dp; any exception, such as
                        // a null view when no row is laid out, just skips the dispatch.
                        float y = view.getY() - cn.galvizo.hvscroll.DrawUtils.dpToPx(getActivity(), 10);
                        ((MultiStockActivity) getActivity()).dispatchScroll(MultiKlineFrag.this, position, y);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Initial goods fill the adapter, and listeners are bound last.
        viewModel.adapter.items.addAll(viewModel.getGoods());
        viewModel.adapter.notifyDataSetChanged();
        bindListeners();
    }
}
