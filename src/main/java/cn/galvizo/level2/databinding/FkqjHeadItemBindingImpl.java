package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.FkqjViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds one list row that shows an FkqjItem's dateRange, styled from Theme.colorMap and
 * Theme.UI_SCALE.
 */
public class FkqjHeadItemBindingImpl extends FkqjHeadItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout mRoot;
  @NonNull
  private final TextView mTitle;
  // dirty bits: 0x1 color map, 0x2 UI scale, 0x4 item, 0x20 full rebind
  private long mDirtyFlags = -1L;

  public FkqjHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: the root (0), countText (1) and the title (2).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FkqjHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable fields are watched. Here local id 0 is colorMap and 1 is UI_SCALE.
    super(bindingComponent, root, 2,
        (TextView) bindings[1]);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mTitle = (TextView) bindings[2];
    this.mTitle.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 marks a full rebind, so every block in executeBindings runs.
      mDirtyFlags = 32;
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

  private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // These cases must match updateRegistration(0, colorMap) and updateRegistration(1,
        // UI_SCALE) below.
        return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1:
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (22 == variableId) {
      setViewModel((FkqjViewModel.DateRangeHeader) variable);
    }
    else if (33 == variableId) {
      setPosition((Integer) variable);
    }
    else if (34 == variableId) {
      setListener((DataProvider) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FkqjViewModel.DateRangeHeader ViewModel) {
    this.fkqjItem = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  public void setPosition(int Position) {
    // The position is only stored. No dirty bit is set, so no rebind follows.
    this.index = Position;
  }

  public void setListener(@Nullable DataProvider Listener) {
    this.state = Listener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FkqjViewModel.DateRangeHeader fkqjItem = this.fkqjItem;
    // Colors are refreshed when the color map changed (0x1) or on a full rebind (0x20).
    long colorFlags = 0x21L & dirtyFlags;
    int safeUnboxingTheme_T_Get_Get_T3 = 0;
    String fkqjItemDateRange = null;
    int safeUnboxingTheme_T_Get_Get_T1;
    Integer theme_TGetGetL2;
    if (colorFlags != 0L) {
      ObservableField<HashMap<String, Integer>> theme_T = Theme.colorMap;
      updateRegistration(0, theme_T);
      HashMap<String, Integer> theme_TGet;
      if (theme_T != null) {
        theme_TGet = theme_T.get();
      } else {
        theme_TGet = null;
      }
      Integer theme_TGetGetT1;
      Integer theme_TGetGetT3;
      if (theme_TGet != null) {
        theme_TGetGetT1 = theme_TGet.get("T1");
        theme_TGetGetL2 = theme_TGet.get("L2");
        theme_TGetGetT3 = theme_TGet.get("T3");
      } else {
        theme_TGetGetT3 = null;
        theme_TGetGetT1 = null;
        theme_TGetGetL2 = null;
      }
      safeUnboxingTheme_T_Get_Get_T1 = ViewDataBinding.safeUnbox(theme_TGetGetT1);
      safeUnboxingTheme_T_Get_Get_T3 = ViewDataBinding.safeUnbox(theme_TGetGetT3);
    } else {
      // L2 stays null here. It is used only inside the color block below.
      theme_TGetGetL2 = null;
      safeUnboxingTheme_T_Get_Get_T1 = 0;
    }

    long itemFlags = 0x24L & dirtyFlags;
    // If the item is dirty but null, dateRange stays null and null is then written to the title.
    if (itemFlags != 0L && fkqjItem != null) {
      fkqjItemDateRange = fkqjItem.dateRange;
    }

    long scaleFlags = dirtyFlags & 0x22L;
    float theme_UI_SCALE1 = 0.0F;
    float countTextSize;
    if (scaleFlags != 0L) {
      ObservableFloat theme_UI_SCALE2 = Theme.UI_SCALE;
      updateRegistration(1, theme_UI_SCALE2);
      if (theme_UI_SCALE2 != null) {
        theme_UI_SCALE1 = theme_UI_SCALE2.get();
      }
      // For example, a 20px dimension at scale 1.2 gives 24px. With UI_SCALE null the scale is 0
      // and both sizes are 0.
      countTextSize = countText.getResources().getDimension(R.dimen.S9) * theme_UI_SCALE1;
      // from here on the scale holds the title text size
      theme_UI_SCALE1 *= mTitle.getResources().getDimension(R.dimen.S6);
    } else {
      countTextSize = 0.0F;
    }

    if (itemFlags != 0L) {
      TextViewBindingAdapter.setText(this.mTitle, fkqjItemDateRange);
    }
    if (colorFlags != 0L) {
      // The title takes T3 and countText takes T1. A missing key unboxes to 0, which is
      // transparent.
      this.mTitle.setTextColor(safeUnboxingTheme_T_Get_Get_T3);
      // L2 is passed boxed, so a missing key reaches setViewBackground as null rather than 0.
      Drawables.setViewBackground(this.mTitle, 0, theme_TGetGetL2, 0, 0.0F, 0, 0.0F, 0.0F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, 0);
      this.countText.setTextColor(safeUnboxingTheme_T_Get_Get_T1);
    }
    if (scaleFlags != 0L) {
      DataBindingAdapters.setTextSizePx(this.mTitle, theme_UI_SCALE1);
      DataBindingAdapters.setTextSizePx(this.countText, countTextSize);
    }
  }
}
