/*
 * Drives a chart view from the activity-scoped Fs5Vm instance and keeps its goodsId in step with
 * QuoteViewModel while the page is visible. onPageShow attaches three callbacks and onPageHide
 * detaches them. A goods change copies the id, refreshes, recomputes the ready flag and clears the
 * crosshair. A timestamp change refreshes, and a scrollY change clears the crosshair and redraws.
 * An AutoRefresher also calls refreshData, which refreshes only when tradingHelper.allowFirstHk
 * accepts the current goods.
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
import cn.galvizo.level2.databinding.FS5Binding;
import cn.galvizo.level2.quote.field.ExchangeGoodsHelper;
import cn.galvizo.level2.quote.vm.Fs5Vm;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;
import data.GoodsCache;

@UB(ignore = true)
public class Fs5Frag extends BaseFrag {
    private FS5Binding binding;
    private Fs5Vm vm;
    private QuoteViewModel quoteModel;
    private AutoRefresher autoRefresher = new AutoRefresher();
    /**
     * resetCount is called in every onPageShow, before auto refresh starts.
     */
    private ExchangeGoodsHelper tradingHelper = new ExchangeGoodsHelper();

    private void refreshData() {
        if (!tradingHelper.allowFirstHk(quoteModel.goods.get())) return;
        Log.d("quotem5", "refreshFs parent:" + getParentFragment());
        vm.refresh();
    }

    Observable.OnPropertyChangedCallback exchangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            int id = quoteModel.goodsId.get();
            // 把quote的goodsId同步到share里。
            vm.goodsId.set(id);
            vm.refresh();
            updateCategoryFlag(id);

            // 清除选中
            binding.chartView.updateCross(null, -1);
        }
    };
    Observable.OnPropertyChangedCallback dataCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            vm.refresh();
        }
    };

    private void updateCategoryFlag(int id) {
        Goods g = GoodsCache.getGoodsDetail(id);
        // Goods with exchange -1 leave the ready flag unchanged.
        if (g.exchange == -1) return;
        boolean a = DataUtils.isA(g.exchange, g.category);
        a |= DataUtils.isB(g.exchange, g.category);
        a |= DataUtils.isXSB(g.exchange, g.category);
        a |= DataUtils.isJJ(g.exchange, g.category);
        a |= DataUtils.isGZQH(g.exchange, g.category);
        a |= DataUtils.isGuoZaiQH(g.exchange, g.category);
        a |= DataUtils.isZQ(g.exchange, g.category);
        // ready is true only when none of the seven DataUtils type checks matches; for example,
        // goods for which isJJ holds set it false.
        vm.ready.set(!a);
    }

    @Override
    public void onPageHide() {
        // Callbacks are detached and the crosshair is cleared before super.onPageHide, so a hidden
        // page neither refreshes nor keeps a stale selection.
        quoteModel.timestamp.removeOnPropertyChangedCallback(dataCallback);
        quoteModel.goodsId.removeOnPropertyChangedCallback(exchangeCallback);
        autoRefresher.stop();
        binding.chartView.updateCross(null, -1);

        quoteModel.scrollY.removeOnPropertyChangedCallback(invalidateCallback);
        super.onPageHide();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        quoteModel.timestamp.addOnPropertyChangedCallback(dataCallback);

        tradingHelper.resetCount();
        // 初始值改了的话，回调函数依然不会管，需要自己再设进去一次。
        vm.goodsId.set(quoteModel.goodsId.get());
        updateCategoryFlag(quoteModel.goodsId.get());
        quoteModel.goodsId.addOnPropertyChangedCallback(exchangeCallback);
        autoRefresher.start();

        quoteModel.scrollY.addOnPropertyChangedCallback(invalidateCallback);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The orientation is read from the resources and stored before any early return, so
        // landscape is updated in every case.
        vm.landscape.set(landscape);
        // 分时图只有作为主标签页存在的时候有效，才会有自动刷新功能
        if (getParentFragment() instanceof QuoteLandFrag) return;

        if (!isPageVisible()) return;
        // While visible and outside QuoteLandFrag, each configuration change flips the refresher:
        // a running one stops and a stopped one starts.
        if (autoRefresher.running) {
            autoRefresher.stop();
        } else {
            autoRefresher.start();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (FS5Binding) inflateBinding(R.layout.fs5_frag);
        // Scoped to the activity, so other fragments in the same activity get this same Fs5Vm
        // instance.
        vm = ViewModelProviders.of(getActivity()).get(Fs5Vm.class);
        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);

        binding.setVariable(55, vm);
        binding.setVariable(56, quoteModel);

        autoRefresher.setListener(() -> refreshData());
    }

    private Observable.OnPropertyChangedCallback invalidateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // 清除选中
            binding.chartView.updateCross(null, -1);
            // 重绘
            binding.chartView.invalidate();
        }
    };
}
