/*
 * Binds a card item layout whose three text labels take their colors from the shared Theme.t map.
 * Theme changes reach onThemeChanged through the listener registered in slot 0, which sets bit 0x1
 * to request a rebind. executeBindings then reads the "T1" and "T3" entries of the map and applies
 * them. invalidateAll sets 0x2, which shares the 0x3 mask with 0x1, so both a theme change and a
 * full invalidation run the same single pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class JxspItemBinding extends AutoSizeCardBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These four views are looked up by id into slots 4 to 7, while slots 0 to 3 are the tagged
    // root and labels whose tags the constructor clears.
    sViewsWithIds.put(R.id.rl, 4);
    sViewsWithIds.put(R.id.iv, 5);
    sViewsWithIds.put(R.id.tv_jxsp_item_tag, 6);
    sViewsWithIds.put(R.id.rl_jxsp_item_bottom, 7);
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

  public JxspItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover indices 0 to 7 as cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private JxspItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A single observable slot is used, for Theme.t.
    super(bindingComponent, root, 1
        , (cn.galvizo.level2.widget.AutoSizeImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );

    this.firstLayout.setTag(null);
    this.label2.setTag(null);
    this.label3.setTag(null);
    this.label4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Every variable id returns true, and no variable is stored.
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
                // Any whole-value change of Theme.t sets bit 0x1, which falls under mask 0x3 in
                // executeBindings.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.HashMap ThemeT = null;
    java.lang.Integer ThemeTT3JavaLangObjectNull = null;
    android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT1 = null;
    int ThemeTT300 = 0;
    java.lang.Integer ThemeTT1JavaLangObjectNull = null;
    int ThemeTT100 = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // read Theme.t
        ThemeT1 = Theme.t;
      // Registration is repeated on each pass, so the listener follows whatever object Theme.t
      // currently holds.
      updateRegistration(0, ThemeT1);


        if (ThemeT1 != null) {
          // read Theme.t.get()
          ThemeT = ThemeT1.get();
        }


        if (ThemeT != null) {
          // read ThemeT["T1"]
          ThemeTT1JavaLangObjectNull = ((java.lang.Integer) ThemeT.get(("T1")));
          // read ThemeT["T3"]
          ThemeTT3JavaLangObjectNull = ((java.lang.Integer) ThemeT.get(("T3")));
        }


        // read safeUnbox(Theme.t.get()["T1"])
        ThemeTT100 = android.databinding.ViewDataBinding.safeUnbox(ThemeTT1JavaLangObjectNull);
        // read safeUnbox(Theme.t.get()["T3"])
        ThemeTT300 = android.databinding.ViewDataBinding.safeUnbox(ThemeTT3JavaLangObjectNull);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // label2 and label4 get the "T3" value through setTextColorRes, while label3 gets the "T1"
        // value directly as a color.
        app.binding.BindingAdapters.setTextColorRes(this.label2, ThemeTT300);
        this.label3.setTextColor(ThemeTT100);
        app.binding.BindingAdapters.setTextColorRes(this.label4, ThemeTT300);
    }
  }
  /* flag mapping
      flag 0 (0x1L): Theme.t
      flag 1 (0x2L): null
    flag mapping end*/
}
