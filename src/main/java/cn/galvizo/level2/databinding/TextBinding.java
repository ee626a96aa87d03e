/*
 * Holds a TextView and a divider view plus bindable TsxgPlaceholder and position variables for a
 * subclass-built binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.TsxgPlaceholder;

public abstract class TextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final View divider;
    /**
     * placeholder starts null and position starts at 0. No setters are declared here.
     */
    @Bindable
    protected TsxgPlaceholder placeholder;
    @Bindable
    protected int position;

    /**
     * Views come already found; the binding component is cast from Object.
     */
    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.divider = divider;
    }
}
