/*
 * Exposes the title bar and recycler view of the mail editing layout as final fields and holds the
 * bindable MailEditVm, which a concrete subclass turns into view updates through setVm.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_edit_aty (MailEditAty): the title bar and the rows of MailEditVm.adapter.
 */
public abstract class MailEditAtyBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Bindable
    protected cn.galvizo.level2.mail.vm.MailEditVm mVm;

    protected MailEditAtyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.galvizo.level2.widget.TitleBar titleBar
        , android.support.v7.widget.RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Null is accepted; the subclass then skips rebinding the recycler's provider.
     */
    public abstract void setVm(@Nullable cn.galvizo.level2.mail.vm.MailEditVm vm);
}
