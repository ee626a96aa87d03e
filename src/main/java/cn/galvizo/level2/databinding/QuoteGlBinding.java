/*
 * Keeps final references to two views for one list screen and a protected view model that a
 * subclass fills in. The views are assigned once in the constructor and cannot change afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;

/**
 * Abstract binding pairing a RecyclerView with a YMRootEmptyView, both tied to the single
 * GLViewModel variable a subclass stores.
 */
public abstract class QuoteGlBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected GLViewModel viewModel;

    protected QuoteGlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         YMRootEmptyView emptyView, RecyclerView recyclerView) {
        // The component is cast before use, so a non-null object of another type throws
        // ClassCastException here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

}
