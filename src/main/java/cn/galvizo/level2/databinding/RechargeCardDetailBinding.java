/*
 * Holds the views of a card-entry form: a submit Button, two EditTexts for the card number and
 * password, a root and a content layout, a TitleBar, and tip and hint labels. It also keeps a
 * bindable RechargeCardDetailViewModel. A concrete subclass finds the views and passes them in
 * through the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.rechargecard.vm.RechargeCardDetailViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class RechargeCardDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText cardNumberEdit;
    @NonNull
    public final EditText cardPwdEdit;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView hintText;
    /**
     * Null until a subclass or same-package code assigns it, since no accessor is declared here.
     */
    @Bindable
    protected RechargeCardDetailViewModel viewModel;

    /**
     * Stores each supplied view in a final field, so the references cannot change after
     * construction. The Object binding component is cast to DataBindingComponent, where null
     * passes, and _localFieldCount sizes the base class's table of observed fields.
     */
    protected RechargeCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, EditText cardNumberEdit, EditText cardPwdEdit, RelativeLayout rootLayout, LinearLayout contentLayout, TitleBar titleBar, TextView tipText, TextView hintText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cardNumberEdit = cardNumberEdit;
        this.cardPwdEdit = cardPwdEdit;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.tipText = tipText;
        this.hintText = hintText;
    }
}
