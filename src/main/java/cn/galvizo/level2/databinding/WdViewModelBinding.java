/*
 * Abstract binding base holding three bindable inputs (an int position, a WDViewModel.DividerItem
 * and a DataProvider listener) and no view fields. Its constructor only forwards its arguments to
 * ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.WDViewModel;

public abstract class WdViewModelBinding extends ViewDataBinding {

    @Bindable
    protected int position;

    @Bindable
    protected WDViewModel.DividerItem dividerItem;

    @Bindable
    protected DataProvider listener;

    protected WdViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
