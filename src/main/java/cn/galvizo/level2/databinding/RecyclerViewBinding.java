/*
 * Holds a single RecyclerView as a final public field, plus a bindable DataProvider listener that
 * a subclass setter assigns and that stays null until then.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Bindable
    protected app.binding.DataProvider listener;

    protected RecyclerViewBinding(Object bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
            // The parent takes the root and the observable count; the recycler view is stored once
            // that is done.
            super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
            this.recyclerView = recyclerView;
        }
}
