/*
 * Abstract base of the data binding for a login layout: it keeps final references to the phone and
 * password rows, their clear buttons, the password visibility toggle, the switch, hint, register,
 * forget, agreement and privacy texts, two dividers, a scroll root and a title bar. It also holds
 * a bindable LoginViewModel, for which this class declares no setter. The constructor only stores
 * each view passed in; no binding logic lives here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvizo.level2.user.viewmodel.LoginViewModel;
import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView textSwitchPhone;
    @NonNull
    public final TextView textSwitchPassword;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final ImageView imageClearPhone;
    @NonNull
    public final ImageView imageClearPassword;
    @NonNull
    public final ImageView imagePasswordToggle;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final EditText editPhone;
    /**
     * The password field is a CEditText, while the phone field is a plain EditText.
     */
    @NonNull
    public final CEditText editPassword;
    @NonNull
    public final LinearLayout layoutPassword;
    @NonNull
    public final TextView textRegister;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textForget;
    @NonNull
    public final TextView textAgreement;
    @NonNull
    public final TextView textPrivacy;
    @NonNull
    public final View dividerLeft;
    @NonNull
    public final View dividerRight;
    @Bindable
    protected LoginViewModel mLoginViewModel;

    /**
     * Arguments are stored in the order given, and many share a type (TextView, ImageView,
     * LinearLayout), so swapping two still compiles but binds the wrong views; callers must keep
     * this exact order.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textSwitchPhone, TextView textSwitchPassword, TextView textHint
        , ScrollView scrollRoot, ImageView imageClearPhone, ImageView imageClearPassword
        , ImageView imagePasswordToggle, LinearLayout layoutPhone, EditText editPhone
        , CEditText editPassword, LinearLayout layoutPassword, TextView textRegister
        , TitleBar titleBar, TextView textForget, TextView textAgreement, TextView textPrivacy
        , View dividerLeft, View dividerRight) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textSwitchPhone = textSwitchPhone;
        this.textSwitchPassword = textSwitchPassword;
        this.textHint = textHint;
        this.scrollRoot = scrollRoot;
        this.imageClearPhone = imageClearPhone;
        this.imageClearPassword = imageClearPassword;
        this.imagePasswordToggle = imagePasswordToggle;
        this.layoutPhone = layoutPhone;
        this.editPhone = editPhone;
        this.editPassword = editPassword;
        this.layoutPassword = layoutPassword;
        this.textRegister = textRegister;
        this.titleBar = titleBar;
        this.textForget = textForget;
        this.textAgreement = textAgreement;
        this.textPrivacy = textPrivacy;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
    }
}
