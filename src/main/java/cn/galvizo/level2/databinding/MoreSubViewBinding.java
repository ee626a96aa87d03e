/*
 * Abstract binding base holding an HScrollRecyclerView, an HScrollHead, an ImageView, a
 * LinearLayout toolbar, an AppBarLayout, a CoorScrollView, a RecyclerView and a TextView, plus
 * bindable MoreSubViewLandModel and Theme values. Only the view model gets an abstract setter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewLandModel;
import cn.galvizo.level2.util.Theme;

public abstract class MoreSubViewBinding extends ViewDataBinding {

    /**
     * scrollList and recyclerView are separate fields: the first is typed HScrollRecyclerView, the
     * second a plain RecyclerView.
     */
    @NonNull
    public final HScrollRecyclerView scrollList;

    @NonNull
    public final HScrollHead scrollHead;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoorScrollView coorScroll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected MoreSubViewLandModel viewModel;
    @Bindable
    protected Theme theme;

    /**
     * Eleven parameters: three for ViewDataBinding, then eight views stored in order from
     * scrollList to titleText.
     */
    protected MoreSubViewBinding(Object o, View v, int i, HScrollRecyclerView hScrollRecyclerView, HScrollHead hScrollHead, ImageView imageView, LinearLayout linearLayout, AppBarLayout appBarLayout, CoorScrollView coorScrollView, RecyclerView recyclerView2, TextView textView) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.scrollList = hScrollRecyclerView;
        this.scrollHead = hScrollHead;
        this.iconView = imageView;
        this.toolbar = linearLayout;
        this.appBar = appBarLayout;
        this.coorScroll = coorScrollView;
        this.recyclerView = recyclerView2;
        this.titleText = textView;
    }

    /**
     * Nullable parameter, so implementations must accept a missing model.
     */
    public abstract void setViewModel(@Nullable MoreSubViewLandModel moreSubViewLandModel);
}
