/*
 * Exposes three text views of a layout through final fields set once in the constructor; there are
 * no bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBinding extends ViewDataBinding {
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;

	protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textOne,
			TextView textTwo, TextView textThree) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
	}
}
