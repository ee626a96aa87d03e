/*
 * Gives access to a CmfbView, a GridView and four text views, together with a bindable
 * CmfbViewModel. The constructor stores the views once and forwards the root and local field count
 * to ViewDataBinding. No setter is declared for the model in this class.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.CmfbView;
import cn.galvizo.level2.quote.vm.CmfbViewModel;

public abstract class CmfbBinding extends ViewDataBinding {
	@NonNull
	public final CmfbView cmfbView;
	@NonNull
	public final GridView gridView;
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final TextView textFour;
	/**
	 * Because the field is protected and has no public setter here, only subclasses or code in the
	 * same package can assign it.
	 */
	@Bindable
	protected CmfbViewModel viewModel;

	protected CmfbBinding(Object _bindingComponent, View _root, int _localFieldCount, CmfbView cmfbView,
			GridView gridView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.cmfbView = cmfbView;
		this.gridView = gridView;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
	}
}
