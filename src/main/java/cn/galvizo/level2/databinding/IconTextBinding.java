/*
 * Keeps two icons and one label for an icon-and-text row in final fields, with no bindable values.
 * The constructor hands its first three arguments to ViewDataBinding before storing the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBinding extends ViewDataBinding {
        /**
         * Paired with rightIcon by type, so the left/right split depends on constructor argument
         * order.
         */
        @NonNull
    public final ImageView leftIcon;
        @NonNull
    public final ImageView rightIcon;
        @NonNull
    public final TextView labelText;

    protected IconTextBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ImageView leftIcon,
                  ImageView rightIcon,
                  TextView labelText) {
        // localFieldCount must be null or a DataBindingComponent for this cast to succeed.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
    }
}
