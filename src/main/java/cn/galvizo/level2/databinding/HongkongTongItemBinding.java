/*
 * Gives a list row its name, code, price, rate and volume text views for one HongkongTongItemData.
 * It uses the item, state and handler variable set that the index, news and navigation item
 * bindings in this package also use.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.HongkongTongItemData;

public abstract class HongkongTongItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    public final TextView codeText;
    @android.support.annotation.NonNull
    public final TextView priceText;
    @android.support.annotation.NonNull
    public final TextView rateText;
    @android.support.annotation.NonNull
    public final TextView volumeText;
    @Bindable
    protected HongkongTongItemData item;
    /**
     * state is a primitive int and reads 0 until assigned, while item and handler read null.
     */
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;

    /**
     * The five arguments are all TextView and are assigned to fields in the order they are listed.
     * Passing them in a different order would still compile, but each value would then be bound
     * under the wrong field name.
     */
    protected HongkongTongItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView nameText
            , TextView codeText
            , TextView priceText
            , TextView rateText
            , TextView volumeText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.priceText = priceText;
        this.rateText = rateText;
        this.volumeText = volumeText;
    }

}
