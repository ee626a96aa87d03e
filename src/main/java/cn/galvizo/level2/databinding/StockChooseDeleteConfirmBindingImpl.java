/*
 * Keeps one text view's color and size in step with two shared observables in Theme, the colors
 * map and the UI scale. A change to either observable sets its own bit in mDirtyFlags. Later,
 * executeBindings re-reads only the sources whose bits are set and pushes the results to the view.
 * A full invalidation sets a separate bit that both masks test, so the first bind and any
 * invalidateAll refresh both color and size.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class StockChooseDeleteConfirmBindingImpl extends StockChooseDeleteConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it; 0x1 marks a
   * color change, 0x2 a scale change and 0x8 a full refresh.
   */
  private long mDirtyFlags = -1L;

  public StockChooseDeleteConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  /**
   * Reached through onFieldChange for local id 0; only field id 0 marks colors dirty, and any
   * other field id reports no change.
   */
  private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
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
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; 0x8 is in both masks, so
      // executeBindings still redoes both.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 55 is accepted; any other id returns false so the caller knows it was not applied.
      if (55 == variableId) {
        setViewModel(variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable Object ViewModel) {
    this.data = ViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change arriving mid-bind sets a fresh bit for the
    // next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int t1 = 0;
    ObservableField<HashMap<String, Integer>> ThemeColors = null;
    HashMap<String, Integer> ThemeColorsGetT1 = null;
    Integer HashMapGetT1 = null;
    float UiScaleScaledTextTextSize = 0;
    ObservableFloat UiScale = null;

    // Mask 0x9 is the color bit or the full-refresh bit: after invalidateAll the flags are 0x8 and
    // both blocks run, but a scale-only change leaves 0x2, and 0x2 & 0x9 is 0, so the color is
    // left alone.
    if ((dirtyFlags & 0x9L) != 0) {

          // read ThemeColors
          ThemeColors = Theme.colors;


        // Re-registering on each pass points listener slot 0 at whatever Theme.colors holds now,
        // so its later changes arrive as onFieldChange local id 0.
        updateRegistration(0, ThemeColors);


        if (ThemeColors != null) {
          // read ThemeColors.get()
          ThemeColorsGetT1 = ThemeColors.get();
        }


        if (ThemeColorsGetT1 != null) {
          // read ThemeColors.get().get("T1")
          HashMapGetT1 = ThemeColorsGetT1.get("T1");
        }


        // A null map or a missing T1 entry unboxes to 0, which then becomes the text color.
        t1 = safeUnbox(HashMapGetT1);
    }
    if ((dirtyFlags & 0xaL) != 0) {

          // read UiScale
          UiScale = Theme.UI_SCALE;


        updateRegistration(1, UiScale);


        // The final pixel size is the scale times the S10 dimension, e.g. a scale of 1.5 and a
        // 20px dimension give 30px; if UiScale is null the factor stays 0 and the size is 0.
        if (UiScale != null) {
          // read UiScale.get()
          UiScaleScaledTextTextSize = UiScale.get();
        }


        // read UiScale.get() * R.dimen.S10
        UiScaleScaledTextTextSize = ((UiScaleScaledTextTextSize) * (textView.getResources().getDimension(R.dimen.S10)));
    }
    if ((dirtyFlags & 0x9L) != 0) {
          textView.setTextColor(t1);
    }
    if ((dirtyFlags & 0xaL) != 0) {
          DataBindingAdapters.setTextSizePx(textView, UiScaleScaledTextTextSize);
    }
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized (this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
      return false;
    }

  private StockChooseDeleteConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots, matching local ids 0 and 1; bindings[0] is the root
    // text view.
    super(bindingComponent, root, 2, (AppCompatTextView) bindings[0]);
    textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
