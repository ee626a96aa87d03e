/*
 * Binds one label TextView to a ZxgGrayViewModel item, an int position and a DataProvider
 * listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;

public abstract class QuoteItemBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;
    /**
     * Written with its fully qualified type instead of an import; the field works the same either
     * way.
     */
    @Bindable
    protected cn.galvizo.level2.intelligent.item.ZxgGrayViewModel item;

    protected QuoteItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
