/*
 * Binds one LinearLayout container to a row index, a StockAdapter from ZtfxViewModel and a Stock
 * from ZtfxResult, all held in bindable fields with no declared setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;

public abstract class ZtfxStockBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    /**
     * An int, so it reads 0 until set and cannot tell an unset row from the first row.
     */
    @Bindable
    protected int rowIndex;
    @Bindable
    protected ZtfxViewModel.StockAdapter stateInfo;
    /**
     * The nested Stock type of ZtfxResult.Block. It is null until assigned.
     */
    @Bindable
    protected ZtfxResult.Block.Stock stock;

    protected ZtfxStockBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
