/*
 * Binds a footer item: a view model object supplies a Spanned headline for tipText and a list
 * handed to footView. The shared theme color map and UI scale style the container, a plain view, a
 * text view, tipText and footView. Setters and observable callbacks OR bits into mDirtyFlags under
 * the lock and request a rebind; executeBindings snapshots and clears the bits and updates only
 * the groups whose inputs changed. Bit 0x1 is the theme map, 0x2 the UI scale, 0x4 the view model,
 * and 0x8 forces all groups.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredListFoot;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

public class ZdlhAuthHasFootBinding extends ZdlhauthhasFootItemBinding
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * Slot 0 of the mapped array; mboundView1 and mboundView2 below are slots 2 and 3, for which
	 * the superclass has no fields.
	 */
	@NonNull
	private final android.widget.LinearLayout mRootLayout;
	@NonNull
	private final android.view.View mboundView1;
	@NonNull
	private final android.widget.TextView mboundView2;

	private long mDirtyFlags = -1L;

	public ZdlhAuthHasFootBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Six slots found by binding tag, since no id map is given: 0 root, 1 container, 2 and 3
		// the two local views, 4 tipText and 5 footView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ZdlhAuthHasFootBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 2
				, (android.widget.LinearLayout) bindings[1]
				, (android.widget.TextView) bindings[4]
				, (cn.galvizo.level2.zdlh.views.ZdlhAuthHasFootView) bindings[5]
		);
		this.container.setTag(null);
		mRootLayout = (android.widget.LinearLayout) bindings[0];
		mRootLayout.setTag(null);
		mboundView1 = (android.view.View) bindings[2];
		mboundView1.setTag(null);
		mboundView2 = (android.widget.TextView) bindings[3];
		mboundView2.setTag(null);
		this.tipText.setTag(null);
		this.footView.setTag(null);

		setRootTag(root);
		// Sets only bit 0x8, which every group mask includes, so the first pass applies all values
		// and registers both observables.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this)
		{
			mDirtyFlags = 0x8L;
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
		// Id 22 is the only variable accepted; any other id returns false.
		if (22 == variableId)
		{
			setViewModel((ZdlhAuthHasViewModel.ZdlhAuthHasFootItem) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable final ZdlhAuthHasViewModel.ZdlhAuthHasFootItem vm)
	{
		// Held in the superclass field state; null is allowed and leaves the text and list inputs
		// null.
		this.state = vm;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
	{
		switch (localFieldId)
		{
			// Slot numbers match the updateRegistration calls in executeBindings: 0 for the theme
			// map, 1 for the UI scale.
			case 0:
				return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
			case 1:
				return onChangeUiScale((ObservableFloat) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
		// Only a whole-value change, field id 0, marks bit 0x1 and returns true to request a
		// rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeUiScale(ObservableFloat ObservableFloat, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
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
			// Snapshot and clear under the lock; a change during the pass sets fresh bits and
			// forces another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read once into a local, so both field reads below come from the same object even if
		// setViewModel runs concurrently.
		final ZdlhAuthHasViewModel.ZdlhAuthHasFootItem state = this.state;
		List<BigNewsUnExpiredListFoot> vmHotTags = null;
		Spanned vmTitle = null;
		float uiScaleFootHeight = 0f;
		float uiScaleDividerPx28 = 0f;
		float uiScaleDividerPx4 = 0f;
		float uiScaleContentHeight = 0f;
		float uiScaleTitleSize = 0f;
		float uiScaleBoundTextSize = 0f;
		int theme_T10 = 0;
		int theme_C70 = 0;
		int theme_B210 = 0;
		int theme_B180 = 0;

		if ((dirtyFlags & 0x9L) != 0) {
			// read theme.themeColors
			final ObservableField<HashMap<String, Integer>> themeT = Theme.themeColors;
			updateRegistration(0, themeT);
			// read theme.themeColors.get()
			final HashMap<String, Integer> themeGetT = themeT != null ? themeT.get() : null;
			final Integer themeGetTB21 = themeGetT != null ? themeGetT.get("B21") : null;
			final Integer themeGetT1 = themeGetT != null ? themeGetT.get("T1") : null;
			final Integer themeGetTC7 = themeGetT != null ? themeGetT.get("C7") : null;
			final Integer themeGetTB18 = themeGetT != null ? themeGetT.get("B18") : null;

			// safeUnbox turns a null map or a missing key into color 0.
			theme_B210 = ViewDataBinding.safeUnbox(themeGetTB21);
			theme_T10 = ViewDataBinding.safeUnbox(themeGetT1);
			theme_C70 = ViewDataBinding.safeUnbox(themeGetTC7);
			theme_B180 = ViewDataBinding.safeUnbox(themeGetTB18);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// With a null state, vmTitle and vmHotTags stay null and are still pushed to the views
			// in this pass.
			if (state != null) {
				// read vm.title
				vmTitle = state.headline;
				// read vm.hot_tags
				vmHotTags = state.items;
			}
		}
		if ((dirtyFlags & 0xaL) != 0) {
			// read theme.UI_SCALE
			final ObservableFloat providerValueUiScale = Theme.UI_SCALE;
			updateRegistration(1, providerValueUiScale);
			// A null UI_SCALE gives scale 0, collapsing every scaled height and text size to 0.
			final float uiScale = providerValueUiScale != null ? providerValueUiScale.get() : 0.0f;

			// Each value is a dimension in pixels times the scale; e.g. a 200px dimension at scale
			// 0.5 becomes 100px.
			uiScaleFootHeight = footView.getResources().getDimension(R.dimen.px206) * uiScale;
			uiScaleDividerPx28 = mboundView1.getResources().getDimension(R.dimen.px28) * uiScale;
			uiScaleDividerPx4 = mboundView1.getResources().getDimension(R.dimen.px4) * uiScale;
			uiScaleContentHeight = container.getResources().getDimension(R.dimen.px60) * uiScale;
			uiScaleTitleSize = this.tipText.getResources().getDimension(R.dimen.S7) * uiScale;
			uiScaleBoundTextSize = uiScale * mboundView2.getResources().getDimension(R.dimen.S7);
		}

		if ((dirtyFlags & 0x9L) != 0) {
			this.container.setBackgroundColor(theme_B180);
			mboundView1.setBackgroundColor(theme_C70);
			// Theme entry C7 is shared with mboundView1's background, so one entry styles both
			// views.
			mboundView2.setTextColor(theme_C70);
			this.tipText.setTextColor(theme_T10);
			this.footView.setBackgroundColor(theme_B210);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			DataBindingAdapters.setScaleHeight(this.container, uiScaleContentHeight);
			// mboundView1 receives two scaled values, from px4 and px28, in that argument order.
			DataBindingAdapters.setScaleSize(this.mboundView1, uiScaleDividerPx4, uiScaleDividerPx28);
			DataBindingAdapters.setTextSizePx(this.mboundView2, uiScaleBoundTextSize);
			DataBindingAdapters.setTextSizePx(this.tipText, uiScaleTitleSize);
			DataBindingAdapters.setScaleHeight(this.footView, uiScaleFootHeight);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			TextViewBindingAdapter.setText(this.tipText, vmTitle);
			// The list reference goes straight to footView; null is passed through when state or
			// its items are null.
			this.footView.setBigNewsList(vmHotTags);
		}
	}
}
