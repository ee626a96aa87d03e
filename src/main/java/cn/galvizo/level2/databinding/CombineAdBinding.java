/*
 * Abstract binding base that declares three bindable inputs (a DataProvider listener, an int
 * position and a CombineAdData.AdItem) for a subclass to fill. It keeps no views and only forwards
 * its constructor arguments to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.CombineAdData;

public abstract class CombineAdBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider listener;

    @Bindable
    protected int position;

    @Bindable
    protected CombineAdData.AdItem adItem;

    protected CombineAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
