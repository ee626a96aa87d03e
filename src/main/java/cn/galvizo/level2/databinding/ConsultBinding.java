/*
 * Gives typed access to a consultation screen's views: header, content and footer sections, a
 * pull-to-refresh layout with its load view, a RecyclerView, a title bar, and two text views for
 * empty and hint messages. The view model is held in a bindable field. Subclasses fill that field
 * through setConsultVm, the only way to set it from outside.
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

import cn.galvizo.level2.consult.vm.CounsultVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

@SuppressWarnings("unchecked")
public abstract class ConsultBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final PullRefreshLoadView loadView;
    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView hintText;
    /**
     * Readable only inside subclasses. It is set from outside only through setConsultVm, which
     * accepts null, so it may be empty before or after a model is given.
     */
    @Bindable
    protected CounsultVm consultVm;

    protected ConsultBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView recyclerView, TitleBar titleBar, TextView emptyText, TextView hintText) {
        // Each view argument lands in a final field once. The base constructor gets the root view
        // and the count of observable fields to watch.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
        this.hintText = hintText;
    }

    public abstract void setConsultVm(@Nullable CounsultVm consultVm);
}
