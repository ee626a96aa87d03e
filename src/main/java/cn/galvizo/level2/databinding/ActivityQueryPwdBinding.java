package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

/**
 * Base binding for a search bar with top and bottom rows, a clear icon, title and action texts, an
 * input field and a title bar.
 */
public abstract class ActivityQueryPwdBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final CEditText inputEdit;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Typed as Object, so any value can be bound and nothing is checked at compile time.
     */
    @Bindable
    protected Object mPayload;

    /**
     * Two LinearLayouts and then two TextViews arrive back to back. Swapping either pair still
     * compiles but wires the wrong view.
     */
    protected ActivityQueryPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , ImageView clearIcon
        , TextView titleText
        , TextView actionText
        , CEditText inputEdit
        , TitleBar titleBar
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.clearIcon = clearIcon;
        this.titleText = titleText;
        this.actionText = actionText;
        this.inputEdit = inputEdit;
        this.titleBar = titleBar;
    }
}
