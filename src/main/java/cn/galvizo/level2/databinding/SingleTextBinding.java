/*
 * Exposes the one TextView of a layout through the text field, which is set once in the
 * constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {
	@NonNull
	public final TextView text;

	protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.text = text;
	}
}
