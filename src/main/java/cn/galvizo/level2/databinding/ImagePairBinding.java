/*
 * Holds a FrameLayout that contains a left and a right ImageView, together with a single untyped
 * bindable input.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class ImagePairBinding extends ViewDataBinding {
    /**
     * Declared as Object, so any value is accepted with no compile-time checking; code that reads
     * it must cast it and can fail at runtime if the type is wrong.
     */
    @Bindable
    protected Object mImageData;

    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout imageFrame, ImageView leftImage, ImageView rightImage) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageFrame = imageFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
