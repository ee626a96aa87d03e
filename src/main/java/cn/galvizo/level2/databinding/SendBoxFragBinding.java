/*
 * Declares the view handles of a send box screen and its one bindable view model field. A subclass
 * fills these handles from the inflated view tree in a fixed slot order and applies the model
 * during its rebind pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.send_box_frag (SendBoxFrag): the sent list with pull refresh, its empty
 * view (SendBoxVm.state), the edit bar of the select mode and the write button.
 */
public abstract class SendBoxFragBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final cn.galvizo.widget.pullrefresh.PullRefreshLoadView loadView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final cn.galvizo.level2.widget.YMRootEmptyView emptyView;
    @NonNull
    public final android.widget.LinearLayout editBar;
    @NonNull
    public final android.widget.CheckBox cbSelectAll;
    @NonNull
    public final android.widget.TextView btnSelectAll;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnDelete;
    @NonNull
    public final android.widget.TextView btnShowDialog;
    /**
     * Holds the model last passed to setVm, and is null until then. The subclass reads it on each
     * rebind to reach the list provider and that provider's observables.
     */
    @Bindable
    protected cn.galvizo.level2.mail.vm.SendBoxVm mVm;

    /**
     * Receives views already resolved by the subclass, in an order that must match the subclass's
     * bindings array. The local field count tells the base class how many observable slots can be
     * registered.
     */
    protected SendBoxFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout refreshLayout
        , cn.galvizo.widget.pullrefresh.PullRefreshLoadView loadView
        , android.support.v7.widget.RecyclerView recyclerView
        , cn.galvizo.level2.widget.YMRootEmptyView emptyView
        , android.widget.LinearLayout editBar
        , android.widget.CheckBox cbSelectAll
        , android.widget.TextView btnSelectAll
        , android.widget.TextView btnCancel
        , android.widget.TextView btnDelete
        , android.widget.TextView btnShowDialog) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.editBar = editBar;
        this.cbSelectAll = cbSelectAll;
        this.btnSelectAll = btnSelectAll;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnShowDialog = btnShowDialog;
    }

    /**
     * Stores the model and schedules a rebind. The subclass's override also marks the model's
     * dirty bit, so the next pass re-reads every value.
     */
    public abstract void setVm(@Nullable cn.galvizo.level2.mail.vm.SendBoxVm vm);
}
