/*
 * Abstract binding base that holds the layout's top view and two bindable variables, a header
 * colour index and a fund item, for a subclass to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import app.binding.BindingAdapters;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import java.util.HashMap;

/**
 * Views and variables of the layout that FundHeaderBinding binds.
 */
public abstract class FundHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final android.view.View topLayout;
    /**
     * Boxed Integer, so null is a possible value distinct from index 0.
     */
    @Bindable
    protected Integer mHeaderColorIndex;
    @Bindable
    protected HgtFundItem mFund;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable local ids a
     * subclass may register.
     */
    protected FundHeaderBindingBase(Object bindingComponent, View root, int localFieldCount, android.view.View topLayout) {
        // bindingComponent arrives as Object; a non-null argument of another type throws
        // ClassCastException here.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
    }
}
