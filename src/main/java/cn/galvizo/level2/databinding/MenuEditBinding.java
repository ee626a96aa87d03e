/*
 * Holds the views of a menu editing screen: a title bar, cancel, confirm and reset text views and
 * an XGridView, plus a MenuEditViewModel field for subclasses to bind. Only a constructor is
 * declared, and each view is stored once and never reassigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.news.vm.MenuEditViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.XGridView;

public abstract class MenuEditBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    /**
     * The three action labels are plain TextViews passed in cancel, confirm, reset order. Swapping
     * arguments at the call site would silently swap their roles.
     */
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final XGridView gridView;

    /**
     * No setter is declared in this class, so the view model is written only by subclasses.
     */
    @Bindable
    protected MenuEditViewModel mMenuViewModel;

    protected MenuEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TitleBar titleBar, TextView cancelText, TextView confirmText,
                              TextView resetText, XGridView gridView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.resetText = resetText;
        this.gridView = gridView;
    }
}
