/*
 * Binding for a cell row that holds a PlusCellGroup, a CellGroup and an HView. It carries two
 * bindable variables: the row's int position and a DataProvider item.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.main.marketnew.views.PlusCellGroup;

public abstract class CellGroupBinding extends ViewDataBinding {
    @NonNull
    public final PlusCellGroup plusCellGroup;
    @NonNull
    public final CellGroup cellGroup;
    @NonNull
    public final HView hView;
    /**
     * This is an int, so it reads 0 before any assignment. That is also a valid first position, so
     * this value alone cannot tell an unset binding from row zero.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider item;

    protected CellGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, PlusCellGroup plusCellGroup, CellGroup cellGroup, HView hView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.plusCellGroup = plusCellGroup;
        this.cellGroup = cellGroup;
        this.hView = hView;
    }
}
