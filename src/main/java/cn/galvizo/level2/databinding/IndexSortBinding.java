/*
 * Gives typed access to the recycler view and title bar of an index sorting screen, and keeps the
 * IndexSortViewModel that a concrete subclass binds to them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.indexsort.vm.IndexSortViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class IndexSortBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TitleBar titleBar;

    @Bindable
    protected IndexSortViewModel mViewModel;

    protected IndexSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView listView, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleBar = titleBar;
    }


}
