/*
 * Base binding for a landscape quote screen. It exposes the views that subclasses bind: two
 * frames, a grid, expand and collapse icons, a separator, a middle view and a price area. It holds
 * two bindable view models, a QuoteViewModel and a QuoteLandViewModel, which subclasses read when
 * they bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import cn.galvizo.level2.quote.view.MidView;
import cn.galvizo.level2.quote.view.YMPriceArea;
import cn.galvizo.level2.quote.vm.QuoteLandViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;

public abstract class QuoteLandFragBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout chartFrame;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ImageView collapseIcon;
    @NonNull
    public final View separatorView;
    @NonNull
    public final MidView midView;
    @NonNull
    public final YMPriceArea priceArea;
    /**
     * The two view models are set separately, and each can be null until it is assigned.
     */
    @Bindable
    protected QuoteViewModel viewModel;
    @Bindable
    protected QuoteLandViewModel landViewModel;

    /**
     * Callers pass views already found in the inflated layout, in this fixed order; the base class
     * takes the root and the count of observable fields before the views are stored.
     */
    protected QuoteLandFragBinding(Object bindingComponent, View root, int localFieldCount,
                            FrameLayout chartFrame,
                            FrameLayout overlayFrame,
                            GridView gridView,
                            ImageView expandIcon,
                            ImageView collapseIcon,
                            View separatorView,
                            MidView midView,
                            YMPriceArea priceArea) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.chartFrame = chartFrame;
        this.overlayFrame = overlayFrame;
        this.gridView = gridView;
        this.expandIcon = expandIcon;
        this.collapseIcon = collapseIcon;
        this.separatorView = separatorView;
        this.midView = midView;
        this.priceArea = priceArea;
    }
}
