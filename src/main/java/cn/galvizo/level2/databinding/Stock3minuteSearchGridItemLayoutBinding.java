package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Abstract base with no bindable values. It only exposes the root layout and two text views.
 */
public abstract class Stock3minuteSearchGridItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * textOne and textTwo share a type, so their argument order decides which is which.
     */
    protected Stock3minuteSearchGridItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextView textOne, TextView textTwo) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

}
