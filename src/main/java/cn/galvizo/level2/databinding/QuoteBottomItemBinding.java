package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.BottomBarItem;

/**
 * Abstract holder for one bottom bar entry. It has icon and label views, while item, selectedColor
 * and itemListener are bindable variables handled by the subclass.
 */
public abstract class QuoteBottomItemBinding extends ViewDataBinding {

    @Bindable
    protected BottomBarItem item;
    @Bindable
    protected int selectedColor;
    @Bindable
    protected DataProvider itemListener;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    protected QuoteBottomItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

}
