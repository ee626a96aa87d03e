/*
 * Binds a server entry row whose layout keeps no named views, driven only by the adapter, a
 * TestActItem and the row position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.testconfig.vm.TestActItem;

public abstract class ServerItemBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider mAdapter;
    @Bindable
    protected TestActItem mItem;
    @Bindable
    protected int mPosition;

    /**
     * No view parameters follow the local field count, which matches the absence of any view
     * fields in this class.
     */
    protected ServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

    }


}
