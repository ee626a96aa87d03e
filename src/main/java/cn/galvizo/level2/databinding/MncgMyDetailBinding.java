/*
 * A detail layout binding that keeps a GridView and a FrameLayout in final fields, with an
 * MncgMyDetailViewModel as its bindable variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.galvizo.level2.mncg.vm.MncgMyDetailViewModel;

public abstract class MncgMyDetailBinding extends ViewDataBinding {

    @NonNull
    public final GridView gridView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Null until assigned; protected, so only subclasses and this package reach it.
     */
    @Bindable
    protected MncgMyDetailViewModel mMyDetailViewModel;

    /**
     * gridView precedes frameLayout.
     */
    protected MncgMyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridView gridView
        , FrameLayout frameLayout
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.frameLayout = frameLayout;
    }
}
