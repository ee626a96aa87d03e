package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligentxuangu.views.ConstraintLayoutYdxg;
import cn.galvizo.level2.widget.NsGridView;

/**
 * Grid binding whose presenter, state listener and column count are bindable.
 */
public abstract class YdxgitemBinding extends ViewDataBinding {
	@NonNull
	public final NsGridView gridView;
	@Bindable
	protected DataProvider presenter;
	@Bindable
	protected ConstraintLayoutYdxg.YdxgState listener;
	/**
	 * A primitive int, so it reads 0 until assigned, not null.
	 */
	@Bindable
	protected int spanCount;

	protected YdxgitemBinding(Object _bindingComponent, View _root, int _localFieldCount, NsGridView gridView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.gridView = gridView;
	}

	/**
	 * Of the three bindable values, only the listener has a declared setter here. Null is
	 * accepted.
	 */
	public abstract void setListener(@Nullable ConstraintLayoutYdxg.YdxgState listener);
}
