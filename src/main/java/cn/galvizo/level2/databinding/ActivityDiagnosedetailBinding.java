/*
 * Holds typed references to the views of one layout, namely a root LinearLayout, a RecyclerView, a
 * RelativeLayout, a TitleBar and four TextViews, together with a bindable DiagnoseDetailViewModel
 * slot. A concrete subclass locates the views and passes them to the protected constructor. The
 * superclass ViewDataBinding then handles binding and observation.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel;

public abstract class ActivityDiagnosedetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    /**
     * Null until something stores a view model here. The class declares no setter or getter for
     * it, so only subclasses and code in this package can write or read it.
     */
    @Bindable
    protected DiagnoseDetailViewModel viewModel;

    /**
     * The binding component arrives as Object and is cast to DataBindingComponent before the
     * superclass call; null passes the cast. _localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected ActivityDiagnosedetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearRoot,
                                     RecyclerView recyclerView, RelativeLayout relativeLayout, TitleBar titleBar, TextView titleText,
                                     TextView subTitleText, TextView leftText, TextView rightText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.linearRoot = linearRoot;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
