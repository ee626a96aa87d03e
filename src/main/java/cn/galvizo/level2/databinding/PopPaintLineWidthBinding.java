package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener;

/**
 * Binds a width-selection listener, a position and two enabled values.
 */
public abstract class PopPaintLineWidthBinding extends ViewDataBinding {
    @Bindable
    protected OnWidthSelectedListener item;
    @Bindable
    protected int position;
    @Bindable
    protected boolean enabled;
    /**
     * Separate from enabled: an ObservableBoolean can change its value without setEnabledState
     * being called again.
     */
    @Bindable
    protected ObservableBoolean enabledState;

    protected PopPaintLineWidthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable OnWidthSelectedListener item);

    public abstract void setPosition(int position);

    public abstract void setEnabled(boolean enabled);

    public abstract void setEnabledState(@Nullable ObservableBoolean enabledState);
}
