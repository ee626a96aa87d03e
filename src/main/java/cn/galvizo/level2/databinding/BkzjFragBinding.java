/*
 * Holds final references to a list view and an empty-state view, both passed in once by the
 * constructor, plus a view-model field for binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;

/**
 * A recycler view paired with an empty view. viewModel stays null until it is bound.
 */
public abstract class BkzjFragBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YMRootEmptyView emptyView;
    /**
     * Protected with no setter here, so only subclasses or this package can assign it.
     */
    @Bindable
    protected BkzjViewModel viewModel;

    protected BkzjFragBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
                           YMRootEmptyView emptyView) {
        // The views are stored without any null check.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
