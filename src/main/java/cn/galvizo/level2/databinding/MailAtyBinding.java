/*
 * Declares the view references and the bindable view model for the mail screen, leaving the rebind
 * logic to a concrete subclass that implements setVm. The constructor receives the title bar, nav
 * list and pager already located by the caller and stores them as final fields, so they stay fixed
 * for the life of the binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.mail_aty (MailAty): the title bar, the nav of the two boxes (bound to
 * MailVm.adapter) and the pager of InputBoxFrag and SendBoxFrag.
 */
public abstract class MailAtyBinding extends ViewDataBinding {
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView navList;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @Bindable
    protected cn.galvizo.level2.mail.vm.MailVm mVm;

    protected MailAtyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.galvizo.level2.widget.TitleBar titleBar
        , android.support.v7.widget.RecyclerView navList
        , android.support.v4.view.ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.navList = navList;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the view model, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setVm(@Nullable cn.galvizo.level2.mail.vm.MailVm vm);
}
