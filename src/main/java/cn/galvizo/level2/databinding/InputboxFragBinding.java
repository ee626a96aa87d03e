/*
 * Holds the views of the inbox screen and its one bindable variable, an InputBoxVm.
 * InputboxFragBindingImpl supplies the views from the inflated layout and implements setVm. From
 * the vm it reads the empty flag, and from the vm's provider the load state and the select mode.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.inputbox_frag (InputBoxFrag): the inbox list with pull refresh, its empty
 * view (InputBoxVm.emptyFlag) and the edit bar of the select mode.
 */
public abstract class InputboxFragBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final cn.galvizo.widget.pullrefresh.PullRefreshLoadView loadView;
    /**
     * The provider is attached to the list only when the vm changes or on a full refresh, and only
     * if the provider is not null.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Receives the value of the vm's empty flag through setStat, or 0 when there is no vm.
     */
    @NonNull
    public final cn.galvizo.level2.widget.YMRootEmptyView emptyView;
    /**
     * VISIBLE only while the provider is in select mode, GONE otherwise.
     */
    @NonNull
    public final android.widget.LinearLayout editBar;
    /**
     * The implementation sets no value or listener on checkAll or the three buttons below it.
     */
    @NonNull
    public final android.widget.CheckBox checkAll;
    @NonNull
    public final android.widget.TextView btnSelectAll;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnDelete;
    /**
     * Assign it through setVm, which sets the dirty bit and requests the rebind; writing the field
     * directly does neither.
     */
    @Bindable
    protected cn.galvizo.level2.mail.vm.InputBoxVm mVm;

    /**
     * _localFieldCount is the number of observable slots; InputboxFragBindingImpl passes 3.
     */
    protected InputboxFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout refreshLayout
        , cn.galvizo.widget.pullrefresh.PullRefreshLoadView loadView
        , android.support.v7.widget.RecyclerView recyclerView
        , cn.galvizo.level2.widget.YMRootEmptyView emptyView
        , android.widget.LinearLayout editBar
        , android.widget.CheckBox checkAll
        , android.widget.TextView btnSelectAll
        , android.widget.TextView btnCancel
        , android.widget.TextView btnDelete) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.editBar = editBar;
        this.checkAll = checkAll;
        this.btnSelectAll = btnSelectAll;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
    }

    public abstract void setVm(@Nullable cn.galvizo.level2.mail.vm.InputBoxVm vm);
}
