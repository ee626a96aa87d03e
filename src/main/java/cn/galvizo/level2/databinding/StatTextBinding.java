/*
 * Holds a LinearLayout with three TextViews for one StockGroupItemViewModel entry, along with
 * bindable item, DataProvider state and int position slots.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.StockGroupItemViewModel;
import app.binding.DataProvider;

public abstract class StatTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @Bindable
    protected StockGroupItemViewModel item;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected int position;

    /**
     * firstText, secondText and thirdText share a type, so their argument order is the only thing
     * tying each field to its view.
     */
    protected StatTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, LinearLayout container, TextView firstText, TextView secondText, TextView thirdText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
