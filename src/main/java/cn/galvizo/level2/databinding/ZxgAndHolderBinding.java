/*
 * Pairs a TitleBar with a ViewPager and a bindable ZxgAndHolderViewModel. The model is supplied
 * through the abstract setViewModel, so a concrete subclass must provide the actual assignment and
 * any refresh it triggers. The two views are stored once in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zxg.vm.ZxgAndHolderViewModel;

public abstract class ZxgAndHolderBinding extends ViewDataBinding {
	@NonNull
	public final TitleBar titleBar;
	@NonNull
	public final ViewPager viewPager;
	@Bindable
	protected ZxgAndHolderViewModel viewModel;

	protected ZxgAndHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBar,
			ViewPager viewPager) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.titleBar = titleBar;
		this.viewPager = viewPager;
	}

	/**
	 * Accepts null, as marked, so an implementation must handle removing the model.
	 */
	public abstract void setViewModel(@Nullable ZxgAndHolderViewModel viewModel);
}
