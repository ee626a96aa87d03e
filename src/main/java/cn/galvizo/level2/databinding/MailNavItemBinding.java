/*
 * Declares the name and count text views of a nav row and its bindable NavItem, index and
 * provider, leaving the setters to a concrete subclass that fills the texts and routes taps. Both
 * child views are stored as final fields when the binding is constructed.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_nav_item: one nav item (NavItem) of the mail box, its name and the
 * count it carries in object.
 */
public abstract class MailNavItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView count;
    @Bindable
    protected cn.galvizo.level2.pojo.NavItem mData;
    /**
     * Boxed and nullable; the subclass unboxes it to 0 when it is absent before reporting a tap.
     */
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    protected MailNavItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView name
        , android.widget.TextView count) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.count = count;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.pojo.NavItem data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
