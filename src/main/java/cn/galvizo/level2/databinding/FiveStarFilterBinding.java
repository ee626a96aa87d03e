/*
 * Binds one checkable filter row to a ConditionItem, the shared Theme map and a DataProvider click
 * target. Setters and the theme callback only store a value, OR a bit into mDirtyFlags and request
 * a rebind. Bit 0x1 is the theme, 0x2 the item, 0x4 the index, 0x8 the listener and 0x10 a full
 * rebind. executeBindings later snapshots and clears the bits and updates the CheckedTextView only
 * for the groups whose bits were set. Clicks return through ClickPositionListener into
 * onItemClick.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class FiveStarFilterBinding extends CheckedItemBinding implements ClickPositionListener.ItemClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ConstraintLayout rootLayout;

	// one bit per variable / observable that still has to be rebound
	private long mDirtyFlags = -1;

	/**
	 * Built once in the constructor and attached to the CheckedTextView only on a full rebind (bit
	 * 0x10).
	 */
	@Nullable
	private final View.OnClickListener mCallback;


	public FiveStarFilterBinding(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	/**
	 * Only field id 0 counts as a theme change; it sets bit 0x1 so the next pass re-reads the
	 * colors and drawable, and false tells the base class nothing was invalidated.
	 */
	private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Observable, int fieldId) {
		switch (fieldId) {

			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x10 alone is enough because both binding groups test masks
			// that include it (0x11 and 0x12).
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object runtim_viewModel, int fileId) {

		switch (fieldId) {

			case 0: {
				return onChangeTheme((ObservableField<HashMap<String, Integer>>) runtim_viewModel, fileId);
			}

		}
		return false;
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object viewModel) {
		// Unknown ids return false; id 33 must be a non-null Integer, since unboxing null into
		// setSelectedIndex's int throws NullPointerException.
		switch (variableId) {
			case 22: {
				setItem((ConditionItem) viewModel);

				break;
			}
			case 33: {
				setSelectedIndex((Integer) viewModel);

				break;
			}
			case 34: {
				setListener((DataProvider) viewModel);

				break;
			}
			default: {
				return false;
			}

		}
		return true;
	}

	public void setItem(@Nullable ConditionItem option) {
		this.option = option;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	/**
	 * Bit 0x4 is not tested in executeBindings, so the index changes no view; it is only read when
	 * a click is forwarded.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedPosition = selectedIndex;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}
	public void setListener(@Nullable DataProvider item) {
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}
	@Override
	public final void onItemClick(int pos, View v) {
		// Fields are read at click time, so the provider gets the last values set even before a
		// rebind has run; with no provider the click is ignored.
		ConditionItem option = this.option;

		int selectedPosition = this.selectedPosition;
		DataProvider item = this.item;
		boolean runtim_windowProperty = item != null;

		if (runtim_windowProperty) {
			item.onEvent(v, option, selectedPosition);

		}
	}


	@Override
	protected void executeBindings() {
		long flag;
		Drawable bg;
		int textColor;
		boolean selected;
		String name;
		ConditionItem option;
		// Snapshot and clear under the lock, so a setter firing during binding sets a fresh bit
		// and schedules another pass instead of being lost.
		synchronized (this) {
			flag = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		name = null;
		selected = false;
		textColor = 0;
		bg = null;
		option = this.option;
		// 0x11: theme changed or full rebind
		boolean groupName = (flag & 0x11L) != 0;
		if (groupName) {
			ObservableField<HashMap<String, Integer>> context = Theme.themeMap;
			updateRegistration(0, context);
			HashMap<String, Integer> runtimValue = context != null ? context.get() : null;
			Integer t3;
			Integer t1 = t3 = null;
			if (runtimValue != null) {
				t1 = runtimValue.get("fivestarfilter_select");
				t3 = runtimValue.get("T3");
			}
			// safeUnbox turns a missing map or key into 0, so the text color becomes 0 (fully
			// transparent) and the drawable is looked up with 0.
			int textToString = safeUnbox(t1);
			textColor = safeUnbox(t3);
			bg = Theme.getDrawable(textToString);
		}
		// 0x12: option changed or full rebind
		boolean optionChanged = (flag & 0x12L) != 0;
		if (optionChanged) {
			if (option != null) {
				name = option.name;
				selected = option.selected;
			}
		}
		if (groupName) {
			TextViewBindingAdapter.setDrawableLeft(checkedText, bg);
			checkedText.setTextColor(textColor);
		}
		if (optionChanged) {
			TextViewBindingAdapter.setText(checkedText, name);
			checkedText.setChecked(selected);
		}
		if ((flag & 0x10L) != 0) {
			checkedText.setOnClickListener(this.mCallback);
		}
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


	private FiveStarFilterBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 0x1 is the count of observed slots, matching the single updateRegistration id 0;
		// bindings[1] is the CheckedTextView kept by the base class.
		super(bindingComponent, root, 0x1,
				(CheckedTextView) bindings[1]);
		this.checkedText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		this.mCallback = new ClickPositionListener(this, 1);
		invalidateAll();
	}

}
