/*
 * Wraps a layout with a confirm button, a content container and a title bar, and keeps an
 * ImportZxgSuccessedViewModel as its bindable variable for a subclass to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgSuccessedViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class ImportZxgBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Protected, so code outside this package and its subclasses cannot read or write it directly.
     */
    @Bindable
    protected ImportZxgSuccessedViewModel viewModel;
    protected ImportZxgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, LinearLayout contentLayout, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }

}
