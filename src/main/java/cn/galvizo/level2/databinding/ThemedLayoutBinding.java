/*
 * Binds a themed list row with an icon, text, an inner panel and a divider, driven only by two
 * shared observables: a colour map and a UI scale. The observables are registered under local ids
 * 0 and 1 in executeBindings, and their change callbacks set dirty bits 0x1 and 0x2.
 * executeBindings reads and clears the bits, looks up three colours and two scaled sizes as
 * needed, and applies the sizes before the colours.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemedLayoutBinding extends IndexsortItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// dirty bits: 0x1 theme colors, 0x2 ui scale, 0x4 invalidate all
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout containerLayout;
	@NonNull
	private final ConstraintLayout innerLayout;
	@NonNull
	private final View divider;

	public ThemedLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ThemedLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 2 and 3 fill the parent's text and icon fields, which are cleared of tags below
		// along with the local views.
		super(bindingComponent, root, 2,
		      (ImageView) bindings[3],
		      (TextView) bindings[2]
		);
		this.icon.setTag(null);
		this.containerLayout = (ConstraintLayout) bindings[0];
		this.containerLayout.setTag(null);
		this.innerLayout = (ConstraintLayout) bindings[1];
		this.innerLayout.setTag(null);
		this.divider = (View) bindings[4];
		this.divider.setTag(null);
		this.text.setTag(null);
		setRootTag(root);
		// Replaces the initial all-ones flags with the single invalidate-all bit 0x4, so the first
		// pass applies both colours and sizes.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4;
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
			// Field id 0 signals a replacement of the whole colour map; other ids return false and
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
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a theme or scale change that arrives during this
		// pass is kept for the next one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int backgroundColor = 0;
		int dividerColor = 0;
		int textColor = 0;
		float textSize = 0;
		float scales = 0;
		float innerHeight = 0;
		HashMap<String, Integer> themeColors = null;
		java.lang.Integer t1Color = null;
		java.lang.Integer b1Color = null;
		java.lang.Integer l2Color = null;
		android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors = null;
		android.databinding.ObservableFloat UiScale = null;

		// 0x5 means the colours changed or everything was invalidated. Each of the three keys
		// falls back to 0 through safeUnbox when the map or the key is absent.
		if ((dirtyFlags & 0x5) != 0) {

			ThemeColors = Theme.colors;
			updateRegistration(0, ThemeColors);


			if (ThemeColors != null) {
				// read ThemeColors.get()
				themeColors = ThemeColors.get();
			}
			if (themeColors != null) {
				// read ThemeColors.get()["T1"]
				t1Color = themeColors.get("T1");
				// read ThemeColors.get()["B1"]
				b1Color = themeColors.get("B1");
				// read ThemeColors.get()["L2"]
				l2Color = themeColors.get("L2");
			}

			textColor = ViewDataBinding.safeUnbox(t1Color);
			backgroundColor = ViewDataBinding.safeUnbox(b1Color);
			dividerColor = ViewDataBinding.safeUnbox(l2Color);
		}
		// 0x6 means the scale changed or everything was invalidated; a null observable leaves
		// scales at 0, which brings the text size and panel height to 0.
		if ((dirtyFlags & 0x6) != 0) {

			UiScale = Theme.UI_SCALE;
			updateRegistration(1, UiScale);


			if (UiScale != null) {
				// read UiScale.get()
				scales = UiScale.get();
			}

			{
				textSize = (this.text.getResources()).getDimension(R.dimen.txt_big) * (scales);
				// Example: a 90 px dimension at scale 1.2 gives a 108 px inner panel.
				innerHeight = (innerLayout.getResources()).getDimension(R.dimen.px93) * (scales);
			}
		}
		if ((dirtyFlags & 0x6) != 0) {

			// The icon gets the raw scale factor on both axes instead of a size computed from a
			// dimension.
			DataBindingAdapters.setPivotAndScale(this.icon, 1.0f, scales, scales);
			DataBindingAdapters.setScaleHeight(this.innerLayout, innerHeight);
			DataBindingAdapters.setTextSizePx(this.text, textSize);
		}
		if ((dirtyFlags & 0x5) != 0) {

			// The background, divider and text colours come from the keys B1, L2 and T1.
			this.containerLayout.setBackgroundColor(backgroundColor);
			this.divider.setBackgroundColor(dividerColor);
			this.text.setTextColor(textColor);
		}
	}
}
