/*
 * Declares no view fields and carries only a bindable ZxgNavItemConfig, which a concrete subclass
 * sets through the abstract setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.zxg.vm.ZxgNavItemConfig;

public abstract class ZxgVmBinding extends ViewDataBinding {
	@Bindable
	protected ZxgNavItemConfig viewModel;

	/**
	 * Only forwards the component, root and local field count to ViewDataBinding, because there
	 * are no views to store.
	 */
	protected ZxgVmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
	}

	public abstract void setViewModel(@Nullable ZxgNavItemConfig viewModel);
}
