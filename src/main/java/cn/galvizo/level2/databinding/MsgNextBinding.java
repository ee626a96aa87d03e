/*
 * Abstract base of the data binding for a message list screen with a title bar, a divider, an
 * empty view and a pull-to-refresh layout around a RecyclerView and a load view. It exposes these
 * as final fields and holds two bindable values, a Theme and a MsgNextVm; subclasses must
 * implement setMsgNextVm.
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
import cn.galvizo.msg.vm.MsgNextVm;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class MsgNextBinding extends ViewDataBinding {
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
    public final View viewDivider;
    @Bindable
    protected Theme mTheme;
    /**
     * Only this view model gets an abstract setter here; mTheme is bindable but has none declared
     * in this class.
     */
    @Bindable
    protected MsgNextVm mMsgNextVm;

    /**
     * Each view is stored unchanged, in the order the arguments arrive.
     */
    protected MsgNextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , YMRootEmptyView emptyView, PullRefreshConstraintLayout refreshLayout, PullRefreshLoadView loadView
        , RecyclerView recyclerView, TitleBar titleBar, View viewDivider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.viewDivider = viewDivider;
    }
    public abstract void setMsgNextVm(@Nullable MsgNextVm MsgNextVm);
}
