/*
 * Exposes the single ImageView of a layout for a subclass-built binding. It holds no bindable
 * variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * The binding component is cast from Object before the base constructor runs.
     */
    protected ImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
