/*
 * Abstract data-binding base for a row layout that keeps direct references to six views (an icon,
 * a line, a title, a subtitle, a divider and a time text) and declares no bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DividerRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView timeView;

    /**
     * Stores each view the subclass hands in; the component argument is cast to
     * DataBindingComponent, so it must be one or null, or the cast throws ClassCastException.
     */
    protected DividerRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , View lineView
            , TextView titleView
            , TextView subtitleView
            , View dividerView
            , TextView timeView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.lineView = lineView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.timeView = timeView;
    }
}
