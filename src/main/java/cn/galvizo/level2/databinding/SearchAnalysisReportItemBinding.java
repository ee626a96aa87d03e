/*
 * Exposes the views of one search-result row as final public fields: a name text, an icon, a
 * layout, a price text and a change text. It also holds three bindable inputs: a
 * SearchAnalysisItem view model, a Goods object and an int position. A subclass passes in the
 * views it finds and its setters fill the protected fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import data.Goods;

public abstract class SearchAnalysisReportItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView changeText;
    /**
     * Set by a subclass setter; null until assigned.
     */
    @Bindable
    protected cn.galvizo.level2.analysisresearchfivestars.vm.SearchAnalysisReportViewModel.SearchAnalysisItem viewModel;
    @Bindable
    protected Goods goods;
    /**
     * A primitive, so it reads 0 until a setter assigns a position.
     */
    @Bindable
    protected int position;

    protected SearchAnalysisReportItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.ImageView iconView
        , android.widget.LinearLayout layout
        , android.widget.TextView priceText
        , android.widget.TextView changeText
        ) {
            // The parent is built first, then the five row views are stored in the declared
            // parameter order.
            super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
            this.nameText = nameText;
            this.iconView = iconView;
            this.layout = layout;
            this.priceText = priceText;
            this.changeText = changeText;
        }
}
