package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import app.binding.BindingAdapters;
import cn.galvizo.level2.rechargecard.vm.ExperienceCardViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Binds theme colors and the model title onto the experience card layout. Dirty bits: 0x1 theme
 * colors, 0x2 model, 0x4 full rebind.
 */
public class ActivityExperiencecardBindingImpl extends ExperienceCardBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.support.constraint.ConstraintLayout rootLayout;
	@NonNull
	private final android.widget.RelativeLayout titleContainer;

	// requires a full rebind
	private long dirtyFlags = -1L;
	public ActivityExperiencecardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: 0 root, 1 title bar, 2 layout, 3 title container, 4 and 6 text views, 5
		// edit text.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private ActivityExperiencecardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field is tracked: slot 0, the theme color observable handled in onFieldChange.
		super(bindingComponent, root, 1
			,(EditText) bindings[5]
			,(android.widget.LinearLayout) bindings[2]
			,(TitleBar) bindings[1]
			,(android.widget.TextView) bindings[4]
			,(android.widget.TextView) bindings[6]
		);
		this.editText.setTag(null);
		this.linearLayout161.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleContainer = (android.widget.RelativeLayout) bindings[3];
        this.titleContainer.setTag(null);
		this.titleBar.setTag(null);
		this.textView1.setTag(null);
		this.textView2.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Only the full-rebind bit is set, but both the 0x5 and 0x6 masks below contain
				// 0x4, so every binding step runs.
				dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 52 is the same id that setModel reports through notifyPropertyChanged. Any other id
		// returns false and the value is ignored.
		if (52 == variableId) {
			setModel((ExperienceCardViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setModel(@Nullable ExperienceCardViewModel Model) {
		this.experienceCardViewModel = Model;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
		// Only field id 0 (the whole observable) marks theme colors dirty. Other property ids
		// return false.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		int themeColorsT8 = 0;
		int themeColorsB6 = 0;
		int themeColorsB1 = 0;
		int themeColorsT3 = 0;
		java.lang.String modelTitle = null;
		cn.galvizo.level2.rechargecard.vm.ExperienceCardViewModel model = experienceCardViewModel;
		ObservableField<HashMap<String, Integer>> themeColorsProvider = null;
		java.util.HashMap<String, Integer> themeColors = null;
		int themeColorsB2 = 0;
		int themeColorsT1 = 0;
		java.lang.Integer themeColorsSystemBtn = null;
		int themeColorsSystemBtn2 = 0;

		synchronized(this) {
			// Snapshot and clear under the lock, so a flag set while bindings run causes a later
			// pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			if ((dirtyFlags & 0x5L) != 0) {
				// read theme.colors
				themeColorsProvider = Theme.t;
				// Registering again on every theme pass keeps Theme.t observed, so later color
				// changes set 0x1.
				updateRegistration(0, themeColorsProvider);
				if (themeColorsProvider != null) {
					themeColors = themeColorsProvider.get();
				}
				// A null map leaves every color at 0. safeUnbox also turns a missing key into 0.
				if (themeColors != null) {
					// read theme.colors.get("T8")
					themeColorsT8 = safeUnbox(themeColors.get("T8"));
					// read theme.colors.get("B6")
					themeColorsB6 = safeUnbox(themeColors.get("B6"));
					// read theme.colors.get("B1")
					themeColorsB1 = safeUnbox(themeColors.get("B1"));
					// read theme.colors.get("B2")
					themeColorsB2 = safeUnbox(themeColors.get("B2"));
					// read theme.colors.get("T1")
					themeColorsT1 = safeUnbox(themeColors.get("T1"));
					// read theme.colors.get("T3")
					themeColorsT3 = safeUnbox(themeColors.get("T3"));
					// read theme.colors.get("system_btn")
					themeColorsSystemBtn = themeColors.get("system_btn");
					// A missing "system_btn" entry passes 0 to setBackgroundRes.
					if(themeColorsSystemBtn != null) {
						// read theme.colors.get("system_btn").intValue()
						themeColorsSystemBtn2 = themeColorsSystemBtn.intValue();
					}
				}
			}

			if ((dirtyFlags & 0x6L) != 0) {
				if (model != null) {
					// read model.title
					modelTitle = model.title;
				}
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			this.editText.setHintTextColor(themeColorsT3);
			this.editText.setTextColor(themeColorsT1);
			this.linearLayout161.setBackgroundColor(themeColorsB2);
			this.titleContainer.setBackgroundColor(themeColorsB1);
			this.titleBar.setBackgroundColor(themeColorsB6);
			this.titleBar.setTextColor(themeColorsT8);
			this.textView1.setTextColor(themeColorsT1);
			BindingAdapters.setBackgroundRes(this.textView2, themeColorsSystemBtn2);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			this.titleBar.setTitle(modelTitle);
		}
		// A constant setting, so it is applied only on a full rebind.
		if ((dirtyFlags & 0x4L) != 0) {
			this.titleBar.setTranslucentStatusEnable(true);
		}
	}
	/* flag mapping
        flag 0 (0x1L): theme.colors
        flag 1 (0x2L): model
        flag 2 (0x4L): full rebind
	flag mapping end*/
}
