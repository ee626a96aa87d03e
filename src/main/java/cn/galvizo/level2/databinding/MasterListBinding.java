/*
 * Wraps a layout whose only held view is a RecyclerView, with an index, an adapter and a
 * HitRatioGrid item as its bindable inputs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.bsqmhistory.HitRatioGrid;

public abstract class MasterListBinding extends ViewDataBinding {

    @Bindable
    protected int mIndex;
    @Bindable
    protected DataProvider mAdapter;
    @Bindable
    protected HitRatioGrid mItem;

    @NonNull
    public final RecyclerView listView;

    /**
     * Only listView is kept as a field; any other part of the layout is reached through the root
     * view passed to the base constructor.
     */
    protected MasterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView listView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }


}
