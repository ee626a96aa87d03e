/*
 * Binds a themed row with an icon and a name. The name text and a checked flag come from setters,
 * while the text colour and the sizes come from two shared observables. Each input owns a dirty
 * bit: the observables are registered under local ids 0 and 1 during executeBindings, and their
 * callbacks set bits 0x1 and 0x2. executeBindings takes and clears the bits, derives colour, sizes
 * and padding only for the inputs that changed, and then writes them to the three views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemedItemBinding extends StringBoolBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// dirty bits: 0x1 theme colors, 0x2 ui scale, 0x4 mine, 0x8 name, 0x10 invalidate all
	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final ImageView iconView;
	@NonNull
	private final TextView nameView;

	public ThemedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ThemedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.iconView = (ImageView) bindings[1];
		this.iconView.setTag(null);
		this.nameView = (TextView) bindings[2];
		this.nameView.setTag(null);
		setRootTag(root);
		// Replaces the initial all-ones flags with the single invalidate-all bit 0x10, so the
		// first pass sets padding, sizes, text and colour.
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
		// These ids match the updateRegistration calls: 0 for Theme.colors and 1 for
		// Theme.UI_SCALE.
		switch (localFieldId) {
			case 0:
				return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
			case 1:
				return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
		}
		return false;
	}

	private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors_, int fieldId) {
		switch (fieldId) {
			// Field id 0 signals a replacement of the whole colour map; other ids are ignored and
			// cause no rebind.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeUiScale(ObservableFloat UiScale_, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (19 == variableId) {
			setChecked((Boolean) variable);
		} else if (43 == variableId) {
			setTitle((java.lang.String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setChecked(boolean mine_) {
		// The value is stored in the base-class field. notifyPropertyChanged uses the same id that
		// setVariable dispatches on, so observers of this binding also see the change.
		this.checked = mine_;
		synchronized (this) {
			dirtyFlags |= 0x4;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	public void setTitle(@Nullable java.lang.String name_) {
		this.title = name_;
		synchronized (this) {
			dirtyFlags |= 0x8;
		}
		notifyPropertyChanged(43);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so changes that arrive mid-pass set fresh bits for
		// the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean mine = false;
		java.lang.String name = null;
		int textColor = 0;
		float textSize = 0;
		float margin = 0;
		float iconSize = 0;
		float scale = 0;
		android.content.res.Resources rootLayoutResources = null;
		HashMap<String, Integer> themeColors = null;
		java.lang.Integer t1Color = null;
		android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors = null;
		android.databinding.ObservableFloat UiScale = null;
		mine = this.checked;
		name = this.title;

		// 0x11 means the colour map changed or everything was invalidated. A missing map or a
		// missing "T1" key leaves t1Color null, and safeUnbox turns that into 0, a fully
		// transparent colour.
		if ((dirtyFlags & 0x11) != 0) {

			ThemeColors = Theme.colors;
			updateRegistration(0, ThemeColors);


			if (ThemeColors != null) {
				// read ThemeColors.get()
				themeColors = ThemeColors.get();
			}
			if (themeColors != null) {
				// read ThemeColors.get()["T1"]
				t1Color = themeColors.get("T1");
			}

			textColor = ViewDataBinding.safeUnbox(t1Color);
		}
		// 0x12 means the scale changed or everything was invalidated; a null observable leaves
		// scale at 0.
		if ((dirtyFlags & 0x12) != 0) {

			UiScale = Theme.UI_SCALE;
			updateRegistration(1, UiScale);


			if (UiScale != null) {
				// read UiScale.get()
				scale = UiScale.get();
			}

			{
				// Example: a 12 px dimension at scale 2 gives a 24 px square icon, because the
				// same value is later used for both width and height.
				iconSize = (this.iconView.getResources()).getDimension(R.dimen.px12) * (scale);
				textSize = (this.nameView.getResources()).getDimension(R.dimen.px33) * (scale);
			}
		}
		// 0x14 means the checked flag changed or everything was invalidated.
		if ((dirtyFlags & 0x14) != 0) {
			if (mine) {
				dirtyFlags |= 0x40;
			} else {
				dirtyFlags |= 0x20;
			}

			if (mine) {
				rootLayoutResources = this.rootLayout.getResources();
			} else {
				rootLayoutResources = this.rootLayout.getResources();
			}

			// A checked row takes the zero dimension as padding and an unchecked row the margin
			// dimension. Example: an unchecked row with a 10 px dimension gets 10 px on every
			// side.
			if (mine) {
				// read R.dimen.zero
				margin = rootLayoutResources.getDimension(R.dimen.zero);
			} else {
				// read R.dimen.ind_descrition_margin_v
				margin = rootLayoutResources.getDimension(R.dimen.ind_descrition_margin_v);
			}
		}
		if ((dirtyFlags & 0x14) != 0) {

			android.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, margin);
		}
		if ((dirtyFlags & 0x12) != 0) {

			DataBindingAdapters.setScaleSize(this.iconView, iconSize, iconSize);
			DataBindingAdapters.setTextSizePx(this.nameView, textSize);
		}
		// 0x18 means the name changed or everything was invalidated; a null name is passed
		// straight to the text adapter.
		if ((dirtyFlags & 0x18) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
		}
		if ((dirtyFlags & 0x11) != 0) {

			this.nameView.setTextColor(textColor);
		}
	}
}
