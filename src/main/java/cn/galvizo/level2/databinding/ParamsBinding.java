/*
 * Binds three text and three long values in paired slots, first to third, each through its own
 * abstract setter; there are no view fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ParamsBinding extends ViewDataBinding {
    /**
     * Fields are declared in a different order from the setters; the names, not the declaration
     * order, pair each number with its text.
     */
    @Bindable
    protected long mThirdNumber;
    @Bindable
    protected String mFirstText;
    @Bindable
    protected String mSecondText;
    @Bindable
    protected String mThirdText;
    @Bindable
    protected long mFirstNumber;
    @Bindable
    protected long mSecondNumber;

    protected ParamsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    /**
     * Declared to accept null, like the other two text setters.
     */
    public abstract void setFirstText(@Nullable String firstText);

    public abstract void setSecondText(@Nullable String secondText);

    public abstract void setThirdText(@Nullable String thirdText);

    /**
     * The numbers are primitive longs, so unlike the String setters they cannot be cleared with
     * null; they hold 0 until set.
     */
    public abstract void setFirstNumber(long firstNumber);

    public abstract void setSecondNumber(long secondNumber);

    public abstract void setThirdNumber(long thirdNumber);

}
