/*
 * Collects the views of a pull-to-refresh list screen: a title bar, a RecyclerView inside a
 * PullRefreshConstraintLayout with a PullRefreshLoadView, and an empty-state view. A bindable
 * FkqsBkViewModel is kept alongside them. The constructor stores each view once in a final field;
 * the model stays null until a subclass or same-package code assigns it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.master.vm.FkqsBkViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class FkqsBkBinding extends ViewDataBinding {
	@NonNull
	public final YMRootEmptyView emptyView;
	@NonNull
	public final PullRefreshLoadView loadView;
	@NonNull
	public final PullRefreshConstraintLayout refreshLayout;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TitleBar titleBar;
	@Bindable
	protected FkqsBkViewModel viewModel;

	/**
	 * The views must arrive in the order emptyView, loadView, refreshLayout, recyclerView,
	 * titleBar, because each parameter is stored in the field with the same name.
	 */
	protected FkqsBkBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView,
			PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout, RecyclerView recyclerView,
			TitleBar titleBar) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.emptyView = emptyView;
		this.loadView = loadView;
		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
		this.titleBar = titleBar;
	}
}
