/*
 * Binding for a web page screen that holds a FrameLayout container, a close icon, a
 * StatPaddingView and a title bar, with a WebViewModel variable. The four views are stored in
 * final fields after ViewDataBinding receives the binding component, root and local field count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.galvizo.level2.web.WebViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.StatPaddingView;

public abstract class WebActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final StatPaddingView statPadding;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The constructor leaves this field unset, so it is null until a WebViewModel is bound.
     */
    @Bindable
    protected WebViewModel viewModel;

    protected WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout webContainer, ImageView closeIcon, StatPaddingView statPadding, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.webContainer = webContainer;
        this.closeIcon = closeIcon;
        this.statPadding = statPadding;
        this.titleBar = titleBar;
    }
}
