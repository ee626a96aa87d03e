/*
 * Holds an index row's icon, divider and its name, price, rate and volume texts, bound to one
 * IndexItemData together with a state and a DataProvider handler. Three of the four texts are
 * AutoShrinkTextView, while the rate text stays a plain TextView. Code that reads the views
 * through this binding therefore gets those exact types.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.IndexItemData;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class IndexItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final ImageView icon;
    /**
     * divider is typed as a plain View, so only View methods can be called on it through this
     * field.
     */
    @android.support.annotation.NonNull
    public final View divider;
    @android.support.annotation.NonNull
    public final AutoShrinkTextView nameText;
    @android.support.annotation.NonNull
    public final AutoShrinkTextView priceText;
    /**
     * rateText is the only one of the four texts declared as a plain TextView, so
     * AutoShrinkTextView methods would need a cast here.
     */
    @android.support.annotation.NonNull
    public final TextView rateText;
    @android.support.annotation.NonNull
    public final AutoShrinkTextView volumeText;
    @Bindable
    protected IndexItemData item;
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;

    /**
     * nameText, priceText and volumeText share the AutoShrinkTextView type. Their order in this
     * list is the only thing that keeps each of them matched to the right field.
     */
    protected IndexItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , View divider
            , AutoShrinkTextView nameText
            , AutoShrinkTextView priceText
            , TextView rateText
            , AutoShrinkTextView volumeText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.nameText = nameText;
        this.priceText = priceText;
        this.rateText = rateText;
        this.volumeText = volumeText;
    }

}
