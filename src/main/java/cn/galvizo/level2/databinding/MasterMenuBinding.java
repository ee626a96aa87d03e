/*
 * Abstract data-binding holder for one menu entry: an icon, a LinearLayout container and an
 * AutoShrinkTextView name. It also carries bindable NavItem, DataProvider state and int position
 * variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class MasterMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AutoShrinkTextView nameText;

    /**
     * No setters are declared here; the three variables start at null, null and 0 until a subclass
     * assigns them.
     */
    @Bindable
    protected NavItem navItem;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected int position;

    protected MasterMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, LinearLayout container, AutoShrinkTextView nameText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.nameText = nameText;
    }
}
