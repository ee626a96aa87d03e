package cn.galvizo.level2.kanalysis;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;

import cn.galvizo.level2.databinding.FrameLayoutBinding;
import cn.galvizo.level2.util.BindingBaseAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the selected-indicator list. It binds each IndicatorItem, sizes wrapped labels
 * smaller and exposes a remove button per row.
 */
public class SelectedIndicatorAdapter extends BindingBaseAdapter<IndicatorItem, BaseViewHolder> {


    public SelectedIndicatorAdapter(@Nullable List<IndicatorItem> data) {
        super(R.layout.item_kanalysis_selected_ind_pop, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndicatorItem item) {
        FrameLayoutBinding itemBinging = DataBindingUtil.getBinding(helper.itemView);
        itemBinging.setData(item);
        // Two-line labels from IndicatorItem use S2; single-line labels use S4.
        if (item.displayText.contains("\n")) {
            itemBinging.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.S2));
        } else {
            itemBinging.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.S4));
        }

        // Registers v_remove for child clicks, so the adapter's child-click listener receives
        // remove taps.
        helper.addOnClickListener(R.id.v_remove);
        // Applies bindings right away, so recycled rows show current data on their first frame.
        itemBinging.executePendingBindings();
    }
}
