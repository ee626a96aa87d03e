/*
 * Holds the views of a message list screen (an empty view, a pull-to-refresh layout with a load
 * view, a RecyclerView, a title bar and a divider) plus two bindable variables, a MsgVm and a
 * Theme. A concrete subclass supplies the views through the protected constructor and implements
 * setMsgViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.msg.vm.MsgVm;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class MsgBinding extends ViewDataBinding {
    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View divider;
    /**
     * View model for the list screen. It is null until setMsgViewModel stores one.
     */
    @Bindable
    protected MsgVm mMsgViewModel;
    /**
     * Bindable theme object. No setter for it is declared in this class, so subclasses assign it
     * directly.
     */
    @Bindable
    protected Theme mTheme;

    protected MsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , YMRootEmptyView emptyView
        , PullRefreshConstraintLayout refreshLayout
        , PullRefreshLoadView loadView
        , RecyclerView recyclerView
        , TitleBar titleBar
        , View divider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.divider = divider;
    }
    public abstract void setMsgViewModel(@Nullable cn.galvizo.msg.vm.MsgVm MsgViewModel);

}
