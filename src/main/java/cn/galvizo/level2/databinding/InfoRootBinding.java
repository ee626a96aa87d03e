/*
 * Abstract binding base with no stored views and three bindable variables: an
 * InfoRootElementResult, a MenuEditViewModel.MenuEditAdapter holder and an int position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.galvizo.level2.main.news.vm.MenuEditViewModel;
import cn.galvizo.level2.pojo.InfoRootElementResult;

public abstract class InfoRootBinding extends ViewDataBinding {

    @Bindable
    protected InfoRootElementResult infoRoot;
    @Bindable
    protected MenuEditViewModel.MenuEditAdapter holder;
    /**
     * As a primitive int, position reads 0 until it is set.
     */
    @Bindable
    protected int position;

    protected InfoRootBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
