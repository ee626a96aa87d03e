package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * There are no bindable variables here, so icon and label get their content only from code that
 * reaches these fields.
 */
public abstract class ChatToolItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    protected ChatToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

}
