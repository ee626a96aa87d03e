package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.north_south_fund.HgtFundItem;

public abstract class IncludeHgtFundHeaderTopShareBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;

    /**
     * position is a boxed Integer, so it stays null until set, unlike the int indexes in sibling
     * bindings, which read 0.
     */
    @Bindable
    protected HgtFundItem northSouthVM;
    @Bindable
    protected Integer position;

    protected IncludeHgtFundHeaderTopShareBinding(Object bindingComponent, View root, int localFieldCount, View dividerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }
}
