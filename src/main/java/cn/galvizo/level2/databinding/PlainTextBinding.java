/*
 * Holds a single label TextView and nothing else, so the binding serves only as a typed handle on
 * that view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.TextView;

/**
 * Same shape as ChatEmojiItemBinding: one TextView and no bindable variables.
 */
public abstract class PlainTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    /**
     * label is stored after the base constructor returns and cannot change afterwards, since the
     * field is final.
     */
    protected PlainTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
