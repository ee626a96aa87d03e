/*
 * Binds one board list row, made of a ConstraintLayout root, four text views and a divider, to a
 * BoardItemData, an int index and a DataProvider. The constructor passes the binding component,
 * root view and int to ViewDataBinding and then keeps the six views in final fields. The bindable
 * values stay null, 0 and null until assigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemData;

public abstract class BoardItemBinding extends ViewDataBinding {
    @Bindable
    protected BoardItemData boardItem;
    /**
     * Primitive int, so it reads 0 rather than null before it is set.
     */
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

        @NonNull
    public final ConstraintLayout rootLayout;
        @NonNull
    public final TextView codeText;
        @NonNull
    public final TextView nameText;
        @NonNull
    public final TextView priceText;
        @NonNull
    public final TextView changeText;
        @NonNull
    public final View divider;

    protected BoardItemBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ConstraintLayout rootLayout,
                  TextView codeText,
                  TextView nameText,
                  TextView priceText,
                  TextView changeText,
                  View divider) {
        // The cast of localFieldCount happens first; a wrong type throws here and no view field is
        // set.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        // The four TextView arguments are matched by position alone, so their order at the call
        // site must follow codeText, nameText, priceText, changeText.
        this.rootLayout = rootLayout;
        this.codeText = codeText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.divider = divider;
    }
}
