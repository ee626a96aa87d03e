/*
 * Holds the views of a study-system screen and the StudySystemVm they are bound to. The views
 * include a pull-to-refresh list, a progress bar, a title bar, an empty view and a status label. A
 * subclass passes the inflated views to the constructor and implements setStudyVm to supply the
 * model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.master.views.SystemProgressBarView;
import cn.galvizo.level2.main.master.vm.StudySystemVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

@SuppressWarnings("unchecked")
public abstract class ActivityStudysystemBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SystemProgressBarView progressView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView statusText;
    @Bindable
    protected StudySystemVm studyVm;

    /**
     * The views must arrive in parameter order, since each is stored in the final field of the
     * same name.
     */
    protected ActivityStudysystemBinding(Object bindingComponent, View root, int localFieldCount, YMRootEmptyView emptyView, LinearLayout container, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView listView, SystemProgressBarView progressView, TitleBar titleBar, TextView statusText) {
        // The component arrives as an Object and is cast here, so a non-null argument of any other
        // type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.container = container;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.progressView = progressView;
        this.titleBar = titleBar;
        this.statusText = statusText;
    }

    public abstract void setStudyVm(@Nullable StudySystemVm studyVm);
}
