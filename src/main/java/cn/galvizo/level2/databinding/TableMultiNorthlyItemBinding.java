package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import app.binding.DataProvider;

/**
 * Row binding built from two CellGroup instances and one HView, with item, state and position
 * supplied per row.
 */
public abstract class TableMultiNorthlyItemBinding extends ViewDataBinding {
    @NonNull
    public final CellGroup leftCells;
    @NonNull
    public final CellGroup rightCells;
    @NonNull
    public final HView scrollView;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected GoodsExpandableItem item;
    @Bindable
    protected DataProvider state;
    /**
     * Reads 0 until the adapter sets it.
     */
    @Bindable
    protected int position;

    /**
     * leftCells and rightCells share a type, so swapping them still compiles.
     */
    protected TableMultiNorthlyItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, CellGroup leftCells, CellGroup rightCells, HView scrollView, LinearLayout rootLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftCells = leftCells;
        this.rightCells = rightCells;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
    }
}
