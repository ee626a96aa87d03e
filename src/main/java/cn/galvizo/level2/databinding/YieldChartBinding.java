/*
 * Holds a yield chart view, title and value text views and a ColorFlagView. It declares no
 * bindable variables, so none of these views are driven through data binding variables of this
 * class.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.ColorFlagView;
import cn.galvizo.level2.mncg.view.YieldChart;

public abstract class YieldChartBinding extends ViewDataBinding {
    @NonNull
    public final YieldChart yieldChart;

    /**
     * The title and value views share the TextView type and are told apart only by constructor
     * position, title first.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueView;

    /**
     * Passed last to the constructor, after both text views.
     */
    @NonNull
    public final ColorFlagView flagView;

    protected YieldChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                YieldChart yieldChart, TextView titleView, TextView valueView,
                                ColorFlagView flagView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.yieldChart = yieldChart;
        this.titleView = titleView;
        this.valueView = valueView;
        this.flagView = flagView;
    }
}
