/*
 * Abstract binding base for a name and a value TextView, with a bindable IndexZpsItemData item,
 * index and DataProvider state; only the item has an abstract setter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData;

public abstract class IndexZpsItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @Bindable
    protected IndexZpsItemData item;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * Stores the first TextView as nameText and the second as valueText.
     */
    protected IndexZpsItemBinding(Object o, View v, int i, TextView textView, TextView textView2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.nameText = textView;
        this.valueText = textView2;
    }

    /**
     * Implemented by concrete subclasses; the parameter may be null.
     */
    public abstract void setItem(@Nullable IndexZpsItemData indexZpsItemData);
}
