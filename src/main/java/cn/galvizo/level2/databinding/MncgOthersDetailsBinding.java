/*
 * Exposes every named view of a detail screen: a title bar, a nested scroll view, header, body,
 * summary, footer and empty-state layouts, a chart container with a yield chart, a list, a colour
 * flag view, an action button and many text labels. The views are fixed at construction as final
 * public fields. The MncgOthersDetailsViewModel in mViewModel is the single replaceable input that
 * a concrete subclass binds into them. Code that reads these fields can rely on each reference
 * staying the same for the lifetime of the binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.ColorFlagView;
import cn.galvizo.level2.mncg.view.YieldChart;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class MncgOthersDetailsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView volumeText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    /**
     * The FrameLayout container and yieldChart are held as separate fields, so code can reach the
     * container and the chart itself independently.
     */
    @NonNull
    public final FrameLayout chartContainer;

    @NonNull
    public final TextView costText;

    @NonNull
    public final TextView profitText;

    @NonNull
    public final TextView marketValueText;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final TextView availableText;

    @NonNull
    public final TextView frozenText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * footerText1 and footerText2 are numbered rather than named, so only their order, matched in
     * the constructor, tells them apart; tagText1 and tagText2 below follow the same rule.
     */
    @NonNull
    public final TextView footerText1;

    @NonNull
    public final TextView footerText2;

    /**
     * emptyLayout, emptyText and hintText form an empty-state group held alongside the content
     * views; all are final, so any switch between states works on these same references.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final YieldChart yieldChart;

    @NonNull
    public final TextView tagText1;

    @NonNull
    public final TextView tagText2;

    @NonNull
    public final ColorFlagView flagView;

    @NonNull
    public final TitleBar titleBar;

    @Bindable
    protected MncgOthersDetailsViewModel mViewModel;

    /**
     * Takes 34 views after the three base arguments. Twenty-two of them are TextView and five are
     * LinearLayout, so within each type only argument position ties a view to its field. A
     * reordered call compiles and shows values in the wrong labels.
     */
    protected MncgOthersDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RecyclerView listView, TextView nameText, TextView priceText,
                                       TextView changeText, TextView volumeText, Button actionButton,
                                       LinearLayout headerLayout, LinearLayout bodyLayout,
                                       FrameLayout chartContainer, TextView costText, TextView profitText,
                                       TextView marketValueText, TextView positionText, TextView availableText,
                                       TextView frozenText, TextView feeText, TextView dateText,
                                       TextView rateText, TextView countText, TextView extraText,
                                       LinearLayout summaryLayout, TextView summaryText, NestedScrollView scrollView,
                                       LinearLayout footerLayout, TextView footerText1, TextView footerText2,
                                       LinearLayout emptyLayout, TextView emptyText, TextView hintText,
                                       YieldChart yieldChart, TextView tagText1, TextView tagText2,
                                       ColorFlagView flagView, TitleBar titleBar) {
        // Java requires the base constructor to run first; after it, each final field is assigned
        // its argument one to one, in declaration order.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.chartContainer = chartContainer;
        this.costText = costText;
        this.profitText = profitText;
        this.marketValueText = marketValueText;
        this.positionText = positionText;
        this.availableText = availableText;
        this.frozenText = frozenText;
        this.feeText = feeText;
        this.dateText = dateText;
        this.rateText = rateText;
        this.countText = countText;
        this.extraText = extraText;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.yieldChart = yieldChart;
        this.tagText1 = tagText1;
        this.tagText2 = tagText2;
        this.flagView = flagView;
        this.titleBar = titleBar;
    }


}
