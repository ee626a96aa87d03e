/*
 * Binds a YMWebView to an ObservableText held as the viewModel variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.main.master.vm.ObservableText;
import cn.galvizo.level2.web.YMWebView;

public abstract class WebBinding extends ViewDataBinding {
    @NonNull
    public final YMWebView webView;
    /**
     * Typed as ObservableText under the name viewModel; it is null until assigned.
     */
    @Bindable
    protected ObservableText viewModel;

    /**
     * Stores the web view as passed.
     */
    protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount, YMWebView webView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
