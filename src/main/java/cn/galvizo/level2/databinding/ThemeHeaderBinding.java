/*
 * Binds a three-column header row: an optional string array fills the title, value and unit text
 * views, an integer picks their shared text color, and the shared theme color map and UI scale
 * drive the two line views' background and the text sizes. Setters and observable callbacks only
 * OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings later
 * snapshots and clears those bits and touches only the view groups whose inputs changed. Bit 0x1
 * is the theme map, 0x2 the UI scale, 0x4 the titles, 0x8 the color and 0x20 forces everything;
 * 0x40 and 0x80 live only inside one executeBindings pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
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
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * 三列标题 DataBinding
 */
public class ThemeHeaderBinding extends TextTripleBinding
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ConstraintLayout mRootLayout;

	/**
	 * Starts with every bit set, so the binding reports pending work even before the constructor's
	 * invalidateAll narrows it to 0x20.
	 */
	private long mDirtyFlags = -1L;

	public ThemeHeaderBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Six slots with no id map, so views are found by their binding tags: slot 0 is the root
		// layout, and slots 1 to 5 are the two line views and three text views handed to the
		// superclass.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ThemeHeaderBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 2
				, (android.view.View) bindings[1]
				, (android.view.View) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[5]
		);
		mRootLayout = (ConstraintLayout) bindings[0];
		// Clears the tags that were only needed to locate these views during mapping.
		mRootLayout.setTag(null);
		this.lineTop.setTag(null);
		this.lineBottom.setTag(null);
		this.titleText.setTag(null);
		this.valueText.setTag(null);
		this.unitText.setTag(null);

		setRootTag(root);
		// Schedules the first full bind; until it runs, the views keep their layout defaults.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this)
		{
			// 0x20 is included in every group test in executeBindings, so one full pass rewrites
			// all views and registers both observables.
			mDirtyFlags = 0x20L;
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
		// Any other id returns false, so the caller learns the variable is not part of this
		// binding.
		if (22 == variableId)
		{
			setTitles((String[]) variable);
		}
		else if (33 == variableId)
		{
			setColor((Integer) variable);
		}
		else if (34 == variableId)
		{
			setListener((DataProvider) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setTitles(@Nullable final String[] titles)
	{
		// Stored in the superclass field labels; notifyPropertyChanged lets outside observers of
		// this binding see the change.
		this.labels = titles;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	public void setColor(final int color)
	{
		// The value is stored in selectedIndex, and executeBindings only tests whether it is zero.
		this.selectedIndex = color;
		synchronized(this)
		{
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}

	public void setListener(@Nullable final DataProvider listener)
	{
		// Only stores the provider: no dirty bit is set, no rebind is requested, and
		// executeBindings does not read it.
		this.listener = listener;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
	{
		// localFieldId is the slot given to updateRegistration in executeBindings: 0 for the theme
		// map, 1 for the UI scale.
		switch (localFieldId)
		{
			case 0:
				return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
			case 1:
				return onChangeUiScale((ObservableFloat) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
		// Field id 0 is what a whole-value set on the observable reports; returning true makes the
		// base class schedule a rebind.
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
			// Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
			// causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final String[] titles = labels;
		final int color = this.selectedIndex;
		java.lang.String titlesJavaLangStringTitles10 = null;
		java.lang.String titlesJavaLangStringTitles21 = null;
		java.lang.String titlesJavaLangStringTitles_0_20 = null;
		boolean colorBooleanTrue0 = false;
		int textColor = 0;
		int themeT11 = 0;
		int themeT31 = 0;
		float uiScaleFirstTitleSize = 0f;
		float uiScaleSecondTitleSize = 0f;
		float uiScaleThirdTitleSize = 0f;
		int textViewYAndroidColorWhite = 0;

		if ((dirtyFlags & 0x21L) != 0) {
			// read theme.themeColors
			final ObservableField<HashMap<String, Integer>> themeT = Theme.themeColors;
			// Registering on every theme pass keeps slot 0 watching whatever object
			// Theme.themeColors currently holds.
			updateRegistration(0, themeT);
			// read theme.themeColors.get()
			final HashMap<String, Integer> themeGetT = themeT != null ? themeT.get() : null;
			// read theme.themeColors.get().get("L2")
			final Integer themeGetTL2 = themeGetT != null ? themeGetT.get("L2") : null;

			// A null map or a missing "L2" key unboxes to 0, so both lines get color 0.
			textViewYAndroidColorWhite = ViewDataBinding.safeUnbox(themeGetTL2);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			// Index 0 feeds titleText, 1 valueText and 2 unitText; getFromArray yields null past
			// the end, so a two-element array leaves unitText's text null.
			if (titles != null) {

					titlesJavaLangStringTitles_0_20 = ViewDataBinding.getFromArray(titles, 1);

					titlesJavaLangStringTitles10 = ViewDataBinding.getFromArray(titles, 0);

					titlesJavaLangStringTitles21 = ViewDataBinding.getFromArray(titles, 2);
			}
		}
		if ((dirtyFlags & 0x28L) != 0) {
				// read color == 0
				colorBooleanTrue0 = (color) == (0);
			if((dirtyFlags & 0x28L) != 0) {
				// Example: color 0 sets local bit 0x80, so only Theme.T3 is read; color 5 sets
				// 0x40, so only Theme.T1 is read.
				if(colorBooleanTrue0) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
		}
		if ((dirtyFlags & 0x22L) != 0) {
			// read theme.UI_SCALE
			final ObservableFloat providerValueUiScale = Theme.UI_SCALE;
			updateRegistration(1, providerValueUiScale);
			// A null UI_SCALE gives scale 0 and therefore text size 0.
			final float uiScale = providerValueUiScale != null ? providerValueUiScale.get() : 0.0f;

			// Each size is the S6 dimension in pixels times the scale, e.g. 30px at scale 1.2
			// gives 36px for all three texts.
			uiScaleFirstTitleSize = titleText.getResources().getDimension(R.dimen.S6) * uiScale;
			uiScaleThirdTitleSize = unitText.getResources().getDimension(R.dimen.S6) * uiScale;
			uiScaleSecondTitleSize = uiScale * valueText.getResources().getDimension(R.dimen.S6);
		}
		if ((dirtyFlags & 0x40L) != 0) {
			// read theme.T1
			themeT11 = Theme.T1;
		}
		if ((dirtyFlags & 0x80L) != 0) {
			// read theme.T3
			themeT31 = Theme.T3;
		}
		// Uses the same 0x28 test that set a branch bit, so textColor always comes from the
		// constant just read.
		if ((dirtyFlags & 0x28L) != 0) {
				// read color == 0 ? theme.T3 : theme.T1
				textColor = (colorBooleanTrue0) ? (themeT31) : (themeT11);
		}

		if ((dirtyFlags & 0x21L) != 0) {
			this.lineTop.setBackgroundColor(textViewYAndroidColorWhite);
			this.lineBottom.setBackgroundColor(textViewYAndroidColorWhite);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, titlesJavaLangStringTitles10);
			TextViewBindingAdapter.setText(this.valueText, titlesJavaLangStringTitles_0_20);
			TextViewBindingAdapter.setText(this.unitText, titlesJavaLangStringTitles21);
		}
		if ((dirtyFlags & 0x28L) != 0) {
			// All three texts receive the same color.
			BindingAdapters.setTextColorRes(this.titleText, textColor);
			BindingAdapters.setTextColorRes(this.valueText, textColor);
			BindingAdapters.setTextColorRes(this.unitText, textColor);
		}
		if ((dirtyFlags & 0x22L) != 0) {
			DataBindingAdapters.setTextSizePx(this.titleText, uiScaleFirstTitleSize);
			DataBindingAdapters.setTextSizePx(this.valueText, uiScaleSecondTitleSize);
			DataBindingAdapters.setTextSizePx(this.unitText, uiScaleThirdTitleSize);
		}
	}
}
