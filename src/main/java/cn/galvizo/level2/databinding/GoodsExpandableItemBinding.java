/*
 * Exposes the views of one expandable row: a left and a right CellGroup, an HView scroll view and
 * a LinearLayout container. It also carries the bindable variables goodsItem, presenter and
 * position. The views are fixed at construction, and the three variables remain null or zero until
 * assigned.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;

public abstract class GoodsExpandableItemBinding extends ViewDataBinding {
	@NonNull
	public final CellGroup leftGroup;
	@NonNull
	public final CellGroup rightGroup;
	@NonNull
	public final HView scrollView;
	@NonNull
	public final LinearLayout container;
	/**
	 * This variable is named goodsItem, not item as in the other row bindings, so code that sets
	 * variables by name has to use this name.
	 */
	@Bindable
	protected GoodsExpandableItem goodsItem;
	@Bindable
	protected DataProvider presenter;
	@Bindable
	protected int position;

	protected GoodsExpandableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CellGroup leftGroup, CellGroup rightGroup, HView scrollView, LinearLayout container) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.leftGroup = leftGroup;
		this.rightGroup = rightGroup;
		this.scrollView = scrollView;
		this.container = container;
	}
}
