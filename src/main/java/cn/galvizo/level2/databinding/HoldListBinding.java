/*
 * Binds a HoldVm and the shared Theme.t color map to a holdings table layout, driving the header
 * scroll's visibility, the table's adapter and column specs, and the background color of an inner
 * view. Setters and observable callbacks OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings takes a snapshot of those bits under a lock, re-reads only the sources whose
 * bits are set, and registers listeners on the observables it reads. It then applies each view
 * update whose mask matches. invalidateAll sets 0x10, which is part of every mask, so a full pass
 * runs once after construction.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.home.vm.HoldVm;
import cn.galvizo.level2.util.Theme;

public class HoldListBinding extends HoldTableBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  @NonNull
  private final android.support.constraint.ConstraintLayout mConstraintRoot;
  @NonNull
  private final android.view.View mRootView;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public HoldListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: 0 is the root ConstraintLayout, 1 the header scroll, 2 the colored
    // view and 3 the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HoldListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots, matching local ids 0 to 2 in onFieldChange and the
    // updateRegistration calls.
    super(bindingComponent, root, 3
        , (cn.galvizo.hvscroll.HScrollHead) bindings[1]
        , (cn.galvizo.hvscroll.recyclerview.TableRecyclerView) bindings[3]
        );

    this.headScroll.setTag(null);
    this.table.setTag(null);
    this.mConstraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mConstraintRoot.setTag(null);
    this.mRootView = (android.view.View) bindings[2];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than ORed because 0x10 alone matches all six masks in
        // executeBindings, including the 0x10-only group that sets up the header and table.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any leftover bit counts, so this stays true from a setViewModel call until the next
      // executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      // Only id 52 is handled; any other id returns false and nothing is stored.
      case 52 :
        setViewModel((HoldVm) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HoldVm ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 matches masks 0x18, 0x1a and 0x1c, so the cells, emptyFlag and adapter are
      // re-read, but the theme color (mask 0x11) is not.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is Theme.t, 1 is viewModel.emptyFlag
    // and 2 is viewModel.adapter.
    switch (localFieldId) {
      case 0 :
        return onThemeChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
      case 1 :
        return onExpandChanged((android.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onAdapterChanged((android.databinding.ObservableField<cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter>) object, fieldId);
    }
    return false;
  }
  private boolean onThemeChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the theme dirty; any other id leaves the flags unchanged and returns
      // false.
      case 0: {
        synchronized(this) {
                // Bit 0x1 matches mask 0x11, so only the background color is recomputed.
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onExpandChanged(android.databinding.ObservableBoolean expand, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // Bit 0x2 matches mask 0x1a, so the header scroll's visibility is recomputed.
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onAdapterChanged(android.databinding.ObservableField<cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter> adapter, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // Bit 0x4 matches mask 0x1c, so the adapter is read again and set on the table.
                mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared in one locked step, so a change that arrives during this
    // pass sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelBigHeaderCells = null;
    cn.galvizo.level2.main.home.vm.HoldVm viewModel = this.viewModel;
    android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT1 = null;
    android.databinding.ObservableField<cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter> viewModelAdapter = null;
    cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter viewModelAdapterGet = null;
    android.databinding.ObservableBoolean expandEmptyFlag = null;
    boolean expandEmptyFlag1 = false;
    java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelHeaderRow = null;
    java.lang.Integer ThemeTL2JavaLangObjectNull = null;
    int ViewGONEViewVISIBLE = 0;
    java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelHeaderCells = null;
    int Theme2 = 0;
    boolean expand = false;
    java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelDataCells = null;
    java.util.HashMap ThemeT = null;

    if ((dirtyFlags & 0x11L) != 0) {



        // read Theme.t
        ThemeT1 = Theme.t;
      // Registering in slot 0 routes later changes of Theme.t to onThemeChanged through
      // onFieldChange.
      updateRegistration(0, ThemeT1);


        if (ThemeT1 != null) {
          // read Theme.t.get()
          ThemeT = ThemeT1.get();
        }


        if (ThemeT != null) {
          // read ThemeT["L2"]
          ThemeTL2JavaLangObjectNull = ((java.lang.Integer) ThemeT.get(("L2")));
        }


        // read safeUnbox(Theme.t.get()["L2"])
        Theme2 = android.databinding.ViewDataBinding.safeUnbox(ThemeTL2JavaLangObjectNull);
    }
    if ((dirtyFlags & 0x1eL) != 0) {



        // The four cell lists are read only when the view model changed or all bindings were
        // invalidated; they stay null when viewModel is null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                  // read viewModel.headerCells
                  viewModelHeaderCells = viewModel.getHeaderCells();
                  // read viewModel.bigHeaderCells
                  viewModelBigHeaderCells = viewModel.getBigHeaderCells();
                  // read viewModel.headerRow
                  viewModelHeaderRow = viewModel.getHeaderRow();
                  // read viewModel.dataCells
                  viewModelDataCells = viewModel.getDataCells();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                  // read viewModel.emptyFlag
                  expandEmptyFlag = viewModel.getEmptyFlag();
                }
                  // This is called even when expandEmptyFlag is null, for example after the view
                  // model is set to null.
                  updateRegistration(1, expandEmptyFlag);


                if (expandEmptyFlag != null) {
                  // read viewModel.emptyFlag.get()
                  expandEmptyFlag1 = expandEmptyFlag.get();
                }


                // read !(viewModel.emptyFlag.get())
                expand = !expandEmptyFlag1;
            if((dirtyFlags & 0x1aL) != 0) {
                if(expand) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.emptyFlag.get() ? View.GONE : View.VISIBLE
                ViewGONEViewVISIBLE = ((expand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                  // read viewModel.adapter
                  viewModelAdapter = viewModel.getAdapter();
                }
                  updateRegistration(2, viewModelAdapter);


                if (viewModelAdapter != null) {
                  // read viewModel.adapter.get()
                  viewModelAdapterGet = viewModelAdapter.get();
                }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // The header scroll is hidden while the view model reports the list as empty.
        this.headScroll.setVisibility(ViewGONEViewVISIBLE);
    }
    // These fixed settings run only on a full invalidation, because no other dirty bit matches
    // this mask.
    if ((dirtyFlags & 0x10L) != 0) {

        this.headScroll.setRightArrowEnable(true);
        this.table.setHeadId(cn.galvizo.pf.R.id.lvHeadHold);
        this.table.setLeftTriggered(false);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // viewModelAdapterGet is null when the view model, its adapter field or that field's value
        // is null.
        this.table.setAdapter(viewModelAdapterGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // All four lists come from the same view model read, so they are passed together and are
        // all null when there is no view model.
        app.binding.BindingAdapters.bindTableSpecs(this.table, viewModelHeaderRow, viewModelHeaderCells, viewModelBigHeaderCells, viewModelDataCells);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.mRootView.setBackgroundColor(Theme2);
    }
  }
  /* flag mapping
      flag 0 (0x1L): Theme.t
      flag 1 (0x2L): viewModel.emptyFlag
      flag 2 (0x4L): viewModel.adapter
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): !(viewModel.emptyFlag.get()) is false
      flag 6 (0x40L): !(viewModel.emptyFlag.get()) is true
    flag mapping end*/
}
