/*
 * Keeps final references to a root ConstraintLayout, a detail LinearLayout and five value texts.
 * It also holds bindable NorthlyTopItemData, position and DataProvider inputs for a subclass to
 * bind. Views arrive through the protected constructor in declaration order, after the component,
 * root and observed-field count that go to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;

/**
 * The bindable fields are not touched by the constructor: itemData and styleHolder start null and
 * position starts at 0 until a subclass assigns them.
 */
public abstract class NorthlyTopItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * valueText1 to valueText5 are all TextView, so the order of the constructor arguments alone
     * decides which view lands in which field.
     */
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView valueText5;
    @Bindable
    protected NorthlyTopItemData itemData;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider styleHolder;

    protected NorthlyTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout rootLayout, LinearLayout detailLayout, TextView valueText1, TextView valueText2, TextView valueText3, TextView valueText4, TextView valueText5) {
        // ViewDataBinding must receive the component, root and field count before the views are
        // stored. A non-DataBindingComponent component fails the cast here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
    }

}
