/*
 * Holds a divider, icon, title text and container for one list item, bound to a GsbItem, the
 * selected index and a DataProvider. The bindable fields are protected and have no declared
 * setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgGsbViewModel;

public abstract class MncgGsbBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;

    /**
     * Null until assigned. The type is the nested GsbItem of MncgGsbViewModel, so it depends on
     * that class.
     */
    @Bindable
    protected MncgGsbViewModel.GsbItem gsbItem;
    /**
     * Defaults to 0, so before assignment the item at position 0 matches it if compared.
     */
    @Bindable
    protected int selectedIndex;
    @Bindable
    protected DataProvider itemInfo;

    protected MncgGsbBinding(Object bindingComponent, View root, int localFieldCount, View divider, ImageView icon, TextView titleText, LinearLayout container) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.container = container;
    }
}
