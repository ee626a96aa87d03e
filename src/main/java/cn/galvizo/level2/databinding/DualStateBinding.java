/*
 * Abstract data-binding base that exposes no view fields and only carries layout variables: two
 * DataProvider states and an int position, which stays 0 until a subclass assigns it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

public abstract class DualStateBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider secondState;
    @Bindable
    protected DataProvider firstState;
    @Bindable
    protected int position;

    protected DualStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
