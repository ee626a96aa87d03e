/*
 * A tab binding with a title text and an indicator view, carrying a StrategyTitle, an int index
 * and a DataProvider as bindable values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.StrategyTitle;

public abstract class MasterTabBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View indicator;

    @Bindable
    protected StrategyTitle mTabState;

    /**
     * Defaults to 0, so index 0 and a never-set index look the same.
     */
    @Bindable
    protected int mTabIndex;

    @Bindable
    protected DataProvider mTabData;

    /**
     * titleText comes before indicator.
     */
    protected MasterTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , View indicator
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.indicator = indicator;
    }
}
