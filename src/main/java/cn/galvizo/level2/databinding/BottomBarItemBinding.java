/*
 * Abstract data-binding holder for one bottom bar entry. It keeps the bound item, its index and a
 * click provider as @Bindable fields, and holds the icon and label views that a subclass
 * constructor passes in.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.BottomBarItem;

public abstract class BottomBarItemBinding extends ViewDataBinding {
    @Bindable
    protected BottomBarItem item;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider clickListener;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    protected BottomBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView label) {
        // The binding component arrives as a plain Object and is cast here, so a non-null value of
        // another type throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
