/*
 * Holds a RecyclerView wrapped in a pull-to-refresh layout with a load view, plus an empty-state
 * view, beside a bindable GeneralViewModel. Unlike several other bindings here it has no title
 * bar. The constructor sets each view field once after handing the root and local field count to
 * ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.news.vm.GeneralViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class GeneralBinding extends ViewDataBinding {
	@NonNull
	public final YMRootEmptyView emptyView;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final PullRefreshLoadView loadView;
	@NonNull
	public final PullRefreshConstraintLayout refreshLayout;
	@Bindable
	protected GeneralViewModel viewModel;

	/**
	 * Casting the Object component means a wrong type fails here with ClassCastException, before
	 * any view field is set.
	 */
	protected GeneralBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView,
			RecyclerView recyclerView, PullRefreshLoadView loadView, PullRefreshConstraintLayout refreshLayout) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.emptyView = emptyView;
		this.recyclerView = recyclerView;
		this.loadView = loadView;
		this.refreshLayout = refreshLayout;
	}
}
