/*
 * Binds an AppCompatTextView to two observable sources: its text comes from the text field of a
 * PrivacyTextBase view model, and its color from the T1 entry of the shared theme color map. Each
 * source is registered as its own local field (map 0, text 1) and sets its own dirty bit, so
 * executeBindings updates only the affected property. setViewModel stores the model, sets bit 0x4
 * and requests a rebind, while invalidateAll sets 0x8, which reaches both branches.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.privacy.text.PrivacyTextBase;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeTextBindingImpl extends AppCompatTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // bit 0: theme colour map, bit 1: view model text, bit 2: view model, bit 3: everything invalidated
  private long mDirtyFlags = -1L;

  public ThemeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ThemeTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are reserved: slot 0 for the theme map and slot 1 for the model's text
    // field.
    super(bindingComponent, root, 2
        , (AppCompatTextView) bindings[0]
        );
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
        // Id 55 is the only variable accepted, and it is also the id passed to
        // notifyPropertyChanged in setViewModel. The cast throws ClassCastException if a value of
        // another type is passed for it.
        if (55 == variableId) {
            this.setViewModel((PrivacyTextBase) variable);
            return true;
        }
        return false;
  }

  public void setViewModel(@Nullable PrivacyTextBase ViewModel) {
        this.itemInfo = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        case 1 :
            return onChangeTextValue((ObservableField<String>) object, fieldId);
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
  private boolean onChangeTextValue(ObservableField<String> TextValue, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int boxTextColor = 0;
    java.lang.String textValueGet = null;
    cn.galvizo.level2.privacy.text.PrivacyTextBase vmitemInfo = this.itemInfo;
    java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
    ObservableField<java.lang.String> textValue = null;
    ObservableField<HashMap<String, Integer>> ThemeMap = null;

    // Mask 0xe takes the text path on a text change (0x2), a new model (0x4) or a full refresh
    // (0x8). Example: a theme-only change leaves 0x1, and 0x1 & 0xe is 0, so the text is left
    // alone.
    if ((dirtyFlags & 0xeL) != 0) {
        if (vmitemInfo != null) {
            // read viewModel.text
            textValue = vmitemInfo.text;
        }
        // Registering even when textValue is null drops the listener on a previous model's text,
        // so a replaced model stops triggering rebinds.
        updateRegistration(1, textValue);

        if (textValue != null) {
            // read viewModel.text.get()
            textValueGet = textValue.get();
        }
    }
    // Mask 0x9 limits the color path to a theme map change (0x1) or a full refresh (0x8). A text
    // change gives 0x2 & 0x9 = 0 and skips it.
    if ((dirtyFlags & 0x9L) != 0) {
        // read Theme.colorMap
        ThemeMap = Theme.colorMap;
        updateRegistration(0, ThemeMap);

        // A null map or a map without T1 unboxes to color 0 in the step below.
        if (ThemeMap != null) {
            // read Theme.colorMap.get()
            ThemeMapGet = ThemeMap.get();
        }

        // read Theme.colorMap.get(T1)
        boxTextColor = ViewDataBinding.safeUnbox(ThemeMapGet != null ? ThemeMapGet.get("T1") : null);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.textView.setTextColor(boxTextColor);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.textView, textValueGet);
    }
  }
}
