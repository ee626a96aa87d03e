package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.ZxgGrayViewModel;

/**
 * The fund text view and the bindable item, text colour and click handler of the row that
 * IntelligentaddzxggrayBindingImpl binds.
 */
public abstract class StockItemBinding3Base extends ViewDataBinding {
    public final android.widget.TextView txtFund;
    @Bindable
    protected ZxgGrayViewModel mItem;
    @Bindable
    protected int mTextColorValue;
    @Bindable
    protected DataProvider mClickHandler;

    protected StockItemBinding3Base(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView txtFund) {
        super(bindingComponent, root, localFieldCount);
        this.txtFund = txtFund;
    }
}
