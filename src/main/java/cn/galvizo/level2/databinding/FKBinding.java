/*
 * Gathers the views of a quote detail screen: a CoorChartView chart, toolbar icons, a scroll view
 * with a RecyclerView, fourteen TextViews and eleven plain View lines, plus a bindable
 * FKViewModel. Each view is passed once through the constructor and kept in a final field, so
 * screen code reads the views directly, while the view model slot stays null until bound.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.level2.main.master.vm.FKViewModel;

public abstract class FKBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoorChartView chart;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View lineTop;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView change;
    @NonNull
    public final TextView rate;
    @NonNull
    public final TextView volume;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView high;
    @NonNull
    public final TextView low;
    @NonNull
    public final TextView open;
    @NonNull
    public final TextView preClose;
    @NonNull
    public final TextView turnover;
    @NonNull
    public final TextView ratio;
    @NonNull
    public final TextView peRatio;
    @NonNull
    public final TextView pbRatio;
    @NonNull
    public final View separator1;
    @NonNull
    public final View separator2;
    @NonNull
    public final View separator3;
    @NonNull
    public final View separator4;
    @NonNull
    public final View separator5;
    @NonNull
    public final View separator6;
    @NonNull
    public final View separator7;
    @NonNull
    public final View separator8;
    @NonNull
    public final View separator9;
    @Bindable
    protected FKViewModel viewModel;

    /**
     * The parameter list is long and repetitive: fourteen TextViews follow each other from title
     * to pbRatio, and eleven Views cover lineTop, lineBottom and separator1 to separator9. Java
     * checks only the types, so a caller that shifts one argument within such a run still
     * compiles, yet every later field in that run then refers to its neighbour's view.
     */
    protected FKBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, CoorChartView chart, ImageView backIcon, ImageView shareIcon, ImageView helpIcon, LinearLayout toolbar, NestedScrollView scrollView, RecyclerView recyclerView, View lineTop, View lineBottom, TextView title, TextView price, TextView change, TextView rate, TextView volume, TextView amount, TextView high, TextView low, TextView open, TextView preClose, TextView turnover, TextView ratio, TextView peRatio, TextView pbRatio, View separator1, View separator2, View separator3, View separator4, View separator5, View separator6, View separator7, View separator8, View separator9) {
        // The cast to DataBindingComponent happens before any field is assigned; null passes
        // through, while a non-component object throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.chart = chart;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.helpIcon = helpIcon;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.title = title;
        this.price = price;
        this.change = change;
        this.rate = rate;
        this.volume = volume;
        this.amount = amount;
        this.high = high;
        this.low = low;
        this.open = open;
        this.preClose = preClose;
        this.turnover = turnover;
        this.ratio = ratio;
        this.peRatio = peRatio;
        this.pbRatio = pbRatio;
        // separator1 to separator9 are assigned in numeric order to match the parameter order;
        // each field holds whichever View the caller passed in that slot.
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
        this.separator8 = separator8;
        this.separator9 = separator9;
    }
}
