package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.TsxgListViewModel;
import cn.galvizo.level2.widget.NsGridView;

/**
 * Base binding wrapping one NsGridView for an item list.
 */
public abstract class TsxgitemoutBinding extends ViewDataBinding {

    @NonNull
    public final NsGridView gridView;

    /**
     * Defaults to 0 until set, the same as the first index.
     */
    @Bindable
    protected int mIndex;

    @Bindable
    protected DataProvider mStateData;

    @Bindable
    protected TsxgListViewModel mItemModel;

    protected TsxgitemoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NsGridView gridView
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
    }
}
