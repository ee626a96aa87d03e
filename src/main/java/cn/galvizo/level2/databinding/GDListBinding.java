/*
 * A pull-to-refresh list binding: a RecyclerView inside a PullRefreshConstraintLayout with a
 * PullRefreshLoadView, a YMRootEmptyView, and a header row of two texts. The constructor stores
 * the seven views in final fields, and a GDViewModel variable is held for subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.vm.GDViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class GDListBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Null until assigned; protected, so subclasses and this package set it.
     */
    @Bindable
    protected GDViewModel mGdViewModel;

    /**
     * The seven views follow the three base arguments in the same order as the field declarations.
     */
    protected GDListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , YMRootEmptyView emptyView
        , PullRefreshLoadView loadView
        , PullRefreshConstraintLayout refreshLayout
        , RecyclerView recyclerView
        , RelativeLayout headerLayout
        , TextView text1
        , TextView text2
        ) {
        // The base constructor takes the component after casting it to DataBindingComponent.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.text1 = text1;
        this.text2 = text2;
    }
}
