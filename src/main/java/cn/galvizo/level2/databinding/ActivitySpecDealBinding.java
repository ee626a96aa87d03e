package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.SpecDealViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;

/**
 * Abstract holder for the empty view, the deal list and the empty label, bound to a
 * SpecDealViewModel.
 */
public abstract class ActivitySpecDealBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final RecyclerView dealList;
    @NonNull
    public final TextView emptyLabel;
    @Bindable
    protected SpecDealViewModel viewModel;
    /**
     * The views must arrive in parameter order, as each is stored in the matching final field.
     */
    protected ActivitySpecDealBinding(Object _bindingComponent, View _root, int _localFieldCount
        , YMRootEmptyView emptyView, RecyclerView dealList, TextView emptyLabel) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.dealList = dealList;
        this.emptyLabel = emptyLabel;
    }

}
