/*
 * Shows pie and chart data from ZjViewModel for the goods selected in the shared QuoteViewModel.
 * onVisible loads data for the current id, sets the pie view from GoodsCache, starts periodic
 * refresh and subscribes to id changes; onInvisible stops both. A goods change while visible
 * repeats the load and refreshes at once.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.HandicapPieBinding;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.quote.vm.ZjViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.Goods;
import data.GoodsCache;

@UB(ignore = true)
public class ZJFrag extends BaseFrag {
    private ZjViewModel zjModel;

    private QuoteViewModel quoteModel;
    private HandicapPieBinding binding;

    /**
     * Calls refreshZj on each tick after initViews sets its listener; started and stopped with
     * visibility.
     */
    private AutoRefresher holder = new AutoRefresher();

    @Override
    public void onInvisible() {

        super.onInvisible();

        holder.stop();

        quoteModel.goodsId.removeOnPropertyChangedCallback(stockCallback);
    }

    @Override
    public void onVisible() {

        super.onVisible();

        // The id is re-read on every onVisible because it may have changed while hidden, when the
        // callback is detached.
        zjModel.goodsId = quoteModel.currentGoodsId();
        zjModel.loadStickData(zjModel.goodsId);
        Goods goods1 = GoodsCache.getGoodsDetail(zjModel.goodsId);
        binding.pieView.setGoods(goods1);

        holder.start();

        quoteModel.goodsId.addOnPropertyChangedCallback(stockCallback);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (HandicapPieBinding) inflateBinding(R.layout.quote_zj);

        zjModel = ViewModelProviders.of(this).get(ZjViewModel.class);

        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        binding.setVariable(52, zjModel);

        holder.setListener(()-> refreshZj());

        applyTitleStyle();
    }

    /**
     * Gives both charts the same title colour from Theme.T1 and a title size of 15.
     */
    private void applyTitleStyle() {
        binding.handicapChart.setTopTitleColor(Theme.T1);
        binding.handicapChart.setTopTitleSize(15);

        binding.handicapChart2.setTopTitleColor(Theme.T1);
        binding.handicapChart2.setTopTitleSize(15);
    }

    private void refreshZj() {
        zjModel.refresh();
    }


    private Observable.OnPropertyChangedCallback stockCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            zjModel.goodsId = quoteModel.goodsId.get();
            zjModel.loadStickData(zjModel.goodsId);
            // The pie view takes goods details from GoodsCache for the new id, matching what
            // onVisible does.
            Goods goods = GoodsCache.getGoodsDetail(zjModel.goodsId);
            binding.pieView.setGoods(goods);

            // Refreshes right after switching goods rather than waiting for the next tick.
            zjModel.refresh();
        }
    };
}
