package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

/**
 * Binds one text view to data typed as Object, so any value can be bound and readers must cast it
 * themselves.
 */
public abstract class StockChooseDeleteConfirmBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;
    @Bindable
    protected Object data;

    protected StockChooseDeleteConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
