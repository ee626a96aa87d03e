/*
 * Abstract data-binding holder pairing a FrameLayout with a TitleBar. It also carries one untyped
 * data variable for layout expressions.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.widget.TitleBar;

public abstract class TitleBarFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Typed as Object, so any value can be bound; it is null until assigned.
     */
    @Bindable
    protected Object data;

    protected TitleBarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }
}
