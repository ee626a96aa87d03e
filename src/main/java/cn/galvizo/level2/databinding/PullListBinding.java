/*
 * Binds a ListView inside a pull-to-refresh PullRefreshConstraintLayout, with its
 * PullRefreshLoadView and a YMGSZBToastBar, and declares no bindable variables, so it only gives
 * typed access to these four views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import cn.galvizo.level2.widget.YMGSZBToastBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class PullListBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final YMGSZBToastBar toastBar;

    /**
     * Each view parameter has its own type, so misordered arguments fail at compile time; the
     * fields are final and set once here.
     */
    protected PullListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, YMGSZBToastBar toastBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.toastBar = toastBar;
    }
}
