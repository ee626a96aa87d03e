/*
 * Abstract binding base with no view references, only three @Bindable values, a DataProvider
 * state, a title and a count, for subclasses to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

public abstract class CommonBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider state;
    @Bindable
    protected String title;
    @Bindable
    protected int count;

    protected CommonBinding(Object o, View v, int i) {
        super((android.databinding.DataBindingComponent) o, v, i);
    }
}
