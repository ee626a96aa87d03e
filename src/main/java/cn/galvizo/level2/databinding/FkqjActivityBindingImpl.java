/*
 * Binds an activity screen to a view model and to the shared theme colour map. The screen has a
 * title bar, a pull-to-refresh layout with a load view, a recycler and an empty view. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates just the views those bits cover. Three
 * observables are tracked under local ids 0 to 2 (the theme map, the adapter's load state and the
 * model's empty state), and each is re-registered whenever its branch runs, so a new model moves
 * the listeners onto its own observables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.master.vm.FkqjViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.HashMap;

public class FkqjActivityBindingImpl extends FkqjActivityBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes
      = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mRoot;

  // bits: 0x1 theme colours, 0x2 load state, 0x4 empty status, 0x8 model, 0x10 everything
  private long mDirtyFlags = -1L;

  /**
   * Resolves the tagged views of root into an array indexed 0 to 5; the 6 must match the number of
   * tagged views in the layout.
   */
  public FkqjActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FkqjActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots, matching the local ids 0, 1 and 2 used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (YMRootEmptyView) bindings[5]
        , (PullRefreshLoadView) bindings[3]
        , (PullRefreshConstraintLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (TitleBar) bindings[1]
        );
    // Clearing the tags removes the binding markers once each view is held in a field.
    this.emptyView.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.loadView.setTag(null);
    this.refreshLayout.setTag(null);
    this.recycler.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    // Starts with the full-refresh bit, so the first executeBindings sets every view, including
    // the one-time title bar setting.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are replaced rather than combined, because 0x10 alone already selects every
      // branch in executeBindings.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; returning true tells the framework
    // that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeLoadStatus((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
      case 2 :
        return onChangeEmptyStatus((ObservableIntX) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
    // Only fieldId 0, a change of the whole observable value, marks the data dirty; any other
    // property id returns false and causes no rebind.
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLoadStatus(cn.galvizo.widget.pullrefresh.provider.ObservableIntX loadStatus, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEmptyStatus(ObservableIntX emptyStatus, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 52 is the binding id of the model variable; any other id returns false, so the caller knows
    // this layout has no such variable.
    if (52 == variableId) {
      setModel((FkqjViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable FkqjViewModel model) {
    this.viewModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // The field is stored and the flag raised before the rebind is requested, so the next
    // executeBindings sees the new model.
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a change that arrives during the bind
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FkqjViewModel model = this.viewModel;
    int ThemeGetColorStyleJavaLangIntegerValue = 0;
    int TtotalColorB6 = 0;
    ObservableField<HashMap<String, Integer>> theme = null;
    Integer TtotalColorB6Value = null;
    Integer ThemeGetB2 = null;
    Integer ThemeGetT8 = null;
    int TtotalColorT8Value = 0;
    HashMap<String, Integer> ThemeGet = null;
    int viewModelEmptyStatus = 0;
    ObservableInt loadStatus = null;
    int viewModelLoadStatus = 0;
    int TtotalColorB1Value = 0;
    PullRefreshAdapter modelAdapter = null;
    Integer ThemeGetColorStyle = null;
    ObservableInt emptyStatus = null;
    Integer ThemeGetB1 = null;
    int TtotalColorB2Value = 0;

    // 0x11 means a theme change or a full refresh. A null map or a missing key gives null, which
    // safeUnbox turns into 0, so the affected view gets colour 0.
    if ((dirtyFlags & 0x11L) != 0) {
            theme = Theme.colorMap;
            updateRegistration(0, theme);

            if (theme != null) {
                ThemeGet = theme.get();
            }

            if (ThemeGet != null) {
                TtotalColorB6Value = ThemeGet.get("B6");
                ThemeGetB1 = ThemeGet.get("B1");
                ThemeGetColorStyle = ThemeGet.get("style");
                ThemeGetB2 = ThemeGet.get("B2");
                ThemeGetT8 = ThemeGet.get("T8");
            }

            TtotalColorB6 = safeUnbox(TtotalColorB6Value);
            TtotalColorB1Value = safeUnbox(ThemeGetB1);
            ThemeGetColorStyleJavaLangIntegerValue = safeUnbox(ThemeGetColorStyle);
            TtotalColorB2Value = safeUnbox(ThemeGetB2);
            TtotalColorT8Value = safeUnbox(ThemeGetT8);
    }
    // 0x1e covers both model-dependent branches: load state (0x1a, meaning model, load state or
    // full refresh) and empty state (0x1c, meaning model, empty state or full refresh).
    if ((dirtyFlags & 0x1eL) != 0) {

        if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    modelAdapter = model.hotSpotAdapter;
                }

                if (modelAdapter != null) {
                    loadStatus = modelAdapter.state;
                }
            // Registration runs even when loadStatus is null, which drops the listener on the
            // previous adapter's state.
            updateRegistration(1, loadStatus);

                if (loadStatus != null) {
                    viewModelLoadStatus = loadStatus.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    emptyStatus = model.emptyState;
                }
            updateRegistration(2, emptyStatus);

                if (emptyStatus != null) {
                    viewModelEmptyStatus = emptyStatus.get();
                }
        }
    }
    if ((dirtyFlags & 0x11L) != 0) {
        this.emptyView.setBackgroundColor(TtotalColorB2Value);
        this.mRoot.setBackgroundColor(TtotalColorB1Value);
        this.loadView.setBackgroundColor(TtotalColorB2Value);
        this.loadView.setStyle(ThemeGetColorStyleJavaLangIntegerValue);
        this.titleBar.setBackgroundColor(TtotalColorB6);
        this.titleBar.setTextColor(TtotalColorT8Value);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        this.emptyView.setStat(viewModelEmptyStatus);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.refreshLayout.setStat(viewModelLoadStatus);
    }
    // The adapter is reassigned only on a model change or a full refresh (0x18); modelAdapter is
    // filled in the 0x1a branch, which any 0x18 bit also enters.
    if ((dirtyFlags & 0x18L) != 0) {
        BindingAdapters.setAdapter(this.recycler, modelAdapter);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Runs only on a full refresh, meaning the first bind or a bind after invalidateAll.
        this.titleBar.setTranslucentStatusEnable(true);
    }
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
}
