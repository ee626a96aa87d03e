/*
 * Row holder for an upsell entry: tapping its container logs an analytics event and calls
 * PayNavigator.openHuiyuanPayFromCurrent.
 */
package cn.galvizo.level2.patterneredgedtool.itemview;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.databinding.ScrollDetailBinding;
import cn.galvizo.level2.util.PayNavigator;

public class PatternerLeaguer extends RecyclerItemHolder {
    public PatternerLeaguer(View root, LayoutInflater inflater, Object... objects) {
        super(root, inflater, objects);
    }

    @Override
    public void initView() {

    }

    /**
     * The listener is set again on each bind and replaces any earlier one on the same container.
     */
    @Override
    public void bindData(Object data, int pos) {
        ((ScrollDetailBinding) binding).container.setOnClickListener(view -> {
            UBLogger.logEvent("patterner_leaguer_apply_sczt");
            PayNavigator.openHuiyuanPayFromCurrent();
        });
    }
}
