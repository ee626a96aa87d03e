package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the master screen's tab bar, title bar and divider to the theme colours, the UI scale and
 * the menu adapter of a MasterViewModel. Dirty bits: 0x1 theme map, 0x2 UI scale, 0x4 model
 * replaced, 0x8 full refresh.
 */
public class MasterFragBindingImpl extends MasterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.galvizo.pf.R.id.vp, 4);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mRootLayout;

  // dirty flag
  private  long mDirtyFlags = -0x1;

  public MasterFragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MasterFragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observable slots: 0 for Theme.ThemeMap and 1 for Theme.UI_SCALE. The model
    // itself is not observed, so a new menu adapter is picked up only through setModel or
    // invalidateAll.
    super(bindingComponent, root, 2
        , (cn.galvizo.widget.EMTabLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        , (android.support.v4.view.ViewPager) bindings[4]
        );
    this.tabLayout.setTag(null);
    this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.divider.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of every mask in executeBindings, so setting it alone triggers a complete
        // rebind.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 52 is handled, and other ids return false.
    if (52 == variableId) {
      setModel((cn.galvizo.level2.main.master.vm.MasterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable cn.galvizo.level2.main.master.vm.MasterViewModel Model) {
    this.viewModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.galvizo.level2.main.master.vm.MasterViewModel model = this.viewModel;
    int colorColorB6 = 0;
    int colorColorB3 = 0;
    int colorColorB2 = 0;
    int colorColorT8 = 0;
    float uiScaleValue = 0f;
    float indicatorHeight = 0f;
    float scaleHeight = 0f;

    if ((dirtyFlags & 0x9L) != 0) {
        ObservableField<HashMap<String, Integer>> themeThemeMap = Theme.ThemeMap;
        updateRegistration(0, themeThemeMap);
        HashMap<String, Integer> themeThemeMapGet = themeThemeMap != null ? themeThemeMap.get() : null;
        Integer themeThemeMapGetB6 = null;
        Integer themeThemeMapGetB3 = null;
        Integer themeThemeMapGetB2 = null;
        Integer themeThemeMapGetT8 = null;
        if (themeThemeMapGet != null) {
            themeThemeMapGetB6 = themeThemeMapGet.get("B6");
            themeThemeMapGetB3 = themeThemeMapGet.get("B3");
            themeThemeMapGetB2 = themeThemeMapGet.get("B2");
            themeThemeMapGetT8 = themeThemeMapGet.get("T8");
        }
        colorColorB6 = ViewDataBinding.safeUnbox(themeThemeMapGetB6);
        colorColorB3 = ViewDataBinding.safeUnbox(themeThemeMapGetB3);
        colorColorB2 = ViewDataBinding.safeUnbox(themeThemeMapGetB2);
        colorColorT8 = ViewDataBinding.safeUnbox(themeThemeMapGetT8);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        ObservableFloat themeUiScale = Theme.UI_SCALE;
        updateRegistration(1, themeUiScale);
        // If UI_SCALE is null the scale stays 0, and both heights below become 0.
        if (themeUiScale != null) {
            uiScaleValue = themeUiScale.get();
        }
        // dimensions are scaled by the current UI scale
        indicatorHeight = this.tabLayout.getResources().getDimension(R.dimen.px6) * uiScaleValue;
        // As an example, a 72.0 px dimension at scale 1.5 gives 108.0.
        scaleHeight = uiScaleValue * this.tabLayout.getResources().getDimension(R.dimen.px72);
    }
    // The adapter is read only when the model bit or the full-refresh bit is set. Otherwise it
    // stays null, but it is then not applied either.
    DataProvider modelMenuAdapter = (dirtyFlags & 0xcL) != 0 && model != null ? model.menuAdapter : null;
    if ((dirtyFlags & 0xaL) != 0) {
        this.tabLayout.setIndicatorHeight(indicatorHeight);
        DataBindingAdapters.setScaleHeight(this.tabLayout, scaleHeight);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.tabLayout.setBackgroundColor(colorColorB3);
        this.mRootLayout.setBackgroundColor(colorColorB2);
        this.divider.setBackgroundColor(colorColorB2);
        this.titleBar.setBackgroundColor(colorColorB6);
        this.titleBar.setTextColor(colorColorT8);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.bindRecyclerProvider(this.tabLayout, modelMenuAdapter);
    }
    // The translucent status setting is constant, so it is applied only on a full refresh.
    if ((dirtyFlags & 0x8L) != 0) {
        this.titleBar.setTranslucentStatusEnable(true);
    }
  }
}
