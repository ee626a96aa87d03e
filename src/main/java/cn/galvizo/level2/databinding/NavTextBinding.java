/*
 * Binds a MncgMyCancelViewModel.CancelItem onto a LinearLayout row with an icon, five text views
 * and a divider, colored from the theme map. Dirty bits are 0x1 theme, 0x2 item and 0x10 full
 * refresh; the text-style and event-handler setters store their values without setting any bit.
 * executeBindings takes and clears the bits, then updates the item text, the theme colors and the
 * digital typeface, each under its own mask.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class NavTextBinding extends StatusBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final android.widget.LinearLayout mRootLayout;

  /**
   * The divider view, found at index 7 of the mapBindings result.
   */
  @NonNull private final View mDivider;
  private long mDirtyFlags = -1;

  public NavTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Callback for Theme.t, registered as local observable 0; only fieldId 0 sets bit 0x1 and asks
   * for a rebind.
   */
  private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> obj, int fieldId) {
    switch (fieldId) {
      case 0:
        {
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
      // The full-refresh bit; the masks 0x11, 0x12 and 0x10 all include it, so every part of
      // executeBindings runs.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onThemeChanged(
            (android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 22, 33 and 34 go to the item, the text style and the event handler; id 33 needs a
    // non-null Integer for the int cast.
    if (22 == variableId) {
      setCancelViewModel((cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel.CancelItem) variable);
    } else if (33 == variableId) {
      setTextStyle((int) variable);
    } else if (34 == variableId) {
      setEventHandler((DataProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCancelViewModel(@Nullable MncgMyCancelViewModel.CancelItem CancelViewModel) {
    this.item = CancelViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Stores the value only: unlike setCancelViewModel it sets no dirty bit and requests no rebind,
   * and executeBindings here never reads index.
   */
  public void setTextStyle(int textStyle) {
    this.index = textStyle;
  }
  /**
   * Follows the same pattern as setTextStyle: the handler is kept in viewModelExtra with no dirty
   * bit and no rebind.
   */
  public void setEventHandler(@Nullable DataProvider eventHandler) {
    this.viewModelExtra = eventHandler;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits in one locked step, so changes that arrive during the view
    // updates are kept for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MncgMyCancelViewModel.CancelItem item = this.item;
    java.lang.String stockName = null;
    java.lang.String entrustStatusText = null;
    android.graphics.Typeface digtalTypeFace = null;
    int itemIconRes = 0;
    int tvStatusColor = 0;
    java.lang.String stockCode = null;
    java.lang.String entrustQty = null;
    java.lang.String entrustPrice = null;
    int androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT11 = 0;
    int androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT13 = 0;
    int androidxDatabindingViewDataBindingSafeUnboxThemeMapGetL2 = 0;
    java.util.HashMap<java.lang.String, java.lang.Integer> themeMapGet = null;
    java.lang.Integer T1 = null;
    java.lang.Integer T13 = null;
    java.lang.Integer L2 = null;

    // On a theme change or a full refresh, Theme.t is re-read and re-registered as observable 0,
    // and the keys T1, L2 and T3 are looked up; a missing key or a null map becomes 0 after
    // safeUnbox.
    if ((dirtyFlags & 0x11L) != 0) {

        // read Theme.t
        ObservableField<HashMap<String, Integer>> theme = Theme.t;


        updateRegistration(0, theme);


        if (theme != null) {
            // read Theme.t.get()
            themeMapGet = theme.get();
        }


        if (themeMapGet != null) {
            T1 = themeMapGet.get("T1");
            L2 = themeMapGet.get("L2");
            T13 = themeMapGet.get("T3");
        }


        androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT11 = ViewDataBinding.safeUnbox(T1);
        androidxDatabindingViewDataBindingSafeUnboxThemeMapGetL2 = ViewDataBinding.safeUnbox(L2);
        androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT13 = ViewDataBinding.safeUnbox(T13);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // With a null item every text stays null and both ints stay 0, and those defaults are
        // still pushed to the views below.
        if (item != null) {
            stockName = item.stockName;
            entrustStatusText = item.tradeStatus;
            itemIconRes = item.iconRes;
            tvStatusColor = item.entrustStatus;
            stockCode = item.stockCode;
            entrustQty = item.entrustQty;
            entrustPrice = item.entrustPrice;
        }
    }
    // The typeface is read only on a full refresh, so a later change to Theme.digtalTypeFace
    // reaches the views only after invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {

        // read Theme.digtalTypeFace
        digtalTypeFace = Theme.digtalTypeFace;
    }
    if ((dirtyFlags & 0x12L) != 0) {

        BindingAdapters.setImageRes(this.icon, itemIconRes);
        TextViewBindingAdapter.setText(this.fifthText, entrustQty);
        // The status text takes its color from entrustStatus and its words from tradeStatus, both
        // per item rather than from the theme.
        BindingAdapters.setTextColorRes(this.fourthText, tvStatusColor);
        TextViewBindingAdapter.setText(this.fourthText, entrustStatusText);
        TextViewBindingAdapter.setText(this.secondText, entrustPrice);
        TextViewBindingAdapter.setText(this.thirdText, stockCode);
        TextViewBindingAdapter.setText(this.firstText, stockName);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        // T1 colors the first, second and fifth texts, T3 the third and L2 the divider; the fourth
        // text keeps the item-driven color set above.
        this.mDivider.setBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetL2);
        this.fifthText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT11);
        this.secondText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT11);
        this.thirdText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT13);
        this.firstText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT11);
    }
    // Only the second, third and fifth texts, which show the price, code and quantity, get the
    // digital typeface.
    if ((dirtyFlags & 0x10L) != 0) {

        this.fifthText.setTypeface(digtalTypeFace);
        this.secondText.setTypeface(digtalTypeFace);
        this.thirdText.setTypeface(digtalTypeFace);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  private NavTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable is declared. Indices 1 to 6 go to the superclass views, index 0 is the root
    // LinearLayout and index 7 the divider, eight views in all, matching the count given to
    // mapBindings.
    super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    this.icon.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mDivider = (View) bindings[7];
    this.mDivider.setTag(null);
    this.fifthText.setTag(null);
    this.fourthText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.firstText.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit and schedules the first bind.
    invalidateAll();
  }
}
