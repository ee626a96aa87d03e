/*
 * Wraps a row with name, value and change text views. It keeps three bindable values: a
 * TsxgItemViewModel, an int rank and a DataProvider. None of them has a setter declared here;
 * subclasses assign them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.TsxgItemViewModel;

public abstract class PriceTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView changeText;
    @Bindable
    protected TsxgItemViewModel dataItem;
    /**
     * A primitive int, so it starts at 0 rather than null until a subclass assigns it.
     */
    @Bindable
    protected int rank;
    @Bindable
    protected DataProvider handler;

    protected PriceTextBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView valueText, TextView changeText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.changeText = changeText;
    }

}
