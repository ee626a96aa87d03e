/*
 * Keeps references to one row's views (a tag view, four tag rows, five text fields and a divider)
 * and three bindable inputs: a FiveStarDetailViewModel item, its int position and a DataProvider
 * listener. Every view field is final and set once in the constructor, while the bindable fields
 * stay protected for the binding code to assign.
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

public abstract class FiveStarBinding2 extends ViewDataBinding {
    @NonNull
    public final FiveStarTagView tagView;
    @NonNull
    public final LinearLayout tagRowOne;
    @NonNull
    public final LinearLayout tagRowTwo;
    @NonNull
    public final LinearLayout tagRowThree;
    @NonNull
    public final LinearLayout tagRowFour;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final View divider;
    @Bindable
    protected FiveStarDetailViewModel item;
    /**
     * An unset position reads 0, the same value as the first row.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;

    /**
     * Parameter order must match the assignments below: tagView first, then the four rows from one
     * to four, the five texts and the divider. Swapping two LinearLayout or two TextView arguments
     * still compiles but stores the views in the wrong fields.
     */
    protected FiveStarBinding2(Object _bindingComponent, View _root, int _localFieldCount, FiveStarTagView tagView, LinearLayout tagRowOne, LinearLayout tagRowTwo, LinearLayout tagRowThree, LinearLayout tagRowFour, TextView nameText, TextView scoreText, TextView dateText, TextView priceText, TextView rateText, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
        this.tagRowOne = tagRowOne;
        this.tagRowTwo = tagRowTwo;
        this.tagRowThree = tagRowThree;
        this.tagRowFour = tagRowFour;
        this.nameText = nameText;
        this.scoreText = scoreText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.rateText = rateText;
        this.divider = divider;
    }

}
