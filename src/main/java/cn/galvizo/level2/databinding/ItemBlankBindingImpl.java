/*
 * Binds a single-label item whose text size and box size follow a shared global scale. The scale
 * observable is the only tracked input, and it is registered again in each pass that reads it. Its
 * change callback sets a dirty bit. executeBindings multiplies three dimension resources by the
 * scale and applies the products to the label.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class ItemBlankBindingImpl extends ObjectBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// dirty bits: 0x1 ui scale, 0x10 invalidate all
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout container;
	@NonNull
	private final TextView label;

	public ItemBlankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ItemBlankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1);
		this.container = (ConstraintLayout) bindings[0];
		this.container.setTag(null);
		this.label = (TextView) bindings[1];
		this.label.setTag(null);
		setRootTag(root);
		// Replaces the initial all-ones flags with the single invalidate-all bit 0x10, so the
		// first pass computes every size.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x10;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Only local bits are checked, because this layout includes no other bindings.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local field id 0 is the scale observable that executeBindings registers.
				return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
		}
		return false;
	}

	private boolean onChangeUiScale(ObservableFloat UiScale_, int fieldId) {
		switch (fieldId) {
			// Field id 0 is what the observable reports when its whole value changes; any other id
			// returns false, so no rebind follows.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (22 == variableId) {
			setValue((Object) variable);
		} else if (33 == variableId) {
			setIndex((java.lang.Integer) variable);
		} else if (34 == variableId) {
			setListener((app.binding.DataProvider) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setValue(@Nullable Object data_) {
		this.data = data_;
	}

	public void setIndex(int position_) {
		this.position = position_;
	}

	public void setListener(@Nullable app.binding.DataProvider item_) {
		this.item = item_;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a scale change that arrives during this pass is
		// kept for the next one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		float scale = 0;
		float width = 0;
		float h = 0;
		float textSize = 0;
		android.databinding.ObservableFloat UiScale = null;

		// 0x11 means the scale changed or everything was invalidated.
		if ((dirtyFlags & 0x11) != 0) {

			UiScale = Theme.UI_SCALE;
			// Registering again on each pass keeps the listener on whichever object Theme.UI_SCALE
			// holds now; a null reference leaves scale at 0, so every size below becomes 0.
			updateRegistration(0, UiScale);


			if (UiScale != null) {
				// read UiScale.get()
				scale = UiScale.get();
			}

			{
				// Example: a dimension of 200 px at scale 1.5 gives 300 px; width, height and text
				// size all scale by the same factor.
				width = (this.label.getResources()).getDimension(R.dimen.px200) * (scale);
				h = (this.label.getResources()).getDimension(R.dimen.px50) * (scale);
				textSize = (this.label.getResources()).getDimension(R.dimen.S9) * (scale);
			}
		}
		if ((dirtyFlags & 0x11) != 0) {

			// The text size is applied in pixels because getDimension already returns pixel
			// values.
			DataBindingAdapters.setTextSizePx(this.label, textSize);
			DataBindingAdapters.setScaleSize(this.label, width, h);
		}
	}
}
