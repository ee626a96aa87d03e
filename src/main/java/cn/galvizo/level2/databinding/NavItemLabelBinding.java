/*
 * Abstract binding base for a navigation item label, keeping a title text view and three bindable
 * variables: an int index, the NavItem and, unlike NavItemDetailBinding, a QuoteF10MenuAdapter
 * holder in place of a DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.NewsNavPopup.QuoteF10MenuAdapter;

public abstract class NavItemLabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @Bindable
    protected int index;
    @Bindable
    protected QuoteF10MenuAdapter holder;
    @Bindable
    protected NavItem navItem;

    protected NavItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView) {
        // The component must be a DataBindingComponent or null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
