/*
 * Shows trade data for one goods item, refreshing it through an AutoRefresher that runs only
 * between onVisible and onInvisible and calls requestTradeData on each tick.
 */
package cn.galvizo.level2.fengbi.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ActivitySpecDealBinding;
import cn.galvizo.level2.quote.vm.SpecDealViewModel;
import cn.galvizo.pf.R;

import data.Goods;
import data.GoodsCache;

public class ZBFrag extends BaseFrag {

    private ActivitySpecDealBinding binding;
    private SpecDealViewModel viewModel;
    private AutoRefresher taskQueue = new AutoRefresher();//自动刷新队列

    private Goods goods;

    private void refreshSpecDeal() {
        viewModel.requestTradeData();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        taskQueue.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        taskQueue.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (ActivitySpecDealBinding) inflateBinding(R.layout.activity_spec_deal);

        viewModel = ViewModelProviders.of(this).get(SpecDealViewModel.class);
        viewModel.setGoods(goods);
        binding.setVariable(52, viewModel);

        taskQueue.setListener(() -> refreshSpecDeal());
    }

    /**
     * Looks up the goods in GoodsCache at call time; it must run before initViews, which hands the
     * stored goods to the view model, or the view model is given null.
     */
    public ZBFrag setGoodsId(int goodsId) {
        this.goods = GoodsCache.getGoods(goodsId);
        return this;
    }
}
