/*
 * Holds a row made of a TextView set between two Space views. Its bindable inputs are a
 * SpecDealViewModel.TradeItem, an int position and a SpecDealViewModel.SpecDealLayout.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.SpecDealViewModel;

public abstract class SpecDealBinding extends ViewDataBinding {
    /**
     * Despite its name, mDealState holds a TradeItem, while mDealDetail holds the SpecDealLayout;
     * code must go by the declared types, not the names.
     */
    @Bindable
    protected SpecDealViewModel.TradeItem mDealState;
    @Bindable
    protected int mDealIndex;
    @Bindable
    protected SpecDealViewModel.SpecDealLayout mDealDetail;
    @NonNull
    public final Space leftSpace;
    @NonNull
    public final Space rightSpace;
    @NonNull
    public final TextView dealTextView;

    /**
     * leftSpace and rightSpace share the Space type, so passing them in swapped order compiles but
     * reverses them.
     */
    protected SpecDealBinding(Object _bindingComponent, View _root, int _localFieldCount, Space leftSpace, Space rightSpace, TextView dealTextView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.dealTextView = dealTextView;
    }
}
