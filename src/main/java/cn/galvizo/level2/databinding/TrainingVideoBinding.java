/*
 * Binds a training-video page whose many views are located by id into a 30-slot array and passed
 * to TitleBarPageBinding, then keeps four of them styled. Theme map key "B2" colors contentOne's
 * background, and "B6" and "T8" color the title bar's background and text; these are reapplied
 * whenever the observed map changes. Status padding on tabFour and translucent status on the title
 * bar are applied only on a full invalidation. Bit 0x1 marks a theme change and 0x2 a full rebind;
 * executeBindings clears both under the lock before applying.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TrainingVideoBinding extends TitleBarPageBinding
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, and slots
	 * 1 to 4 are not listed because they are found by binding tag.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	private final android.support.constraint.ConstraintLayout mRootLayout;

	private long mDirtyFlags = -1L;

	static
	{
		sViewsWithIds.put(R.id.adFrame, 5);
		sViewsWithIds.put(R.id.videoCtrl, 6);
		sViewsWithIds.put(R.id.adVideoPause, 7);
		sViewsWithIds.put(R.id.flVideo, 8);
		sViewsWithIds.put(R.id.vVideoClick, 9);
		sViewsWithIds.put(R.id.iv_video_back, 10);
		sViewsWithIds.put(R.id.linear_top, 11);
		sViewsWithIds.put(R.id.back_button, 12);
		sViewsWithIds.put(R.id.desc_text, 13);
		sViewsWithIds.put(R.id.ll_load_view, 14);
		sViewsWithIds.put(R.id.pb, 15);
		sViewsWithIds.put(R.id.tv_no_data, 16);
		sViewsWithIds.put(R.id.rl_training_video_hint, 17);
		sViewsWithIds.put(R.id.tv_training_video_hint, 18);
		sViewsWithIds.put(R.id.tv_training_video_hint_btn, 19);
		sViewsWithIds.put(R.id.rl_training_video_end, 20);
		sViewsWithIds.put(R.id.tv_training_video_end, 21);
		sViewsWithIds.put(R.id.tv_training_video_restart, 22);
		sViewsWithIds.put(R.id.linear_back_in_end, 23);
		sViewsWithIds.put(R.id.back_button_in_end, 24);
		sViewsWithIds.put(R.id.desc_text_in_end, 25);
		sViewsWithIds.put(R.id.flWeb, 26);
		sViewsWithIds.put(R.id.flVideoZB, 27);
		sViewsWithIds.put(R.id.flZbBg, 28);
		sViewsWithIds.put(R.id.flWebZB, 29);
	}

	public TrainingVideoBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// The slot count must be one more than the largest slot in sViewsWithIds, which is 29.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
	}

	private TrainingVideoBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Views are passed in the superclass constructor's parameter order, not slot order, so
		// swapping two entries of the same type would bind the wrong views.
		super(bindingComponent, root, 1
				, (android.view.View) bindings[5]
				, (android.view.View) bindings[7]
				, (android.widget.ImageView) bindings[12]
				, (android.widget.ImageView) bindings[24]
				, (android.widget.TextView) bindings[13]
				, (android.widget.TextView) bindings[25]
				, (android.widget.FrameLayout) bindings[8]
				, (android.widget.FrameLayout) bindings[27]
				, (android.widget.FrameLayout) bindings[26]
				, (android.widget.FrameLayout) bindings[29]
				, (android.widget.FrameLayout) bindings[28]
				, (android.widget.ImageView) bindings[10]
				, (android.widget.ImageView) bindings[4]
				, (android.widget.LinearLayout) bindings[23]
				, (android.widget.LinearLayout) bindings[11]
				, (android.widget.LinearLayout) bindings[14]
				, (android.widget.LinearLayout) bindings[1]
				, (android.widget.ProgressBar) bindings[15]
				, (android.widget.RelativeLayout) bindings[3]
				, (android.widget.RelativeLayout) bindings[20]
				, (android.widget.RelativeLayout) bindings[17]
				, (cn.galvizo.level2.widget.TitleBar) bindings[2]
				, (android.widget.TextView) bindings[16]
				, (android.widget.TextView) bindings[21]
				, (android.widget.TextView) bindings[18]
				, (android.widget.TextView) bindings[19]
				, (android.widget.TextView) bindings[22]
				, (android.view.View) bindings[9]
				, (android.view.View) bindings[6]
		);
		// Clears the binding tags that were needed only to locate these views during mapping.
		this.tabFour.setTag(null);
		this.contentOne.setTag(null);
		mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		mRootLayout.setTag(null);
		this.closeIcon.setTag(null);
		this.titleBar.setTag(null);

		setRootTag(root);
		// Sets bit 0x2, so the first pass applies both the status settings and the theme colors.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this)
		{
			mDirtyFlags = 0x2L;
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
	public boolean setVariable(final int variableId, @Nullable final Object variable)        {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
	{
		// Slot 0, registered in executeBindings, is the only observable; any other slot returns
		// false and triggers no rebind.
		switch (localFieldId)
		{
			case 0:
				return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
		// A whole-value set on the theme field reports id 0, and only then is bit 0x1 marked.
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
			// Snapshot and clear under the lock, so changes made during the pass set new bits and
			// cause another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int theme_T81 = 0;
		int theme_B66 = 0;
		int theme_B21 = 0;

		// 0x3 covers both a theme change and a full rebind, so the first pass reads and registers
		// the map.
		if ((dirtyFlags & 0x3L) != 0) {
			// read theme.themeColors
			final ObservableField<HashMap<String, Integer>> themeT = Theme.themeColors;
			updateRegistration(0, themeT);
			// read theme.themeColors.get()
			final HashMap<String, Integer> themeGetT = themeT != null ? themeT.get() : null;
			final Integer themeGetTB6 = themeGetT != null ? themeGetT.get("B6") : null;
			final Integer themeGetTB2 = themeGetT != null ? themeGetT.get("B2") : null;
			final Integer themeGetTT8 = themeGetT != null ? themeGetT.get("T8") : null;

			// A null map or a missing key unboxes to 0 for that color.
			theme_B66 = ViewDataBinding.safeUnbox(themeGetTB6);
			theme_B21 = ViewDataBinding.safeUnbox(themeGetTB2);
			theme_T81 = ViewDataBinding.safeUnbox(themeGetTT8);
		}
		// Tested against 0x2 only, so theme changes never reapply status padding or translucency.
		if ((dirtyFlags & 0x2L) != 0) {
			DataBindingAdapters.setStatusPadding(this.tabFour, true);
			this.titleBar.setTranslucentStatusEnable(true);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.contentOne.setBackgroundColor(theme_B21);
			this.titleBar.setBackgroundColor(theme_B66);
			this.titleBar.setTextColor(theme_T81);
		}
	}
}
