package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;

/**
 * Base for a layout with two CellGroups, a host HView and a title text. It has no bindable
 * variable.
 */
@SuppressWarnings("unchecked")
public abstract class TableViewItemPatternerBinding extends ViewDataBinding {

    @NonNull
    public final CellGroup leftGroup;
    @NonNull
    public final CellGroup rightGroup;
    @NonNull
    public final HView hostView;
    @NonNull
    public final TextView titleText;

    /**
     * The two CellGroup arguments share a type, so their order alone decides which becomes
     * leftGroup.
     */
    protected TableViewItemPatternerBinding(Object bindingComponent, View root, int localFieldCount, CellGroup leftGroup, CellGroup rightGroup, HView hostView, TextView titleText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.leftGroup = leftGroup;
        this.rightGroup = rightGroup;
        this.hostView = hostView;
        this.titleText = titleText;
    }

}
