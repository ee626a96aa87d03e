/*
 * Abstract data-binding base for a layout driven by a title string and a checked flag. Both are
 * set through abstract setters that a concrete subclass implements.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class StringBoolBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected boolean checked;

    protected StringBoolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    /**
     * Takes a primitive, so unlike setTitle it cannot be passed null.
     */
    public abstract void setChecked(boolean checked);
}
