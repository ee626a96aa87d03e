/*
 * Abstract binding base for an icon ImageView, a TextView and a second ImageView, with bindable
 * NavItem, index and DataProvider state for subclasses.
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

public abstract class NavItemIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView arrowView;

    @Bindable
    protected NavItem navItem;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * Two ImageView parameters share a type, so their order alone decides which becomes iconView
     * and which arrowView; the TextView goes to labelText.
     */
    protected NavItemIconBinding(Object o, View v, int i, ImageView imageView, TextView textView, ImageView imageView2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.iconView = imageView;
        this.labelText = textView;
        this.arrowView = imageView2;
    }
}
