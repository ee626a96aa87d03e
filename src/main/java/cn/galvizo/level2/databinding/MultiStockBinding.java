/*
 * Abstract binding base for a screen with a StatPaddingView, a TitleBar, two TextView tabs and a
 * ViewPager, bound to a MultiStockVM. The constructor forwards component, root and local-field
 * count to ViewDataBinding and keeps the five views. Storing the model and refreshing views is
 * left to the abstract setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.multistock.vm.MultiStockVM;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.StatPaddingView;

public abstract class MultiStockBinding extends ViewDataBinding {

    @NonNull
    public final StatPaddingView statPaddingView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tabOne;

    @NonNull
    public final TextView tabTwo;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected MultiStockVM viewModel;

    protected MultiStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StatPaddingView statPaddingView, TitleBar titleBar, TextView tabOne, TextView tabTwo,
            ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.statPaddingView = statPaddingView;
        this.titleBar = titleBar;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.viewPager = viewPager;
    }

    /**
     * Declared here so callers can pass a model, or null as the annotation allows, through this
     * base type; a concrete subclass supplies the body.
     */
    public abstract void setViewModel(@Nullable MultiStockVM viewModel);
}
