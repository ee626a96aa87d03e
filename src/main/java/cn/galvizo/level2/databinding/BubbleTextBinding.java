/*
 * Exposes the single BubbleTextView of a layout through the bubbleText field, which is set once in
 * the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cpiz.android.bubbleview.BubbleTextView;

public abstract class BubbleTextBinding extends ViewDataBinding {
	@NonNull
	public final BubbleTextView bubbleText;

	protected BubbleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, BubbleTextView bubbleText) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.bubbleText = bubbleText;
	}
}
