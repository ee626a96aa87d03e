/*
 * Binds a layout made of a root ConstraintLayout, a title bar, title text, a list view, a
 * separator, a container holding an included header binding, and an empty view found by id. It
 * draws on two sources: theme colors read from the observable Theme.colorMap, and the title and
 * adapter of an MncgMyCancelViewModel passed to setViewModel. Each change sets a bit in
 * mDirtyFlags under a lock and requests a rebind. executeBindings then uses those bits to redo
 * only the affected views, and finally rebinds the included header.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;

import java.util.HashMap;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

public class MncgCancelListBinding extends MncgCancelBinding {

  // Included layouts
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots: slot 2, the container, includes the header layout, whose binding lands
    // in slot 6. The empty view carries no binding tag, so sViewsWithIds maps its id to slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
        2,
        new String[] {"mncg_cancellation_list_header"},
        new int[] {6},
        new int[] {R.layout.mncg_cancellation_list_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyView, 7);
  }

  // views
  @NonNull private final ConstraintLayout mRoot;
  @Nullable private final LinearBinding mIncludedLayout;
  @NonNull private final View mSeparator;

  public MncgCancelListBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MncgCancelListBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields; only the color map is observed, registered as
    // field 0 in executeBindings.
    super(
        bindingComponent,
        root,
        1,
        (YMRootEmptyView) bindings[7],
        (ListView) bindings[4],
        (LinearLayout) bindings[2],
        (TitleBar) bindings[1],
        (TextView) bindings[5]);
    // Views found through binding tags have those tags cleared once mapped; the empty view was
    // found by id and keeps its tag.
    this.listView.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mIncludedLayout = (LinearBinding) bindings[6];
    // Marks the header as contained in this binding; invalidateAll, hasPendingBindings and
    // executeBindings also forward to it.
    setContainedBinding(this.mIncludedLayout);
    this.mSeparator = (View) bindings[3];
    this.mSeparator.setTag(null);
    this.container.setTag(null);
    this.titleBar.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the Theme.colorMap registration, and no other field is registered, so any
    // other id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeThemeColors((ObservableField) object, fieldId);
    }
    return false;
  }

  private boolean onChangeThemeColors(
      ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
    // Only fieldId 0, which ObservableField reports when its value is replaced, marks colors
    // dirty.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: bit 0x4 lies in both the 0x5 color mask and the 0x6 view-model
      // mask, so pending 0x1 and 0x2 bits need not be kept.
      mDirtyFlags = 0x4L;
    }
    mIncludedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included header may still be dirty when this binding is clean.
    if (mIncludedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 52 is handled; any other id leaves the binding untouched and returns false.
    if (52 == variableId) {
      setViewModel((MncgMyCancelViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MncgMyCancelViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the same lock the setters use, so a change arriving
    // during this pass sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field viewModel
    MncgMyCancelViewModel viewModel = this.viewModel;
    // field viewModel.adapter
    DataProvider viewModelAdapter = null;
    // field viewModel.title
    String viewModelTitle = null;
    // field colorMap
    ObservableField<HashMap<String, Integer>> colorMap = null;
    // field themeColors
    HashMap<String, Integer> themeColors = null;
    Integer themeColorsB6 = null;
    Integer themeColorsB2 = null;
    Integer themeColorsT8 = null;
    Integer themeColorsL2 = null;
    Integer themeColorsT5 = null;
    // unboxed colors
    int colorB6 = 0;
    int colorB2 = 0;
    int colorT8 = 0;
    int colorL2 = 0;
    int colorT5 = 0;

    // Example: after setViewModel alone, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so colors are left
    // alone while 0x2 & 0x6 passes below.
    if ((dirtyFlags & 0x5L) != 0) {
      // read themeColors
      colorMap = Theme.colorMap;
      // Registering on every pass keeps the observer on whatever object Theme.colorMap currently
      // holds.
      updateRegistration(0, colorMap);
      if (colorMap != null) {
        themeColors = colorMap.get();
      }
      if (themeColors != null) {
        themeColorsB6 = themeColors.get("B6");
        themeColorsB2 = themeColors.get("B2");
        themeColorsT8 = themeColors.get("T8");
        themeColorsL2 = themeColors.get("L2");
        themeColorsT5 = themeColors.get("T5");
      }
      // A null map or a missing key unboxes to 0, which Android treats as fully transparent.
      colorB6 = safeUnbox(themeColorsB6);
      colorB2 = safeUnbox(themeColorsB2);
      colorT8 = safeUnbox(themeColorsT8);
      colorL2 = safeUnbox(themeColorsL2);
      colorT5 = safeUnbox(themeColorsT5);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // With a null view model, the title and adapter are still applied, as null.
      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.title;
        // read viewModel.adapter
        viewModelAdapter = viewModel.adapter;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.bindAdapterProvider(this.listView, viewModelAdapter);
      this.titleBar.setTitle(viewModelTitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.mRoot.setBackgroundColor(colorB2);
      this.mSeparator.setBackgroundColor(colorL2);
      this.titleBar.setBackgroundColor(colorB6);
      this.titleBar.setTextColor(colorT8);
      this.titleText.setTextColor(colorT5);
    }
    // Set only on a full invalidate, because it depends on no observed value.
    if ((dirtyFlags & 0x4L) != 0) {
      this.titleBar.setTranslucentStatusEnable(true);
    }
    // Runs after this binding's own views are updated, whichever bits were set.
    executeBindingsOn(mIncludedLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): themeColors
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
