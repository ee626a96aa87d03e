/*
 * Binds a single count text view to an int index, a DataProvider and a DateRangeHeader. The
 * constructor forwards the component, root and int to ViewDataBinding and then stores the view.
 * The bindable fields begin as 0, null and null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.FkqjViewModel.DateRangeHeader;

public abstract class FkqjHeadItemBinding extends ViewDataBinding {
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected DateRangeHeader fkqjItem;

        /**
         * The only view this binding exposes; it is fixed at construction.
         */
        @NonNull
    public final TextView countText;

    protected FkqjHeadItemBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  TextView countText) {
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.countText = countText;
    }
}
