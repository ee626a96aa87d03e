/*
 * Exposes the views of a list screen with a header: a root LinearLayout, a button, two inner
 * linear layouts, five text views, a relative layout, a checkbox and a RecyclerView. A bindable
 * ZxgFragViewModel is kept alongside them. Every view field is final and is assigned once in the
 * constructor, in the same order as the parameters. No setter for the model is declared here, so
 * only subclasses or same-package code can assign it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.zxg.vm.ZxgFragViewModel;

public abstract class ZxgFragBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final Button button;
	@NonNull
	public final LinearLayout layoutOne;
	@NonNull
	public final LinearLayout layoutTwo;
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final TextView textFour;
	@NonNull
	public final RelativeLayout relativeLayout;
	@NonNull
	public final TextView textFive;
	@NonNull
	public final CheckBox checkBox;
	@NonNull
	public final RecyclerView recyclerView;
	@Bindable
	protected ZxgFragViewModel viewModel;

	/**
	 * Five TextViews are passed by position and split by a RelativeLayout: textOne to textFour
	 * come before relativeLayout and textFive after it. Keeping that order is what puts each text
	 * view in its matching field.
	 */
	protected ZxgFragBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout,
			Button button, LinearLayout layoutOne, LinearLayout layoutTwo, TextView textOne, TextView textTwo,
			TextView textThree, TextView textFour, RelativeLayout relativeLayout, TextView textFive, CheckBox checkBox,
			RecyclerView recyclerView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.button = button;
		this.layoutOne = layoutOne;
		this.layoutTwo = layoutTwo;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.relativeLayout = relativeLayout;
		this.textFive = textFive;
		this.checkBox = checkBox;
		this.recyclerView = recyclerView;
	}
}
