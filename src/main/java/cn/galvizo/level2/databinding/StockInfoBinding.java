/*
 * Holds a quote panel made of an AutoSizeImageView, a LinearLayout container, a divider View and
 * six TextViews for price, change, volume, amount, high and low. It declares no bindable inputs,
 * so each value is written straight into these views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.AutoSizeImageView;

public abstract class StockInfoBinding extends ViewDataBinding {
    @NonNull
    public final AutoSizeImageView stockImage;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final View divider;
    /**
     * These six TextViews share one type, and each shows whatever text is written to it; swapping
     * two of them in the constructor call would show the values under the wrong views.
     */
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView highText;
    @NonNull
    public final TextView lowText;

    /**
     * All nine views are assigned once; the fields are final, so none of them can be replaced
     * after construction.
     */
    protected StockInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoSizeImageView stockImage, LinearLayout infoContainer, View divider, TextView priceText, TextView changeText, TextView volumeText, TextView amountText, TextView highText, TextView lowText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.stockImage = stockImage;
        this.infoContainer = infoContainer;
        this.divider = divider;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.highText = highText;
        this.lowText = lowText;
    }
}
