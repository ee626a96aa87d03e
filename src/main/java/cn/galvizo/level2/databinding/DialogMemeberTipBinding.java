package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding for an image and text row with a divider.
 */
public abstract class DialogMemeberTipBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final View divider;

    /**
     * Typed as Object, so any value can be bound and nothing is checked at compile time.
     */
    @Bindable
    protected Object mPayload;

    /**
     * Three TextViews appear, with titleText separated from text1 and text2. Swapping those two
     * still compiles.
     */
    protected DialogMemeberTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ConstraintLayout rootLayout
        , ImageView iconView
        , TextView text1
        , TextView text2
        , View divider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.text1 = text1;
        this.text2 = text2;
        this.divider = divider;
    }
}
