package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.galvizo.level2.search.CommSearchViewModel;
import cn.galvizo.level2.widget.TitleBar;

/**
 * Holds a search input, a result list and a TitleBar, bound to CommSearchViewModel.
 */
public abstract class CommSearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Null until setViewModel runs.
     */
    @Bindable
    protected CommSearchViewModel viewModel;

    protected CommSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, RecyclerView resultList, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.titleBar = titleBar;
    }

    /**
     * Declared abstract on this base so callers can set the model without knowing the concrete
     * class. The annotation allows null.
     */
    public abstract void setViewModel(@Nullable CommSearchViewModel viewModel);
}
