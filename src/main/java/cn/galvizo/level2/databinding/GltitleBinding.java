package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.GLViewModel;

/**
 * One TextView bound to a row position, a GlTitle state and a DataProvider.
 */
public abstract class GltitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * A primitive, so it reads 0 before any value is bound.
     */
    @Bindable
    protected int position;
    @Bindable
    protected GLViewModel.GlTitle state;
    @Bindable
    protected DataProvider stockItem;

    protected GltitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
