/*
 * Binds a screen made of a TitleBar and a RecyclerView to a HuiGouViewModel and to the shared
 * Theme.colors map. Setting the view model, or a theme change, sets bits in mDirtyFlags under the
 * object lock and schedules executeBindings. That pass snapshots and clears the flags, then
 * refreshes only the groups of views whose bits are set: colors from the keys B2, B6 and T8, and
 * the title and the list's DataProvider from the view model.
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

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import cn.galvizo.level2.main.marketnew.activityvm.HuiGouViewModel;
import cn.galvizo.level2.util.Theme;

import data.Goods;

import java.util.HashMap;

public class GoodsHuiGouBinding extends HuiGouBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	/**
	 * Bit 0x1 is a Theme.colors change, 0x8 a new view model and 0x10 a full invalidation; -1L
	 * sets every bit until the constructor replaces it with 0x10.
	 */
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final ConstraintLayout mRoot;

	public GoodsHuiGouBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three views are mapped, all found by binding tag since no id table is given: index 0 is
		// the root, 1 the TitleBar and 2 the RecyclerView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private GoodsHuiGouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (android.support.v7.widget.RecyclerView) bindings[2]
				, (cn.galvizo.level2.widget.TitleBar) bindings[1]
		);
		this.recyclerView.setTag(null);
		this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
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
		// Returns false only for an id it does not recognise, so callers can tell whether this
		// layout accepts the variable.
		boolean variableSet = true;
		if (14 == variableId) {
			setGoods((Goods) variable);
		}
		else if (20 == variableId) {
			setShowBadge((Boolean) variable);
		}
		else if (52 == variableId) {
			setHuiGouViewModel((HuiGouViewModel) variable);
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
    @Override
    public void setHuiGouViewModel(@Nullable HuiGouViewModel viewModel) {
		this.mHuiGou = viewModel;
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			// The property notification reaches listeners on this binding, and requestRebind
			// schedules the pass that reads the title and adapter.
			notifyPropertyChanged(52);
			super.requestRebind();
    }
    public void setGoods(@Nullable Goods goods) {
		this.mGoods = goods;
    }
    public void setShowBadge(boolean showBadge) {
		this.mLoading = showBadge;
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
				mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are copied and cleared together under the lock, so a change arriving during
			// this pass sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		HuiGouViewModel huiGouViewModel = this.mHuiGou;
		int themeB6 = 0;
		int themeB2 = 0;
		int themeT8 = 0;
		String huiGouViewModelTitle = null;
		DataProvider huiGouViewModelAdapter = null;
		if ((dirtyFlags & 0x11L) != 0) {
			ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
			this.updateRegistration(0, themeColors);
			HashMap<String, Integer> themeColorsValue = null;
			if (themeColors != null) {
				themeColorsValue = themeColors.get();
			}
			Integer ThemeB6 = null;
			Integer ThemeB2 = null;
			Integer ThemeT8 = null;
			if (themeColorsValue != null) {
				ThemeB6 = themeColorsValue.get("B6");
				ThemeB2 = themeColorsValue.get("B2");
				ThemeT8 = themeColorsValue.get("T8");
			}
			// safeUnbox turns a missing key or a missing map into 0, which is a fully transparent
			// color.
			themeB6 = safeUnbox(ThemeB6);
			themeB2 = safeUnbox(ThemeB2);
			themeT8 = safeUnbox(ThemeT8);
		}
		// For example, after only setHuiGouViewModel the flags are 0x8. The 0x11 test fails, so
		// colors are left alone, while this 0x18 test passes and the adapter and title are
		// applied; both are null if the view model is null.
		if ((dirtyFlags & 0x18L) != 0) {
			if (huiGouViewModel != null) {
				huiGouViewModelTitle = huiGouViewModel.title;
				huiGouViewModelAdapter = huiGouViewModel.adapter;
			}
		}
		if ((dirtyFlags & 0x18L) != 0) {
			BindingAdapters.setDataProvider(this.recyclerView, huiGouViewModelAdapter);
			this.titleBar.setTitle(huiGouViewModelTitle);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			this.mRoot.setBackgroundColor(themeB2);
			this.titleBar.setBackgroundColor(themeB6);
			this.titleBar.setTextColor(themeT8);
		}
		// Only a full invalidation enables the translucent status bar, so it is applied once
		// rather than on every theme or model change.
		if ((dirtyFlags & 0x10L) != 0) {
			this.titleBar.setTranslucentStatusEnable(true);
		}
	}
}
