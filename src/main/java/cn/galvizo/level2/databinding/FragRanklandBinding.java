package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vmland.RankVmLand;
import cn.galvizo.level2.util.Theme;

/**
 * Binding for a rank screen: an app bar, a CoorScrollView, a scrolling header and two recycler
 * views, with the rank view model and a theme as bindable values.
 */
public abstract class FragRanklandBinding extends ViewDataBinding {
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final CoorScrollView scrollView;
	@NonNull
	public final HScrollHead headerView;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final HScrollRecyclerView hScrollRecyclerView;
	@NonNull
	public final TextView titleText;
	@Bindable
	protected RankVmLand rankViewModel;
	/**
	 * Bindable like the view model, but only the view model has a declared setter in this class.
	 */
	@Bindable
	protected Theme theme;

	/**
	 * recyclerView and hScrollRecyclerView are separate arguments of related types, so keep their
	 * order in step with the fields.
	 */
	protected FragRanklandBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
			LinearLayout container, AppBarLayout appBar, CoorScrollView scrollView, HScrollHead headerView,
			RecyclerView recyclerView, HScrollRecyclerView hScrollRecyclerView, TextView titleText) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
		this.container = container;
		this.appBar = appBar;
		this.scrollView = scrollView;
		this.headerView = headerView;
		this.recyclerView = recyclerView;
		this.hScrollRecyclerView = hScrollRecyclerView;
		this.titleText = titleText;
	}

	/**
	 * Null is accepted and clears the rank view model.
	 */
	public abstract void setRankViewModel(@Nullable RankVmLand rankViewModel);
}
