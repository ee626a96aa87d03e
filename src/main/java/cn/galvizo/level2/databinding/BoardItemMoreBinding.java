/*
 * Pairs the views of one row (two icons, a RelativeLayout container, a label and a divider) with
 * three bindable variables: a BoardItemMoreData item, a DataProvider presenter and the row
 * position. The views are fixed at construction, and the variables stay unset until something
 * assigns them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;

public abstract class BoardItemMoreBinding extends ViewDataBinding {
	@NonNull
	public final ImageView iconLeft;
	@NonNull
	public final ImageView iconRight;
	@NonNull
	public final RelativeLayout container;
	@NonNull
	public final TextView label;
	@NonNull
	public final View divider;
	@Bindable
	protected BoardItemMoreData item;
	@Bindable
	protected DataProvider presenter;
	/**
	 * As an int, position starts at 0 rather than null, so a row that was never given a position
	 * reads the same as the first row.
	 */
	@Bindable
	protected int position;

	protected BoardItemMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconLeft,
			ImageView iconRight, RelativeLayout container, TextView label, View divider) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
		this.container = container;
		this.label = label;
		this.divider = divider;
	}
}
