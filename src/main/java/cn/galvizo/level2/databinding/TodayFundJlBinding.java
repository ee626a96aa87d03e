/*
 * Binds a TodayFundJLLayoutVM and the app theme into a layout with a nested ParamsBinding header.
 * The view model's three long amounts and three resource captions go to the header, its direction
 * picks the title string, and its trade date fills labelText. Theme colors restyle the texts and
 * dividers. Each observable is registered under its own local id, 0 to 5, so a change arrives in
 * onFieldChange, sets one dirty bit and requests a rebind. executeBindings then re-reads only the
 * flagged values, pushes them out, and finally runs the header's own pending bindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TodayFundJlBinding extends FundJLBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(0, 
      new String[] {"include_header_info_hgt_fund_pager"},
      new int[] {9},
      new int[] {cn.galvizo.pf.R.layout.include_header_info_hgt_fund_pager});
    // These two ids fill slots 10 and 11, completing the 12 slots mapBindings is asked for.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.galvizo.pf.R.id.icon_tips, 10);
    sViewsWithIds.put(cn.galvizo.pf.R.id.mp_chart, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  @NonNull
  private final android.widget.TextView mLabelText;
  @NonNull
  private final android.widget.TextView mHintText;
  @NonNull
  private final android.widget.TextView mTitleText;
  @NonNull
  private final android.widget.TextView mValueText;
  @NonNull
  private final android.widget.TextView mSubtitleText;
  @NonNull
  private final android.view.View mDividerTop;
  @NonNull
  private final android.view.View mDividerBottom;
  @Nullable
  private final ParamsBinding mHeaderBinding;

  // dirty flag
  private  long mDirtyFlags = -0x1;

  public TodayFundJlBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private TodayFundJlBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observable registrations, local ids 0 to 5.
    super(bindingComponent, root, 6
        , (android.widget.ImageView) bindings[10]
        , (cn.galvizo.acg.fix3rd.FixLineChart) bindings[11]
        , (android.widget.TextView) bindings[8]
        );
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mHeaderBinding = (ParamsBinding) bindings[9];
    // The header comes from the include rather than from a tagged view, so it is attached as a
    // contained binding instead of having its tag cleared.
    setContainedBinding(this.mHeaderBinding);
    this.mLabelText = (android.widget.TextView) bindings[6];
    this.mLabelText.setTag(null);
    this.mHintText = (android.widget.TextView) bindings[7];
    this.mHintText.setTag(null);
    this.mTitleText = (android.widget.TextView) bindings[1];
    this.mTitleText.setTag(null);
    this.mValueText = (android.widget.TextView) bindings[4];
    this.mValueText.setTag(null);
    this.mSubtitleText = (android.widget.TextView) bindings[2];
    this.mSubtitleText.setTag(null);
    this.mDividerTop = (android.view.View) bindings[3];
    this.mDividerTop.setTag(null);
    this.mDividerBottom = (android.view.View) bindings[5];
    this.mDividerBottom.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The header is invalidated as well, so its own views are refreshed on the next pass, not
        // only the values this binding sends it.
        mDirtyFlags = 0x80L;
    }
    mHeaderBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header counts as pending here, since executeBindings runs it through
    // executeBindingsOn.
    if (mHeaderBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 52, the same id passed to notifyPropertyChanged in setViewModel, is accepted; any
    // other id returns false so the caller knows the variable was not taken.
    if (52 == variableId) {
      setViewModel((cn.galvizo.level2.north_south_fund.TodayFundJLLayoutVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.galvizo.level2.north_south_fund.TodayFundJLLayoutVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x40 is part of every view-model mask, so a new view model makes executeBindings
      // re-read all five fields and move their registrations to the new objects.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the updateRegistration calls in executeBindings: 0 theme map, 1
    // totalAmount, 2 northAmount, 3 direction, 4 tradeDate, 5 southAmount.
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeVmFirstLong((ObservableLong) object, fieldId);
      case 2 :
        return onChangeVmSecondLong((ObservableLong) object, fieldId);
      case 3 :
        return onChangeVmRank((ObservableInt) object, fieldId);
      case 4 :
        return onChangeVmTitle((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeVmThirdLong((ObservableLong) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
    // As in each handler below, only fieldId 0 marks the value dirty; other field ids report no
    // change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmFirstLong(ObservableLong VmFirstLong, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmSecondLong(ObservableLong VmSecondLong, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmRank(ObservableInt VmRank, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmThirdLong(ObservableLong VmThirdLong, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change arriving mid-pass sets new bits
    // and causes a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.galvizo.level2.north_south_fund.TodayFundJLLayoutVM viewModel = this.viewModel;
    int colorColorT1 = 0;
    int colorColorC7 = 0;
    int colorColorC5 = 0;
    int colorColorT3 = 0;
    long vmFirstLongValue = 0;
    long vmSecondLongValue = 0;
    long vmThirdLongValue = 0;
    String vmTitleText = null;
    String rankLabelText = null;

    // 0x81 is a theme change or a full refresh; a view-model change alone does not re-read colors.
    if ((dirtyFlags & 0x81L) != 0) {
        ObservableField<HashMap<String, Integer>> themeThemeMap = Theme.ThemeMap;
        updateRegistration(0, themeThemeMap);
        HashMap<String, Integer> themeThemeMapGet = themeThemeMap != null ? themeThemeMap.get() : null;
        Integer themeThemeMapGetT1 = null;
        Integer themeThemeMapGetC7 = null;
        Integer themeThemeMapGetC5 = null;
        Integer themeThemeMapGetT3 = null;
        if (themeThemeMapGet != null) {
            themeThemeMapGetT1 = themeThemeMapGet.get("T1");
            themeThemeMapGetC7 = themeThemeMapGet.get("C7");
            themeThemeMapGetC5 = themeThemeMapGet.get("C5");
            themeThemeMapGetT3 = themeThemeMapGet.get("T3");
        }
        colorColorT1 = ViewDataBinding.safeUnbox(themeThemeMapGetT1);
        colorColorC7 = ViewDataBinding.safeUnbox(themeThemeMapGetC7);
        colorColorC5 = ViewDataBinding.safeUnbox(themeThemeMapGetC5);
        colorColorT3 = ViewDataBinding.safeUnbox(themeThemeMapGetT3);
    }
    // 0xfe covers every bit except the theme bit. For example, if only direction changes,
    // dirtyFlags is 0x8: 0x8 & 0xc8 is nonzero, while 0xc2, 0xc4, 0xd0 and 0xe0 each give zero, so
    // only the title string is recomputed and set.
    if ((dirtyFlags & 0xfeL) != 0) {
        if ((dirtyFlags & 0xc2L) != 0) {
            // With a null view model the registration is given null and the value falls back to 0,
            // so the header receives 0 for this number.
            ObservableLong vmFirstLong = viewModel != null ? viewModel.totalAmount : null;
            updateRegistration(1, vmFirstLong);
            vmFirstLongValue = vmFirstLong != null ? vmFirstLong.get() : 0L;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableLong vmSecondLong = viewModel != null ? viewModel.northAmount : null;
            updateRegistration(2, vmSecondLong);
            vmSecondLongValue = vmSecondLong != null ? vmSecondLong.get() : 0L;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableInt vmRank = viewModel != null ? viewModel.direction : null;
            updateRegistration(3, vmRank);
            // A missing direction counts as 0, so any value other than exactly 1, including the
            // no-view-model case, selects the second string.
            boolean vmRankIsOne = (vmRank != null ? vmRank.get() : 0) == 1;
            // marks which of the two label resources was chosen
            dirtyFlags |= vmRankIsOne ? 0x200L : 0x100L;
            rankLabelText = mTitleText.getResources().getString(vmRankIsOne ? R.string.bsjmeqs : R.string.nxjmeqs);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ObservableField<String> vmTitle = viewModel != null ? viewModel.tradeDate : null;
            updateRegistration(4, vmTitle);
            // A null view model or null field leaves vmTitleText null, and that null is what
            // labelText receives.
            vmTitleText = vmTitle != null ? vmTitle.get() : null;
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ObservableLong vmThirdLong = viewModel != null ? viewModel.southAmount : null;
            updateRegistration(5, vmThirdLong);
            vmThirdLongValue = vmThirdLong != null ? vmThirdLong.get() : 0L;
        }
    }
    // Header numbers are sent only for the bits that changed, each being 0 when the view model is
    // null.
    if ((dirtyFlags & 0xe0L) != 0) {
        this.mHeaderBinding.setThirdNumber(vmThirdLongValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        this.mHeaderBinding.setFirstNumber(vmFirstLongValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        this.mHeaderBinding.setSecondNumber(vmSecondLongValue);
    }
    // The three header captions are fixed resources, so they are set only on a full refresh and
    // not when the view model changes.
    if ((dirtyFlags & 0x80L) != 0) {
        this.mHeaderBinding.setFirstText(getRoot().getResources().getString(R.string.drjme));
        this.mHeaderBinding.setSecondText(getRoot().getResources().getString(R.string.wrjme));
        this.mHeaderBinding.setThirdText(getRoot().getResources().getString(R.string.srjme));
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        TextViewBindingAdapter.setText(this.mTitleText, rankLabelText);
    }
    // mDividerTop uses the same T1 color as the title text, while mValueText, mLabelText,
    // mHintText and labelText all share T3.
    if ((dirtyFlags & 0x81L) != 0) {
        BindingAdapters.setTextColor(this.mTitleText, colorColorT1);
        BindingAdapters.setTextColor(this.mSubtitleText, colorColorC7);
        this.mDividerTop.setBackgroundColor(colorColorT1);
        BindingAdapters.setTextColor(this.mValueText, colorColorT3);
        this.mDividerBottom.setBackgroundColor(colorColorC5);
        BindingAdapters.setTextColor(this.mLabelText, colorColorT3);
        BindingAdapters.setTextColor(this.mHintText, colorColorT3);
        BindingAdapters.setTextColor(this.labelText, colorColorT3);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        TextViewBindingAdapter.setText(this.labelText, vmTitleText);
    }
    // Running the header's bindings last lets it render, in this same pass, the numbers and texts
    // set just above.
    executeBindingsOn(mHeaderBinding);
  }

}
