/*
 * Holds the two views of a search bar, a text input and a clear icon, with no bindable model, so
 * callers work with these fields directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class SearchBarBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView clearIcon;

    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               EditText inputEdit, ImageView clearIcon) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.clearIcon = clearIcon;
    }


}
