/*
 * Holds final references to the views of an alert list screen and a bindable AlertListVM. A
 * subclass inflates the layout and passes each view to the protected constructor. ViewDataBinding
 * receives the binding component, the root view and the count of observed local fields. Outside
 * code reads the public view fields, while the view model sits in a protected field that
 * subclasses assign.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.alert.vm.AlertListVM;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class AlertListBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView buttonText1;
    @NonNull
    public final TextView buttonText2;
    @Bindable
    protected AlertListVM viewModel;

    protected AlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               YMRootEmptyView emptyView, LinearLayout headerLayout, RecyclerView recyclerView, View divider, LinearLayout footerLayout, TitleBar titleBar, TextView buttonText1, TextView buttonText2) {
        // The cast runs before any field is assigned, so a non-null component of another type
        // throws ClassCastException with no view stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.titleBar = titleBar;
        this.buttonText1 = buttonText1;
        this.buttonText2 = buttonText2;
    }

}
