/*
 * Binds a video row, with cover and play images, three text views and an overlay View, to a
 * bindable Video. The constructor forwards the component, root view and int to ViewDataBinding and
 * stores the six views. The Video model is supplied through the abstract setVideo.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.video.pojo.Video;

public abstract class VideoItemBinding extends ViewDataBinding {
    /**
     * Null until a concrete subclass assigns it, since the constructor receives no Video.
     */
    @Bindable
    protected Video video;

        @NonNull
    public final ImageView coverImage;
        @NonNull
    public final ImageView playIcon;
        @NonNull
    public final TextView titleText;
        /**
         * titleText, durationText and viewCountText are consecutive TextView arguments, so only
         * their order separates them.
         */
        @NonNull
    public final TextView durationText;
        @NonNull
    public final TextView viewCountText;
        @NonNull
    public final View overlay;

    protected VideoItemBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ImageView coverImage,
                  ImageView playIcon,
                  TextView titleText,
                  TextView durationText,
                  TextView viewCountText,
                  View overlay) {
        // A wrong-typed localFieldCount throws ClassCastException before any view is stored.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.durationText = durationText;
        this.viewCountText = viewCountText;
        this.overlay = overlay;
    }

    /**
     * Abstract; a concrete subclass decides how a possibly null Video reaches the field and views.
     */
    public abstract void setVideo(@Nullable Video video);
}
