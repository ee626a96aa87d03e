/*
 * Has no named views; it binds a plain String title, an int position and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

public abstract class StringIntBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider listener;
    /**
     * A String, so null until a title is assigned.
     */
    @Bindable
    protected String title;
    @Bindable
    protected int position;

    protected StringIntBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
