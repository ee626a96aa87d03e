/*
 * Binds a pull-to-refresh news list screen: the root background, a load footer, the refresh
 * layout, a recycler view and an empty-state view. Three observables are watched, each setting its
 * own bit in mDirtyFlags: the shared theme map in slot 0, the adapter's load state in slot 1 and
 * the view model's loading state in slot 2. setViewModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings snapshots and clears the bits, then tests them in combined masks. A new view
 * model re-reads both states and rebinds the adapter, while a single observable change updates
 * only its own view.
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

import cn.galvizo.level2.main.news.vm.HTViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class NewsListBinding extends HTListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // Dirty Flag
  private long mDirtyFlags = -1L;

  public NewsListBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The 5 mapped views are the root layout at index 0, the refresh layout at 1, the load view at
    // 2, the recycler view at 3 and the empty view at 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NewsListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // 3 is the number of observable slots, matching ids 0 to 2 passed to updateRegistration in
    // executeBindings.
    super(bindingComponent, root, 3, (YMRootEmptyView) bindings[4], (PullRefreshLoadView) bindings[2],
        (PullRefreshConstraintLayout) bindings[1], (RecyclerView) bindings[3]);
    this.emptyView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadView.setTag(null);
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> theme_map,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadState(cn.galvizo.widget.pullrefresh.provider.ObservableIntX loadState,
      int fieldId) {
    // Only a whole-value change (field id 0) marks bit 0x2; other ids return false and schedule
    // nothing.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStatusFlag(ObservableIntX statusFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 appears in every mask used by executeBindings, so this one bit forces a full rebind.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match updateRegistration: 0 is the theme map, 1 the adapter load state and 2 the view
    // model loading state.
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeLoadState((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
      case 2 :
        return onChangeStatusFlag((ObservableIntX) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (52 == variableId) {
      setViewModel((HTViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x8 sits in masks 0x1a, 0x1c and 0x18, so a new model re-reads both states, re-registers
   * their observers and rebinds the adapter.
   */
  public void setViewModel(@Nullable HTViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    final HTViewModel model = this.viewModel;
    // theme colours changed or first binding
    final long themeFlags = dirtyFlags & 0x11L;
    ObservableIntX statusFlag = null;
    PullRefreshAdapter model_adapter = null;
    int colorCastnull = 0;
    int colorCastnull_1 = 0;
    int colorCastnull_2 = 0;
    if (themeFlags != 0L) {
      final ObservableField<HashMap<String, Integer>> themeMapGet_themeMap = Theme.themeMap;
      updateRegistration(0, themeMapGet_themeMap);
      final HashMap<String, Integer> themeMapGet_theme_map =
          themeMapGet_themeMap != null ? themeMapGet_themeMap.get() : null;
      Integer theme_mapGetB16 = null;
      Integer theme_mapGetStyle = null;
      Integer theme_mapGetB2 = null;
      // Missing keys stay null and safeUnbox turns them into 0, so a null map yields 0 for both
      // colours and for the style.
      if (themeMapGet_theme_map != null) {
        theme_mapGetB16 = themeMapGet_theme_map.get("B16");
        theme_mapGetStyle = themeMapGet_theme_map.get("style");
        theme_mapGetB2 = themeMapGet_theme_map.get("B2");
      }
      colorCastnull = ViewDataBinding.safeUnbox(theme_mapGetB16);
      colorCastnull_2 = ViewDataBinding.safeUnbox(theme_mapGetStyle);
      colorCastnull_1 = ViewDataBinding.safeUnbox(theme_mapGetB2);
    }
    int statusFlagValue = 0;
    int loadStateValue = 0;
    // 0x1e is the union of the two inner masks, so this block runs when either state path is
    // dirty.
    if ((dirtyFlags & 0x1eL) != 0L) {
      // Worked case: a load-state change alone gives flags 0x2. Mask 0x1a matches and the refresh
      // layout state is updated, while 0x1c and 0x18 give zero, so the empty view and adapter are
      // left alone.
      if ((dirtyFlags & 0x1aL) != 0L) {
        if (model != null) {
          model_adapter = model.adapter;
        }
        final ObservableInt loadState = model_adapter != null ? model_adapter.loadState : null;
        // A null model or adapter passes null here, which drops the observer previously held in
        // slot 1.
        updateRegistration(1, loadState);
        if (loadState != null) {
          loadStateValue = loadState.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0L) {
        if (model != null) {
          statusFlag = model.loadingState;
        }
        // The same rule applies in slot 2: without a model the old loading-state observer is
        // dropped and the value stays 0.
        updateRegistration(2, statusFlag);
        if (statusFlag != null) {
          statusFlagValue = statusFlag.get();
        }
      }
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
      // With no model the empty view receives 0.
      this.emptyView.setStat(statusFlagValue);
    }
    if (themeFlags != 0L) {
      this.rootLayout.setBackgroundColor(colorCastnull);
      this.loadView.setBackgroundColor(colorCastnull_1);
      this.loadView.setStyle(colorCastnull_2);
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
      this.refreshLayout.setStat(loadStateValue);
    }
    // The 0x18 bits are a subset of 0x1a, so whenever this runs, model_adapter has already been
    // read above; a null model passes a null adapter.
    if ((dirtyFlags & 0x18L) != 0L) {
      BindingAdapters.bindRecyclerProvider(this.recyclerView, model_adapter);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A non-zero mask, including the all-ones starting value, means a binding pass is still due.
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
