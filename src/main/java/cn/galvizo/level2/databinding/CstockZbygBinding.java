/*
 * Binding that holds three views, a LinearLayout container, a YMRefreshListView and a title bar.
 * It declares no bindable variable of its own.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;

public abstract class CstockZbygBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final YMRefreshListView refreshList;
    @NonNull
    public final TitleBar titleBar;

    protected CstockZbygBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, YMRefreshListView refreshList, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.refreshList = refreshList;
        this.titleBar = titleBar;
    }
}
