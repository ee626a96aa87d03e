/*
 * Shows a scrolling tick list for one goods item and refreshes it while the fragment is visible.
 * The value given to setPageIndex is passed to FbViewModel as the goods id in initViews and again
 * in onVisible, so it must be set before the fragment is shown. Each AutoRefresher tick runs
 * loadAndScrollToTop, which jumps to row 0 only while needReload is true. The scroll listener
 * clears that flag when the user settles away from the top, and a 10-second timer sets it back.
 */
package cn.galvizo.level2.fengbi.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.FbListBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.vm.FbViewModel;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;
import data.GoodsCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

@UB(ignore = true)
public class FBFrag extends BaseFrag {

    private FbListBinding binding;
    private FbViewModel viewModel;
    private AutoRefresher taskQueue = new AutoRefresher();

    private int pageIndex;

    private Subscription timerSubscription;

    /**
     * Any pending timer is cancelled before a new one starts, so only the latest scroll stop
     * counts: stops at 0s and at 6s set needReload back to true at 16s, not at 10s.
     */
    private void restartTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = Observable.timer(10, TimeUnit.SECONDS)
                .subscribe(this::onTimerElapsed);
    }

    private void updateGzqhVisibility() {
        Goods goods = GoodsCache.getGoods(viewModel.goodsId);
        // The cached goods' exchange and category decide the header columns: when isGZQH is true,
        // high is hidden and low, close and volume are shown; otherwise only high is shown.
        boolean isgzqh = DataUtils.isGZQH(goods.exchange, goods.category);
        if (isgzqh) {
            binding.includedBar.highText.setVisibility(View.GONE);
            binding.includedBar.lowText.setVisibility(View.VISIBLE);
            binding.includedBar.closeText.setVisibility(View.VISIBLE);
            binding.includedBar.volumeText.setVisibility(View.VISIBLE);
        } else {
            binding.includedBar.highText.setVisibility(View.VISIBLE);
            binding.includedBar.lowText.setVisibility(View.GONE);
            binding.includedBar.closeText.setVisibility(View.GONE);
            binding.includedBar.volumeText.setVisibility(View.GONE);
        }
    }

    private void loadAndScrollToTop() {
        viewModel.requestTicks(true, new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                // needReload is false while the user is reading further down, so new ticks arrive
                // without moving their position.
                if (viewModel.needReload) {
                    binding.listView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        taskQueue.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        viewModel.setGoodsId(pageIndex);
        // The adapter data is cleared every time the page becomes visible, so refreshes after
        // showing the page start from an empty list.
        viewModel.tickAdapter.datas.clear();
        taskQueue.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (FbListBinding) inflateBinding(R.layout.quote_fb_frag);

        viewModel = ViewModelProviders.of(this).get(FbViewModel.class);

        viewModel.setGoodsId(pageIndex);

        binding.setVariable(52, viewModel);

        taskQueue.setListener(() -> loadAndScrollToTop());

        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once each scroll settles
                // rather than on every frame.
                if (newState == 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listView.getLayoutManager();
                    // Example: settling with row 0 fully visible sets needReload true, and later
                    // refreshes keep the list at the top; settling at row 5 sets it false until
                    // the restarted timer fires.
                    viewModel.needReload = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                    restartTimer();

                    int bottom = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Only a completely visible last row counts, so a partly visible final row
                    // does not request more ticks.
                    if (bottom == layoutManager.getItemCount() - 1) {//到达底部
                        viewModel.requestTicks(false, null);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        updateGzqhVisibility();
    }

    private void onTimerElapsed(Long l) {
        viewModel.needReload = true;
    }

    public FBFrag setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
}
