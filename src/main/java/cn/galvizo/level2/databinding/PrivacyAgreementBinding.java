/*
 * Binds a settings form layout to the app's theme colors. The constructor collects eleven views by
 * slot index, clears their binding tags and schedules a first full bind. Dirty bits in mDirtyFlags
 * record what must be re-applied: bit 1 means the shared Theme.t color map changed, and bit 4
 * means a full invalidate. onFieldChange sets bit 1 when the registered color map reports a
 * change. executeBindings then takes and clears the flags, reads nine color keys and pushes them
 * onto the title, button, text, input and bar views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class PrivacyAgreementBinding extends SettingsFormBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.rl_agreement, 8);
		sViewsWithIds.put(R.id.cb_agreement, 9);
		sViewsWithIds.put(R.id.alert_layout, 10);
	}

	// views
	@NonNull
	private final android.widget.LinearLayout mAgreementLayout;
	@NonNull
	private final android.widget.TextView mAgreementText;

	public PrivacyAgreementBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
	                               @NonNull View root) {
		// mapBindings walks the root view tree into an 11-slot array, and the private constructor
		// then casts each slot to the view type it expects.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private PrivacyAgreementBinding(DataBindingComponent bindingComponent, View root,
	                                Object[] bindings) {
		// The 1 is the number of observable fields this binding can register: only local field id
		// 0, the theme color map.
		super(bindingComponent, root, 1
				, (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[10], (android.widget.Button) bindings[7]
				, (android.widget.CheckBox) bindings[9], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[6]
				, (android.widget.LinearLayout) bindings[2], (cn.galvizo.level2.widget.CEditText) bindings[4], (cn.galvizo.level2.widget.TitleBar) bindings[1]
		);
		// The tags were needed only to find the views during mapBindings, so they are cleared once
		// the views are held.
		this.titleText.setTag(null);
		this.confirmButton.setTag(null);
		this.mAgreementLayout = (android.widget.LinearLayout) bindings[0];
		this.mAgreementLayout.setTag(null);
		this.mAgreementText = (android.widget.TextView) bindings[3];
		this.mAgreementText.setTag(null);
		this.hintText.setTag(null);
		this.bottomContainer.setTag(null);
		this.inputEdit.setTag(null);
		this.titleBar.setTag(null);
		setRootTag(root);
		// Field initializers have already run by now, because they execute right after super
		// returns. The value 4 set here is therefore not replaced by the all-ones initializer.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This is an assignment, not an OR, so any pending bits become just bit 4. Both masks
			// in executeBindings (0x5 and 0x4) match it, so every view is rebound.
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 52 is accepted; any other id returns false so the caller knows the
		// variable does not belong here.
		if (52 == variableId) {
			setData((java.lang.Object) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Only stores the value; no dirty bit is set and no rebind is requested.
	 */
	public void setData(@Nullable Object data) {
		this.mFormData = data;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onColorMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
		}
		return false;
	}

	private boolean onColorMapChanged(
			android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> colorMap,
			int localFieldId) {
		// Field id 0 is the library's signal that the whole observable changed. Only that marks
		// the colors dirty; any other id returns false.
		switch (localFieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 1;
				}
				return true;
			}
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Snapshot and clear under the lock. A change that arrives while views are being
			// updated then sets fresh bits for the next pass instead of being lost.
			mDirtyFlags = 0;
		}
		android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColors = null;
		java.util.HashMap<java.lang.String, java.lang.Integer> colorMap = null;
		int colorT3 = 0;
		int colorSystemBtn = 0;
		int colorB1 = 0;
		int colorT5 = 0;
		int colorT8 = 0;
		java.lang.Integer colorMapGetT8 = null;
		java.lang.Integer colorMapGetB2 = null;
		int colorB2 = 0;
		java.lang.Integer colorMapGetB1 = null;
		java.lang.Integer colorMapGetT1 = null;
		java.lang.Integer colorMapGetT5 = null;
		java.lang.Integer colorMapGetT3 = null;
		int colorT1 = 0;
		int colorB6 = 0;
		java.lang.Integer colorMapGetC7 = null;
		java.lang.Integer colorMapGetB6 = null;
		int colorC7 = 0;
		java.lang.Integer colorMapGetSystemBtn = null;

		if ((dirtyFlags & 0x5L) != 0) {
			themeColors = Theme.t;
			// Registering on every color pass keeps the listener on whatever object Theme.t holds
			// now, so a replaced map is still observed.
			updateRegistration(0, themeColors);
			if (themeColors != null) {
				colorMap = themeColors.get();
			}
			if (colorMap != null) {
				colorMapGetB6 = colorMap.get("B6");
				colorMapGetB1 = colorMap.get("B1");
				colorMapGetB2 = colorMap.get("B2");
				colorMapGetSystemBtn = colorMap.get("system_btn");
				colorMapGetT1 = colorMap.get("T1");
				colorMapGetC7 = colorMap.get("C7");
				colorMapGetT8 = colorMap.get("T8");
				colorMapGetT5 = colorMap.get("T5");
				colorMapGetT3 = colorMap.get("T3");
			}
			// safeUnbox turns a null Integer into 0. A missing key, or a null map, therefore
			// yields color 0, which is fully transparent.
			colorB6 = safeUnbox(colorMapGetB6);
			colorB1 = safeUnbox(colorMapGetB1);
			colorB2 = safeUnbox(colorMapGetB2);
			colorSystemBtn = safeUnbox(colorMapGetSystemBtn);
			colorT1 = safeUnbox(colorMapGetT1);
			colorC7 = safeUnbox(colorMapGetC7);
			colorT8 = safeUnbox(colorMapGetT8);
			colorT5 = safeUnbox(colorMapGetT5);
			colorT3 = safeUnbox(colorMapGetT3);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			this.titleText.setTextColor(colorT3);
			BindingAdapters.setBackgroundRes(this.confirmButton, colorSystemBtn);
			this.confirmButton.setTextColor(colorT5);
			this.mAgreementLayout.setBackgroundColor(colorB2);
			this.mAgreementText.setTextColor(colorT1);
			this.hintText.setTextColor(colorC7);
			this.bottomContainer.setBackgroundColor(colorB1);
			this.inputEdit.setHintTextColor(colorT3);
			this.inputEdit.setTextColor(colorT1);
			this.titleBar.setBackgroundColor(colorB6);
			this.titleBar.setTextColor(colorT8);
		}
		// Runs only on a full invalidate. A plain color change leaves dirty at 1, which fails this
		// mask, so the status-bar setting is not reapplied.
		if ((dirtyFlags & 0x4L) != 0) {
			this.titleBar.setTranslucentStatusEnable(true);
		}
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
