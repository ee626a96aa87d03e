/*
 * Gives direct references to a left and a right cell group and the horizontal scroll view of one
 * layout; it declares no bindable variable, so it serves only as a typed view holder.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;

public abstract class HorizontalScrollBinding extends ViewDataBinding {

    @NonNull
    public final CellGroup leftCellGroup;
    @NonNull
    public final CellGroup rightCellGroup;
    @NonNull
    public final HView scrollView;
    protected HorizontalScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CellGroup leftCellGroup, CellGroup rightCellGroup, HView scrollView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftCellGroup = leftCellGroup;
        this.rightCellGroup = rightCellGroup;
        this.scrollView = scrollView;
    }

}
