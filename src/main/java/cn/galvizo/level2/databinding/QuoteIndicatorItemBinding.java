/*
 * Declares the base binding for an indicator item, holding three bindable values: a NavItem, a
 * DataProvider for its image and the item's position; it exposes no view fields and no setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.pojo.NavItem;

public abstract class QuoteIndicatorItemBinding extends ViewDataBinding {
	@Bindable
	protected NavItem navItem;
	@Bindable
	protected DataProvider imageSpec;
	@Bindable
	protected int navPosition;

	protected QuoteIndicatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
	}
}
