/*
 * Binds a profile-and-yield details screen to an MncgOthersDetailsViewModel and to the shared
 * Theme colors, keeping each view in step as observables change. A long dirty-flag word holds one
 * bit per observed field (bits 0 to 21, bit n for local field id n), bit 22 for a new view model
 * and bit 23 for a full rebind. Change callbacks arrive through onFieldChange, which sets the
 * matching bit; setViewModel and invalidateAll set their bits and ask for a rebind.
 * executeBindings then takes and clears the flags, re-reads and re-registers only the observables
 * whose masks hit, and writes only the views tied to them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.mncg.view.ColorFlagView;
import cn.galvizo.level2.mncg.view.YieldChart;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Each mask tested in executeBindings is 0xC00000 (bits 22 and 23) plus one field bit, so a new
 * view model or a full rebind refreshes every view model value, while a field change refreshes
 * only its own views.
 */
public class MncgOthersDetailsFragmentBinding extends MncgOthersDetailsBinding {

	/**
	 * Null because this layout has no included sub-bindings for mapBindings to resolve.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots 30 to 35 of the bindings array, for views that carry an id but no
	 * binding expression; filled once in the static block below.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * The layout root, kept here rather than in the superclass; its background follows the theme
	 * colors.
	 */
	@NonNull
	private final ConstraintLayout mRoot;
	/**
	 * View at slot 3, held privately; its text color follows the theme colors.
	 */
	@NonNull
	private final TextView mTitleView;
	/**
	 * Starts with every bit set, so any check before the constructor's invalidateAll reports
	 * pending bindings; invalidateAll then narrows it to the full-rebind bit.
	 */
	private long mDirtyFlags = -1L;

	public MncgOthersDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root and fills a 36-slot array, slots 0 to 29 from the views'
		// binding tags and 30 to 35 from sViewsWithIds; the private constructor then casts each
		// slot to its view type.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
	}

	@Override
	public void invalidateAll() {
		// Plain assignment, not OR, is enough: every mask in executeBindings contains bit 23, so
		// this one bit makes every block run and any narrower bits pending before are covered.
		synchronized (this) {
			// bit 0x800000 marks a full rebind of every view
			this.mDirtyFlags = 8388608L;
		}

		// Schedules executeBindings instead of running it now, so several changes in a row
		// collapse into one pass.
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id given to updateRegistration in executeBindings, so each case maps
		// one registered observable to its dirty bit 1 << id; for example id 19 (totalCapital)
		// sets 524288, which the 13107200 mask for profitText picks up.
		switch (localFieldId) {
			case 0:
				return this.onFollowStateChanged((ObservableBoolean) object, fieldId);
			case 1:
				return this.onSubtitleChanged((ObservableField) object, fieldId);
			case 2:
				return this.onWatchCountChanged((ObservableInt) object, fieldId);
			case 3:
				return this.onDetailsChanged((ObservableField) object, fieldId);
			case 4:
				return this.onTitleChanged((ObservableField) object, fieldId);
			case 5:
				return this.onHeaderTextChanged((ObservableField) object, fieldId);
			case 6:
				return this.onDetailsVisibleChanged((ObservableBoolean) object, fieldId);
			case 7:
				return this.onAvatarUrlChanged((ObservableField) object, fieldId);
			case 8:
				return this.onStatusTextChanged((ObservableField) object, fieldId);
			case 9:
				return this.onUserNameChanged((ObservableField) object, fieldId);
			case 10:
				return this.onBottomTextChanged((ObservableField) object, fieldId);
			case 11:
				return this.onDescriptionChanged((ObservableField) object, fieldId);
			case 12:
				return this.onRankTextChanged((ObservableField) object, fieldId);
			case 13:
				return this.onTaFansTextChanged((ObservableField) object, fieldId);
			case 14:
				return this.onTaWatchCountChanged((ObservableInt) object, fieldId);
			case 15:
				return this.onFansCountChanged((ObservableInt) object, fieldId);
			case 16:
				return this.onThemeColorsChanged((ObservableField) object, fieldId);
			case 17:
				return this.onLabelChanged((ObservableField) object, fieldId);
			case 18:
				return this.onFollowCountChanged((ObservableInt) object, fieldId);
			case 19:
				return this.onPriceChanged((ObservableField) object, fieldId);
			case 20:
				return this.onBadgeTextChanged((ObservableField) object, fieldId);
			case 21:
				return this.onSignatureChanged((ObservableField) object, fieldId);
			// Ids above 21 were never registered here, so returning false asks for no rebind.
			default:
				return false;
		}
	}

	/**
	 * Local field 16, tied to the static Theme.colors rather than the view model; its bit is in
	 * the 8454144 mask that repaints all theme-colored views. fieldId 0 is the whole-object notice
	 * that Observable fields send; any other id returns false and leaves the flags alone.
	 */
	private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 65536L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 0, registered to viewModel.isWatched; its bit refreshes the action button's text
	 * and text size.
	 */
	private boolean onFollowStateChanged(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 6, registered to viewModel.isOther; its bit (64) refreshes only the action
	 * button's visibility.
	 */
	private boolean onDetailsVisibleChanged(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 64L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 9, registered to viewModel.monthYield; its bit (512) re-sets the text of
	 * priceText.
	 */
	private boolean onUserNameChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 512L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 1, registered to viewModel.totalProfit; its bit (2) re-sets the text of
	 * volumeText.
	 */
	private boolean onSubtitleChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 15, registered to viewModel.profitColor; its bit (32768) re-colors volumeText.
	 */
	private boolean onFansCountChanged(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 32768L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 21, registered to viewModel.watchLabel; its bit (2097152) re-sets footerText1.
	 */
	private boolean onSignatureChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2097152L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 7, registered to viewModel.marketValue; its bit (128) re-sets summaryText.
	 */
	private boolean onAvatarUrlChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 128L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 5, registered to viewModel.name; its bit (32) re-sets the title bar's title.
	 */
	private boolean onHeaderTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 32L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 10, registered to viewModel.fansLabel; its bit (1024) re-sets footerText2.
	 */
	private boolean onBottomTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1024L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 13, registered to viewModel.totalFans; its bit (8192) re-sets hintText.
	 */
	private boolean onTaFansTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8192L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 8, registered to viewModel.openAccountText; its bit (256) re-sets emptyText.
	 */
	private boolean onStatusTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 256L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 3, registered to viewModel.yieldChart; its bit (8) hands the new chart data to
	 * the YieldChart through DataBindingAdapters.
	 */
	private boolean onDetailsChanged(ObservableField<MncgOthersDetailsViewModel.YieldChartData> observable,
	                                 int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 19, registered to viewModel.totalCapital; its bit (524288) re-sets profitText.
	 */
	private boolean onPriceChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 524288L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 14, registered to viewModel.profitColor; its bit (16384) re-colors profitText.
	 */
	private boolean onTaWatchCountChanged(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 16384L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 20, registered to viewModel.weekYield; its bit (1048576) re-sets positionText.
	 */
	private boolean onBadgeTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1048576L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 18, registered to viewModel.weekYieldColor; its bit (262144) re-colors
	 * positionText.
	 */
	private boolean onFollowCountChanged(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 262144L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 4, registered to viewModel.fundBalance; its bit (16) re-sets frozenText.
	 */
	private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 16L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 11, registered to viewModel.rank; its bit (2048) re-sets dateText.
	 */
	private boolean onDescriptionChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2048L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 17, registered to viewModel.yieldText; its bit (131072) re-sets rateText.
	 */
	private boolean onLabelChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 131072L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 2, registered to viewModel.yieldColor; its bit (4) re-colors rateText.
	 */
	private boolean onWatchCountChanged(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 12, registered to viewModel.totalWatch; its bit (4096) re-sets extraText.
	 */
	private boolean onRankTextChanged(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4096L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// Only variable id 52 is taken, as the view model; any other id changes nothing and
		// returns false, so the caller can tell it was not used.
		if (52 == variableId) {
			this.setViewModel((MncgOthersDetailsViewModel) value);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setViewModel(@Nullable MncgOthersDetailsViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// Bit 22 makes every view-model block run on the next pass, but not the theme-color
			// block (mask 8454144) or the typeface block (8388608), because neither depends on the
			// view model.
			this.mDirtyFlags |= 4194304L;
		}

		// Notifies listeners on this binding that variable 52 changed before the rebind is
		// scheduled.
		this.notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking and zeroing the flags under the lock means a change that lands during this pass
		// sets fresh bits and schedules another pass instead of being wiped out.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// Read once so every block in this pass uses the same view model even if setViewModel runs
		// meanwhile; a null model leaves each value at its default of 0, false or null.
		MncgOthersDetailsViewModel viewModel = this.mViewModel;
		int watchCount = 0;
		Typeface localTypeface = null;
		// The digital typeface is applied only on a full rebind, since nothing here observes
		// Theme.digtalTypeFace.
		if ((dirtyFlags & 8388608L) != 0L) {
			localTypeface = Theme.digtalTypeFace;
		}

		int backgroundColor = 0;
		int primaryColor = 0;
		int lineColor = 0;
		int secondaryColor = 0;
		int bgDarkGrey = 0;
		int textColorMain = 0;
		int bgDarkPress = 0;
		int textGrayColor = 0;
		int textWhiteColor = 0;
		int priceUpColor = 0;
		int bgEditColor = 0;
		if ((dirtyFlags & 8454144L) != 0L) {
			ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
			// Registering on every pass that hits this mask keeps the listener on whatever object
			// Theme.colors holds now, so later color changes arrive as local field 16.
			this.updateRegistration(16, themeColors);
			HashMap<String, Integer> colors = themeColors != null ? themeColors.get() : null;
			// With a null map every color stays 0; safeUnbox also turns a missing key into 0, so
			// an absent entry paints that view with color 0 instead of throwing.
			if (colors != null) {
				backgroundColor = safeUnbox(colors.get("L2"));
				primaryColor = safeUnbox(colors.get("C5"));
				lineColor = safeUnbox(colors.get("C1"));
				secondaryColor = safeUnbox(colors.get("T3"));
				bgDarkGrey = safeUnbox(colors.get("B6"));
				textColorMain = safeUnbox(colors.get("B2"));
				bgDarkPress = safeUnbox(colors.get("T8"));
				textGrayColor = safeUnbox(colors.get("B1"));
				textWhiteColor = safeUnbox(colors.get("T1"));
				priceUpColor = safeUnbox(colors.get("C7"));
				bgEditColor = safeUnbox(colors.get("T5"));
			}
		}

		int topMarginTaFansWatch = 0;
		String actionText = null;
		if ((dirtyFlags & 12582913L) != 0L) {
			ObservableBoolean isWatched = null;
			if (viewModel != null) {
				isWatched = viewModel.isWatched;
			}

			// Registering a null observable (no view model) drops any earlier listener for id 0,
			// so an old model's changes stop reaching this binding.
			this.updateRegistration(0, isWatched);
			boolean isFollowed = isWatched != null ? isWatched.get() : false;
			if ((dirtyFlags & 12582913L) != 0L) {
				if (isFollowed) {
					dirtyFlags |= 33554432L;
					dirtyFlags |= 134217728L;
				} else {
					dirtyFlags |= 16777216L;
					dirtyFlags |= 67108864L;
				}
			}

			// A followed state gives text size 12 and the first label; otherwise, including with
			// no view model, size 14 and the second label.
			topMarginTaFansWatch = isFollowed ? 12 : 14;
			actionText = isFollowed ? "取消关注" : "关注";
		}

		int secondaryTextColor = 0;
		String stringViewModelDTitleAndMNcgProfit = null;
		if ((dirtyFlags & 12582914L) != 0L) {
			ObservableField<String> observableViewModelDTitle = null;
			if (viewModel != null) {
				observableViewModelDTitle = viewModel.totalProfit;
			}

			// The same pattern repeats for each field below: look up the observable on the view
			// model, register it under its local id, then read its value, which stays null or 0 if
			// either is missing.
			this.updateRegistration(1, observableViewModelDTitle);
			if (observableViewModelDTitle != null) {
				stringViewModelDTitleAndMNcgProfit = observableViewModelDTitle.get();
			}
		}

		if ((dirtyFlags & 12582916L) != 0L) {
			ObservableInt observableViewModelGProfitRateColor = null;
			if (viewModel != null) {
				observableViewModelGProfitRateColor = viewModel.yieldColor;
			}

			this.updateRegistration(2, observableViewModelGProfitRateColor);
			if (observableViewModelGProfitRateColor != null) {
				secondaryTextColor = observableViewModelGProfitRateColor.get();
			}
		}

		MncgOthersDetailsViewModel.YieldChartData viewModelBYieldChartData = null;
		if ((dirtyFlags & 12582920L) != 0L) {
			ObservableField<MncgOthersDetailsViewModel.YieldChartData> observableViewModelBYieldChartData = null;
			if (viewModel != null) {
				observableViewModelBYieldChartData = viewModel.yieldChart;
			}

			this.updateRegistration(3, observableViewModelBYieldChartData);
			if (observableViewModelBYieldChartData != null) {
				viewModelBYieldChartData = observableViewModelBYieldChartData.get();
			}
		}

		String stringViewModelIYzz = null;
		if ((dirtyFlags & 12582928L) != 0L) {
			ObservableField<String> observableViewModelIYzz = null;
			if (viewModel != null) {
				observableViewModelIYzz = viewModel.fundBalance;
			}

			this.updateRegistration(4, observableViewModelIYzz);
			if (observableViewModelIYzz != null) {
				stringViewModelIYzz = observableViewModelIYzz.get();
			}
		}

		String stringViewModelCName = null;
		if ((dirtyFlags & 12582944L) != 0L) {
			ObservableField<String> observableViewModelCName = null;
			if (viewModel != null) {
				observableViewModelCName = viewModel.name;
			}

			this.updateRegistration(5, observableViewModelCName);
			if (observableViewModelCName != null) {
				stringViewModelCName = observableViewModelCName.get();
			}
		}

		int visibilityActionButton = 0;
		if ((dirtyFlags & 12582976L) != 0L) {
			ObservableBoolean isOther = null;
			if (viewModel != null) {
				isOther = viewModel.isOther;
			}

			this.updateRegistration(6, isOther);
			boolean isOtherFlag = isOther != null ? isOther.get() : false;
			if ((dirtyFlags & 12582976L) != 0L) {
				if (isOtherFlag) {
					dirtyFlags |= 536870912L;
				} else {
					dirtyFlags |= 268435456L;
				}
			}

			// 0 and 8 are View.VISIBLE and View.GONE, so the action button shows only when isOther
			// is true and is removed from the layout otherwise.
			visibilityActionButton = isOtherFlag ? 0 : 8;
		}

		String stringViewModelVDp = null;
		if ((dirtyFlags & 12583040L) != 0L) {
			ObservableField<String> observableViewModelVDp = null;
			if (viewModel != null) {
				observableViewModelVDp = viewModel.marketValue;
			}

			this.updateRegistration(7, observableViewModelVDp);
			if (observableViewModelVDp != null) {
				stringViewModelVDp = observableViewModelVDp.get();
			}
		}

		String stringViewModelTZgtip = null;
		if ((dirtyFlags & 12583168L) != 0L) {
			ObservableField<String> observableViewModelTZgtip = null;
			if (viewModel != null) {
				observableViewModelTZgtip = viewModel.openAccountText;
			}

			this.updateRegistration(8, observableViewModelTZgtip);
			if (observableViewModelTZgtip != null) {
				stringViewModelTZgtip = observableViewModelTZgtip.get();
			}
		}

		DataProvider dataProvider = null;
		// adapter is a plain field, not an observable, so it has no local id and is re-read only
		// on a new view model or a full rebind.
		if ((dirtyFlags & 12582912L) != 0L) {
			if (viewModel != null) {
				dataProvider = viewModel.adapter;
			}
		}

		String stringViewModelHDetailValue = null;
		if ((dirtyFlags & 12583424L) != 0L) {
			ObservableField<String> observableViewModelHDetailValue = null;
			if (viewModel != null) {
				observableViewModelHDetailValue = viewModel.monthYield;
			}

			this.updateRegistration(9, observableViewModelHDetailValue);
			if (observableViewModelHDetailValue != null) {
				stringViewModelHDetailValue = observableViewModelHDetailValue.get();
			}
		}

		String stringViewModelQText = null;
		if ((dirtyFlags & 12583936L) != 0L) {
			ObservableField<String> observableViewModelQText = null;
			if (viewModel != null) {
				observableViewModelQText = viewModel.fansLabel;
			}

			this.updateRegistration(10, observableViewModelQText);
			if (observableViewModelQText != null) {
				stringViewModelQText = observableViewModelQText.get();
			}
		}

		String stringViewModelORankTitle = null;
		if ((dirtyFlags & 12584960L) != 0L) {
			ObservableField<String> observableViewModelORankTitle = null;
			if (viewModel != null) {
				observableViewModelORankTitle = viewModel.rank;
			}

			this.updateRegistration(11, observableViewModelORankTitle);
			if (observableViewModelORankTitle != null) {
				stringViewModelORankTitle = observableViewModelORankTitle.get();
			}
		}

		String stringViewModelJText = null;
		if ((dirtyFlags & 12587008L) != 0L) {
			ObservableField<String> observableViewModelJText = null;
			if (viewModel != null) {
				observableViewModelJText = viewModel.totalWatch;
			}

			this.updateRegistration(12, observableViewModelJText);
			if (observableViewModelJText != null) {
				stringViewModelJText = observableViewModelJText.get();
			}
		}

		String stringViewModelPTaWatches = null;
		if ((dirtyFlags & 12591104L) != 0L) {
			ObservableField<String> observableViewModelPTaWatches = null;
			if (viewModel != null) {
				observableViewModelPTaWatches = viewModel.totalFans;
			}

			this.updateRegistration(13, observableViewModelPTaWatches);
			if (observableViewModelPTaWatches != null) {
				stringViewModelPTaWatches = observableViewModelPTaWatches.get();
			}
		}

		// The result of local field 14 is kept in watchCount and later colors profitText.
		if ((dirtyFlags & 12599296L) != 0L) {
			ObservableInt tagText1MColor = null;
			if (viewModel != null) {
				tagText1MColor = viewModel.profitColor;
			}

			this.updateRegistration(14, tagText1MColor);
			if (tagText1MColor != null) {
				watchCount = tagText1MColor.get();
			}
		}

		int visible = 0;
		// The result of local field 15 is kept in visible and later colors volumeText.
		if ((dirtyFlags & 12615680L) != 0L) {
			ObservableInt observableViewModelFieldsE = null;
			if (viewModel != null) {
				observableViewModelFieldsE = viewModel.profitColor;
			}

			this.updateRegistration(15, observableViewModelFieldsE);
			if (observableViewModelFieldsE != null) {
				visible = observableViewModelFieldsE.get();
			}
		}

		String stringViewModelFieldsF = null;
		if ((dirtyFlags & 12713984L) != 0L) {
			ObservableField<String> observableViewModelFieldsF = null;
			if (viewModel != null) {
				observableViewModelFieldsF = viewModel.yieldText;
			}

			this.updateRegistration(17, observableViewModelFieldsF);
			if (observableViewModelFieldsF != null) {
				stringViewModelFieldsF = observableViewModelFieldsF.get();
			}
		}

		int watchCountColor = 0;
		if ((dirtyFlags & 12845056L) != 0L) {
			ObservableInt observableViewModelLColor = null;
			if (viewModel != null) {
				observableViewModelLColor = viewModel.weekYieldColor;
			}

			this.updateRegistration(18, observableViewModelLColor);
			if (observableViewModelLColor != null) {
				watchCountColor = observableViewModelLColor.get();
			}
		}

		String stringViewModelKMNcgAssets = null;
		if ((dirtyFlags & 13107200L) != 0L) {
			ObservableField<String> observableViewModelKMNcgAssets = null;
			if (viewModel != null) {
				observableViewModelKMNcgAssets = viewModel.totalCapital;
			}

			this.updateRegistration(19, observableViewModelKMNcgAssets);
			if (observableViewModelKMNcgAssets != null) {
				stringViewModelKMNcgAssets = observableViewModelKMNcgAssets.get();
			}
		}

		String stringViewModelKBadge = null;
		if ((dirtyFlags & 13631488L) != 0L) {
			ObservableField<String> observableViewModelKBadge = null;
			if (viewModel != null) {
				observableViewModelKBadge = viewModel.weekYield;
			}

			this.updateRegistration(20, observableViewModelKBadge);
			if (observableViewModelKBadge != null) {
				stringViewModelKBadge = observableViewModelKBadge.get();
			}
		}

		String stringViewModelUStatus = null;
		if ((dirtyFlags & 14680064L) != 0L) {
			ObservableField<String> observableViewModelUStatus = null;
			if (viewModel != null) {
				observableViewModelUStatus = viewModel.watchLabel;
			}

			this.updateRegistration(21, observableViewModelUStatus);
			if (observableViewModelUStatus != null) {
				stringViewModelUStatus = observableViewModelUStatus.get();
			}
		}

		// Same mask as the color lookup above, so the views are painted only when fresh colors
		// were read; the variables keep their 0 defaults otherwise.
		if ((dirtyFlags & 8454144L) != 0L) {
			mRoot.setBackgroundColor(textColorMain);
			mTitleView.setTextColor(priceUpColor);
			this.nameText.setTextColor(bgEditColor);
			this.priceText.setTextColor(bgEditColor);
			this.changeText.setTextColor(bgEditColor);
			this.costText.setTextColor(bgEditColor);
			this.marketValueText.setTextColor(bgEditColor);
			this.availableText.setTextColor(bgEditColor);
			this.frozenText.setTextColor(bgEditColor);
			this.feeText.setTextColor(bgEditColor);
			this.dateText.setTextColor(bgEditColor);
			this.countText.setTextColor(bgEditColor);
			this.extraText.setTextColor(lineColor);
			this.summaryLayout.setBackgroundColor(textGrayColor);
			// summaryText is colored through BindingAdapters.setTextColorRes, unlike its
			// neighbors, which set the color directly.
			BindingAdapters.setTextColorRes(this.summaryText, textWhiteColor);
			this.footerText1.setTextColor(primaryColor);
			this.footerText2.setTextColor(primaryColor);
			this.emptyText.setTextColor(primaryColor);
			this.hintText.setTextColor(primaryColor);
			this.yieldChart.setChartBackgroundColor(textGrayColor);
			this.yieldChart.setChartBorderColor(backgroundColor);
			this.yieldChart.setChartLineColor(backgroundColor);
			this.yieldChart.setChartFillStartColor(textGrayColor);
			this.yieldChart.setChartFillEndColor(textGrayColor);
			this.tagText1.setTextColor(secondaryColor);
			this.tagText2.setTextColor(secondaryColor);
			this.flagView.setColor(lineColor);
			this.titleBar.setBackgroundColor(bgDarkGrey);
			this.titleBar.setTextColor(bgDarkPress);
		}

		if ((dirtyFlags & 12582912L) != 0L) {
			// Runs on a new view model or full rebind, handing the list view whatever provider the
			// model holds, or null when there is none.
			BindingAdapters.bindRecyclerProvider(this.listView, dataProvider);
		}

		if ((dirtyFlags & 8388608L) != 0L) {
			this.priceText.setTypeface(localTypeface);
			this.volumeText.setTypeface(localTypeface);
			this.profitText.setTypeface(localTypeface);
			this.positionText.setTypeface(localTypeface);
			this.frozenText.setTypeface(localTypeface);
			this.dateText.setTypeface(localTypeface);
			this.rateText.setTypeface(localTypeface);
			this.extraText.setTypeface(localTypeface);
			this.footerText2.setTypeface(localTypeface);
			this.hintText.setTypeface(localTypeface);
			// These fixed settings ride on the full-rebind bit, so they are applied on the first
			// pass from the constructor and again after each invalidateAll.
			this.yieldChart.setMarkXTextSize(11.0F);
			this.titleBar.setTranslucentStatusEnable(true);
		}

		if ((dirtyFlags & 12583424L) != 0L) {
			TextViewBindingAdapter.setText(this.priceText, stringViewModelHDetailValue);
		}

		if ((dirtyFlags & 12582914L) != 0L) {
			TextViewBindingAdapter.setText(this.volumeText, stringViewModelDTitleAndMNcgProfit);
		}

		if ((dirtyFlags & 12615680L) != 0L) {
			BindingAdapters.setTextColorRes(this.volumeText, visible);
		}

		if ((dirtyFlags & 12582913L) != 0L) {
			TextViewBindingAdapter.setText(this.actionButton, actionText);
			// topMarginTaFansWatch is the 12 or 14 picked from the watched state and goes to the
			// text-size adapter here.
			DataBindingAdapters.setMncgTextSize(this.actionButton, topMarginTaFansWatch);
		}

		if ((dirtyFlags & 12582976L) != 0L) {
			// Visibility has its own block because it depends on local field 6, separate from the
			// text and size set just above.
			this.actionButton.setVisibility(visibilityActionButton);
		}

		if ((dirtyFlags & 13107200L) != 0L) {
			TextViewBindingAdapter.setText(this.profitText, stringViewModelKMNcgAssets);
		}

		if ((dirtyFlags & 12599296L) != 0L) {
			BindingAdapters.setTextColorRes(this.profitText, watchCount);
		}

		if ((dirtyFlags & 13631488L) != 0L) {
			TextViewBindingAdapter.setText(this.positionText, stringViewModelKBadge);
		}

		if ((dirtyFlags & 12845056L) != 0L) {
			BindingAdapters.setTextColorRes(this.positionText, watchCountColor);
		}

		if ((dirtyFlags & 12582928L) != 0L) {
			TextViewBindingAdapter.setText(this.frozenText, stringViewModelIYzz);
		}

		if ((dirtyFlags & 12584960L) != 0L) {
			TextViewBindingAdapter.setText(this.dateText, stringViewModelORankTitle);
		}

		if ((dirtyFlags & 12713984L) != 0L) {
			TextViewBindingAdapter.setText(this.rateText, stringViewModelFieldsF);
		}

		if ((dirtyFlags & 12582916L) != 0L) {
			BindingAdapters.setTextColorRes(this.rateText, secondaryTextColor);
		}

		if ((dirtyFlags & 12587008L) != 0L) {
			TextViewBindingAdapter.setText(this.extraText, stringViewModelJText);
		}

		if ((dirtyFlags & 12583040L) != 0L) {
			TextViewBindingAdapter.setText(this.summaryText, stringViewModelVDp);
		}

		if ((dirtyFlags & 14680064L) != 0L) {
			TextViewBindingAdapter.setText(this.footerText1, stringViewModelUStatus);
		}

		if ((dirtyFlags & 12583936L) != 0L) {
			TextViewBindingAdapter.setText(this.footerText2, stringViewModelQText);
		}

		if ((dirtyFlags & 12583168L) != 0L) {
			TextViewBindingAdapter.setText(this.emptyText, stringViewModelTZgtip);
		}

		if ((dirtyFlags & 12591104L) != 0L) {
			TextViewBindingAdapter.setText(this.hintText, stringViewModelPTaWatches);
		}

		if ((dirtyFlags & 12582920L) != 0L) {
			// A null chart value is passed through unchanged when the view model or its yieldChart
			// is missing.
			DataBindingAdapters.setMncgYieldAdapter(this.yieldChart, viewModelBYieldChartData);
		}

		if ((dirtyFlags & 12582944L) != 0L) {
			// The title bar title may be null when the view model or its name is missing.
			this.titleBar.setTitle(stringViewModelCName);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any bit is set, including the bits pending from a setViewModel or
			// invalidateAll not yet run.
			return this.mDirtyFlags != 0;
		}
	}

	private MncgOthersDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 22 is the number of local observable ids (0 to 21) the superclass tracks; slots 30 to 35
		// are the id-mapped views that carry no binding, and slots 0 and 3 are kept only in this
		// class.
		super(bindingComponent, root, 22, (RecyclerView) bindings[28], (TextView) bindings[6],
				(TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (Button) bindings[12],
				(LinearLayout) bindings[31], (LinearLayout) bindings[33], (FrameLayout) bindings[32],
				(TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[13],
				(TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[9],
				(TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[2],
				(TextView) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[19],
				(TextView) bindings[29], (NestedScrollView) bindings[30], (LinearLayout) bindings[35],
				(TextView) bindings[23], (TextView) bindings[22], (LinearLayout) bindings[34],
				(TextView) bindings[21], (TextView) bindings[20], (YieldChart) bindings[27],
				(TextView) bindings[26], (TextView) bindings[24], (ColorFlagView) bindings[25],
				(TitleBar) bindings[1]);
		this.mRoot = (ConstraintLayout) bindings[0];
		// Clearing the tags removes the markers mapBindings matched on, so the views' tags are
		// free for other use.
		this.mRoot.setTag(null);
		this.mTitleView = (TextView) bindings[3];
		this.mTitleView.setTag(null);
		this.listView.setTag(null);
		this.nameText.setTag(null);
		this.priceText.setTag(null);
		this.changeText.setTag(null);
		this.volumeText.setTag(null);
		this.actionButton.setTag(null);
		this.costText.setTag(null);
		this.profitText.setTag(null);
		this.marketValueText.setTag(null);
		this.positionText.setTag(null);
		this.availableText.setTag(null);
		this.frozenText.setTag(null);
		this.feeText.setTag(null);
		this.dateText.setTag(null);
		this.rateText.setTag(null);
		this.countText.setTag(null);
		this.extraText.setTag(null);
		this.summaryLayout.setTag(null);
		this.summaryText.setTag(null);
		this.footerText1.setTag(null);
		this.footerText2.setTag(null);
		this.emptyText.setTag(null);
		this.hintText.setTag(null);
		this.yieldChart.setTag(null);
		this.tagText1.setTag(null);
		this.tagText2.setTag(null);
		this.flagView.setTag(null);
		this.titleBar.setTag(null);
		// Links the root view back to this binding so the binding can later be found from the
		// view.
		this.setRootTag(root);
		// Marks a full rebind so the first pending pass fills every view, including the typeface
		// and fixed chart and title bar settings.
		this.invalidateAll();
	}

	static {
		// Slots 30 to 35 follow the 30 tag-mapped slots, so the 36 passed to mapBindings covers
		// both.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(cn.galvizo.pf.R.id.mncgOthersNScrollv, 30);
		sViewsWithIds.put(cn.galvizo.pf.R.id.mncg_others_details_header, 31);
		sViewsWithIds.put(cn.galvizo.pf.R.id.mncg_others_details_main_info, 32);
		sViewsWithIds.put(cn.galvizo.pf.R.id.mncg_others_details_header_bottom_bar, 33);
		sViewsWithIds.put(cn.galvizo.pf.R.id.mncgOthersTaWatchsBtn, 34);
		sViewsWithIds.put(cn.galvizo.pf.R.id.mncgOthersTaFansBtn, 35);
	}
}
