/*
 * Sizes this layout's root ConstraintLayout from the shared Theme.UI_SCALE observable, and does
 * nothing else. The constructor maps the single root view and calls invalidateAll, which schedules
 * executeBindings. That pass registers on UI_SCALE as local field 0, so a later scale change
 * reaches onFieldChange, sets a dirty bit and schedules another pass. mDirtyFlags is the state
 * these methods share, and it is only read or written under the object lock.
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

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class FloatScaleBinding extends PlainViewBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	/**
	 * Bit 0x1 marks a UI_SCALE change and 0x2 a full invalidation; -1L sets every bit until the
	 * constructor's invalidateAll replaces it with 0x2.
	 */
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final ConstraintLayout mRoot;

	public FloatScaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private FloatScaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
		);
		this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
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
		switch (localFieldId) {
			case 0 :
				return onChangeUiScale((ObservableFloat) object, fieldId);
		}
		return false;
	}
	private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// UI scale multiplied by the px120 dimension
		float f_uiScale_1 = 0f;
		// Either bit triggers the pass. For example, a scale of 1.5 and a dimension resolving to
		// 120.0 give a height of 180.0, while a null observable leaves the factor at 0 and the
		// height at 0.
		if ((dirtyFlags & 0x3L) != 0) {
			ObservableFloat uiScale = Theme.UI_SCALE;
			this.updateRegistration(0, uiScale);
			if (uiScale != null) {
				f_uiScale_1 = uiScale.get();
			}
			f_uiScale_1 *= this.mRoot.getResources().getDimension(R.dimen.px120);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			DataBindingAdapters.setScaleHeight(this.mRoot, f_uiScale_1);
		}
	}
}
