/*
 * Binds the authorization-number screen's views to a ZdlhAuthNoViewModel and to the global Theme
 * observables. Setting the view model, or a change in any registered observable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and writes only the values they affect. Theme.themeMap supplies colors and background
 * resources, Theme.UI_SCALE scales two text sizes, and the view model supplies the adapter, title,
 * loading state and empty state. invalidateAll sets the all-bit, so the first pass binds
 * everything, including the translucent status bar setting that is applied only on that bit.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ActivityZdlhauthnoBindingImpl extends ActivityZdlhauthnoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with no binding expression still need ids so that mapBindings places them at the fixed
    // indexes 7 to 9 of the bindings array, which the private constructor casts by position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.AuthNoCoorscrv, 7);
    sViewsWithIds.put(R.id.zdlhAuthNoAppbar, 8);
    sViewsWithIds.put(R.id.linBottom, 9);
  }

  public ActivityZdlhauthnoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the number of views to collect, one more than the highest index (9) read in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityZdlhauthnoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of local observable slots, matching ids 0 to 3 passed to
    // updateRegistration and dispatched in onFieldChange.
    super(bindingComponent, root, 4
      , (CoordinatorLayout) bindings[7]
      , (YMRootEmptyView) bindings[6]
      , (LinearLayout) bindings[9]
      , (PullRefreshLoadView) bindings[2]
      , (PullRefreshConstraintLayout) bindings[0]
      , (RecyclerView) bindings[3]
      , (TitleBar) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (AppBarLayout) bindings[8]
      );
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.emptyView.setTag(null);
    this.loadView.setTag(null);
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.titleBar.setTag(null);
    this.tipText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // Schedules the first full bind; until it runs the views keep their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough: every mask tested in executeBindings (0x21, 0x22,
        // 0x3c, 0x30, 0x34, 0x38, 0x20) includes 0x20, so this bit alone rebinds everything.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one set by an observable change that has not
        // been executed yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // 52 is the view model's variable id, the same value passed to notifyPropertyChanged; any
      // other id changes nothing and returns false.
      if (52 == variableId) {
        setViewModel((ZdlhAuthNoViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ZdlhAuthNoViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 falls inside masks 0x30, 0x34 and 0x38, so a new view model makes executeBindings
      // re-read the adapter and title and re-register both state observables.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 theme map, 1 UI scale, 2 loading
    // state, 3 empty state; in each handler only fieldId 0, a change of the whole value, marks
    // anything dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
      case 2 :
        return onChangeBottomStat((ObservableIntX) object, fieldId);
      case 3 :
        return onChangeTopStat((ObservableIntX) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeBottomStat(ObservableIntX BottomStat, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTopStat(ObservableIntX TopStat, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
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
    ZdlhAuthNoViewModel viewModel = this.viewModel;
    // 0x21 selects the theme bit or the all-bit; for example dirtyFlags 0x4 from a loading-state
    // change gives 0 here, so no color setters run.
    long themeMapFlags = 0x21L & dirtyFlags;
    int themeMapB6;
    int themeMapStyle;
    int themeMapB2;
    int themeMapT8;
    int themeMapT5;
    int themeMapBottomauthnoBg;
    if (themeMapFlags != 0) {
        ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
        // Registering on every theme pass points slot 0 at whatever observable Theme.themeMap
        // holds at that moment.
        updateRegistration(0, themeMap);
        HashMap<String, Integer> themeMapGet;
        if (themeMap != null) {
            themeMapGet = themeMap.get();
        } else {
            themeMapGet = null;
        }
        Integer b6;
        Integer style;
        Integer b2;
        Integer t8;
        Integer t5;
        Integer bottomauthnoBg;
        if (themeMapGet != null) {
            b6 = themeMapGet.get("B6");
            style = themeMapGet.get("style");
            b2 = themeMapGet.get("B2");
            t8 = themeMapGet.get("T8");
            t5 = themeMapGet.get("T5");
            bottomauthnoBg = themeMapGet.get("bottomauthno_bg");
        } else {
            bottomauthnoBg = null;
            b6 = null;
            style = null;
            b2 = null;
            t8 = null;
            t5 = null;
        }
        // A missing key or a null map unboxes to 0, so the views receive color 0 and resource 0
        // instead of failing.
        themeMapB6 = ViewDataBinding.safeUnbox(b6);
        themeMapStyle = ViewDataBinding.safeUnbox(style);
        themeMapB2 = ViewDataBinding.safeUnbox(b2);
        themeMapT8 = ViewDataBinding.safeUnbox(t8);
        themeMapT5 = ViewDataBinding.safeUnbox(t5);
        themeMapBottomauthnoBg = ViewDataBinding.safeUnbox(bottomauthnoBg);
    } else {
        themeMapBottomauthnoBg = 0;
        themeMapB6 = 0;
        themeMapStyle = 0;
        themeMapB2 = 0;
        themeMapT8 = 0;
        themeMapT5 = 0;
    }

    long uiScaleFlags = dirtyFlags & 0x22L;
    float uiScaleFloat = 0.0F;
    float actionTextSize;
    float tipTextSize;
    if (uiScaleFlags != 0) {
        ObservableFloat uiScale = Theme.UI_SCALE;
        updateRegistration(1, uiScale);
        if (uiScale != null) {
            uiScaleFloat = uiScale.get();
        }
        // Size is the S11 dimension in pixels times the current scale; a 30px dimension at scale
        // 1.2 gives 36px, and a null UI_SCALE leaves the factor at 0.
        actionTextSize = this.actionText.getResources().getDimension(R.dimen.S11) * uiScaleFloat;
        tipTextSize = uiScaleFloat * this.tipText.getResources().getDimension(R.dimen.S11);
    } else {
        tipTextSize = 0.0F;
        actionTextSize = 0.0F;
    }

    int viewModelStat;
    int viewModelEmptyViewStat;
    DataProvider viewModelAdapter;
    String viewModelTitle;
    // 0x3c covers the view model bit, both state bits and the all-bit, so the view model is read
    // only when one of them is set.
    if ((dirtyFlags & 0x3cL) != 0) {
        // Adapter and title are plain fields rather than observables, so they refresh only when
        // the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            viewModelAdapter = viewModel.adapter;
            viewModelTitle = viewModel.title;
        } else {
            viewModelAdapter = null;
            viewModelTitle = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableInt stat;
            if (viewModel != null) {
                stat = viewModel.loadingState;
            } else {
                stat = null;
            }
            // Slot 2 makes later loadingState changes call onChangeBottomStat, which sets 0x4;
            // passing null, when there is no view model, drops the previous listener.
            updateRegistration(2, stat);
            if (stat != null) {
                viewModelStat = stat.get();
            } else {
                viewModelStat = 0;
            }
        } else {
            viewModelStat = 0;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableInt emptyViewStat;
            if (viewModel != null) {
                emptyViewStat = viewModel.emptyState;
            } else {
                emptyViewStat = null;
            }
            // Slot 3 makes later emptyState changes call onChangeTopStat, which sets 0x8.
            updateRegistration(3, emptyViewStat);
            if (emptyViewStat != null) {
                viewModelEmptyViewStat = emptyViewStat.get();
            } else {
                viewModelEmptyViewStat = 0;
            }
        } else {
            viewModelEmptyViewStat = 0;
        }
    } else {
        viewModelEmptyViewStat = 0;
        viewModelStat = 0;
        viewModelTitle = null;
        viewModelAdapter = null;
    }
    // Each view update is guarded by the same mask used to compute its value, so the default 0 or
    // null from a skipped branch is never written.
    if ((dirtyFlags & 0x38L) != 0) {
        this.emptyView.setStat(viewModelEmptyViewStat);
    }
    if (themeMapFlags != 0) {
        this.loadView.setBackgroundColor(themeMapB2);
        this.loadView.setStyle(themeMapStyle);
        this.refreshLayout.setBackgroundColor(themeMapB2);
        this.titleBar.setBackgroundColor(themeMapB6);
        this.titleBar.setTextColor(themeMapT8);
        BindingAdapters.setBackgroundRes(this.tipText, themeMapBottomauthnoBg);
        this.tipText.setTextColor(themeMapT5);
        BindingAdapters.setBackgroundRes(this.actionText, themeMapBottomauthnoBg);
        this.actionText.setTextColor(themeMapT5);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.refreshLayout.setStat(viewModelStat);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelAdapter);
        this.titleBar.setTitle(viewModelTitle);
    }
    // Only the all-bit reaches this, so it runs on the first bind and after invalidateAll, never
    // on theme, scale or state changes.
    if ((dirtyFlags & 0x20L) != 0) {
        this.titleBar.setTranslucentStatusEnable(true);
    }
    if (uiScaleFlags != 0) {
        DataBindingAdapters.setTextSizePx(this.tipText, tipTextSize);
        DataBindingAdapters.setTextSizePx(this.actionText, actionTextSize);
    }
  }
  // 0x1: theme map, 0x2: UI scale, 0x4: viewModel stat, 0x8: empty view stat, 0x10: viewModel, 0x20: invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
}
