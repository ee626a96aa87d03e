/*
 * Holds the title bar and web view of a layout as final public fields, next to a bindable
 * DiagnoseWebViewModel. A subclass passes in the views it finds, and its setter assigns the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class DiagnoseWebBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @NonNull
    public final cn.galvizo.level2.web.YMWebView webView;
    /**
     * The field is protected and bindable, so only a subclass setter changes it and announces the
     * change.
     */
    @Bindable
    protected cn.galvizo.level2.zhengu.vm.DiagnoseWebViewModel viewModel;

    protected DiagnoseWebBinding(Object bindingComponent, View root, int localFieldCount
        , cn.galvizo.level2.widget.TitleBar titleBar
        , cn.galvizo.level2.web.YMWebView webView
        ) {
            // The untyped component is cast here; a null value passes through unchanged.
            super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
            this.titleBar = titleBar;
            this.webView = webView;
        }
}
