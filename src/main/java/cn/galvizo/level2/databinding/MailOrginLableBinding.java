/*
 * Holds the bindable label data, row index and provider for the label row. It declares no child
 * views, so the root is the binding's only view, and the concrete subclass supplies the three
 * setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_orgin_lable: the label above an original mail (OriginLable).
 */
public abstract class MailOrginLableBinding extends ViewDataBinding {
    @Bindable
    protected cn.galvizo.level2.mail.pojo.OriginLable mData;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected app.binding.DataProvider mItem;

    protected MailOrginLableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null; implementations only record it and request a rebind.
     */
    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.OriginLable data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
