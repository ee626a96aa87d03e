/*
 * Binds one row of a trade list. A TradeItem supplies the price, volume and display text. A
 * SpecDealLayout supplies the data list used to pick the row's highlight background. Three shared
 * Theme observables supply colors, a UI scale and a digit typeface. Each input owns a bit in
 * mDirtyFlags (1 colors, 2 scale, 4 typeface, 8 trade item, 32 layout, 64 full invalidate), set by
 * the setters or by onFieldChange. executeBindings snapshots and clears the bits, computes only
 * the values whose masks match, and applies them in the same mask groups.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.SpecDealViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import data.DataUtils;

public class SpecDealItemBinding extends SpecDealBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The sTime and sVol ids fill slots 5 and 6, which the private constructor passes to super
		// as Space views.
		sViewsWithIds.put(R.id.sTime, 5);
		sViewsWithIds.put(R.id.sVol, 6);
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	// views
	@NonNull
	private final android.support.constraint.ConstraintLayout mRoot;
	@NonNull
	private final android.widget.TextView mTimeView;
	@NonNull
	private final android.widget.TextView mVolView;
	@NonNull
	private final android.view.View mDividerView;

	public SpecDealItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
	                           @NonNull View root) {
		// Seven slots: 0 to 4 hold the root, texts and divider; 5 and 6 come from the id map
		// above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private SpecDealItemBinding(DataBindingComponent bindingComponent, View root,
	                            Object[] bindings) {
		// Three observable local fields: 0 is the color map, 1 the UI scale and 2 the typeface.
		// Each has a case in onFieldChange.
		super(bindingComponent, root, 3
				, (android.support.v4.widget.Space) bindings[5], (android.support.v4.widget.Space) bindings[6], (android.widget.TextView) bindings[1]
		);
		this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.mTimeView = (android.widget.TextView) bindings[2];
		this.mTimeView.setTag(null);
		this.mVolView = (android.widget.TextView) bindings[3];
		this.mVolView.setTag(null);
		this.mDividerView = (android.view.View) bindings[4];
		this.mDividerView.setTag(null);
		this.dealTextView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 64 matches every mask in executeBindings (0x41, 0x68, 0x48, 0x42, 0x44), so a full
			// invalidate recomputes and reapplies everything.
			mDirtyFlags = 64;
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
		// Variable ids 22, 33 and 34 select the trade item, the position and the layout extra. Any
		// other id returns false.
		if (22 == variableId) {
			setSpecDealViewModel((SpecDealViewModel.TradeItem) variable);
		} else if (33 == variableId) {
			setPosition((java.lang.Integer) variable);
		} else if (34 == variableId) {
			setSpecDealExtra((SpecDealViewModel.SpecDealLayout) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setSpecDealViewModel(@Nullable SpecDealViewModel.TradeItem specDealViewModel) {
		// Sets bit 8, which matches masks 0x48 and 0x68. notifyPropertyChanged(22) tells listeners
		// on this binding, and requestRebind schedules executeBindings.
		this.mDealState = specDealViewModel;
		synchronized (this) {
			mDirtyFlags |= 8;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	public void setPosition(int position) {
		// Only stores the index; no dirty bit is set and no rebind is requested.
		this.mDealIndex = position;
	}

	public void setSpecDealExtra(@Nullable SpecDealViewModel.SpecDealLayout specDealExtra) {
		// Sets bit 32, which matches only mask 0x68, so a new layout extra recomputes the
		// highlight background and leaves the texts alone.
		this.mDealDetail = specDealExtra;
		synchronized (this) {
			mDirtyFlags |= 32;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onColorMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
			case 1:
				return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
			case 2:
				return onTypefaceChanged((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
		}
		return false;
	}

	private boolean onColorMapChanged(
			android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> dealTextColors,
			int localFieldId) {
		switch (localFieldId) {
			case 0: {
				synchronized (this) {
					// Field id 0 means the whole observable changed. Any other id returns false
					// and marks nothing dirty.
					mDirtyFlags |= 1;
				}
				return true;
			}
			default:
				return false;
		}
	}

	private boolean onUiScaleChanged(
			android.databinding.ObservableFloat dealTextScale, int localFieldId) {
		switch (localFieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 2;
				}
				return true;
			}
			default:
				return false;
		}
	}

	private boolean onTypefaceChanged(
			android.databinding.ObservableField<android.graphics.Typeface> dealTypeface, int localFieldId
	) {
		switch (localFieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 4;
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
		android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> dealTextColors = null;
		java.util.HashMap<java.lang.String, java.lang.Integer> dealTextColorsMap = null;
		java.lang.Integer dealTextColorsGetT1 = null;
		java.lang.Integer dealTextColorsGetL2 = null;
		// Both model references are read once, outside the lock. A setter that runs mid-pass sets
		// its bit again, so the next pass picks up the new object.
		DataProvider specDealExtra = this.mDealDetail;
		int colorT1 = 0;
		java.lang.String dataText = null;
		SpecDealViewModel.TradeItem specDealViewModel = this.mDealState;
		android.databinding.ObservableFloat dealTextScale = null;
		float dealTextScaleGet = 0f;
		java.util.List<java.lang.Object> specDealExtraDatas = null;
		float dealTextScaleGetResourcesGetDimensionT1DimenPx31 = 0f;
		int colorL2 = 0;
		android.databinding.ObservableField<android.graphics.Typeface> dealTypeface = null;
		android.graphics.Typeface dealTypefaceGet = null;
		java.lang.String dataTextExt = null;
		java.lang.String dataTextVol = null;
		java.lang.Object specDealExtraDatasGet0 = null;
		int dataColor = 0;
		int dataColorUtilsGetColorByPoMSpecDealViewModelDirection = 0;
		int coreDealItemHighLightColorSpecDealExtraDatas = 0;
		float dealTextScaleGetResourcesGetDimensionT1DimenPx31180 = 0f;
		float dealTextScaleGetResourcesGetDimensionT1DimenPx31182 = 0f;
		float dealTextScaleGetResourcesGetDimensionT1DimenPx31183 = 0f;

		if ((dirtyFlags & 0x41L) != 0) {
			dealTextColors = Theme.t;
			updateRegistration(0, dealTextColors);
			if (dealTextColors != null) {
				dealTextColorsMap = dealTextColors.get();
			}
			if (dealTextColorsMap != null) {
				dealTextColorsGetT1 = dealTextColorsMap.get("T1");
				dealTextColorsGetL2 = dealTextColorsMap.get("L2");
			}
			colorT1 = safeUnbox(dealTextColorsGetT1);
			colorL2 = safeUnbox(dealTextColorsGetL2);
		}
		// The highlight depends on both the trade item and the layout extra, hence 0x68 (8, 32 or
		// 64). For example, setSpecDealExtra alone leaves dirty at 32. This block runs but the
		// inner 0x48 block is skipped, so only the background is reapplied.
		if ((dirtyFlags & 0x68L) != 0) {
			if ((dirtyFlags & 0x48L) != 0) {
				long specDealViewModelVolume = 0L;
				int specDealViewModelExchange = 0;
				int specDealViewModelDirection = 0;
				long specDealViewModelCategory = 0L;
				int specDealViewModelPrice = 0;

				// With a null trade item the primitives stay 0 and the display text stays null.
				// The formatters below are still called, with zeros.
				if (specDealViewModel != null) {
					dataText = specDealViewModel.getDisplayText();
					specDealViewModelVolume = specDealViewModel.volume;
					specDealViewModelExchange = specDealViewModel.exchange;
					specDealViewModelDirection = specDealViewModel.direction;
					dataColor = specDealViewModel.color;
					specDealViewModelCategory = specDealViewModel.category;
					specDealViewModelPrice = specDealViewModel.price;
				}

				// The volume text is colored from the trade direction through ColorUtils, while
				// the price text uses the item's own color field.
				dataColorUtilsGetColorByPoMSpecDealViewModelDirection = ColorUtils.getColorByPoM(specDealViewModelDirection);
				dataTextVol = DataUtils.formatVolumeForDetail(specDealViewModelVolume, specDealViewModelExchange, specDealViewModelCategory);
				dataTextExt = DataUtils.formatPrice(specDealViewModelPrice, specDealViewModelExchange, specDealViewModelCategory);
			}

			if (specDealExtra != null) {
				specDealExtraDatas = specDealExtra.datas;
			}
			// Only the first element of datas is consulted. When datas is non-null it must be
			// non-empty, since get(0) on an empty list throws IndexOutOfBoundsException.
			specDealExtraDatasGet0 = specDealExtraDatas != null ? specDealExtraDatas.get(0) : null;

			if (specDealViewModel != null) {
				// With a null trade item the value stays 0, and setBackgroundResource(0) removes
				// the row background.
				coreDealItemHighLightColorSpecDealExtraDatas = specDealViewModel.getHighlightColor(specDealExtraDatasGet0);
			}
		}
		if ((dirtyFlags & 0x42L) != 0) {
			dealTextScale = Theme.UI_SCALE;
			updateRegistration(1, dealTextScale);
			// A null UI_SCALE gives scale 0, which makes every size and the row height 0.
			dealTextScaleGet = (dealTextScale != null) ? dealTextScale.get() : 0f;
			// Each size is a dimension resource times the scale; for example, a 20 px dimension at
			// scale 1.5 gives 30. The three texts use px31, while the row height below uses px91.
			dealTextScaleGetResourcesGetDimensionT1DimenPx31 = mTimeView.getResources().getDimension(R.dimen.px31) * dealTextScaleGet;
			dealTextScaleGetResourcesGetDimensionT1DimenPx31180 = dealTextView.getResources().getDimension(R.dimen.px31) * dealTextScaleGet;
			dealTextScaleGetResourcesGetDimensionT1DimenPx31182 = mVolView.getResources().getDimension(R.dimen.px31) * dealTextScaleGet;
			dealTextScaleGetResourcesGetDimensionT1DimenPx31183 = dealTextScaleGet * mRoot.getResources().getDimension(R.dimen.px91);
		}
		if ((dirtyFlags & 0x44L) != 0) {
			dealTypeface = Theme.digtalTypefaceO;
			updateRegistration(2, dealTypeface);
			dealTypefaceGet = (dealTypeface != null) ? dealTypeface.get() : null;
		}
		if ((dirtyFlags & 0x42L) != 0) {
			DataBindingAdapters.setHeight(mRoot, dealTextScaleGetResourcesGetDimensionT1DimenPx31183);
			DataBindingAdapters.setTextSize(mTimeView, dealTextScaleGetResourcesGetDimensionT1DimenPx31);
			DataBindingAdapters.setTextSize(mVolView, dealTextScaleGetResourcesGetDimensionT1DimenPx31182);
			DataBindingAdapters.setTextSize(dealTextView, dealTextScaleGetResourcesGetDimensionT1DimenPx31180);
		}
		if ((dirtyFlags & 0x68L) != 0) {
			this.mRoot.setBackgroundResource(coreDealItemHighLightColorSpecDealExtraDatas);
		}
		if ((dirtyFlags & 0x48L) != 0) {
			// mTimeView receives formatPrice's output and mVolView receives
			// formatVolumeForDetail's output, each colored through
			// BindingAdapters.setTextColorRes.
			TextViewBindingAdapter.setText(this.mTimeView, dataTextExt);
			BindingAdapters.setTextColorRes(this.mTimeView, dataColor);
			TextViewBindingAdapter.setText(this.mVolView, dataTextVol);
			BindingAdapters.setTextColorRes(this.mVolView, dataColorUtilsGetColorByPoMSpecDealViewModelDirection);
			TextViewBindingAdapter.setText(this.dealTextView, dataText);
		}
		if ((dirtyFlags & 0x44L) != 0) {
			this.mTimeView.setTypeface(dealTypefaceGet);
			this.mVolView.setTypeface(dealTypefaceGet);
			this.dealTextView.setTypeface(dealTypefaceGet);
		}
		if ((dirtyFlags & 0x41L) != 0) {
			// Divider and deal-text colors come from the L2 and T1 keys; a missing key gives 0.
			this.mDividerView.setBackgroundColor(colorL2);
			this.dealTextView.setTextColor(colorT1);
		}
	}
}
