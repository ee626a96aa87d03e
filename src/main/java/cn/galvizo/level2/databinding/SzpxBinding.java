/*
 * Holds a ConstraintLayout root, a RecyclerView and an empty-state view together with a bindable
 * SZPXVM model. There is no refresh layout or title bar here. The constructor stores the three
 * views once.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.video.vm.SZPXVM;

public abstract class SzpxBinding extends ViewDataBinding {
	@NonNull
	public final YMRootEmptyView emptyView;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final RecyclerView recyclerView;
	@Bindable
	protected SZPXVM viewModel;

	/**
	 * rootLayout is kept as a named field separately from the root View passed to ViewDataBinding;
	 * nothing here checks that the two refer to the same view.
	 */
	protected SzpxBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView,
			ConstraintLayout rootLayout, RecyclerView recyclerView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.emptyView = emptyView;
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
	}
}
