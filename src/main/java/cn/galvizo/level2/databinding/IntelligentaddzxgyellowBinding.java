package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.ZxgYellowViewModel;

/**
 * Single text view bound to a tab index, a DataProvider and a ZxgYellowViewModel.
 */
public abstract class IntelligentaddzxgyellowBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * tabIndex is a primitive int and reads 0 before it is set; itemInfo and stateInfo stay null
     * until assigned.
     */
    @Bindable
    protected int tabIndex;
    @Bindable
    protected DataProvider itemInfo;
    @Bindable
    protected ZxgYellowViewModel stateInfo;

    protected IntelligentaddzxgyellowBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
