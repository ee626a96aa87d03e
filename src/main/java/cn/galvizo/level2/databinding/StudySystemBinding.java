/*
 * Binds a grid page whose root view is the grid itself. The page model supplies the adapter
 * provider for the grid, and the shared Theme.t color map supplies its background. In mDirtyFlags,
 * bit 1 marks a color change, bit 2 a new page model and bit 16 a full invalidate. executeBindings
 * snapshots and clears those bits, then rebinds only the background, only the adapter, or both.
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

public class StudySystemBinding extends GridPageBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public StudySystemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
	                          @NonNull View root) {
		// One slot and no id map, because the root at slot 0 is the only view: the NsGridView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private StudySystemBinding(DataBindingComponent bindingComponent, View root,
	                           Object[] bindings) {
		super(bindingComponent, root, 1
				, (cn.galvizo.level2.widget.NsGridView) bindings[0]
		);
		this.gridView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 16 matches both masks, 0x11 and 0x12, so a full invalidate rebinds both the
			// background and the adapter.
			mDirtyFlags = 16;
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
		if (22 == variableId) {
			setPageModel((cn.galvizo.level2.main.master.study.StudySystemList) variable);
		} else if (33 == variableId) {
			setPosition((java.lang.Integer) variable);
		} else if (34 == variableId) {
			setDataSet((app.binding.DataProvider) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPageModel(@Nullable cn.galvizo.level2.main.master.study.StudySystemList pageModel) {
		// Sets bit 2, so the next pass rebinds only the adapter provider.
		this.mGridItem = pageModel;
		synchronized (this) {
			mDirtyFlags |= 2;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	public void setPosition(int position) {
		// setPosition and setDataSet only store their values; they set no dirty bit and request no
		// rebind.
		this.mGridColumns = position;
	}

	public void setDataSet(@Nullable app.binding.DataProvider dataSet) {
		this.mGridState = dataSet;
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
			mDirtyFlags = 0;
		}
		cn.galvizo.level2.main.master.study.StudySystemList pageModel = this.mGridItem;
		app.binding.DataProvider pageModelItemLayoutProvider = null;
		android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColors = null;
		java.util.HashMap<java.lang.String, java.lang.Integer> colorMap = null;
		int colorStudySystemItemBg = 0;
		java.lang.Integer colorMapGetStudySystemItemBg = null;

		// A null page model leaves the provider null, and that null is still handed to
		// bindAdapterProvider when this mask matches.
		if ((dirtyFlags & 0x12L) != 0) {
			if (pageModel != null) {
				pageModelItemLayoutProvider = pageModel.itemLayoutProvider;
			}
		}
		// For example, a theme change leaves dirty at 1. That matches 0x11 but not 0x12, so the
		// background is reapplied and the adapter is left alone.
		if ((dirtyFlags & 0x11L) != 0) {
			themeColors = Theme.t;
			updateRegistration(0, themeColors);
			if (themeColors != null) {
				colorMap = themeColors.get();
			}
			colorMapGetStudySystemItemBg = (colorMap != null) ? colorMap.get("study_system_item_bg") : null;
			// A missing study_system_item_bg key, or a null map, gives 0 for setBackgroundRes.
			colorStudySystemItemBg = safeUnbox(colorMapGetStudySystemItemBg);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			BindingAdapters.setBackgroundRes(this.gridView, colorStudySystemItemBg);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			BindingAdapters.bindAdapterProvider(this.gridView, pageModelItemLayoutProvider);
		}
	}
}
