/*
 * Binding for a screen made of a title bar and a content FrameLayout, with one bindable data
 * variable typed as Object.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.widget.TitleBar;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Typed Object, so any value can be stored here, and code that reads it must cast it before
     * using it as a specific type.
     */
    @Bindable
    protected Object data;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentContainer, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.titleBar = titleBar;
    }
}
