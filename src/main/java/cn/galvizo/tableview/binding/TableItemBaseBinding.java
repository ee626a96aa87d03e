/*
 * Abstract base binding for a table row made of a left cell group, a horizontally scrolling HView
 * and a right cell group, plus bindable item, data and index variables; the subclass passes in the
 * views found in the inflated layout.
 */
package cn.galvizo.tableview.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;

public abstract class TableItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CellGroup leftView;
    @NonNull
    public final CellGroup rightView;
    @NonNull
    public final HView scrollView;
    @Bindable
    protected DataProvider item;
    @Bindable
    protected Object data;
    @Bindable
    protected int index;


    /**
     * The view fields are final and set once here; TableViewItemBinding passes null for any view
     * slot that mapBindings left empty.
     */
    protected TableItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   CellGroup leftView, CellGroup rightView, HView scrollView) {

        super(bindingComponent, root, localFieldCount);
        this.leftView = leftView;
        this.rightView = rightView;
        this.scrollView = scrollView;


    }

}
