/*
 * Binds a label TextView to a SortItem, an int index and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.ztfx.pojo.SortItem;

public abstract class SortItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    /**
     * Named index here, where similar bindings use position. As an int it reads 0 until set.
     */
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider listener;
    @Bindable
    protected SortItem sortItem;

    /**
     * Keeps the single label view as passed.
     */
    protected SortItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
