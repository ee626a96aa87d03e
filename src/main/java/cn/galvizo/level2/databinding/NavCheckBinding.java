/*
 * Binds a navigation row made of a CheckBox and a name TextView, with bindable NavItem,
 * DataProvider state and int position slots.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.galvizo.level2.pojo.NavItem;
import app.binding.DataProvider;

public abstract class NavCheckBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected NavItem item;
    @Bindable
    protected DataProvider state;
    /**
     * An int, so it starts at 0; a row that was never bound and the first row share that value.
     */
    @Bindable
    protected int position;

    protected NavCheckBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, CheckBox checkBox, TextView nameText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
    }
}
