/*
 * Holds the views of a single setting row, a CheckBox and a title TextView, along with three
 * bindable values: a NavItem, a DataProvider named mTheme, and the row position. A concrete
 * subclass supplies the views through the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public abstract class QuoteStyleSettingItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected NavItem mNavItem;
    @Bindable
    protected DataProvider mTheme;
    /**
     * Bindable int that defaults to 0 until a value is assigned.
     */
    @Bindable
    protected int mPosition;

    protected QuoteStyleSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView titleText
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
    }
}
