/*
 * Holds a panel of eleven TextViews and four LinearLayout rows, together with three bindable
 * inputs: a BkzjViewModel.BkItem, an int position and a DataProvider. No setters are declared, so
 * the inputs are read and written only by subclasses or by code in the same package.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;

public abstract class BrunttPanelBinding extends ViewDataBinding {
    @Bindable
    protected BkzjViewModel.BkItem mPanelData;
    /**
     * mPanelIndex is a primitive int and so reads 0 until it is set; a value of 0 before binding
     * cannot be told apart from the first position.
     */
    @Bindable
    protected int mPanelIndex;
    @Bindable
    protected DataProvider mPanelState;

    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowFour;

    /**
     * Fifteen view arguments are stored in the same order they are declared. Eleven of them share
     * the TextView type, so swapping two of them still compiles but silently attaches each field
     * to the wrong view.
     */
    protected BrunttPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen, TextView textEleven, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
    }
}
