/*
 * Abstract base binding that holds the item, data and index variables; subclasses such as
 * BindLayoutBinding supply the setters.
 */
package cn.galvizo.tableview.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

/**
 * Base binding holding the data, index and item variables.
 */
public abstract class BaseTableBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider item;
    @Bindable
    protected Object data;
    @Bindable
    protected int index;

    protected BaseTableBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
