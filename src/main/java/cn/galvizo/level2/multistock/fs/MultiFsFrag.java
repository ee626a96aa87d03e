/*
 * Shows a vertical list of intraday charts for a set of goods and keeps both the quotes and the
 * charts refreshed. The view model fetches quotes starting at visiblePosition. When they arrive,
 * its callback schedules a pass over the visible rows, and each row's container loads its chart
 * data and then calls adapterNotifier to redraw the list. Fetches are triggered by scroll idle, a
 * timer, market time updates from the activity's view model, and watch-list change events. Idle
 * scrolls also report the top row and its offset to the hosting activity so it can sync other
 * pages.
 */
package cn.galvizo.level2.multistock.fs;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.event.EventDriven;
import cn.galvizo.compiler.UB;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.FragMultiFsBinding;
import cn.galvizo.level2.multistock.MultiStockActivity;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.multistock.vm.MultiStockVM;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.pf.R;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

@UB(ignore = true)
public class MultiFsFrag extends BaseFrag implements ScrollPositionListener {

    private FragMultiFsBinding binding;
    private MultiFsVM viewModel;
    private EventDriven eventListener;
    /**
     * Its listener re-fetches the page from visiblePosition. It runs while the page is resumed and
     * is stopped while the user drags.
     */
    private AutoRefresher autoRefresher = new AutoRefresher();

    /**
     * The first visible adapter position, never negative. Quote fetches start from here and
     * scrollToPosition sets it directly.
     */
    private int visiblePosition;

    /**
     * Posts the refresh 100 ms later on the main thread, rather than running it inside the view
     * model's response handler.
     */
    private void scheduleUpdate() {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> updateVisibleItems(), 100, TimeUnit.MILLISECONDS);
    }

    private void updateVisibleItems() {
        refreshVisibleContainers(binding.listView);
    }

    /**
     * With a non-linear layout manager, count stays 0 and nothing loads. visiblePosition then
     * keeps its previous value.
     */
    private void refreshVisibleContainers(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            visiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            count = recyclerView.getChildCount();

            // findFirstVisibleItemPosition returns a negative value when nothing is visible, so it
            // is clamped to 0.
            visiblePosition = visiblePosition < 0 ? 0 : visiblePosition;
        }

        int childIndex = -1;
        // Walks the attached children in order. With the first visible position at 7 and 3
        // children, positions 7, 8 and 9 are paired with child indices 0, 1 and 2. The child index
        // becomes the request-tag suffix, so each on-screen slot cancels its own earlier fetch.
        for (int position = visiblePosition; position < visiblePosition + count; position++) {
            childIndex++;
            View view = recyclerView.getChildAt(childIndex);
            if (null != view) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof MultiFsItem) {
                    (((MultiFsItem) holder)).container.loadGoods(adapterNotifier, viewModel.adapter.items, position, childIndex);
                }
            }
        }
    }

    /**
     * Called once per finished chart fetch, with the goods id, to redraw every row from the
     * now-filled cache. Exceptions from the redraw are printed and swallowed.
     */
    private ResponseSubscriber<Integer> adapterNotifier = new ResponseSubscriber<Integer>() {
        @Override
        public void onNext(Integer integer) {
            try {
                viewModel.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Installed with setOnScrollListener, while the listener in initViews is added with
     * addOnScrollListener, so both receive each state change.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Visible charts load before the quote fetch below.
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                refreshVisibleContainers(recyclerView);
            }


            switch (newState) {
                case RecyclerView.SCROLL_STATE_SETTLING:

                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Periodic refresh pauses during a drag. It restarts on idle, but only while
                    // the page is visible.
                    autoRefresher.stop();

                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    // 静止时，立即刷新
                    if (isPageVisible()) {
                        viewModel.fetchPage(visiblePosition);
                        autoRefresher.start();
                    }
                    break;
            }
        }
    };

    /**
     * Called with each market time value from the activity's view model. The timestamp is not
     * used, it only triggers a fetch while the page is shown.
     */
    private void onMarketUpdate(Long timeStamp) {
        if (isPageVisible()) {
            viewModel.fetchPage(visiblePosition);
        }
    }

    private void reloadData() {
        viewModel.fetchPage(visiblePosition);
    }

    /**
     * Any other object from the event source is ignored.
     */
    private void onZxgChanged(Object obj) {
        if (!(obj instanceof EventZxgChanged)) {
            return;
        }

        viewModel.fetchPage(visiblePosition);
    }

    @Override
    public void onPagePause() {
        super.onPagePause();

        autoRefresher.stop();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();

        autoRefresher.start();
    }

    /**
     * Scrolls without waiting for layout and records the position at once, so the next fetch
     * starts there even before a scroll event fires.
     */
    @Override
    public void scrollToPosition(int position, float offsetY) {
        ((LinearLayoutManager)binding.listView.getLayoutManager()).scrollToPositionWithOffset(position, (int) offsetY);
        visiblePosition = position;
    }

    @Override
    public void onDestroyView() {
        // Stops listening for watch-list events and clears the shared chart cache, so a new view
        // starts without cached lists.
        super.onDestroyView();

        eventListener.unregister();
        StockDataCache.clearLists();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view model must read its arguments before being bound and before the goods list is
        // read at the end.
        binding = (FragMultiFsBinding) inflateBinding(R.layout.frag_multi_fs);

        viewModel = ViewModelProviders.of(this).get(MultiFsVM.class);
        viewModel.readArguments(getArguments());
        binding.setVm(viewModel);

        autoRefresher.setListener(() -> reloadData());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setOnScrollListener(scrollListener);

        ViewModelProviders.of(getActivity()).get(MultiStockVM.class).timeData.observe(this, this::onMarketUpdate);

        eventListener = new EventDriven().register(EventZxgChanged.class).setOnEventListener(this::onZxgChanged);

        // Each quote response with data ends up, after the scheduled delay, reloading the charts
        // of the visible rows.
        viewModel.setCallback(() -> {
            scheduleUpdate();
        });

        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                            // The top row's y position minus 10 dp is passed to the activity with
                            // its position. If no view is found, or the activity is another type,
                            // the exception is caught and nothing is sent.
                            float dispatchY = view.getY() - DrawUtils.dpToPx(getActivity(), 10);
                            ((MultiStockActivity) getActivity()).dispatchScroll(MultiFsFrag.this, firstVisibleItemPosition, dispatchY);
                        } catch (Exception e) {
                        }

                        break;
                }
            }
        });

        // The rows are filled first from cached goods details, so they show before any quote
        // arrives.
        viewModel.adapter.items.addAll(viewModel.getGoodsList());
        viewModel.adapter.notifyDataSetChanged();
    }
}
