/*
 * Binds one font option row made of a check box, a name label and their root layout. Observers on
 * the shared theme map and UI scale set bits in mDirtyFlags, and so does the nav item setter.
 * executeBindings later reads and clears those bits and updates only the views whose bits are set.
 * Bit 0x20 marks a full rebind and is part of every mask, so the first pass after construction or
 * invalidateAll refreshes everything and attaches the click listener. A click is passed to the
 * event listener with the item and position held at that moment.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.DataProvider;

import java.util.HashMap;

public class FontSettingItemBindingImpl extends NavCheckBinding implements ClickPositionListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // views
  @Nullable
  private final View.OnClickListener mClickListener;

  @NonNull
  private final ConstraintLayout rootLayout;
  // Dirty Flag
  private long mDirtyFlags = -1L;

  public FontSettingItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The 3 is the count of views mapped from the layout: the root layout at index 0, the check
    // box at 1 and the label at 2, as the private constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FontSettingItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // 2 is the number of observable slots, matching slot ids 0 (theme map) and 1 (UI scale) later
    // passed to updateRegistration.
    super(bindingComponent, root, 2, (CheckBox) bindings[1], (TextView) bindings[2]);
    this.checkBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mClickListener = new ClickPositionListener(this, 1);
    // Schedules the first binding pass; without it the views stay unbound until some setter
    // requests a rebind.
    invalidateAll();
  }

  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> theme_map,
      int fieldId) {
    // Only a change to the whole value (field id 0) marks the theme bit; any other id returns
    // false, so no rebind is scheduled.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUiScale(ObservableFloat ui_scale, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x20 alone is enough: every mask in executeBindings
      // includes it.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so 0 is the theme map and 1 the UI
    // scale; an unknown slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (22 == variableId) {
      setNavItem((NavItem) variable);
    } else if (33 == variableId) {
      setPosition((Integer) variable);
    } else if (34 == variableId) {
      setEventListener((DataProvider) variable);
    } else {
      // Unrecognised ids return false, telling the caller that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 drives the check state, the text and the typeface in executeBindings.
   */
  public void setNavItem(@Nullable NavItem NavItem) {
    this.item = NavItem;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Bit 0x8 is set, but position is read by onItemClick at click time, so a click sees the new
   * value even before a rebind runs.
   */
  public void setPosition(int Position) {
    this.position = Position;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Fields are read when the click happens, so a reused row reports its latest item and
    // position; with no listener set, the click is dropped.
    final NavItem item = this.item;
    final int position1 = this.position;
    final DataProvider evl = this.state;
    final boolean evlNotNull = evl != null;
    if (evlNotNull) {
      evl.onEvent(view, item, position1);
    }
  }

  public void setEventListener(@Nullable DataProvider EventListener) {
    this.state = EventListener;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared under the lock, so a change that arrives during binding
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    final NavItem item = this.item;
    // theme colours changed or first binding
    final long themeFlags = dirtyFlags & 0x21L;
    Object pojoNavItemGetObject = null;
    boolean pojoNavItemIsSelect_1 = false;
    int colorCastnull = 0;
    if (themeFlags != 0L) {
      final ObservableField<HashMap<String, Integer>> themeMapGet_themeMap = Theme.themeMap;
      updateRegistration(0, themeMapGet_themeMap);
      final HashMap<String, Integer> themeMapGet_theme_map =
          themeMapGet_themeMap != null ? themeMapGet_themeMap.get() : null;
      // safeUnbox turns a missing "T1" entry or a null map into 0, which then becomes the text
      // colour.
      colorCastnull = ViewDataBinding.safeUnbox(
          themeMapGet_theme_map != null ? themeMapGet_theme_map.get("T1") : null);
    }
    // nav item changed or first binding
    final long itemFlags = dirtyFlags & 0x24L;
    String pojoNavItemGetName = null;
    if (itemFlags != 0L) {
      int pojoNavItemGetIselect = 0;
      if (item != null) {
        pojoNavItemGetObject = item.object;
        pojoNavItemGetName = item.name;
        pojoNavItemGetIselect = item.isSelect;
      }
      // A null item leaves isSelect at 0, so the box is unchecked and the text and typeface are
      // set to null.
      if (pojoNavItemGetIselect == 1) {
        pojoNavItemIsSelect_1 = true;
      }
    }
    // UI scale changed or first binding
    final long uiScaleFlags = dirtyFlags & 0x22L;
    float py_0 = 0.0f;
    float py_1 = 0.0f;
    if (uiScaleFlags != 0L) {
      final ObservableFloat ui_scale = Theme.UI_SCALE;
      updateRegistration(1, ui_scale);
      // A null scale gives 0 and so a zero height and text size. With a scale of 1.5 and a 40px
      // dimension, the row height becomes 60px.
      final float uiScale = ui_scale != null ? ui_scale.get() : 0.0f;
      py_0 = rootLayout.getResources().getDimension(R.dimen.px93) * uiScale;
      py_1 = uiScale * nameText.getResources().getDimension(R.dimen.S5);
    }
    if (itemFlags != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, pojoNavItemIsSelect_1);
      TextViewBindingAdapter.setText(this.nameText, pojoNavItemGetName);
      // The item's object field is cast to Typeface, so it must hold a Typeface or null, or a
      // ClassCastException is thrown.
      this.nameText.setTypeface((Typeface) pojoNavItemGetObject);
    }
    // Only a full rebind reattaches the click listener, which is the same object created in the
    // constructor.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.rootLayout.setOnClickListener(mClickListener);
    }
    if (uiScaleFlags != 0L) {
      DataBindingAdapters.setScaleHeight(this.rootLayout, py_0);
      DataBindingAdapters.setTextSizePx(this.nameText, py_1);
    }
    if (themeFlags != 0L) {
      this.nameText.setTextColor(colorCastnull);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the all-ones starting value, means a binding pass is still due.
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
