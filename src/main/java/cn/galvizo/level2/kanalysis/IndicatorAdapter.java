package cn.galvizo.level2.kanalysis;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;

import cn.galvizo.level2.databinding.FrameBinding;
import cn.galvizo.level2.util.BindingQuickAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the indicator list. Each row's binding receives its IndicatorItem, and the text size
 * depends on whether displayText was split into two lines.
 */
public class IndicatorAdapter extends BindingQuickAdapter<IndicatorItem, BaseViewHolder> {
    public IndicatorAdapter(@Nullable List<IndicatorItem> data) {
        super(R.layout.item_kanalysis_ind_pop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndicatorItem item) {
        // The row view must come from a data-binding layout, or getBinding returns no binding to
        // use.
        FrameBinding itemBinging = (FrameBinding) DataBindingUtil.getBinding(helper.itemView);

        itemBinging.setViewModel(item);
        // Labels wrapped by IndicatorItem (longer than 4) use the smaller S2 size; single-line
        // labels use S4.
        if (item.displayText.contains("\n")) {
            itemBinging.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.S2));
        } else {
            itemBinging.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.S4));
        }
        // Applies the bindings at once, so a recycled row does not draw one frame with the
        // previous item's values.
        itemBinging.executePendingBindings();
    }
}
