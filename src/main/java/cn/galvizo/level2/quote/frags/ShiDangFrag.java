/*
 * Shows data from ShiDangViewModel for the goods selected in the activity-scoped QuoteViewModel
 * and polls it with an AutoRefresher while visible. onVisible copies the current goods id,
 * subscribes to id changes and starts polling; onInvisible stops polling and unsubscribes, so a
 * change while hidden is only picked up on the next onVisible.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ShiDangBinding;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.quote.vm.ShiDangViewModel;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@UB(ignore = true)
public class ShiDangFrag extends BaseFrag {
    private ShiDangViewModel shiDangModel;
    private QuoteViewModel quoteModel;

    /**
     * Calls requestMatrixData on each tick once its listener is set in initViews; start and stop
     * follow visibility.
     */
    private AutoRefresher comboModel = new AutoRefresher();

    @Override
    public void onInvisible() {

        super.onInvisible();

        comboModel.stop();

        quoteModel.goodsId.removeOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onVisible() {

        super.onVisible();

        shiDangModel.tenState.get().refreshVisibility();
        // The id may have changed while hidden, so it is re-read before polling starts.
        shiDangModel.goodsId = quoteModel.goodsId.get();

        quoteModel.goodsId.addOnPropertyChangedCallback(propertyCallback);

        comboModel.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        ShiDangBinding binding = (ShiDangBinding) inflateBinding(R.layout.quote_shi_dang_frag);

        shiDangModel = ViewModelProviders.of(this).get(ShiDangViewModel.class);

        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        shiDangModel.goodsId = quoteModel.currentGoodsId();

        binding.setVariable(52, shiDangModel);

        // Polling reuses the model's current goodsId, so it must be set before start is called.
        comboModel.setListener(shiDangModel::requestMatrixData);

        binding.header.valueFour.setOnClickListener(v -> {
            UBLogger.logEvent("sd_leaguer_apply");
            PayNavigator.openHuiyuanPayFromCurrent();
        });
    }

    private Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Switches the model to the new goods and requests at once instead of waiting for the
            // next poll.
            shiDangModel.goodsId = quoteModel.goodsId.get();
            shiDangModel.requestMatrixData();
        }
    };

}
