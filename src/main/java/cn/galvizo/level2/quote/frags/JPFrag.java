/*
 * Keeps the fragment-scoped JPViewModel in sync with two inputs, the activity's goodsId and the
 * static QuoteViewModel.klineType, and refreshes it whenever either changes while the page is
 * visible. onPageShow copies both values and refreshes once before subscribing, so changes made
 * while hidden are picked up on return; onPageHide unsubscribes both.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.QuoteJpFragBinding;
import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.pf.R;

@UB(ignore = true)
public class JPFrag extends BaseFrag {
    QuoteJpFragBinding binding;
    JPViewModel jpModel;
    private QuoteViewModel quoteModel;

    Observable.OnPropertyChangedCallback quoteCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            jpModel.goodsId = quoteModel.currentGoodsId();
            jpModel.refresh();
        }
    };

    Observable.OnPropertyChangedCallback sharedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // klineType is static, so this fires for a period change made by any code, not only
            // this activity.
            jpModel.period = QuoteViewModel.klineType.get();
            jpModel.refresh();
        }
    };

    @Override
    public void onPageHide() {
        // The static observable outlives this fragment, so removing the callback here stops it
        // from holding and refreshing a hidden fragment.
        QuoteViewModel.klineType.removeOnPropertyChangedCallback(sharedCallback);
        quoteModel.goodsId.removeOnPropertyChangedCallback(quoteCallback);
        super.onPageHide();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        jpModel.goodsId = quoteModel.currentGoodsId();
        jpModel.period = QuoteViewModel.klineType.get();
        jpModel.refresh();
        QuoteViewModel.klineType.addOnPropertyChangedCallback(sharedCallback);
        quoteModel.goodsId.addOnPropertyChangedCallback(quoteCallback);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (QuoteJpFragBinding) inflateBinding(R.layout.quote_jp_frag);
        jpModel = ViewModelProviders.of(this).get(JPViewModel.class);
        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        binding.setVariable(52, jpModel);
    }
}
