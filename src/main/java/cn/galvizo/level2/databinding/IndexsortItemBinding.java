package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a text view only; with no bound variable, content has to be set from code.
 */
public abstract class IndexsortItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    protected IndexsortItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView text) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
