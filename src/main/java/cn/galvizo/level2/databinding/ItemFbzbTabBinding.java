/*
 * Binds an icon and label for one tab to a NavItem, the selected index and a DataProvider, all
 * held in bindable fields without declared setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class ItemFbzbTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    @Bindable
    protected NavItem navItem;
    /**
     * An int, so it reads 0 until assigned. That makes the first tab look selected by default if
     * layouts compare it with a position.
     */
    @Bindable
    protected int selectedIndex;
    @Bindable
    protected DataProvider itemInfo;

    protected ItemFbzbTabBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
