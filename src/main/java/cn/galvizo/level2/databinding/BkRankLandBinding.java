/*
 * Keeps typed references to the thirteen views of a layout built around a CoorScrollView, an app
 * bar, a horizontal head list, a GridView and a pull-to-refresh layout, together with the
 * BkRankLandVm the layout binds to. The class extends the data binding library's abstract
 * ViewDataBinding, so a concrete subclass must supply the body of setVm. That subclass passes each
 * view into the constructor once, and the final fields then hold the same objects for as long as
 * the binding exists. Layout expressions read the vm field, so assigning it is what feeds data
 * into these views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.views.PlusHScrollHead;
import cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class BkRankLandBinding extends ViewDataBinding {
    /**
     * NonNull is only an annotation here: the constructor copies every argument without a check,
     * so a null passed in stays null in the field.
     */
    @android.support.annotation.NonNull
    public final CoorScrollView scrollView;
    @android.support.annotation.NonNull
    public final AppBarLayout appBar;
    @android.support.annotation.NonNull
    public final HScrollRecyclerView headList;
    @android.support.annotation.NonNull
    public final PlusHScrollHead headView;
    @android.support.annotation.NonNull
    public final ImageView leftArrow;
    @android.support.annotation.NonNull
    public final ImageView rightArrow;
    @android.support.annotation.NonNull
    public final LinearLayout container;
    @android.support.annotation.NonNull
    public final GridView gridView;
    @android.support.annotation.NonNull
    public final ImageView refreshIcon;
    @android.support.annotation.NonNull
    public final PullRefreshLoadView loadView;
    @android.support.annotation.NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @android.support.annotation.NonNull
    public final TitleBar titleBar;
    @android.support.annotation.NonNull
    public final TextView emptyText;
    /**
     * Bindable makes the data binding library give this property an id, so a change to vm can be
     * announced through notifyPropertyChanged and re-run the expressions that read it.
     */
    @Bindable
    protected BkRankLandVm vm;

    protected BkRankLandBinding(Object bindingComponent, View root, int localFieldCount
            , CoorScrollView scrollView
            , AppBarLayout appBar
            , HScrollRecyclerView headList
            , PlusHScrollHead headView
            , ImageView leftArrow
            , ImageView rightArrow
            , LinearLayout container
            , GridView gridView
            , ImageView refreshIcon
            , PullRefreshLoadView loadView
            , PullRefreshConstraintLayout refreshLayout
            , TitleBar titleBar
            , TextView emptyText
    ) {
        // The cast turns the untyped component into a DataBindingComponent: a null passes through
        // unchanged, and an object of any other type throws ClassCastException. localFieldCount
        // tells the superclass how many observable fields to track.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.appBar = appBar;
        this.headList = headList;
        this.headView = headView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.container = container;
        this.gridView = gridView;
        this.refreshIcon = refreshIcon;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
    }

    /**
     * Nullable marks null as an accepted argument, so callers may pass it when no view model is
     * available.
     */
    public abstract void setVm(@android.support.annotation.Nullable BkRankLandVm vm);

}
