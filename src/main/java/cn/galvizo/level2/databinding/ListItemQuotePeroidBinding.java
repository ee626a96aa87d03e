package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.PeriodPopWindow;

/**
 * Single text view bound to a NavItem, the selected index and a period adapter.
 */
public abstract class ListItemQuotePeroidBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * selectedIndex reads 0 until set; optionInfo and navItem are null until assigned.
     */
    @Bindable
    protected int selectedIndex;
    @Bindable
    protected PeriodPopWindow.PeriodAdapter optionInfo;
    @Bindable
    protected NavItem navItem;

    protected ListItemQuotePeroidBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
