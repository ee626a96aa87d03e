package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.Info;

/**
 * Info row. nameView and codeView share a type and are assigned by position, so swapping the
 * arguments compiles but swaps the displayed fields.
 */
public abstract class QuoteGgItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView codeView;
    @Bindable
    protected Info info;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider holder;

    protected QuoteGgItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameView
            , TextView codeView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.codeView = codeView;
    }
}
