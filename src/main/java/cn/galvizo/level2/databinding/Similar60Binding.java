/*
 * Gives typed access to the nineteen views of a screen that combines a pull-to-refresh layout, an
 * app bar and a CoorScrollView, a SimilarHScrollHead with an HScrollRecyclerView, and a
 * SimilarKView. The remaining views are texts for code, name, price, rate, volume, amount,
 * turnover, market, date, tag and note. A Similar60ViewModel is the only layout variable, and the
 * layout expressions read it. Every view is handed to the constructor once and then held in a
 * final field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.SimilarHScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.level2.similark.vm.Similar60ViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class Similar60Binding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final LinearLayout container;
    @android.support.annotation.NonNull
    public final PullRefreshLoadView loadView;
    @android.support.annotation.NonNull
    public final PullRefreshConstraintLayout refreshLayout;
    @android.support.annotation.NonNull
    public final AppBarLayout appBar;
    @android.support.annotation.NonNull
    public final CoorScrollView scrollView;
    /**
     * headView and headList are separate objects with different types, so a header view and its
     * list are reached through two distinct fields.
     */
    @android.support.annotation.NonNull
    public final SimilarHScrollHead headView;
    @android.support.annotation.NonNull
    public final HScrollRecyclerView headList;
    @android.support.annotation.NonNull
    public final SimilarKView kView;
    @android.support.annotation.NonNull
    public final TextView codeText;
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    public final TextView priceText;
    /**
     * rateText and dateText are AutoShrinkTextView rather than TextView, so their subclass methods
     * can be used through these fields without a cast.
     */
    @android.support.annotation.NonNull
    public final AutoShrinkTextView rateText;
    @android.support.annotation.NonNull
    public final TextView volumeText;
    @android.support.annotation.NonNull
    public final TextView amountText;
    @android.support.annotation.NonNull
    public final TextView turnoverText;
    @android.support.annotation.NonNull
    public final TextView marketText;
    @android.support.annotation.NonNull
    public final AutoShrinkTextView dateText;
    @android.support.annotation.NonNull
    public final TextView tagText;
    @android.support.annotation.NonNull
    public final TextView noteText;
    /**
     * viewModel is the only Bindable variable here and holds null until assigned.
     */
    @Bindable
    protected Similar60ViewModel viewModel;

    /**
     * Nine arguments are plain TextView. Passing them in another order still compiles, but each
     * text would then sit under the wrong field name. The order in this list is the only thing
     * that keeps the nine matched.
     */
    protected Similar60Binding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , PullRefreshLoadView loadView
            , PullRefreshConstraintLayout refreshLayout
            , AppBarLayout appBar
            , CoorScrollView scrollView
            , SimilarHScrollHead headView
            , HScrollRecyclerView headList
            , SimilarKView kView
            , TextView codeText
            , TextView nameText
            , TextView priceText
            , AutoShrinkTextView rateText
            , TextView volumeText
            , TextView amountText
            , TextView turnoverText
            , TextView marketText
            , AutoShrinkTextView dateText
            , TextView tagText
            , TextView noteText
    ) {
        // The cast accepts null or a DataBindingComponent and throws ClassCastException for any
        // other object.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
        this.loadView = loadView;
        this.refreshLayout = refreshLayout;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.headView = headView;
        this.headList = headList;
        this.kView = kView;
        this.codeText = codeText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.rateText = rateText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.turnoverText = turnoverText;
        this.marketText = marketText;
        this.dateText = dateText;
        this.tagText = tagText;
        this.noteText = noteText;
    }

}
