/*
 * Binds a screen with a TitleBar, a LinearLayout, a FrameLayout and a KingCoin2RadioView to an
 * MncgHjbViewModel and the shared Theme.colors map. setModel or a theme change sets a bit in
 * mDirtyFlags under the object lock and schedules executeBindings. That pass snapshots and clears
 * the flags, then updates only the views tied to the set bits: four colors from the keys B1, B2,
 * B6 and T8, and the title from the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.mncg.vm.MncgHjbViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class KingCoinBinding extends MncgHjbBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The radio view is found by this id and stored at index 4; indexes 0 to 3 are found by
		// binding tags, and the constructor clears those tags.
		sViewsWithIds.put(R.id.mncgJbKcRadiov, 4);
	}
	/**
	 * Bit 0x1 is a Theme.colors change, 0x2 a new model and 0x4 a full invalidation; -1L sets
	 * every bit until the constructor replaces it with 0x4.
	 */
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final ConstraintLayout mRoot;

	public KingCoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private KingCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (android.widget.LinearLayout) bindings[2]
				, (cn.galvizo.level2.mncg.view.KingCoin2RadioView) bindings[4]
				, (android.widget.FrameLayout) bindings[3]
				, (cn.galvizo.level2.widget.TitleBar) bindings[1]
		);
		this.root.setTag(null);
		this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.frame.setTag(null);
		this.titleBar.setTag(null);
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
		// Any other id returns false and leaves the model unchanged.
		if (52 == variableId) {
			setModel((MncgHjbViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}
    public void setModel(@Nullable MncgHjbViewModel model) {
		this.mMncgHjb = model;
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			notifyPropertyChanged(52);
			super.requestRebind();
    }
	private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
		switch (fieldId) {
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
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Copying and clearing under one lock means a change made during this pass sets new
			// bits and schedules another pass rather than being dropped.
			mDirtyFlags = 0;
		}
		MncgHjbViewModel model = this.mMncgHjb;
		int themeB6 = 0;
		int themeB1 = 0;
		int themeB2 = 0;
		int themeT8 = 0;
		String modelTitle = null;
		if ((dirtyFlags & 0x5L) != 0) {
			ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
			this.updateRegistration(0, themeColors);
			HashMap<String, Integer> themeColorsValue = null;
			if (themeColors != null) {
				themeColorsValue = themeColors.get();
			}
			Integer ThemeB6 = null;
			Integer ThemeB1 = null;
			Integer ThemeB2 = null;
			Integer ThemeT8 = null;
			if (themeColorsValue != null) {
				ThemeB6 = themeColorsValue.get("B6");
				ThemeB1 = themeColorsValue.get("B1");
				ThemeB2 = themeColorsValue.get("B2");
				ThemeT8 = themeColorsValue.get("T8");
			}
			// A missing map or key unboxes to 0, a fully transparent color.
			themeB6 = safeUnbox(ThemeB6);
			themeB1 = safeUnbox(ThemeB1);
			themeB2 = safeUnbox(ThemeB2);
			themeT8 = safeUnbox(ThemeT8);
		}
		// For example, after setModel alone the flags are 0x2. This 0x6 test passes and the title
		// is refreshed, while the 0x5 and 0x4 tests fail, so colors and the status setting are
		// left alone.
		if ((dirtyFlags & 0x6L) != 0) {
			if (model != null) {
				modelTitle = model.title;
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			this.root.setBackgroundColor(themeB1);
			this.frame.setBackgroundColor(themeB2);
			this.titleBar.setBackgroundColor(themeB6);
			this.titleBar.setTextColor(themeT8);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			this.titleBar.setTranslucentStatusEnable(true);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			this.titleBar.setTitle(modelTitle);
		}
	}
}
