/*
 * Holds typed references to a layout's frame container and title bar, plus a bindable data object,
 * for Android data binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.widget.TitleBar;

public abstract class FrameTitleBarBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected Object data;
    protected FrameTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer, TitleBar titleBar) {
        // The component arrives as Object and is cast here, so anything other than a
        // DataBindingComponent or null fails with ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
    }

}
