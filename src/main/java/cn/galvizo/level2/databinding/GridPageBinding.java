/*
 * Holds a single NsGridView and three bindable inputs: an int column count, a DataProvider and a
 * StudySystemList item.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySystemList;
import cn.galvizo.level2.widget.NsGridView;

public abstract class GridPageBinding extends ViewDataBinding {
    /**
     * mGridColumns is a primitive int, so it reads 0 until it is set; any code that divides by it
     * or lays out by it must allow for that 0.
     */
    @Bindable
    protected int mGridColumns;
    @Bindable
    protected DataProvider mGridState;
    @Bindable
    protected StudySystemList mGridItem;

    @NonNull
    public final NsGridView gridView;

    protected GridPageBinding(Object _bindingComponent, View _root, int _localFieldCount, NsGridView gridView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
    }
}
