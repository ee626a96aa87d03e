/*
 * Holds a sign block made of three CSignText views, three FrameLayouts and four label TextViews.
 * Its bindable inputs are a DataB value, an int position and a DataProvider. No setter is declared
 * here, so subclasses or same-package code fill these inputs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.widget.CSignText;

public abstract class StockSignBinding extends ViewDataBinding {
    @Bindable
    protected DataB mSignData;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    @Bindable
    protected int mSignIndex;
    @Bindable
    protected DataProvider mSignState;

    /**
     * The three CSignText fields (signLeft, signRight, signBottom) are paired with signFrame,
     * signRightFrame and signBottomFrame. That pairing reflects only the order of the constructor
     * arguments, not any link checked by the code.
     */
    @NonNull
    public final CSignText signLeft;
    @NonNull
    public final FrameLayout signFrame;
    @NonNull
    public final TextView signLabelOne;
    @NonNull
    public final TextView signLabelTwo;
    @NonNull
    public final TextView signLabelThree;
    @NonNull
    public final CSignText signRight;
    @NonNull
    public final FrameLayout signRightFrame;
    @NonNull
    public final TextView signLabelFour;
    @NonNull
    public final CSignText signBottom;
    @NonNull
    public final FrameLayout signBottomFrame;

    /**
     * Ten views are stored in declaration order. Arguments that share a type (three CSignText,
     * three FrameLayout, four TextView) can be swapped without a compile error, so the call's
     * order must match this order.
     */
    protected StockSignBinding(Object _bindingComponent, View _root, int _localFieldCount, CSignText signLeft, FrameLayout signFrame, TextView signLabelOne, TextView signLabelTwo, TextView signLabelThree, CSignText signRight, FrameLayout signRightFrame, TextView signLabelFour, CSignText signBottom, FrameLayout signBottomFrame) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.signLeft = signLeft;
        this.signFrame = signFrame;
        this.signLabelOne = signLabelOne;
        this.signLabelTwo = signLabelTwo;
        this.signLabelThree = signLabelThree;
        this.signRight = signRight;
        this.signRightFrame = signRightFrame;
        this.signLabelFour = signLabelFour;
        this.signBottom = signBottom;
        this.signBottomFrame = signBottomFrame;
    }
}
