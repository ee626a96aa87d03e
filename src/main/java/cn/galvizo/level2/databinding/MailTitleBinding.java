/*
 * Abstract data-binding class for the mail_title layout, with no bound variables. Both static
 * inflate methods end in DataBindingUtil.inflate, and the three-argument one supplies the default
 * binding component.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import cn.galvizo.pf.R;

/**
 * Binding of R.layout.mail_title (TilteMailView): the mail button of a title bar. It binds no
 * variable; TilteMailView inflates it through inflate.
 */
public abstract class MailTitleBinding extends ViewDataBinding {

    protected MailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The cast means a non-null component of any other type throws ClassCastException here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The concrete binding returned is built by the data-binding library for
        // R.layout.mail_title.
        return DataBindingUtil.inflate(inflater, R.layout.mail_title, root, attachToRoot, (android.databinding.DataBindingComponent) component);
    }
}
