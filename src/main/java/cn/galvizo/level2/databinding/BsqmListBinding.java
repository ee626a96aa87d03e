/*
 * Exposes the views of a list screen: a title bar, a horizontal-scroll header, a table recycler
 * view inside a pull-to-refresh layout with its load view, an empty-state view, two images, four
 * text views and three dividers. A BsqmListVm model is attached through the abstract setViewModel,
 * which a concrete subclass must implement. The @Bindable mark on the protected viewModel field
 * lets changes to that variable be announced to the binding. Every view field is final and is
 * filled exactly once in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.master.vm.BsqmListVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class BsqmListBinding extends ViewDataBinding {
	@NonNull
	public final YMRootEmptyView emptyView;
	@NonNull
	public final TableRecyclerView tableView;
	@NonNull
	public final ImageView imageLeft;
	@NonNull
	public final ImageView imageRight;
	@NonNull
	public final PullRefreshLoadView loadView;
	@NonNull
	public final PullRefreshConstraintLayout refreshLayout;
	@NonNull
	public final HScrollHead headerView;
	@NonNull
	public final View divider;
	@NonNull
	public final TitleBar titleBar;
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final TextView textFour;
	@NonNull
	public final View dividerTop;
	@NonNull
	public final View dividerBottom;
	@Bindable
	protected BsqmListVm viewModel;

	/**
	 * Several parameters share a type: four TextViews, three Views and two ImageViews. Swapping
	 * two of them still compiles but stores the wrong view in each field, so the positional order
	 * is what ties each view to its field.
	 */
	protected BsqmListBinding(Object _bindingComponent, View _root, int _localFieldCount, YMRootEmptyView emptyView,
			TableRecyclerView tableView, ImageView imageLeft, ImageView imageRight, PullRefreshLoadView loadView,
			PullRefreshConstraintLayout refreshLayout, HScrollHead headerView, View divider, TitleBar titleBar,
			TextView textOne, TextView textTwo, TextView textThree, TextView textFour, View dividerTop,
			View dividerBottom) {
		// Java requires the super call first, so the view fields are only assigned after
		// ViewDataBinding has received the root view and the local field count.
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.emptyView = emptyView;
		this.tableView = tableView;
		this.imageLeft = imageLeft;
		this.imageRight = imageRight;
		this.loadView = loadView;
		this.refreshLayout = refreshLayout;
		this.headerView = headerView;
		this.divider = divider;
		this.titleBar = titleBar;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.dividerTop = dividerTop;
		this.dividerBottom = dividerBottom;
	}

	public abstract void setViewModel(@Nullable BsqmListVm viewModel);
}
