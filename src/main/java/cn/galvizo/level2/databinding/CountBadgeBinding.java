/*
 * Binds a badge layout of an icon, a container and a label to a count held in an ObservableInt.
 * The concrete subclass implements setCount; this base class only stores the view references and
 * the count holder.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CountBadgeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    /**
     * Holds the ObservableInt holder itself rather than a plain int, and setCount is declared to
     * accept null.
     */
    @Bindable
    protected ObservableInt mCount;

    protected CountBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView icon, ConstraintLayout container, TextView label) {
        // The component arrives as Object and is cast here, so any non-null argument that is not a
        // DataBindingComponent throws ClassCastException before any view is assigned.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    public abstract void setCount(@Nullable ObservableInt count);
}
