/*
 * Binds a single TextView to a selected index, a DataProvider and a NavItem held in bindable
 * fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class NavItemCountBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * Reads 0 until set, while itemInfo and navItem read null. Code comparing selectedIndex should
     * not assume the other two are present.
     */
    @Bindable
    protected int selectedIndex;
    @Bindable
    protected DataProvider itemInfo;
    @Bindable
    protected NavItem navItem;

    protected NavItemCountBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
