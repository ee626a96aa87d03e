/*
 * Exposes the views of a diagnosis home screen (a text input, a content layout, a list, a divider
 * and three text labels) and keeps the view model that a subclass binds into them through
 * setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;

public abstract class DiagnoseHomeBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tipText;

    @Bindable
    protected DiagnoseHomeViewModel mViewModel;

    /**
     * Each view is assigned once to a final field, so the set of views is fixed for the life of
     * the binding and only mViewModel can change afterwards.
     */
    protected DiagnoseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  EditText inputEdit, LinearLayout contentLayout, RecyclerView recyclerView,
                                  View divider, TextView titleText, TextView subtitleText, TextView tipText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
    }

    /**
     * Null is allowed by the annotation, and the subclass implementation decides what binding with
     * no model does.
     */
    public abstract void setViewModel(@Nullable DiagnoseHomeViewModel viewModel);

}
