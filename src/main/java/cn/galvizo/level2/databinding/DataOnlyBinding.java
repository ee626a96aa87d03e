/*
 * Carries only bindable values, a DataProvider, an Object and an int index, with no view fields;
 * the constructor just forwards the component, root view and int to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

public abstract class DataOnlyBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider state;
    @Bindable
    protected Object data;
    @Bindable
    protected int index;

    /**
     * The cast of localFieldCount throws ClassCastException for any non-null object that is not a
     * DataBindingComponent.
     */
    protected DataOnlyBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot) {
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
    }
}
