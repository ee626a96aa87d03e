/*
 * Declares the add-button row's three bindable variables, data, index and item, and the abstract
 * setters a subclass uses to store them and schedule a rebind. No view fields are declared,
 * because the row binds only through its root.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.add_button_item: the add-picture button (AddButton); a tap goes to the
 * provider's onEvent.
 */
public abstract class AddButtonItemBinding extends ViewDataBinding {
    @Bindable
    protected cn.galvizo.level2.mail.pojo.AddButton mData;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    /**
     * _localFieldCount is the number of observable slots handed to ViewDataBinding; the
     * implementation passes 0.
     */
    protected AddButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.AddButton data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
