/*
 * Abstract data-binding holder that ties an icon, a FixLineChart and a text view to one
 * TodayFundTrendLayoutVM. The model is handed in through setViewModel, whose behaviour belongs to
 * a concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.acg.fix3rd.FixLineChart;
import cn.galvizo.level2.north_south_fund.TodayFundTrendLayoutVM;

public abstract class FundTrendBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FixLineChart chart;
    @NonNull
    public final TextView text;

    @Bindable
    protected TodayFundTrendLayoutVM viewModel;

    /**
     * Views are positional and stored unchanged; the cast of the component to DataBindingComponent
     * fails with ClassCastException for a non-null object of another type.
     */
    protected FundTrendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, FixLineChart chart, TextView text) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.chart = chart;
        this.text = text;
    }

    public abstract void setViewModel(@Nullable TodayFundTrendLayoutVM viewModel);
}
