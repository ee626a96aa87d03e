/*
 * Shows a details list for the current goods that follows new rows by scrolling to the end, unless
 * the reader has scrolled away. needReload decides whether a refresh scrolls to the end: it is set
 * when scrolling stops on the last item and forced true ten seconds after any scroll stop. Polling
 * via holder and goods changes both run scrollToBottom; reaching the top loads older details. The
 * userScrolling flag set from outside blocks both loads.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.EmptyListBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

@UB(ignore = true)
public class WDFBFrag extends BaseFrag {
    private WDViewModel wdModel;
    private QuoteViewModel quoteModel;

    private EmptyListBinding binding;

    private AutoRefresher holder = new AutoRefresher();

    /**
     * Pending ten-second timer; each new scroll stop replaces it, so only the latest stop
     * re-enables following.
     */
    private Subscription timerSub;

    private void scheduleAutoRefresh() {
        // Cancels the earlier timer so two pending timers can't both flip needReload.
        if (timerSub != null) {
            timerSub.unsubscribe();
        }
        timerSub = Observable.timer(10L, TimeUnit.SECONDS)
                .subscribe((l) -> onTimerFired(l));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending timer so it can't fire after the view is gone.
        if (timerSub != null) {
            timerSub.unsubscribe();
        }
    }

    public void setUserScrolling(boolean userScrolling) {
        this.userScrolling = userScrolling;
    }

    private boolean userScrolling;

    /**
     * After ten idle seconds the list resumes following new rows even if the reader stopped
     * mid-list.
     */
    private void onTimerFired(Long l) {
        wdModel.needReload = true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (EmptyListBinding) inflateBinding(R.layout.frag_5d);

        wdModel = ViewModelProviders.of(this).get(WDViewModel.class);

        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);

        binding.setVariable(52, wdModel);

        // Each poll tick reloads details and, when needReload holds, scrolls to the end.
        holder.setListener(this::scrollToBottom);

        binding.firstList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks run only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = binding.firstList.getLayoutManager();
                    int lastVisibleIndex = ((LinearLayoutManager) manager)
                            .findLastCompletelyVisibleItemPosition();
                    // True only if the last fully visible row is the final one; with 50 rows,
                    // seeing row 49 gives true, seeing row 40 gives false.
                    wdModel.needReload = lastVisibleIndex == manager.getItemCount() - 1;
                    scheduleAutoRefresh();

                    int offset = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (offset == 0) {
                        if (userScrolling) return;
                        // scrolled to the top: load older details and keep the position
                        wdModel.loadDetails(false, new ResponseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                // Scrolls to the position equal to the number of rows returned, so
                                // the view does not jump to the first of them.
                                binding.firstList.scrollToPosition(((List) o).size());
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.label.setOnClickListener(this::onBottomClick);
    }


    private void onBottomClick(View view) {
        UBLogger.logEvent("fbmx_bottom");
        AppRouter.openSilently("emstockl2://fenbi?goodId=" + quoteModel.currentGoodsId());
    }


    private android.databinding.Observable.OnPropertyChangedCallback priceCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            // Runs on goodsId changes: passes the new goods to the model and reloads details.
            wdModel.setGoods(quoteModel.goods.get());
            scrollToBottom();
        }
    };

    android.databinding.Observable.OnPropertyChangedCallback listCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            // Runs on goods changes and reloads only the market levels.
            wdModel.loadMarketLevels();
        }
    };

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Both callbacks and polling are removed here and re-added in onVisible, so they act only
        // while visible.
        quoteModel.goodsId.removeOnPropertyChangedCallback(priceCallback);
        quoteModel.goods.removeOnPropertyChangedCallback(listCallback);

        holder.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Loads goods and market levels before attaching callbacks, so the first display doesn't
        // wait for a change.
        wdModel.setGoods(quoteModel.goods.get());
        wdModel.loadMarketLevels();

        quoteModel.goodsId.addOnPropertyChangedCallback(priceCallback);
        quoteModel.goods.addOnPropertyChangedCallback(listCallback);

        holder.start();
    }


    /**
     * Reloads the newest details; nothing is requested while userScrolling is set.
     */
    public void scrollToBottom() {
        if (userScrolling) return;
        wdModel.loadDetails(true, new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                if(wdModel.needReload)
                    binding.firstList.postDelayed(this::scrollToEnd, 100);
            }

            private void scrollToEnd() {
                binding.firstList.scrollToPosition(binding.firstList.getAdapter().getItemCount() - 1);
            }
        });
    }
}
