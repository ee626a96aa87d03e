package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.settings.vm.FontSizeHelper;
import cn.galvizo.level2.settings.vm.FontSizeSettingVm;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds the font-size settings screen: six labels, five size names, a seek bar, a preview icon and
 * themed dividers. It is driven by FontSizeSettingVm and the theme map.
 */
public class FontSizeSettingActivityBindingImpl extends FontSizeSettingBinding
 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {

		// vPad has an id but no binding expression. It sits in slot 18 of the 19-entry bindings
		// array and is passed to the base class.
		sViewsWithIds.put(cn.galvizo.pf.R.id.vPad, 18);
	}

	@NonNull
	private final android.support.constraint.ConstraintLayout layoutRoot;

	@NonNull
	private final android.widget.TextView caption;

	@NonNull
	private final android.view.View divider;

	@NonNull
	private final android.widget.TextView subtitle;

	// dirty flag: one bit per observable, 0x10 for the view model, 0x20 for a full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;

	public FontSizeSettingActivityBindingImpl( @Nullable android.databinding.DataBindingComponent bindingComponent,
			@NonNull View root ) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}

	private FontSizeSettingActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent,
			 View root ,
			Object[] bindings) {
		// There are four observable slots: 0 the theme, 1 the size icon, 2 the progress and 3 the
		// size name.
		super(bindingComponent, root, 4
			, (android.widget.ImageView) bindings[3]
			, (android.widget.SeekBar) bindings[17]
			, (cn.galvizo.level2.widget.TitleBar) bindings[1]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[2]
			, (android.view.View) bindings[18]
			, (android.view.View) bindings[12]
			, (android.view.View) bindings[13]
			, (android.view.View) bindings[14]
			, (android.view.View) bindings[15]
			, (android.view.View) bindings[16]
			);

		this.imageView.setTag(null);

		this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[0];

		this.layoutRoot.setTag(null);

		this.caption = (android.widget.TextView) bindings[4];

		this.caption.setTag(null);

		this.divider = (android.view.View) bindings[5];

		this.divider.setTag(null);

		this.subtitle = (android.widget.TextView) bindings[6];

		this.subtitle.setTag(null);

		this.seekBar.setTag(null);

		this.titleBar.setTag(null);

		this.firstText.setTag(null);

		this.secondText.setTag(null);

		this.thirdText.setTag(null);

		this.fourthText.setTag(null);

		this.fifthText.setTag(null);

		this.sixthText.setTag(null);

		this.divider2.setTag(null);

		this.divider3.setTag(null);

		this.divider4.setTag(null);

		this.divider5.setTag(null);

		this.divider6.setTag(null);

		setRootTag(root);

		// The first bind is forced full (0x20). That is the only time the size names, label colors
		// and divider line are applied.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x20L;
		}

		requestRebind();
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
	protected boolean onFieldChange( int localFieldId, Object  object, int fieldId ) {
		// Slot 1 is the icon field and slot 2 the progress field, despite the handler names
		// onChangeFontProgress and onChangeFontSize.
		switch(localFieldId) {

			case 0 :
				return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId );

			case 1 :
				return onChangeFontProgress((android.databinding.ObservableInt) object, fieldId );

			case 2 :
				return onChangeFontSize((android.databinding.ObservableInt) object, fieldId );

			case 3 :
				return onChangeFontOptions((android.databinding.ObservableField<java.lang.String>) object, fieldId );
		}
		return false;
	}


	private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeFontOptions(android.databinding.ObservableField<java.lang.String> fontOptions, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeFontProgress(android.databinding.ObservableInt fontProgress, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeFontSize(android.databinding.ObservableInt FontSize, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (52 == variableId) {
			setViewModel((cn.galvizo.level2.settings.vm.FontSizeSettingVm) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable cn.galvizo.level2.settings.vm.FontSizeSettingVm viewModel) {

		this.viewModel = viewModel;

		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}

		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0 ;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		@Nullable FontSizeSettingVm viewModel = this.viewModel;
		// 0x20 is set only by invalidateAll, so everything under rebindFlags is applied once per
		// full rebind.
		long rebindFlags = 0x20L & dirtyFlags;
		// fifthName starts as null because the null-array branch below does not assign it.
		String fifthName = null;
		int lineColor;
		String fourthName;
		String firstName;
		String thirdName;
		String secondName;
		int sizeTextColor;
		if (rebindFlags != 0) {
			// Theme.T1, Theme.L2 and the size names are read directly, not observed. A theme or
			// name change alone does not refresh these.
			sizeTextColor = Theme.T1;
			String[] sizeNames = FontSizeHelper.getSizeNames();
			lineColor = Theme.L2;
			// getFromArray yields null for an index past the end. With three names, fourthName and
			// fifthName are null and those labels get null text.
			if (sizeNames != null) {
				thirdName = getFromArray(sizeNames, 2);
				fourthName = getFromArray(sizeNames, 3);
				fifthName = getFromArray(sizeNames, 4);
				firstName = getFromArray(sizeNames, 0);
				secondName = getFromArray(sizeNames, 1);
			} else {
				secondName = null;
				thirdName = null;
				fourthName = null;
				firstName = null;
			}
		} else {
			secondName = null;
			thirdName = null;
			fourthName = null;
			firstName = null;
			sizeTextColor = 0;
			lineColor = 0;
		}
		// 0x21 means a theme change or a full rebind. A theme swap reapplies every theme-map color
		// and both seek bar drawables.
		long themeFlags = dirtyFlags & 0x21L;
		int titleBarColor;
		int rootColor;
		int dividerColor;
		int titleTextColor;
		Drawable thumbDrawable;
		Drawable progressDrawable;
		int subtitleColor;
		int captionColor;
		if (themeFlags != 0) {
			ObservableField<HashMap<String, Integer>> themeMap = Theme.t;
			updateRegistration(0, themeMap);
			HashMap<String, Integer> themeMapGet;
			if (themeMap != null) {
				themeMapGet = themeMap.get();
			} else {
				themeMapGet = null;
			}
			Integer b6;
			Integer icSeekFont;
			Integer b16;
			Integer t1;
			Integer t3;
			Integer t8;
			Integer sbFontSizeProgress;
			Integer b18;
			if (themeMapGet != null) {
				b6 = themeMapGet.get("B6");
				icSeekFont = themeMapGet.get("ic_seek_font");
				b16 = themeMapGet.get("B16");
				b18 = themeMapGet.get("B18");
				t8 = themeMapGet.get("T8");
				t1 = themeMapGet.get("T1");
				t3 = themeMapGet.get("T3");
				sbFontSizeProgress = themeMapGet.get("sb_font_size_progress");
			} else {
				b18 = null;
				sbFontSizeProgress = null;
				t8 = null;
				icSeekFont = null;
				b16 = null;
				b6 = null;
				t1 = null;
				t3 = null;
			}
			// Each missing key unboxes to 0, so an absent "B6" gives a title bar color of 0.
			titleBarColor = safeUnbox(b6);
			int thumbRes = safeUnbox(icSeekFont);
			rootColor = safeUnbox(b16);
			dividerColor = safeUnbox(b18);
			titleTextColor = safeUnbox(t8);
			subtitleColor = safeUnbox(t1);
			captionColor = safeUnbox(t3);
			int progressRes = safeUnbox(sbFontSizeProgress);
			thumbDrawable = Theme.getDrawable(thumbRes);
			progressDrawable = Theme.getDrawable(progressRes);
		} else {
			progressDrawable = null;
			thumbDrawable = null;
			dividerColor = 0;
			titleTextColor = 0;
			rootColor = 0;
			titleBarColor = 0;
			subtitleColor = 0;
			captionColor = 0;
		}
		int fontSizeProgress;
		int fontSizeIcon;
		String fontSizeName;
		// 0x3e covers the model bit, the full-rebind bit and the three model fields. Each field is
		// then re-read only when its own bit, the model bit or the full-rebind bit is set.
		if ((dirtyFlags & 0x3eL) != 0) {
			if ((dirtyFlags & 0x32L) != 0) {
				ObservableInt fontSizeIconField;
				if (viewModel != null) {
					fontSizeIconField = viewModel.getFontSizeIcon();
				} else {
					fontSizeIconField = null;
				}
				updateRegistration(1, fontSizeIconField);
				if (fontSizeIconField != null) {
					fontSizeIcon = fontSizeIconField.get();
				} else {
					fontSizeIcon = 0;
				}
			} else {
				fontSizeIcon = 0;
			}
			if ((dirtyFlags & 0x34L) != 0) {
				ObservableInt fontSizeProgressField;
				if (viewModel != null) {
					fontSizeProgressField = viewModel.getFontSizeProgress();
				} else {
					fontSizeProgressField = null;
				}
				updateRegistration(2, fontSizeProgressField);
				if (fontSizeProgressField != null) {
					fontSizeProgress = fontSizeProgressField.get();
				} else {
					fontSizeProgress = 0;
				}
			} else {
				fontSizeProgress = 0;
			}
			if ((dirtyFlags & 0x38L) != 0) {
				ObservableField<String> fontSizeNameField;
				if (viewModel != null) {
					fontSizeNameField = viewModel.getFontSizeName();
				} else {
					fontSizeNameField = null;
				}
				updateRegistration(3, fontSizeNameField);
				if (fontSizeNameField != null) {
					fontSizeName = fontSizeNameField.get();
				} else {
					fontSizeName = null;
				}
			} else {
				fontSizeName = null;
			}
		} else {
			fontSizeName = null;
			fontSizeIcon = 0;
			fontSizeProgress = 0;
		}
		if ((dirtyFlags & 0x32L) != 0) {
			// With no model the icon is 0, which clears the image view's background.
			this.imageView.setBackgroundResource(fontSizeIcon);
		}
		if (themeFlags != 0) {
			this.layoutRoot.setBackgroundColor(rootColor);
			this.caption.setTextColor(captionColor);
			this.subtitle.setTextColor(subtitleColor);
			this.seekBar.setProgressDrawable(progressDrawable);
			this.seekBar.setThumb(thumbDrawable);
			this.titleBar.setBackgroundColor(titleBarColor);
			this.titleBar.setTextColor(titleTextColor);
			// sixthText shows the current size name and follows the caption color, not the
			// size-label color.
			this.sixthText.setTextColor(captionColor);
			this.divider2.setBackgroundColor(dividerColor);
			this.divider3.setBackgroundColor(dividerColor);
			this.divider4.setBackgroundColor(dividerColor);
			this.divider5.setBackgroundColor(dividerColor);
			this.divider6.setBackgroundColor(dividerColor);
		}
		if (rebindFlags != 0) {
			// Only lineColor varies in this call; every other argument is constant.
			Drawables.setViewBackground(this.divider, 0, null, lineColor, 1.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
					null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
					null, null, null, null, null, null, null, null, 0);
			this.titleBar.setTranslucentStatusEnable(true);
			TextViewBindingAdapter.setText(this.firstText, firstName);
			BindingAdapters.setTextColorRes(this.firstText, sizeTextColor);
			TextViewBindingAdapter.setText(this.secondText, secondName);
			BindingAdapters.setTextColorRes(this.secondText, sizeTextColor);
			TextViewBindingAdapter.setText(this.thirdText, thirdName);
			BindingAdapters.setTextColorRes(this.thirdText, sizeTextColor);
			TextViewBindingAdapter.setText(this.fourthText, fourthName);
			BindingAdapters.setTextColorRes(this.fourthText, sizeTextColor);
			TextViewBindingAdapter.setText(this.fifthText, fifthName);
			BindingAdapters.setTextColorRes(this.fifthText, sizeTextColor);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			// The library adapter sets progress only when it differs from the seek bar's current
			// value, so rebinding an unchanged value leaves the bar untouched.
			SeekBarBindingAdapter.setProgress(this.seekBar, fontSizeProgress);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			TextViewBindingAdapter.setText(this.sixthText, fontSizeName);
		}
	}
}
