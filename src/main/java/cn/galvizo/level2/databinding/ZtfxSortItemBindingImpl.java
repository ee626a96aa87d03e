package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.ztfx.pojo.SortItem;
import cn.galvizo.pf.R;

import data.Field;

/**
 * 排序项 DataBinding
 */
public class ZtfxSortItemBindingImpl extends SortItemBinding implements ClickPositionListener.ItemClickCallback
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ConstraintLayout mRootLayout;
	/**
	 * Receives this binding as its ItemClickCallback, so root clicks reach onItemClick below.
	 */
	@Nullable
	private final View.OnClickListener mClickCallback;

	/**
	 * Bits: 0x1 UI scale, 0x2 sortItem, 0x4 position, 0x8 listener, 0x10 full rebind. Bits 0x20
	 * and 0x40 are set only inside executeBindings.
	 */
	private long mDirtyFlags = -1L;

	public ZtfxSortItemBindingImpl(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ZtfxSortItemBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 1
				, (android.widget.TextView) bindings[1]
		);
		mRootLayout = (ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		this.label.setTag(null);

		setRootTag(root);
		// Created after setRootTag and before invalidateAll, so the first pass can attach it.
		mClickCallback = new ClickPositionListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this)
		{
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable)
	{
		boolean variableSet = true;
		if (22 == variableId)
		{
			setSortItem((SortItem) variable);
		}
		else if (33 == variableId)
		{
			// Unboxing a null Integer throws NullPointerException.
			setPosition((Integer) variable);
		}
		else if (34 == variableId)
		{
			setClickListener((DataProvider) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setSortItem(@Nullable final SortItem sortItem)
	{
		this.sortItem = sortItem;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	public void setPosition(final int position)
	{
		this.index = position;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}

	public void setClickListener(@Nullable final DataProvider listener)
	{
		// No block tests 0x8. onItemClick reads the listener at click time, so a new one works
		// without a rebind.
		this.listener = listener;
		synchronized(this)
		{
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onChangeUiScale((ObservableFloat) object, fieldId);
		}
		return false;
	}

	private boolean onChangeUiScale(ObservableFloat ObservableFloat, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final SortItem sortItem = this.sortItem;
		final int position = this.index;
		java.lang.String sortItemFieldFieldNameSortItemArrow = null;
		int resGravity = 0;
		float uiScaleHeight = 0f;
		float uiScaleTextSize = 0f;

		if ((dirtyFlags & 0x12L) != 0) {
			Field sortItemField = null;
			java.lang.String sortItemArrow = null;
			java.lang.String sortItemFieldFieldName = null;
			if (sortItem != null) {
				// read sortItem.field
				sortItemField = sortItem.field;
				// read sortItem.arrow
				sortItemArrow = sortItem.getArrow();
			}
			if (sortItemField != null) {
				// read sortItem.field.fieldName
				sortItemFieldFieldName = sortItemField.getFieldName();
			}
			// read sortItem.field.fieldName + sortItem.arrow
			sortItemFieldFieldNameSortItemArrow = sortItemFieldFieldName + sortItemArrow;
		}
		if ((dirtyFlags & 0x14L) != 0) {
				// read position == 0
				boolean positionBooleanTrue0 = (position) == (0);
			if((dirtyFlags & 0x14L) != 0) {
				if(positionBooleanTrue0) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
				// position == 0 ? CENTER : RIGHT | CENTER_VERTICAL
				resGravity = positionBooleanTrue0 ? 17 : 21;
		}
		if ((dirtyFlags & 0x11L) != 0) {
			// read theme.UI_SCALE
			final ObservableFloat providerValueUiScale = Theme.UI_SCALE;
			// Slot 0 must match onFieldChange case 0.
			updateRegistration(0, providerValueUiScale);
			float uiScale = 0.0f;
			if (providerValueUiScale != null) {
				uiScale = providerValueUiScale.get();
			}
			uiScaleHeight = label.getResources().getDimension(R.dimen.px60) * uiScale;
			uiScaleTextSize = uiScale * label.getResources().getDimension(R.dimen.S5);
		}

		// Theme.T3 is read only on a full rebind, so a later change has no effect until
		// invalidateAll.
		if ((dirtyFlags & 0x10L) != 0) {
			// read theme.T3
			final int theme_T30 = Theme.T3;
			mRootLayout.setOnClickListener(mClickCallback);
			BindingAdapters.setTextColorRes(this.label, theme_T30);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			this.label.setGravity(resGravity);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			TextViewBindingAdapter.setText(this.label, sortItemFieldFieldNameSortItemArrow);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			DataBindingAdapters.setScaleHeight(this.label, uiScaleHeight);
			DataBindingAdapters.setTextSizePx(this.label, uiScaleTextSize);
		}
	}

	// Listener Callback
	@Override
	public final void onItemClick(int position, android.view.View callbackArg_0) {
			// Read at click time, so the listener gets the item and position bound now.
			final SortItem sortItem1 = this.sortItem;
			final int index1 = this.index;
			final DataProvider listener1 = this.listener;
		// With no listener the click is ignored.
		if (listener1 != null) {
			listener1.onEvent(callbackArg_0, sortItem1, index1);
		}
	}
}
