/*
 * Holds a left and a right text label and has no bindable model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    /**
     * Both arguments are TextView and are matched by position only, so swapping them compiles and
     * exchanges left and right.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView leftText, TextView rightText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }


}
