/*
 * A period item binding with thirteen numbered labels and four numbered dividers, each stored once
 * in a final field. Its bindable values are a StockPoolPeriod, an int index and a DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.pojo.StockPoolPeriod;

public abstract class StockPoolPeriodBinding extends ViewDataBinding {

    /**
     * label1 to label13 are separate fields, so any loop over them has to list each by name.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    @NonNull
    public final TextView label10;

    @NonNull
    public final TextView label11;

    @NonNull
    public final TextView label12;

    @NonNull
    public final TextView label13;

    /**
     * divider1 to divider4 are plain Views; nothing here ties a divider to a label.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @Bindable
    protected StockPoolPeriod mStockPoolPeriod;

    /**
     * A primitive, so it starts at 0 and cannot be null.
     */
    @Bindable
    protected int mPeriodIndex;

    @Bindable
    protected DataProvider mStateData;

    /**
     * Seventeen views follow the base arguments: the thirteen labels, then the four dividers. All
     * labels share a type, so shifting one, such as passing label3 as label2, compiles but binds
     * the wrong view.
     */
    protected StockPoolPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label1
        , TextView label2
        , TextView label3
        , TextView label4
        , TextView label5
        , TextView label6
        , TextView label7
        , TextView label8
        , TextView label9
        , TextView label10
        , TextView label11
        , TextView label12
        , TextView label13
        , View divider1
        , View divider2
        , View divider3
        , View divider4
        ) {
        // The Object component is cast before the seventeen assignments.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }
}
