package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.feedback.vm.FeedbackPopupViewModel;

/**
 * Popup binding with three text entries and four dividers, bound to a feedback popup view model.
 */
public abstract class FeedbackpopwinBinding extends ViewDataBinding {
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final View dividerOne;
	@NonNull
	public final View dividerTwo;
	@NonNull
	public final View dividerThree;
	@NonNull
	public final View dividerFour;
	@Bindable
	protected FeedbackPopupViewModel viewModel;

	/**
	 * The seven arguments form two same-typed runs, so position alone decides which text or
	 * divider lands in which field.
	 */
	protected FeedbackpopwinBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textOne,
			TextView textTwo, TextView textThree, View dividerOne, View dividerTwo, View dividerThree,
			View dividerFour) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.dividerOne = dividerOne;
		this.dividerTwo = dividerTwo;
		this.dividerThree = dividerThree;
		this.dividerFour = dividerFour;
	}
}
