/*
 * Holds the views of a grid cell: two icons, a ConstraintLayout root, two text views and three
 * line views. It has no bindable variables. The constructor forwards the binding component, root
 * view and int to ViewDataBinding and then keeps each view in a final field of the same name.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconGridBinding extends ViewDataBinding {
        /**
         * leftIcon and rightIcon are both ImageView and adjacent in the constructor, so only
         * argument order separates them.
         */
        @NonNull
    public final ImageView leftIcon;
        @NonNull
    public final ImageView rightIcon;
        @NonNull
    public final ConstraintLayout rootLayout;
        @NonNull
    public final TextView titleText;
        @NonNull
    public final TextView subtitleText;
        /**
         * lineTop, lineMiddle and lineBottom are plain Views passed consecutively, so their names
         * rest purely on position.
         */
        @NonNull
    public final View lineTop;
        @NonNull
    public final View lineMiddle;
        @NonNull
    public final View lineBottom;

    protected IconGridBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ImageView leftIcon,
                  ImageView rightIcon,
                  ConstraintLayout rootLayout,
                  TextView titleText,
                  TextView subtitleText,
                  View lineTop,
                  View lineMiddle,
                  View lineBottom) {
        // A non-null first argument that is not a DataBindingComponent makes this cast throw
        // before any view is stored.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.lineTop = lineTop;
        this.lineMiddle = lineMiddle;
        this.lineBottom = lineBottom;
    }
}
