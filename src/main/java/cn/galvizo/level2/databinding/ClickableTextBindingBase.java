/*
 * Abstract base of a generated binding that keeps the layout's single TextView and three @Bindable
 * variables for a subclass to set and bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;

/**
 * Views and variables of the layout that FivestarperiodItemBindingImpl binds.
 */
public abstract class ClickableTextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected java.lang.String text;
    @Bindable
    protected int count;
    @Bindable
    protected DataProvider state;

    protected ClickableTextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        // The component arrives as Object and is cast here, so anything other than null or a
        // DataBindingComponent throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
