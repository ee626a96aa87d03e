package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;

/**
 * Has no bindable field, so no model value reaches this form's layout through this class.
 */
public abstract class ActivitySetPwdBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TitleBar titleBar;

    /**
     * inputEdit and secondInput are both EditText; passing them in the wrong order compiles but
     * swaps the two fields.
     */
    protected ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, TextView labelText, TextView hintText, EditText inputEdit, EditText secondInput, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.labelText = labelText;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
        this.secondInput = secondInput;
        this.titleBar = titleBar;
    }
}
