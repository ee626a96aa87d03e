/*
 * Holds a layout's RecyclerView as a public final field, which callers use to reach the list; a
 * subclass supplies the view and observable slot count through the protected constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binding with just one RecyclerView and no bound variables.
 */
public abstract class ItemRecommandBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final RecyclerView listView;

    /**
     * localFieldCount goes straight to ViewDataBinding; ItemRecommandBindingImpl passes 0 because
     * it observes nothing.
     */
    protected ItemRecommandBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listView
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

}
