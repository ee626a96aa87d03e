/*
 * Colors a single text view from the shared theme color map: the background takes the B1 entry and
 * the text color takes the T3 entry. The map is an observable field registered as local field 0.
 * When it changes, onChangeThemeMap sets dirty bit 0x1 and a rebind runs executeBindings, which
 * rereads both entries. invalidateAll in the constructor sets bit 0x2 so the first pass applies
 * the colors too.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeBackgroundBindingImpl extends TextOnlyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // bit 0: theme colour map changed, bit 1: everything invalidated
  private long mDirtyFlags = -1L;

  public ThemeBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ThemeBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the slot that updateRegistration(0, ...) uses for the
    // theme map.
    super(bindingComponent, root, 1
        , (TextView) bindings[0]
        );
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the binding dirty; returning true lets the base class schedule a
      // rebind, while false for other ids leaves the views as they are.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int boxTextColor = 0;
    int boxBkColor = 0;
    ObservableField<HashMap<String, Integer>> ThemeMap = null;
    java.lang.Integer boxTextColorValue = null;
    java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
    java.lang.Integer boxBkColorValue = null;

    // Mask 0x3 covers both bits, so a map change and a full invalidation take the same path and
    // both colors are rewritten together.
    if ((dirtyFlags & 0x3L) != 0) {
        // read Theme.colorMap
        ThemeMap = Theme.colorMap;
        // Registering on every pass keeps the listener on whatever object Theme.colorMap currently
        // holds.
        updateRegistration(0, ThemeMap);

        if (ThemeMap != null) {
            // read Theme.colorMap.get()
            ThemeMapGet = ThemeMap.get();
        }
        if (ThemeMapGet != null) {
            // read Theme.colorMap.get(B1)
            boxBkColorValue = ThemeMapGet.get("B1");
            // read Theme.colorMap.get(T3)
            boxTextColorValue = ThemeMapGet.get("T3");
        }

        // safeUnbox turns a missing entry into 0. For example, a map without B1 gives background
        // color 0, and a null map does the same for both colors.
        boxBkColor = ViewDataBinding.safeUnbox(boxBkColorValue);
        boxTextColor = ViewDataBinding.safeUnbox(boxTextColorValue);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.textView.setBackgroundColor(boxBkColor);
        BindingAdapters.setTextColorRes(this.textView, boxTextColor);
    }
  }
}
