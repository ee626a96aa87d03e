/*
 * Declares the plain web screen binding. The concrete subclass hands in the title bar and the
 * YMWebView, and its setViewModel stores the bindable WebPureVm.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.webpure_aty (WebPureAty): the title bar and the page.
 */
public abstract class WebpureAtyBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @NonNull
    public final cn.galvizo.level2.web.YMWebView webView;
    @Bindable
    protected cn.galvizo.level2.web.vm.WebPureVm mViewModel;

    protected WebpureAtyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.galvizo.level2.widget.TitleBar titleBar
        , cn.galvizo.level2.web.YMWebView webView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable cn.galvizo.level2.web.vm.WebPureVm viewModel);
}
