/*
 * Holds one divider view and binds an HgtFundItem together with a boxed Integer count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.north_south_fund.HgtFundItem;

public abstract class NorthSouthFundBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @Bindable
    protected HgtFundItem viewModel;
    /**
     * A boxed Integer rather than int, so unlike the int positions elsewhere it starts as null.
     * Unboxing it before assignment would throw NullPointerException.
     */
    @Bindable
    protected Integer count;

    protected NorthSouthFundBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }

}
