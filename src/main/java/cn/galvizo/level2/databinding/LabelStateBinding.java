/*
 * Abstract binding base with one text label and three bindable variables: an int index, a
 * DataProvider config and a GpcItemState view state.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.gpcdata.GpcItemState;

public abstract class LabelStateBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider config;
    /**
     * This class declares no setter for it; the field is protected so the concrete binding can
     * fill it.
     */
    @Bindable
    protected GpcItemState viewState;

    protected LabelStateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
