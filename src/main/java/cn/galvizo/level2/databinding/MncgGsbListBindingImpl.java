/*
 * Binds a pull-to-refresh list screen to the shared theme map, to its view model's title and list
 * provider, to an observable empty-state flag that shows or hides the footer, and to the
 * provider's refresh state. The three observable slots (theme, flag, stat), setViewModel and
 * invalidateAll each set one bit of dirtyBits. executeBindings clears the mask under the lock and
 * reruns only the groups whose masks contain a set bit. Bit 16 appears in every mask, so a full
 * pass updates all views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.mncg.vm.MncgGsbListViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.ObservableIntX;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.HashMap;

public class MncgGsbListBindingImpl extends MncgGsbListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slot 8 is the RelativeLayout located by id instead of by tag.
    viewsWithIds.put(R.id.mncgGsbListRel, 8);
  }

  /**
   * Bits: 1 theme, 2 empty-state flag, 4 provider stat, 8 view model, 16 full rebind.
   */
  private long dirtyBits;
  @NonNull
  private final ConstraintLayout rootLayout;

  public MncgGsbListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private MncgGsbListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots: 0 is the theme map, 1 the view model's emptyState flag and 2 the
    // provider's stat.
    super(bindingComponent, root, 3
            , (ListView) bindings[4]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (PullRefreshLoadView) bindings[3]
            , (PullRefreshConstraintLayout) bindings[2]
            , (TitleBar) bindings[1]
    );
    this.dirtyBits = -1L;
    this.listView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyIcon.setTag(null);
    this.footerLayout.setTag(null);
    this.emptyText.setTag(null);
    this.loadView.setTag(null);
    this.refreshLayout.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches on the slot given to updateRegistration; each handler maps fieldId 0 to its own
    // bit and returns true to request a rebind.
    switch (localFieldId) {
      case 0: {
        return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
      }
      case 1: {
        return onFlagChanged((ObservableBoolean) object, fieldId);
      }
      case 2: {
        return onStatChanged((ObservableIntX) object, fieldId);
      }
    }
    return false;
  }

  private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyBits |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyBits |= 2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onStatChanged(ObservableIntX stat, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyBits |= 4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 16 alone passes every guard in executeBindings (0x11, 0x1e, 0x1c, 0x1a, 0x18 and
      // 0x10), so this reruns all groups.
      dirtyBits = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyBits != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // Id 52 is the only accepted variable, matching notifyPropertyChanged in setViewModel.
    if (52 == variableId) {
      setViewModel((MncgGsbListViewModel) variableValue);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MncgGsbListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 8 lies in 0x1e and in each mask nested under it, so a new view model refreshes the
      // provider, flag and title but not the theme colors.
      dirtyBits |= 8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = dirtyBits;
      // Cleared under the lock so that changes made during the pass queue another pass.
      dirtyBits = 0;
    }
    int emptyIconAndroidColor = 0;
    int androidColorTransparent1 = 0;
    ObservableBoolean flag = null;
    int maskT3 = 0;
    int loadViewT10 = 0;
    int viewModelHStat = 0;
    int androidColorTransparent2 = 0;
    String viewModelATitle = null;
    int titleBarColorPrimary = 0;
    MncgGsbListViewModel viewModel = this.viewModel;
    PullRefreshAdapter viewModelH1 = null;
    boolean flagBGet = false;

    // Theme pass for bit 1 or 16; the six values read here feed only the block guarded by the same
    // mask below.
    if ((dirtyFlags & 0x11L) != 0) {
      ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
      updateRegistration(0, theme);

      Integer valueB6 = null;
      Integer valueStyle = null;
      Integer valueB2 = null;
      Integer valueT8 = null;
      Integer valueT3 = null;
      Integer valueIcDefault = null;
      if (theme != null) {
        // read Theme.themeMap.get()
        HashMap<String, Integer> themeB = theme.get();

        if (themeB != null) {
          valueB6 = themeB.get("B6");
          valueStyle = themeB.get("style");
          valueB2 = themeB.get("B2");
          valueT8 = themeB.get("T8");
          valueT3 = themeB.get("T3");
          valueIcDefault = themeB.get("ic_default");
        }
      }

      // missing theme entries resolve to 0
      androidColorTransparent1 = ViewDataBinding.safeUnbox(valueB6);
      androidColorTransparent2 = ViewDataBinding.safeUnbox(valueStyle);
      loadViewT10 = ViewDataBinding.safeUnbox(valueB2);
      maskT3 = ViewDataBinding.safeUnbox(valueT8);
      titleBarColorPrimary = ViewDataBinding.safeUnbox(valueT3);
      emptyIconAndroidColor = ViewDataBinding.safeUnbox(valueIcDefault);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      // On a stat, view model or full-rebind change, the provider is read again and slot 2 is
      // re-registered to its stat, so replacing the view model moves the listener to the new
      // provider; with no provider the state falls back to 0.
      if ((dirtyFlags & 0x1cL) != 0) {
        // read viewModel.adapter
        viewModelH1 = viewModel != null ? viewModel.provider : null;

        // read viewModel.adapter.stat
        ObservableInt viewModelHB = viewModelH1 != null ? viewModelH1.stat : null;
        updateRegistration(2, viewModelHB);

        viewModelHStat = viewModelHB != null ? viewModelHB.get() : 0;
      }
      // On a flag, view model or full-rebind change, slot 1 is re-registered to the view model's
      // emptyState and its value read, giving false when it is absent.
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.footerVisible
        flag = viewModel != null ? viewModel.emptyState : null;
        updateRegistration(1, flag);

        flagBGet = flag != null ? flag.get() : false;
        // Records which way the flag went as bit 0x40 or 0x20 in the local copy only; dirtyBits is
        // left untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
          if (flagBGet) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }
      }
      if ((dirtyFlags & 0x18L) != 0) {
        // read viewModel.title
        viewModelATitle = viewModel != null ? viewModel.title : null;
      }
    }

    int flagBGetViewVISIBLEViewGONE = 0;
    if ((dirtyFlags & 0x1aL) != 0) {
      // Example: emptyState true gives VISIBLE, while false or a missing view model gives GONE and
      // hides the footer.
      flagBGetViewVISIBLEViewGONE = flagBGet ? View.VISIBLE : View.GONE;
    }

    // 0x18 is a subset of 0x1c, so viewModelH1 has already been read whenever this block runs; a
    // stat-only change (bit 4) does not rebind the adapter or the title.
    if ((dirtyFlags & 0x18L) != 0) {
      BindingAdapters.bindAdapterProvider(this.listView, viewModelH1);
      titleBar.setTitle(viewModelATitle);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // The B2 entry colors both the root layout and the load view.
      this.rootLayout.setBackgroundColor(loadViewT10);
      BindingAdapters.setImageRes(this.emptyIcon, emptyIconAndroidColor);
      this.emptyText.setTextColor(titleBarColorPrimary);
      this.loadView.setBackgroundColor(loadViewT10);
      this.loadView.setStyle(androidColorTransparent2);
      this.titleBar.setBackgroundColor(androidColorTransparent1);
      this.titleBar.setTextColor(maskT3);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.footerLayout.setVisibility(flagBGetViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // Also runs on a stat change alone, passing the provider's current state to the refresh
      // layout.
      this.refreshLayout.setStat(viewModelHStat);
    }
    // Bit 16 only, so translucent status is set on the first pass and after invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {
      this.titleBar.setTranslucentStatusEnable(true);
    }
  }
}
