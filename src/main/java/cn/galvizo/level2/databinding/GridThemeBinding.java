/*
 * Binds a view-model and the app-wide theme map onto a layout made of a root ConstraintLayout, a
 * GridView, a divider view and a title TextView. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes only the views whose inputs changed. Bit 0x1 marks a theme change, 0x2 a
 * new view-model and 0x4 a full refresh, so the masks 0x5 and 0x6 each pair one input with the
 * full-refresh bit.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.BottomPopLayout;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class GridThemeBinding extends GridBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final android.support.constraint.ConstraintLayout mRootLayout;

  /**
   * Starts at -1 and is replaced by the full-refresh bit once the constructor calls invalidateAll,
   * so a new binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public GridThemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Reached through onFieldChange when Theme.t, registered as local observable 0, reports a
   * change; only fieldId 0 sets bit 0x1, and returning true tells the caller a rebind is needed.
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
      // Assigns rather than ORs, because the full-refresh bit alone already satisfies both the 0x5
      // and 0x6 masks.
      mDirtyFlags = 0x4L;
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
    // 52 is the only variable id this binding accepts; any other id returns false so the caller
    // knows nothing was set.
    if (52 == variableId) {
      setViewModel((cn.galvizo.level2.quote.vm.BottomPopLayout) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BottomPopLayout QuoteViewModel) {
    this.viewModel = QuoteViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits in one locked step, so a change that arrives while views are
    // being updated sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.galvizo.level2.quote.vm.BottomPopLayout quoteViewModel = viewModel;
    int androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT10 = 0;
    int androidxDatabindingViewDataBindingSafeUnboxThemeMapGetL2 = 0;
    DataProvider quoteViewModelItemLayout = null;
    java.util.HashMap<java.lang.String, java.lang.Integer> themeMapGet = null;
    java.lang.Integer T10 = null;
    java.lang.Integer B27 = null;
    java.lang.Integer L21 = null;
    int androidxDatabindingViewDataBindingSafeUnboxThemeMapGetB27 = 0;


    // Runs on a theme change or a full refresh. Theme.t is re-read and re-registered as observable
    // 0 so later changes keep reaching onThemeChanged, and the colors are looked up by key in its
    // current map.
    if ((dirtyFlags & 0x5L) != 0) {



        // read Theme.t
        ObservableField<HashMap<String, Integer>> theme = Theme.t;


        updateRegistration(0, theme);


        if (theme != null) {
            // read Theme.t.get()
            themeMapGet = theme.get();
        }


        if (themeMapGet != null) {
            T10 = themeMapGet.get("T1");
            B27 = themeMapGet.get("B27");
            L21 = themeMapGet.get("L2");
        }


        // safeUnbox turns a missing key or a null map into 0, so the colors applied below become
        // 0, which Android treats as fully transparent.
        androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT10 = ViewDataBinding.safeUnbox(T10);
        androidxDatabindingViewDataBindingSafeUnboxThemeMapGetB27 = ViewDataBinding.safeUnbox(B27);
        androidxDatabindingViewDataBindingSafeUnboxThemeMapGetL2 = ViewDataBinding.safeUnbox(L21);
    }
    if ((dirtyFlags & 0x6L) != 0) {



        // itemLayout stays null when no view-model is set, and that null is still handed to
        // bindAdapterProvider below.
        if (quoteViewModel != null) {
            // read quoteViewModel.itemLayout
            quoteViewModelItemLayout = quoteViewModel.itemLayout;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        BindingAdapters.bindAdapterProvider(this.gridView, quoteViewModelItemLayout);
    }
    // All three colors come from the same map read above, so the root, divider and title always
    // match one theme snapshot.
    if ((dirtyFlags & 0x5L) != 0) {

        this.mRootLayout.setBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetB27);
        this.divider.setBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetL2);
        this.titleText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxThemeMapGetT10);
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

  private GridThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super call gets the observable count 1, for Theme.t only, plus the grid, divider and
    // title from mapBindings indices 1 to 3; index 0 is the root layout kept here.
    super(bindingComponent, root, 1, (GridView) bindings[1], (View) bindings[2], (TextView) bindings[3]);
    // Clears the tags the layout used so mapBindings could find these views.
    this.gridView.setTag(null);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.divider.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit and schedules the first bind.
    invalidateAll();
  }
}
