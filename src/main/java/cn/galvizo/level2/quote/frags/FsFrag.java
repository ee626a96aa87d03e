/*
 * Runs a chart view backed by the activity-scoped FsViewModel, with a WDFBFrag child loaded into
 * the pkWdNav container. While visible, it mirrors QuoteViewModel's goodsId into the model and
 * refreshes on goods and timestamp changes. It clears the cross cursor and redraws on scrollY
 * changes, and lets an AutoRefresher call refreshData. A goods change also recomputes the ready
 * flag from GoodsFilter.isTradeableType and passes it to the child fragment.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.os.Bundle;
import android.util.Log;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.FsBinding;
import cn.galvizo.level2.quote.field.ExchangeGoodsHelper;
import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.level2.quote.vm.FsViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.pf.R;

import data.Goods;
import data.GoodsCache;

@UB(ignore = true)
public class FsFrag extends BaseFrag {
    private FsBinding binding;
    private FsViewModel fsModel;
    private QuoteViewModel quoteModel;
    private AutoRefresher autoRefresher = new AutoRefresher();
    private ExchangeGoodsHelper tradingHelper = new ExchangeGoodsHelper();

    /**
     * Created and attached only in initViews. updateDetailFlag dereferences it, so it must run
     * after initViews.
     */
    private WDFBFrag navFragment;

    private void refreshData() {
        // Skips the refresh when tradingHelper.allowFirstHk rejects the current goods; resetCount
        // is called in each onPageShow.
        if (!tradingHelper.allowFirstHk(quoteModel.goods.get())) return;
        Log.d("quotem", "refreshFs parent:" + getParentFragment());
        fsModel.refresh();
    }

    Observable.OnPropertyChangedCallback exchangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            int id = quoteModel.goodsId.get();
            // 把quote的goodsId同步到share里。
            fsModel.goodsId.set(id);
            fsModel.refresh();
            updateDetailFlag(id);

            // 清除选中
            binding.fsView.updateCrossCursor(null, -1);
        }
    };
    Observable.OnPropertyChangedCallback dataCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            fsModel.refresh();
        }
    };

    private void updateDetailFlag(int id) {
        Goods g = GoodsCache.getGoodsDetail(id);
        // An exchange of -1 returns before ready, the child's scrolling flag or the layout are
        // touched.
        if (g.exchange == -1) return;
        boolean me = GoodsFilter.isTradeableType(g);
        // ready is the inverse of isTradeableType, and the same value goes to setUserScrolling.
        // requestLayout then lets the container re-measure for the change.
        fsModel.ready.set(!me);

        navFragment.setUserScrolling(fsModel.ready.get());
        binding.container.requestLayout();
    }

    @Override
    public void onPageHide() {
        // Callbacks are detached and the refresher is stopped before super.onPageHide, so nothing
        // refreshes the hidden page.
        quoteModel.timestamp.removeOnPropertyChangedCallback(dataCallback);
        quoteModel.goodsId.removeOnPropertyChangedCallback(exchangeCallback);
        autoRefresher.stop();
        binding.fsView.updateCrossCursor(null, -1);
        quoteModel.scrollY.removeOnPropertyChangedCallback(invalidateCallback);
        super.onPageHide();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        quoteModel.timestamp.addOnPropertyChangedCallback(dataCallback);

        tradingHelper.resetCount();
        // 初始值改了的话，回调函数依然不会管，需要自己再设进去一次。
        fsModel.goodsId.set(quoteModel.goodsId.get());
        updateDetailFlag(quoteModel.goodsId.get());
        quoteModel.goodsId.addOnPropertyChangedCallback(exchangeCallback);
        autoRefresher.start();

        quoteModel.scrollY.addOnPropertyChangedCallback(invalidateCallback);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // landscape is stored before the early returns, so it follows every orientation change.
        fsModel.landscape.set(landscape);
        // 分时图只有作为主标签页存在的时候有效，才会有自动刷新功能
        if (getParentFragment() instanceof QuoteLandFrag) return;

        if (!isPageVisible()) return;
        // When visible and not inside QuoteLandFrag, the refresher's running state flips on each
        // configuration change.
        if (autoRefresher.running) {
            autoRefresher.stop();
        } else {
            autoRefresher.start();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (FsBinding) inflateBinding(R.layout.fs_frag);
        // Both models come from the activity, so sibling fragments share the same FsViewModel and
        // QuoteViewModel instances.
        fsModel = ViewModelProviders.of(getActivity()).get(FsViewModel.class);
        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);

        binding.setVariable(52, fsModel);
        binding.setVariable(54, quoteModel);

        autoRefresher.setListener(() -> refreshData());
        navFragment = new WDFBFrag();
        loadRootFragment(R.id.pkWdNav, navFragment);
    }

    private Observable.OnPropertyChangedCallback invalidateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // 清除选中
            binding.fsView.updateCrossCursor(null, -1);
            // 重绘
            binding.fsView.invalidate();
        }
    };
}
