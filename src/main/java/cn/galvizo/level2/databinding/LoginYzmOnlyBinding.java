/*
 * Abstract binding base for a form layout with a plain EditText and a CEditText input, a TitleBar,
 * a ScrollView, icons, hint texts and dividers, plus a bindable LoginYzmOnlyViewModel. The
 * constructor forwards component, root and local-field count to ViewDataBinding, then stores each
 * of its twenty view arguments in the field of the same name. The view model has no setter here,
 * so only a subclass writes it.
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

import cn.galvizo.level2.user.viewmodel.LoginYzmOnlyViewModel;
import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

public abstract class LoginYzmOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final CEditText codeInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView hintOne;

    @NonNull
    public final TextView hintTwo;

    @NonNull
    public final TextView hintThree;

    @NonNull
    public final TextView hintFour;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @Bindable
    protected LoginYzmOnlyViewModel viewModel;

    /**
     * Eight TextView and four ImageView parameters sit among the twenty view arguments, so swapped
     * arguments of the same type still compile but leave fields pointing at the wrong views.
     */
    protected LoginYzmOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, TextView captionText, ScrollView scrollView,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout layoutOne,
            EditText phoneInput, CEditText codeInput, ImageView clearIcon,
            LinearLayout layoutTwo, TextView sendCodeText, TitleBar titleBar, TextView hintOne,
            TextView hintTwo, TextView hintThree, TextView hintFour, View dividerOne,
            View dividerTwo) {
        // The cast needs _bindingComponent to be a DataBindingComponent or null; any other object
        // throws ClassCastException before any field is set.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.scrollView = scrollView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.layoutOne = layoutOne;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.clearIcon = clearIcon;
        this.layoutTwo = layoutTwo;
        this.sendCodeText = sendCodeText;
        this.titleBar = titleBar;
        this.hintOne = hintOne;
        this.hintTwo = hintTwo;
        this.hintThree = hintThree;
        this.hintFour = hintFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }
}
