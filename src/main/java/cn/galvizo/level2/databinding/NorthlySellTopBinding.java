package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;

/**
 * Holds seven views and three bindable variables; each view field is final, so its reference is
 * fixed once the constructor runs.
 */
public abstract class NorthlySellTopBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout container;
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
    @Bindable
    protected NorthlyTopItemData itemData;
    @Bindable
    protected int rank;
    @Bindable
    protected DataProvider model;

    /**
     * Parameters are positional and the five TextViews share one type, so passing them in a
     * different order still compiles but swaps the fields.
     */
    protected NorthlySellTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , LinearLayout container
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.container = container;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

}
