/*
 * Holds direct references to the views of an about screen and a bindable AboutViewModel slot, so
 * screen code reaches each child view without a lookup. A caller builds it through the protected
 * constructor, which first hands the binding component, root view and tracked field count to
 * ViewDataBinding and then stores each view once in a final field. The class is abstract, so
 * instances come from a concrete subclass that decides how viewModel reaches the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.about.vm.AboutViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class AboutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final LinearLayout aboutItem;
    @NonNull
    public final LinearLayout feedbackItem;
    @NonNull
    public final LinearLayout shareItem;
    @NonNull
    public final LinearLayout updateItem;
    @NonNull
    public final LinearLayout privacyItem;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final TextView copyrightText;
    @Bindable
    protected AboutViewModel viewModel;

    /**
     * The arguments after _localFieldCount must follow the field order: the five LinearLayouts and
     * the last eight TextViews each sit in runs of one type, so swapping two of them still
     * compiles but points fields at the wrong views.
     */
    protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo, NestedScrollView scrollView, TextView versionText, LinearLayout aboutItem, LinearLayout feedbackItem, LinearLayout shareItem, LinearLayout updateItem, LinearLayout privacyItem, TitleBar titleBar, TextView titleText, TextView contentText, TextView hintText, TextView linkText, TextView phoneText, TextView emailText, TextView websiteText, TextView copyrightText) {
        // The Object parameter is cast to DataBindingComponent here; a null component passes the
        // cast, while any other non-component object throws ClassCastException before a single
        // field is set.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.scrollView = scrollView;
        this.versionText = versionText;
        this.aboutItem = aboutItem;
        this.feedbackItem = feedbackItem;
        this.shareItem = shareItem;
        this.updateItem = updateItem;
        this.privacyItem = privacyItem;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.contentText = contentText;
        this.hintText = hintText;
        this.linkText = linkText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.websiteText = websiteText;
        this.copyrightText = copyrightText;
    }
}
