/*
 * Wraps a single label TextView and binds it to a ZxgMorePopViewModel.MoreItem, its int position
 * and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel;

public abstract class HomeTabBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    /**
     * An unset position reads 0.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;
    @Bindable
    protected ZxgMorePopViewModel.MoreItem item;

    /**
     * Only the label is named, so it is the single view this type exposes.
     */
    protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
