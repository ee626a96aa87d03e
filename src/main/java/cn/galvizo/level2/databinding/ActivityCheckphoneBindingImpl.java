package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds the search bar's colors to Theme.colors. Dirty bit 0x1 means the colors changed and 0x2
 * means a full rebind. Every color setter runs when either bit is set.
 */
public class ActivityCheckphoneBindingImpl extends SearchEditBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	/**
	 * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
	 * to 0x2.
	 */
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final ConstraintLayout mRoot;
	@NonNull
	private final LinearLayout mContainer;

	public ActivityCheckphoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots: index 0 is the root, 7 is the inner container, and the rest go to the
		// superclass views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private ActivityCheckphoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, the observed theme colors at slot 0.
		super(bindingComponent, root, 1
				, (android.widget.EditText) bindings[8]
				, (cn.galvizo.level2.widget.CEditText) bindings[5]
				, (android.widget.TextView) bindings[9]
				, (android.widget.LinearLayout) bindings[4]
				, (cn.galvizo.level2.widget.TitleBar) bindings[1]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[3]
		);
		this.keywordInput.setTag(null);
		this.clearInput.setTag(null);
		this.hintText.setTag(null);
		this.container.setTag(null);
		this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.mContainer = (android.widget.LinearLayout) bindings[7];
		this.mContainer.setTag(null);
		this.titleBar.setTag(null);
		this.cancelText.setTag(null);
		this.confirmText.setTag(null);
		this.resultText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 is observed, and any other id is ignored.
		switch (localFieldId) {
			case 0 :
				return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}
	private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
		switch (fieldId) {
			// Field id 0 is what an ObservableField reports when its value is replaced, so
			// swapping the colors map sets the theme bit.
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigning instead of OR-ing loses nothing, because 0x2 alone passes every mask
				// in executeBindings.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are copied and cleared under the lock. A change arriving during binding then
			// sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int themeB6 = 0;
		int themeB1 = 0;
		int themeB2 = 0;
		int themeSystemBtn = 0;
		int themeT1 = 0;
		int themeT2 = 0;
		int themeT8 = 0;
		int themeT5 = 0;
		int themeL2 = 0;
		int themeT3 = 0;
		if ((dirtyFlags & 0x3L) != 0) {
			ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
			// Re-registering on every pass keeps slot 0 listening to whatever object Theme.colors
			// holds now.
			this.updateRegistration(0, themeColors);
			HashMap<String, Integer> themeColorsValue = null;
			if (themeColors != null) {
				themeColorsValue = themeColors.get();
			}
			Integer ThemeB6 = null;
			Integer ThemeB1 = null;
			Integer ThemeB2 = null;
			Integer ThemeSystemBtn = null;
			Integer ThemeT1 = null;
			Integer ThemeT2 = null;
			Integer ThemeT8 = null;
			Integer ThemeT5 = null;
			Integer ThemeL2 = null;
			Integer ThemeT3 = null;
			if (themeColorsValue != null) {
				ThemeB6 = themeColorsValue.get("B6");
				ThemeB1 = themeColorsValue.get("B1");
				ThemeB2 = themeColorsValue.get("B2");
				ThemeSystemBtn = themeColorsValue.get("system_btn");
				ThemeT1 = themeColorsValue.get("T1");
				ThemeT2 = themeColorsValue.get("T2");
				ThemeT8 = themeColorsValue.get("T8");
				ThemeT5 = themeColorsValue.get("T5");
				ThemeL2 = themeColorsValue.get("L2");
				ThemeT3 = themeColorsValue.get("T3");
			}
			// safeUnbox turns a missing key or a missing map into 0, which Android reads as fully
			// transparent. Absent colors therefore blank out rather than throw.
			themeB6 = safeUnbox(ThemeB6);
			themeB1 = safeUnbox(ThemeB1);
			themeB2 = safeUnbox(ThemeB2);
			themeSystemBtn = safeUnbox(ThemeSystemBtn);
			themeT1 = safeUnbox(ThemeT1);
			themeT2 = safeUnbox(ThemeT2);
			themeT8 = safeUnbox(ThemeT8);
			themeT5 = safeUnbox(ThemeT5);
			themeL2 = safeUnbox(ThemeL2);
			themeT3 = safeUnbox(ThemeT3);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.keywordInput.setHintTextColor(themeT3);
			this.keywordInput.setTextColor(themeT1);
			this.clearInput.setHintTextColor(themeT3);
			this.clearInput.setTextColor(themeT1);
			BindingAdapters.setButtonColor(this.hintText, themeSystemBtn);
			this.hintText.setTextColor(themeT5);
			this.container.setBackgroundColor(themeB1);
			this.mRoot.setBackgroundColor(themeB2);
			this.mContainer.setBackgroundColor(themeL2);
			this.titleBar.setBackgroundColor(themeB6);
			this.titleBar.setTextColor(themeT8);
			BindingAdapters.setButtonColor(this.cancelText, themeSystemBtn);
			this.cancelText.setTextColor(themeT5);
			this.confirmText.setTextColor(themeT1);
			this.resultText.setTextColor(themeT2);
		}
		// Runs only on a full rebind, so a theme change never re-applies translucency.
		if ((dirtyFlags & 0x2L) != 0) {
			this.titleBar.setTranslucentStatusEnable(true);
		}
	}
}
