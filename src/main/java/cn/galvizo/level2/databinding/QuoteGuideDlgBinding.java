package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class QuoteGuideDlgBinding extends ViewDataBinding {

    /**
     * Typed as Object, so any value is accepted when set and no type check happens.
     */
    @Bindable
    protected Object data;

    protected QuoteGuideDlgBinding(Object bindingComponent, View root, int localFieldCount) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
