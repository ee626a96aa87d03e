/*
 * Holds the views of a refreshable list screen: a YMRefreshListView, a root layout, an empty-state
 * group with icon and text, a TitleBar and a footer label. It also keeps a bindable
 * MncgMyFansWatViewModel slot. Views are supplied once through the constructor and never
 * reassigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;

public abstract class MncgMyFansWatBinding extends ViewDataBinding {
    @NonNull
    public final YMRefreshListView listView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView footerText;
    /**
     * Null until a subclass or same-package code assigns it, because no setter is declared here.
     */
    @Bindable
    protected MncgMyFansWatViewModel viewModel;

    protected MncgMyFansWatBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRefreshListView listView, RelativeLayout rootLayout, ImageView emptyIcon, LinearLayout emptyLayout, TextView emptyText, TitleBar titleBar, TextView footerText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.titleBar = titleBar;
        this.footerText = footerText;
    }
}
