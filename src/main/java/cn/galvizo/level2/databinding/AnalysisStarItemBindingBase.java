/*
 * Holds the eleven views of a five-star analysis item row and three bindable variables: the row's
 * view model, its index and an event handler. It declares no setters, dirty flags or binding
 * logic, so a subclass must fill the variables and bind the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarDetailViewModel;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarTagView;

/**
 * Views and variables of the layout that AnalysisStarItemBinding binds (fivestaranalysis_his_item).
 */
public abstract class AnalysisStarItemBindingBase extends ViewDataBinding {
    @NonNull
    public final FiveStarTagView tagView;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final View bottomLine;
    @Bindable
    protected FiveStarDetailViewModel itemModel;
    /**
     * A primitive int, so unlike the Integer index of the other item bindings it cannot be null
     * and starts at 0.
     */
    @Bindable
    protected int index;
    /**
     * Has the same DataProvider type that the other item bindings call onEvent on when tapped.
     */
    @Bindable
    protected DataProvider eventHandler;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots; the
     * eleven views are stored as given, with no null checks or tag clearing.
     */
    protected AnalysisStarItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            FiveStarTagView tagView, LinearLayout detailLayout, LinearLayout contentLayout, LinearLayout leftLayout,
            LinearLayout topLayout, TextView labelText, TextView dateText, TextView titleText, TextView ratingText,
            TextView summaryText, View bottomLine) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.tagView = tagView;
        this.detailLayout = detailLayout;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.topLayout = topLayout;
        this.labelText = labelText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.ratingText = ratingText;
        this.summaryText = summaryText;
        this.bottomLine = bottomLine;
    }
}
