/*
 * Holds the label TextView that a concrete binding finds in its layout, so callers can reach it
 * without a lookup by id.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.TextView;

/**
 * Exposes one TextView and declares no bindable variables.
 */
public abstract class ChatEmojiItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    protected ChatEmojiItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, TextView label) {
        // A non-null component that is not a DataBindingComponent fails this cast.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
