/*
 * Abstract data-binding base that keeps seven non-null ImageView references for a layout and hands
 * the binding component, root view and local field count to ViewDataBinding. A concrete subclass
 * supplies the views and implements the binding logic.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageViewsBinding extends ViewDataBinding {
	@NonNull
	public final ImageView leftIcon;
	@NonNull
	public final ImageView rightIcon;
	@NonNull
	public final ImageView topIcon;
	@NonNull
	public final ImageView bottomIcon;
	@NonNull
	public final ImageView centerIcon;
	@NonNull
	public final ImageView startIcon;
	@NonNull
	public final ImageView endIcon;

	protected ImageViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon,
								ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, ImageView centerIcon,
								ImageView startIcon, ImageView endIcon) {
		// The component arrives as Object and is cast here, so a non-null argument of another type
		// throws ClassCastException.
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.topIcon = topIcon;
		this.bottomIcon = bottomIcon;
		this.centerIcon = centerIcon;
		this.startIcon = startIcon;
		this.endIcon = endIcon;
	}
}
