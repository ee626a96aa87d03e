/*
 * Holds an input form made of one EditText, four label TextViews and two divider Views, bound to a
 * single untyped Object input.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class InputFormBinding extends ViewDataBinding {
    /**
     * Because the field is typed Object, the compiler puts no limit on what is bound; any cast
     * back to a concrete type happens at runtime.
     */
    @Bindable
    protected Object mInputData;

    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView inputLabelOne;
    @NonNull
    public final TextView inputLabelTwo;
    @NonNull
    public final TextView inputLabelThree;
    @NonNull
    public final TextView inputLabelFour;
    @NonNull
    public final View inputDividerOne;
    @NonNull
    public final View inputDividerTwo;

    /**
     * Seven views are stored in declaration order. The four TextView arguments share one type, so
     * the caller's argument order alone decides which label is which.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputEdit, TextView inputLabelOne, TextView inputLabelTwo, TextView inputLabelThree, TextView inputLabelFour, View inputDividerOne, View inputDividerTwo) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLabelOne = inputLabelOne;
        this.inputLabelTwo = inputLabelTwo;
        this.inputLabelThree = inputLabelThree;
        this.inputLabelFour = inputLabelFour;
        this.inputDividerOne = inputDividerOne;
        this.inputDividerTwo = inputDividerTwo;
    }
}
