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
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.intelligent.item.ImportPlaceholder;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a text item's colors to Theme.themeMap and the sizes of its text and indicator to
 * Theme.UI_SCALE.
 */
public class IntelligentconditionitemBindingImpl extends TextViewItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEW_IDS = null;
	@NonNull
	private final ConstraintLayout mRoot;
	private long mDirtyFlags = -1L;

	public IntelligentconditionitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
	}

	private IntelligentconditionitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Here slot 0 observes the theme map and slot 1 the UI scale, the order onFieldChange
		// relies on.
		super(bindingComponent, root, 2,
				(TextView) bindings[2], (View) bindings[1]);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.label.setTag(null);
		this.divider.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 is the full-rebind bit. Both masks, 0x11 and 0x12, include it.
			this.mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
			case 1:
				return onChangeUiScale((ObservableFloat) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (22 == variableId) {
			setViewModel((ImportPlaceholder) variable);
		} else if (33 == variableId) {
			// The variable is unboxed to int, so a null value throws NullPointerException.
			setBgColor((Integer) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * viewModel and bgColor are stored without setting a dirty bit or requesting a rebind.
	 */
	public void setViewModel(@Nullable ImportPlaceholder ViewModel) {
		this.viewModel = ViewModel;
	}

	public void setBgColor(int BgColor) {
		this.position = BgColor;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// 0x1: theme map changed, 0x2: UI scale changed, 0x10: full rebind
		float JavaDataBinding = 0.0f;
		float JavaDataBinding1 = 0.0f;
		float JavaDataBinding2 = 0.0f;
		int indicatorColor = 0;
		int textColor = 0;
		int rootBgColor = 0;
		java.util.HashMap<String, Integer> JavaDataBindingHashMap = null;
		java.lang.Integer Int1 = null;
		java.lang.Integer Int2 = null;
		java.lang.Integer Int3 = null;
		ObservableFloat uiScale = null;
		ObservableField<HashMap<String, Integer>> ThemeMap = null;
		if ((dirtyFlags & 0x11L) != 0) {
			ThemeMap = Theme.themeMap;
			updateRegistration(0, ThemeMap);
			JavaDataBindingHashMap = (ThemeMap != null) ? ThemeMap.get() : null;
			if (JavaDataBindingHashMap != null) {
				Int1 = JavaDataBindingHashMap.get("T1");
				Int2 = JavaDataBindingHashMap.get("C7");
				Int3 = JavaDataBindingHashMap.get("B1");
			}
			textColor = safeUnbox(Int1);
			indicatorColor = safeUnbox(Int2);
			rootBgColor = safeUnbox(Int3);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			uiScale = Theme.UI_SCALE;
			updateRegistration(1, uiScale);
			// This variable first holds the raw scale. The last line overwrites it with the px6
			// product, so the two px31 sizes must be computed before that. For example, with scale
			// 2, px31 at 31 px and px6 at 6 px, the results are 62, 62 and 12.
			JavaDataBinding = (uiScale != null) ? uiScale.get() : 0;
			JavaDataBinding1 = (JavaDataBinding) * (this.label.getResources().getDimension(R.dimen.px31));
			JavaDataBinding2 = (JavaDataBinding) * (this.divider.getResources().getDimension(R.dimen.px31));
			JavaDataBinding = (JavaDataBinding) * (this.divider.getResources().getDimension(R.dimen.px6));
		}
		if ((dirtyFlags & 0x11L) != 0) {
			this.mRoot.setBackgroundColor(rootBgColor);
			this.label.setTextColor(textColor);
			this.divider.setBackgroundColor(indicatorColor);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			DataBindingAdapters.setTextSizePx(this.label, JavaDataBinding1);
			DataBindingAdapters.setScaleSize(this.divider, JavaDataBinding, JavaDataBinding2);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
}
