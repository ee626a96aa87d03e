/*
 * Binds an NsGridView and an ImageView to a PKExtraView.PkExtraAdapter held as the extra variable,
 * and declares the setter for it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.level2.quote.view.PKExtraView;
import cn.galvizo.level2.widget.NsGridView;

public abstract class PkExtraBinding extends ViewDataBinding {
    @NonNull
    public final NsGridView extraGrid;
    @NonNull
    public final ImageView extraIcon;
    /**
     * Its type is an adapter nested in PKExtraView, not a view model, and it is null until set.
     */
    @Bindable
    protected PKExtraView.PkExtraAdapter extra;

    protected PkExtraBinding(Object _bindingComponent, View _root, int _localFieldCount, NsGridView extraGrid, ImageView extraIcon) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.extraGrid = extraGrid;
        this.extraIcon = extraIcon;
    }

    public abstract void setExtra(@Nullable PKExtraView.PkExtraAdapter extra);

}
