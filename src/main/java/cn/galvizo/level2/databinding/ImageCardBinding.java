/*
 * Holds the views of an image card, namely an auto-sizing logo, an arrow icon, the root relative
 * layout and title and subtitle labels, and declares no bindable model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.AutoSizeImageView;

public abstract class ImageCardBinding extends ViewDataBinding {

    @NonNull
    public final AutoSizeImageView logoImage;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type, so only argument position ties each to its field; a
     * swap compiles and exchanges the two labels.
     */
    protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AutoSizeImageView logoImage, ImageView arrowIcon, RelativeLayout rootLayout,
                               TextView titleText, TextView subtitleText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.arrowIcon = arrowIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


}
