/*
 * A search input binding: an EditText, a container with four text views, a divider and a root
 * ConstraintLayout. Each view is stored once in a final field, and the bindable variable is an
 * EmptyHolder.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.misc.EmptyHolder;

public abstract class SearchInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Null until assigned; protected, so subclasses and this package may set it.
     */
    @Bindable
    protected EmptyHolder mInputState;

    /**
     * rootLayout is the last argument. text1 to text4 share a type, so their order must match the
     * fields exactly.
     */
    protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputEdit
        , LinearLayout container
        , TextView text1
        , TextView text2
        , TextView text3
        , TextView text4
        , View divider
        , ConstraintLayout rootLayout
        ) {
        // The component is cast from Object before any view is stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }
}
