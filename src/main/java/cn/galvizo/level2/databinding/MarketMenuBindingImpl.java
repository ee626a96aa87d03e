package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

/**
 * Binds one NavItem to a single AutoShrinkTextView. The view shows the item name, turns bold and
 * takes a different theme color when the item is selected, and scales its text size by
 * Theme.UI_SCALE. A click is passed to the listener together with the item and position.
 */
public class MarketMenuBindingImpl extends MarketMenuBinding
    implements ClickPositionListener.ItemClickCallback {

  // Included layouts
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;
  @Nullable private final View.OnClickListener mCallback;
  // views
  @NonNull private final AutoShrinkTextView mTextView;

  public MarketMenuBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout has one view slot; bindings[0] is the text view that serves as the root.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private MarketMenuBindingImpl(
      android.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The 2 is the number of observed fields: local id 0 is the theme color map and local id 1 is
    // the UI scale, matching the cases in onFieldChange.
    super(bindingComponent, root, 2);
    this.mTextView = (AutoShrinkTextView) bindings[0];
    this.mTextView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickPositionListener(this, 1);
    // Sets only the full-invalidate flag; every branch of executeBindings that writes a view
    // includes that bit.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings, so these cases must
    // stay in step with those calls.
    switch (localFieldId) {
      case 0:
        return onChangeThemeColors((ObservableField) object, fieldId);
      case 1:
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }
    return false;
  }

  private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
    // Only fieldId 0, a change of the whole observable value, marks this binding dirty; any other
    // id returns false and schedules no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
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
      // Replaces the pending bits instead of OR-ing them in. 0x20 is contained in the 0x25, 0x24,
      // 0x22 and 0x20 masks, and the 0x25 branch then sets 0x40 or 0x80, so the colors are read as
      // well.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 22, 33 and 34 are item, position and listener. Any other id returns false, which tells
    // the caller the variable does not belong to this layout.
    if (22 == variableId) {
      setItem((NavItem) variable);
    } else if (33 == variableId) {
      setPosition((Integer) variable);
    } else if (34 == variableId) {
      setListener((DataProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable NavItem Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Position has flag 0x8, but no mask in executeBindings tests that bit. It is read only when a
   * click happens, so this rebind changes no view.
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
  public final void onItemClick(int sourceId, android.view.View view) {
    // item
    cn.galvizo.level2.pojo.NavItem item = this.item;
    // position
    int position = this.position;
    // handler
    DataProvider handler = this.handler;
    // handler != null
    boolean handlerJavaLangObjectNull = false;

    // With no handler set, a click is dropped.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.onEvent(view, item, position);
    }
  }

  public void setListener(@Nullable DataProvider Listener) {
    this.handler = Listener;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so any change that arrives while views are being
    // written sets bits for the next pass rather than being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field item
    NavItem item = this.item;
    // field item.name
    String itemName = null;
    // !item.isSelect
    boolean itemIsNotSelect = false;
    // item.isSelect ? bold : normal
    Typeface itemIsSelectTypeface = null;
    // field uiScale
    ObservableFloat uiScale = null;
    // uiScale * text size S9
    float textSizePx = 0;
    // field colorMap
    ObservableField<HashMap<String, Integer>> colorMap = null;
    // field themeColors
    HashMap<String, Integer> themeColors = null;
    // themeColors.get("T1")
    Integer themeColorsT1 = null;
    // themeColors.get("SP15")
    Integer themeColorsSP15 = null;
    // item.isSelect ? themeColors.get("SP15") : themeColors.get("T1")
    int itemTextColor = 0;

    // 0x25 covers theme colors, item and full invalidate, since the text color depends on both the
    // selection state and the color map.
    if ((dirtyFlags & 0x25L) != 0) {
      if ((dirtyFlags & 0x24L) != 0) {
        if (item != null) {
          itemName = item.name;
        }
      }
      // A null item counts as not selected, so it gets the T1 color and a normal typeface.
      itemIsNotSelect = !(item != null && item.isSelect == 1);
      // These local bits limit the colors block (mask 0xc0) to the one key that is needed. For
      // example, a selected item sets 0x40, so only "SP15" is read.
      if (itemIsNotSelect) {
        dirtyFlags |= 0x80L;
      } else {
        dirtyFlags |= 0x40L;
      }
      if ((dirtyFlags & 0x24L) != 0) {
        dirtyFlags |= itemIsNotSelect ? 0x200L : 0x100L;
        // selected items are drawn bold
        itemIsSelectTypeface = Typeface.defaultFromStyle(itemIsNotSelect ? Typeface.NORMAL : Typeface.BOLD);
      }
    }
    if ((dirtyFlags & 0x22L) != 0) {

      // read uiScale
      uiScale = Theme.UI_SCALE;
      // Registers on whatever object Theme.UI_SCALE holds at this moment, under local id 1, so
      // later changes reach onChangeUiScale.
      updateRegistration(1, uiScale);
      // For example, a scale of 1.5 with S9 at 24 px gives 36 px. A null scale gives a size of 0.
      textSizePx = (uiScale != null ? uiScale.get() : 0.0F)
          * mTextView.getResources().getDimension(R.dimen.S9);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // read themeColors
      colorMap = Theme.colorMap;
      // Registration runs again on every pass, so if Theme.colorMap is replaced, the listener
      // moves to the new object.
      updateRegistration(0, colorMap);
      if (colorMap != null) {
        themeColors = colorMap.get();
      }
      if ((dirtyFlags & 0x80L) != 0) {
        if (themeColors != null) {
          // read themeColors.get("T1")
          themeColorsT1 = themeColors.get("T1");
        }
      }
      if ((dirtyFlags & 0x40L) != 0) {
        if (themeColors != null) {
          // read themeColors.get("SP15")
          themeColorsSP15 = themeColors.get("SP15");
        }
      }
    }
    if ((dirtyFlags & 0x25L) != 0) {
      // A null map or a missing key unboxes to 0.
      itemTextColor = safeUnbox(itemIsNotSelect ? themeColorsT1 : themeColorsSP15);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // mCallback never changes, so the listener is attached only when everything is invalidated.
      this.mTextView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      TextViewBindingAdapter.setText(this.mTextView, itemName);
      this.mTextView.setTypeface(itemIsSelectTypeface);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      BindingAdapters.setTextColorRes(this.mTextView, itemTextColor);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.mTextView.setTextSizePx(textSizePx);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): themeColors
      flag 1 (0x2L): uiScale
      flag 2 (0x4L): item
      flag 3 (0x8L): position
      flag 4 (0x10L): handler
      flag 5 (0x20L): invalidate all
      flag 6 (0x40L): item.isSelect, color
      flag 7 (0x80L): !item.isSelect, color
      flag 8 (0x100L): item.isSelect, typeface
      flag 9 (0x200L): !item.isSelect, typeface
    flag mapping end*/
}
