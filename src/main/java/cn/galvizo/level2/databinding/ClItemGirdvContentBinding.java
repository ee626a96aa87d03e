package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.StrategyCard;

/**
 * Base for a three-text strategy row. It binds a StrategyItem, a count and a handler.
 */
public abstract class ClItemGirdvContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView rateText;
    @Bindable
    protected StrategyCard.StrategyItem listItem;
    @Bindable
    protected int count;
    @Bindable
    protected DataProvider handler;

    /**
     * The TextViews share a type, so the argument order alone decides each field.
     */
    protected ClItemGirdvContentBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView valueText, TextView rateText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.rateText = rateText;
    }

}
