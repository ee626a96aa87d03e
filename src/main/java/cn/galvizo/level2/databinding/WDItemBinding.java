/*
 * Abstract data-binding base for a one-TextView item layout, holding bindable slots for a size, a
 * DataProvider named mColor and a WDViewModel.HandlerItem. A subclass supplies the TextView and
 * writes the bindable fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.WDViewModel;

public abstract class WDItemBinding extends ViewDataBinding {
    /**
     * A plain int with no observable, so changing it has no effect on the views until a subclass
     * writes it and rebinds.
     */
    @Bindable
    protected int mSize;
    @Bindable
    protected DataProvider mColor;
    @Bindable
    protected WDViewModel.HandlerItem mItem;
    @NonNull
    public final TextView textView;

    protected WDItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
        ) {
        // bindingComponent must be a DataBindingComponent or null, or the cast throws.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
