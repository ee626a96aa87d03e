/*
 * Abstract binding base holding a LinearLayout and two plain Views, with bindable AmountItem item,
 * index and DataProvider state for subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.model.AmountItem;

public abstract class ShtHkCurrencyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @Bindable
    protected AmountItem item;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * The two View arguments share a type, so order alone decides topDivider (first) and
     * bottomDivider (second); the LinearLayout goes to container.
     */
    protected ShtHkCurrencyBinding(Object o, View v, int i, LinearLayout linearLayout, View view2, View view3) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.container = linearLayout;
        this.topDivider = view2;
        this.bottomDivider = view3;
    }
}
