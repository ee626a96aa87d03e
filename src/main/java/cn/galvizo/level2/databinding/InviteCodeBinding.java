/*
 * Holds the four views of an invite-code screen (a submit button, a code input, a title bar and a
 * tip text) plus a bindable InvateViewModel. A concrete subclass supplies the views through the
 * protected constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.level2.invatecode.vm.InvateViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class InviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tipText;
    /**
     * Bindable model field with no setter declared in this class. Subclasses reach it directly.
     */
    @Bindable
    protected InvateViewModel mViewModel;

    protected InviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText codeInput
        , TitleBar titleBar
        , TextView tipText
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.titleBar = titleBar;
        this.tipText = tipText;
    }
}
