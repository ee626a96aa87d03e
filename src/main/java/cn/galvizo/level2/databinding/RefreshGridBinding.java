/*
 * Abstract base of the data binding for a grid screen: a root layout, a title bar, a frame
 * container, an empty view and a refresh-and-load-more layout around a GridView, all kept as final
 * fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.std.refreshloadview.RefreshLoadMoreLayout;

public abstract class RefreshGridBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RefreshLoadMoreLayout refreshLayout;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Each view argument is stored as given; _localFieldCount is passed to ViewDataBinding for any
     * fields a subclass observes.
     */
    protected RefreshGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutRoot, YMRootEmptyView emptyView, FrameLayout frameContainer
        , RefreshLoadMoreLayout refreshLayout, GridView gridView, TitleBar titleBar
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.emptyView = emptyView;
        this.frameContainer = frameContainer;
        this.refreshLayout = refreshLayout;
        this.gridView = gridView;
        this.titleBar = titleBar;
    }
}
