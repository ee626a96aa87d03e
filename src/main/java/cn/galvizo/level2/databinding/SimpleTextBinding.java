/*
 * Holds a single TextView and declares no bindable inputs, so the text is set directly through
 * contentText.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SimpleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
    }
}
