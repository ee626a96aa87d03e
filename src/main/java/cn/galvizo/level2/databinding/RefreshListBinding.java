/*
 * Keeps a LinearLayout container, a YMRefreshListView and a TitleBar in final fields, with no
 * bindable values. The constructor passes its first three arguments to ViewDataBinding and then
 * stores the three views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;

public abstract class RefreshListBinding extends ViewDataBinding {
        /**
         * Set once from the constructor's container argument.
         */
        @NonNull
    public final LinearLayout container;
    /**
     * Refresh list view
     */
    
        @NonNull
    public final YMRefreshListView refreshListView;
    /**
     * Title bar
     */
    
        @NonNull
    public final TitleBar titleBar;

    protected RefreshListBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  LinearLayout container,
                  YMRefreshListView refreshListView,
                  TitleBar titleBar) {
        // Fails with ClassCastException if localFieldCount is neither null nor a
        // DataBindingComponent.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.container = container;
        this.refreshListView = refreshListView;
        this.titleBar = titleBar;
    }
}
