/*
 * Base binding for a layout with one image view: it exposes that view as a public field and holds
 * a bindable model of any type for subclasses to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @Bindable
    protected Object model;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
