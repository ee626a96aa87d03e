/*
 * Abstract binding base for a fund flow goods item. It holds two bindable variables, a code string
 * and a goods view model, plus six views, one of which is the nested summary binding of an
 * included layout. Only the view model has an abstract setter in this class; code has none.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class HgtFundFlowGoodsBinding extends ViewDataBinding {

    @Bindable
    protected String code;
    @Bindable
    protected HGTFundFlowGoodsViewModel goodsViewModel;
    @NonNull
    public final ImageView iconView;
    /**
     * The summary is a binding object rather than a view, so its own variables are set through
     * HgtFundFlowSummaryBinding.
     */
    @NonNull
    public final HgtFundFlowSummaryBinding summary;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final AutoShrinkTextView shrinkText;
    @NonNull
    public final View divider;

    protected HgtFundFlowGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , HgtFundFlowSummaryBinding summary
            , TextView nameView
            , TextView valueView
            , AutoShrinkTextView shrinkText
            , View divider) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.summary = summary;
        this.nameView = nameView;
        this.valueView = valueView;
        this.shrinkText = shrinkText;
        this.divider = divider;
    }

    public abstract void setGoodsViewModel(@Nullable HGTFundFlowGoodsViewModel goodsViewModel);
}
