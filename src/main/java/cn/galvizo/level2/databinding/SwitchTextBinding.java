/*
 * Abstract data-binding base holding a nullable String title and a boolean checked. Each is
 * written through an abstract setter that a concrete subclass supplies.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SwitchTextBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    /**
     * Primitive, so it defaults to false rather than null.
     */
    @Bindable
    protected boolean checked;

    protected SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setChecked(boolean checked);
}
