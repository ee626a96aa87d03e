/*
 * Wraps a navigation-style item with an icon and a label. It holds three bindable values: a
 * NavItem, its int index and a DataProvider. Subclasses assign them, because no setters are
 * declared here.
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

public abstract class RankToolItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @Bindable
    protected NavItem navItem;
    /**
     * A primitive int, so it reads as 0 until a subclass sets it.
     */
    @Bindable
    protected int navIndex;
    @Bindable
    protected DataProvider handler;

    protected RankToolItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView labelView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
