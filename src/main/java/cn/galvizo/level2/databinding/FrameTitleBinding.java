/*
 * Pairs a FrameLayout container with a TitleBar and a bindable data variable of type Object.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.widget.TitleBar;

public abstract class FrameTitleBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout container;
	@NonNull
	public final TitleBar titleBar;
	/**
	 * Typed as Object, so any value is accepted and the compiler cannot check what kind of data is
	 * bound.
	 */
	@Bindable
	protected Object data;

	protected FrameTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
			TitleBar titleBar) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.titleBar = titleBar;
	}
}
