/*
 * Holds the ExpandableListView and TitleBar of a layout. It has no bindable variables, so list
 * content must be supplied to the view directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;

import cn.galvizo.level2.widget.TitleBar;

public abstract class ExpandableListBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableListView expandableListView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The subclass passes in the found views. The Object binding component is cast to
     * DataBindingComponent, which lets null through.
     */
    protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount, ExpandableListView expandableListView,
                                    TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.expandableListView = expandableListView;
        this.titleBar = titleBar;
    }
}
