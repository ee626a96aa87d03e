/*
 * Abstract base of a data binding for a layout with a frame container and a title bar, exposing
 * both as final fields and holding a bindable FiveStarVm that subclasses must store through
 * setFiveStarVm.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.main.news.vm.FiveStarVm;

public abstract class FiveStarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @Bindable
    protected FiveStarVm mFiveStarVm;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields a
     * subclass will register.
     */
    protected FiveStarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer, cn.galvizo.level2.widget.TitleBar titleBar
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
    }
    public abstract void setFiveStarVm(@Nullable FiveStarVm FiveStarVm);
}
