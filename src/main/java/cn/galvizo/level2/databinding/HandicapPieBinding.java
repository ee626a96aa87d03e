/*
 * Exposes an empty-state view, a pie view and two chart views from one layout as final fields,
 * with a bindable ZjViewModel that a concrete subclass reads when it binds.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.quote.view.PieView;
import cn.galvizo.level2.quote.vm.ZjViewModel;
import cn.galvizo.level2.widget.CHandicapChart;
import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class HandicapPieBinding extends ViewDataBinding {

    @Bindable
    protected ZjViewModel viewModel;

    @NonNull
    public final YMRootEmptyView emptyView;

    @NonNull
    public final PieView pieView;

    @NonNull
    public final CHandicapChart handicapChart;

    @NonNull
    public final CHandicapChart handicapChart2;


    protected HandicapPieBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView, PieView pieView, CHandicapChart handicapChart, CHandicapChart handicapChart2) {
        // The views are assigned only after the superclass constructor returns, so they are still
        // null while that constructor runs; the two CHandicapChart parameters share a type, so
        // swapping them compiles but binds the wrong view.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.pieView = pieView;
        this.handicapChart = handicapChart;
        this.handicapChart2 = handicapChart2;
    }

}
