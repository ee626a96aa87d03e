/*
 * Holds references to the views of an input layout: a plain EditText, a CEditText, a hint label,
 * the input row and a TitleBar with left and right labels. It declares no bindable variables, so
 * all data has to be pushed into these views directly.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

public abstract class CEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final CEditText cEditText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    /**
     * A concrete subclass supplies the found views. The binding component is cast from Object,
     * where null passes, and _localFieldCount sizes the base class's table of observed fields.
     */
    protected CEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, CEditText cEditText, TextView hintText, LinearLayout inputLayout, TitleBar titleBar, TextView leftText, TextView rightText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.cEditText = cEditText;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
