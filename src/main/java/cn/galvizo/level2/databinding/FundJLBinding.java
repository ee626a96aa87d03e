/*
 * Abstract binding base holding an ImageView, a FixLineChart and a TextView, with a bindable
 * TodayFundJLLayoutVM that subclasses set through setViewModel.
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
import cn.galvizo.level2.north_south_fund.TodayFundJLLayoutVM;

public abstract class FundJLBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FixLineChart chart;

    @NonNull
    public final TextView labelText;

    @Bindable
    protected TodayFundJLLayoutVM viewModel;

    /**
     * Views are stored in argument order as iconView, chart and labelText; o must be null or a
     * DataBindingComponent.
     */
    protected FundJLBinding(Object o, View v, int i, ImageView imageView, FixLineChart fixLineChart, TextView textView) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.iconView = imageView;
        this.chart = fixLineChart;
        this.labelText = textView;
    }

    public abstract void setViewModel(@Nullable TodayFundJLLayoutVM todayFundJLLayoutVM);
}
