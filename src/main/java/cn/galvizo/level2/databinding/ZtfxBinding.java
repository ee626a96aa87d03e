/*
 * Gathers the views of a scrolling screen built on a CoordinatorLayout with an AppBarLayout. They
 * include three radio buttons and a radio group, a grid view, an image, left and right linear
 * layouts, a RecyclerView inside a pull-to-refresh layout with its load view, an empty-state view,
 * a title bar and two text views. A bindable ZtfxViewModel sits beside them. All seventeen view
 * fields are final and are set exactly once in the constructor, after ViewDataBinding has received
 * the root view and the local field count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class ZtfxBinding extends ViewDataBinding {
	@NonNull
	public final CoordinatorLayout coordinator;
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final RadioButton radioOne;
	@NonNull
	public final RadioButton radioTwo;
	@NonNull
	public final RadioButton radioThree;
	@NonNull
	public final YMRootEmptyView emptyView;
	@NonNull
	public final GridView gridView;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final LinearLayout layoutLeft;
	@NonNull
	public final LinearLayout layoutRight;
	@NonNull
	public final PullRefreshConstraintLayout refreshLayout;
	@NonNull
	public final PullRefreshLoadView loadView;
	@NonNull
	public final RadioGroup radioGroup;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TitleBar titleBar;
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@Bindable
	protected ZtfxViewModel viewModel;

	/**
	 * The seventeen view parameters follow the field declaration order one for one. Several share
	 * a type (three RadioButtons, two LinearLayouts, two TextViews), so a reordered call still
	 * compiles but binds the wrong widget to a field.
	 */
	protected ZtfxBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinator,
			AppBarLayout appBar, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree,
			YMRootEmptyView emptyView, GridView gridView, ImageView imageView, LinearLayout layoutLeft,
			LinearLayout layoutRight, PullRefreshConstraintLayout refreshLayout, PullRefreshLoadView loadView,
			RadioGroup radioGroup, RecyclerView recyclerView, TitleBar titleBar, TextView textOne, TextView textTwo) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.coordinator = coordinator;
		this.appBar = appBar;
		this.radioOne = radioOne;
		this.radioTwo = radioTwo;
		this.radioThree = radioThree;
		this.emptyView = emptyView;
		this.gridView = gridView;
		this.imageView = imageView;
		this.layoutLeft = layoutLeft;
		this.layoutRight = layoutRight;
		// refreshLayout and loadView are assigned in that order to match the parameter list; the
		// order of these assignments does not affect the result, because none of them reads
		// another field.
		this.refreshLayout = refreshLayout;
		this.loadView = loadView;
		this.radioGroup = radioGroup;
		this.recyclerView = recyclerView;
		this.titleBar = titleBar;
		this.textOne = textOne;
		this.textTwo = textTwo;
	}
}
