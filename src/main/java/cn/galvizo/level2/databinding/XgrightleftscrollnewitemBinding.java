package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for an icon with title and subtitle. It has no bindable variable.
 */
@SuppressWarnings("unchecked")
public abstract class XgrightleftscrollnewitemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Both TextViews share a type, so the argument order decides which is title and which is
     * subtitle.
     */
    protected XgrightleftscrollnewitemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleText, TextView subtitleText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
