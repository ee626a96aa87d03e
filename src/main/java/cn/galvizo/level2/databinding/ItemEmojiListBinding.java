package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding that exposes one label view and has no bindable variables, so only code holding the
 * field sets its text.
 */
public abstract class ItemEmojiListBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    protected ItemEmojiListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
