/*
 * Base for the binding of one date text view. It keeps the view found in the layout and three
 * bindable variables: an item, its position and an event handler. It declares no setters or
 * binding logic, so these protected fields are left for a concrete subclass to write and bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.JPViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import java.util.HashMap;

/**
 * Views and variables of the layout that JpItemBinding binds.
 */
public abstract class JpItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateView;
    @Bindable
    protected JPViewModel.Datetime item;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider eventHandler;

    /**
     * The component arrives as Object and is cast here, so any non-null value that is not a
     * DataBindingComponent throws ClassCastException before the base constructor runs.
     */
    protected JpItemBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.TextView dateView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.dateView = dateView;
    }
}
