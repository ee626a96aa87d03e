/*
 * Gives typed access to a screen that combines a title bar, a back icon and three labels with a
 * pull-to-refresh container, its load view, a coordinated scroll view, a horizontally scrolling
 * header and a horizontally scrolling data table. A concrete subclass binds the
 * XgProtoTypeViewModel held in mViewModel into these views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.intelligentxuangu.vm.XgProtoTypeViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class XgProtoTypeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final CoorScrollView scrollView;

    @NonNull
    public final HScrollRecyclerView dataTable;

    @NonNull
    public final PullRefreshLoadView loadView;

    @NonNull
    public final PullRefreshConstraintLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView labelText1;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final TextView labelText3;

    @NonNull
    public final HScrollHead headerView;

    @Bindable
    protected XgProtoTypeViewModel mViewModel;

    /**
     * labelText1, labelText2 and labelText3 share a type and carry no distinguishing names, so
     * only their order here keeps them apart.
     */
    protected XgProtoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView backIcon, CoorScrollView scrollView,
                                 HScrollRecyclerView dataTable, PullRefreshLoadView loadView,
                                 PullRefreshConstraintLayout refreshLayout, TitleBar titleBar,
                                 TextView labelText1, TextView labelText2, TextView labelText3,
                                 HScrollHead headerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.scrollView = scrollView;
        this.dataTable = dataTable;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.headerView = headerView;
    }


}
