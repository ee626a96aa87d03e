package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

/**
 * Binds both texts of a ConstraintLayout root to theme color T3. It declares no layout variables.
 */
public class GroupEmptyItemBindingImpl extends GroupEmptyItemBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view is located by id. All three views, slots 0 to 2, are found by binding tags.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.support.constraint.ConstraintLayout mConstraintRoot;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public GroupEmptyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GroupEmptyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot: local field 0 is Theme.t.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );

    this.mConstraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mConstraintRoot.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 forces a full rebind. executeBindings reacts to 0x1 (theme changed) or 0x2.
        mDirtyFlags = 0x2L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onThemeChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
    }
    return false;
  }
  private boolean onThemeChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and reset the flags atomically, so a change during binding schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer ThemeTT3JavaLangObjectNull = null;
    java.util.HashMap ThemeT = null;
    int ThemeTT300 = 0;
    android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT1 = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // read Theme.t
        ThemeT1 = Theme.t;
      // Registering on every pass keeps the listener on whatever object Theme.t currently holds.
      updateRegistration(0, ThemeT1);


        if (ThemeT1 != null) {
          // read Theme.t.get()
          ThemeT = ThemeT1.get();
        }


        // A null map or missing T3 yields 0 after safeUnbox. Color int 0 is fully transparent
        // text.
        if (ThemeT != null) {
          // read ThemeT["T3"]
          ThemeTT3JavaLangObjectNull = ((java.lang.Integer) ThemeT.get(("T3")));
        }


        // read safeUnbox(Theme.t.get()["T3"])
        ThemeTT300 = android.databinding.ViewDataBinding.safeUnbox(ThemeTT3JavaLangObjectNull);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both texts share one T3 value, applied as a raw color int rather than a resource id.
        this.firstText.setTextColor(ThemeTT300);
        this.secondText.setTextColor(ThemeTT300);
    }
  }
  /* flag mapping
      flag 0 (0x1L): Theme.t
      flag 1 (0x2L): null
    flag mapping end*/
}
