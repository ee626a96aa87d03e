/*
 * Holds the root layout, icon and title text of a title layout as public final fields, set once in
 * the constructor, with no bindable variables. Subclasses pass these views and their count of
 * observed fields up to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding with no bindable variables; it only holds the three views of its layout.
 */
public abstract class ShtohkTitleBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleTextView;

    protected ShtohkTitleBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ImageView iconView
        , TextView titleTextView
        ) {
        // The binding component arrives as Object and is cast before the super call, so a non-null
        // value of another type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleTextView = titleTextView;
    }
}
