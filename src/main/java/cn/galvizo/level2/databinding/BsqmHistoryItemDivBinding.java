package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

/**
 * item is typed Object, so callers may bind any value. position stays 0 until it is set.
 */
public abstract class BsqmHistoryItemDivBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider dataProvider;
    @Bindable
    protected Object item;
    @Bindable
    protected int position;

    protected BsqmHistoryItemDivBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
