/*
 * Binds a block that pairs a DashView and an NsGridView with three label TextViews and a divider
 * View. Its bindable inputs are a FkqjViewModel.HotSpotBlockGroup, an int position and a
 * FkqjViewModel.HotSpotProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.FkqjViewModel;
import cn.galvizo.level2.widget.DashView;
import cn.galvizo.level2.widget.NsGridView;

public abstract class FkqjBinding extends ViewDataBinding {
    @Bindable
    protected FkqjViewModel.HotSpotBlockGroup mFkqjViewModel;
    @Bindable
    protected int mFkqjIndex;
    /**
     * Unlike most rows in this package, the state field is typed as the nested
     * FkqjViewModel.HotSpotProvider rather than DataProvider, so only that type can be assigned to
     * it.
     */
    @Bindable
    protected FkqjViewModel.HotSpotProvider mFkqjState;

    @NonNull
    public final DashView dashView;
    @NonNull
    public final NsGridView gridView;
    @NonNull
    public final TextView fkqjLabelOne;
    @NonNull
    public final TextView fkqjLabelTwo;
    @NonNull
    public final TextView fkqjLabelThree;
    @NonNull
    public final View fkqjDivider;

    /**
     * The six views are assigned once, in declaration order. Because the fields are final, every
     * field has to be set here, and none can be swapped after construction.
     */
    protected FkqjBinding(Object _bindingComponent, View _root, int _localFieldCount, DashView dashView, NsGridView gridView, TextView fkqjLabelOne, TextView fkqjLabelTwo, TextView fkqjLabelThree, View fkqjDivider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.dashView = dashView;
        this.gridView = gridView;
        this.fkqjLabelOne = fkqjLabelOne;
        this.fkqjLabelTwo = fkqjLabelTwo;
        this.fkqjLabelThree = fkqjLabelThree;
        this.fkqjDivider = fkqjDivider;
    }
}
