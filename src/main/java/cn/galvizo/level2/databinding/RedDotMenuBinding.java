/*
 * Keeps the views of a menu row that carries three RedDotImageView badges, icons, a progress bar,
 * layouts and a title, with no bindable variables. The constructor passes the component, root and
 * field count to ViewDataBinding and then fixes all thirteen views in final fields, leaving any
 * data flow to the code that holds the binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.RedDotImageView;

public abstract class RedDotMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RedDotImageView messageDot;
    @NonNull
    public final RedDotImageView alertDot;
    @NonNull
    public final RedDotImageView noticeDot;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView titleText;

    /**
     * messageDot, alertDot and noticeDot are all RedDotImageView and arrive back to back, as do
     * icon and arrowIcon; a caller that swaps two of them still compiles, so the order must match
     * the field list.
     */
    protected RedDotMenuBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View divider, RelativeLayout container, FrameLayout frame, ImageView icon, ImageView arrowIcon, RedDotImageView messageDot, RedDotImageView alertDot, RedDotImageView noticeDot, LinearLayout actionLayout, ProgressBar progressBar, LinearLayout footer, ImageView closeIcon, TextView titleText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
        this.frame = frame;
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.messageDot = messageDot;
        this.alertDot = alertDot;
        this.noticeDot = noticeDot;
        this.actionLayout = actionLayout;
        this.progressBar = progressBar;
        this.footer = footer;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }
}
