/*
 * Binds one AppCompatTextView to a PrivacyTextBase item held in a bindable field.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.galvizo.level2.privacy.text.PrivacyTextBase;

public abstract class AppCompatTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Declares no setter, so only subclasses in this package or its subclasses can assign it. It
     * is null until they do.
     */
    @Bindable
    protected PrivacyTextBase itemInfo;

    protected AppCompatTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
