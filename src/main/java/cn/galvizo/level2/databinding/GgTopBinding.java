/*
 * Binds six text views separated by five dividers to one GGTop item, with a DataProvider presenter
 * and an int position as the other bindable variables. The same three variables appear on other
 * row bindings, so one presenter and index can drive rows of different layouts. The views are
 * stored once in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.GGTop;

public abstract class GgTopBinding extends ViewDataBinding {
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final TextView textFour;
	@NonNull
	public final TextView textFive;
	@NonNull
	public final TextView textSix;
	@NonNull
	public final View dividerOne;
	@NonNull
	public final View dividerTwo;
	@NonNull
	public final View dividerThree;
	@NonNull
	public final View dividerFour;
	@NonNull
	public final View dividerFive;
	@Bindable
	protected GGTop item;
	@Bindable
	protected DataProvider presenter;
	@Bindable
	protected int position;

	/**
	 * Eleven views are passed by position: six TextViews, then five Views. Within each run the
	 * types match, so a swapped pair compiles silently and puts a view into the wrong field.
	 */
	protected GgTopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textOne,
			TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix,
			View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.textFive = textFive;
		this.textSix = textSix;
		this.dividerOne = dividerOne;
		this.dividerTwo = dividerTwo;
		this.dividerThree = dividerThree;
		this.dividerFour = dividerFour;
		this.dividerFive = dividerFive;
	}
}
