/*
 * Holds a single ConstraintLayout root plus three bindable variables: a position, a DataProvider
 * and a PlaceholderItem. A subclass supplies the root view, and it is also the only place the
 * variables can be set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.PlaceholderItem;

public abstract class ConstraintBinding extends ViewDataBinding {
    /**
     * Defaults to 0 and the two references default to null. No accessors are declared here.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider dataProvider;
    @Bindable
    protected PlaceholderItem placeholder;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only the root layout is passed up; the variables are not set by construction.
     */
    protected ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
