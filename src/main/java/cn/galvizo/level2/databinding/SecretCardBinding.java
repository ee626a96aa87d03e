/*
 * Abstract binding base for a form with a confirm Button, two EditTexts, a RelativeLayout, two
 * LinearLayouts, a TitleBar and two TextViews, bound to a SecretCardViewModel. The constructor
 * forwards component, root and local-field count to ViewDataBinding and stores the nine views in
 * fields of the same names. No setter is declared, so the view model is written only by a
 * subclass.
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

import cn.galvizo.level2.rechargecard.vm.SecretCardViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class SecretCardBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText cardEdit;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView tipText;

    @Bindable
    protected SecretCardViewModel viewModel;

    /**
     * cardEdit and passwordEdit are both EditText, and formLayout and footerLayout are both
     * LinearLayout, so swapping either pair still compiles but misassigns the fields.
     */
    protected SecretCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, EditText cardEdit, EditText passwordEdit,
            RelativeLayout cardLayout, LinearLayout formLayout, LinearLayout footerLayout,
            TitleBar titleBar, TextView hintText, TextView tipText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cardEdit = cardEdit;
        this.passwordEdit = passwordEdit;
        this.cardLayout = cardLayout;
        this.formLayout = formLayout;
        this.footerLayout = footerLayout;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.tipText = tipText;
    }

}
