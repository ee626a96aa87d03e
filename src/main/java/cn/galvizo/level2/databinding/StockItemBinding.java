/*
 * Holds no views itself, only three bindable values for a stock grid item: a DataProvider, a
 * ShareGridModel and an index. A concrete subclass supplies them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.share.model.ShareGridModel;

public abstract class StockItemBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider mMasterData;
    @Bindable
    protected ShareGridModel mItemViewModel;
    /**
     * Bindable int index, which is 0 until it is assigned.
     */
    @Bindable
    protected int mIndex;

    protected StockItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
