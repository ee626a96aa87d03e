/*
 * Binds a label made of a text view and a divider inside a FrameLayout, driven by five plain
 * variables: iconRes, enabled, title, textColor and bgColor. Each setter stores its value, sets
 * one bit in mDirtyFlags (0x1, 0x2, 0x4, 0x8, 0x10 in that order) and requests a rebind, while
 * invalidateAll sets 0x20. executeBindings clears the flags under the lock and updates only the
 * view properties whose bit or 0x20 is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TimeLabelBinding extends ViewTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1 until the constructor's invalidateAll sets it to 0x20. All access to it is
   * synchronized on this.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final FrameLayout mboundView0;
  
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  public TimeLabelBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }
  
  /**
   * Slot 0 is the root, slot 1 the text view and slot 2 the divider. The 0 passed to super means
   * no observable fields are registered.
   */
  private TimeLabelBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (View)bindings[2], (TextView)bindings[1]);
    this.divider.setTag(null);
    this.textView.setTag(null);
    this.mboundView0 = (FrameLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    requestRebind();
  }
  
  /**
   * No observables are registered, so no field change ever marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * Ids 45, 40, 32, 44 and 11 map to iconRes, enabled, title, textColor and bgColor. Any other id
   * returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (45 == variableId) {
      setIconRes(((Integer)variable).intValue());
    } else if (40 == variableId) {
      setEnabled(((Boolean)variable).booleanValue());
    } else if (32 == variableId) {
      setTitle((String)variable);
    } else if (44 == variableId) {
      setTextColor(((Integer)variable).intValue());
    } else {
      if (11 != variableId)
        return false; 
      setBgColor(((Integer)variable).intValue());
    } 
    return true;
  }
  
  @Override
  public void setIconRes(int value) {
    this.iconRes = value;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  
  @Override
  public void setEnabled(boolean value) {
    this.enabled = value;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  
  @Override
  public void setTextColor(int value) {
    this.textColor = value;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  
  @Override
  public void setBgColor(int value) {
    this.bgColor = value;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  @Override
  public void setTitle(@Nullable String value) {
    this.title = value;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  
  /**
   * Each view property is refreshed only when its own bit or 0x20 is set. For example, setBgColor
   * alone (0x10) matches only mask 0x30 and recolours just the divider.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    int icon = this.iconRes;
    boolean shown = this.enabled;
    String text = this.title;
    int color = this.textColor;
    int background = this.bgColor;
    long enabledDirty = dirtyFlags & 0x22L;
    // Visibility stays 0 (visible) unless enabled is false.
    int dividerVisibility = 0;
    if (enabledDirty != 0L) {
      if (enabledDirty != 0L)
        dirtyFlags |= shown ? 128L : 64L; 
      // a disabled label keeps the divider's space but hides it
      if (!shown)
        dividerVisibility = 4; 
    } 
    long titleDirty = 0x24L & dirtyFlags;
    // Mask 0x28 matches a textColor change or a full rebind, and 0x24 matches a title change or a
    // full rebind.
    long colorDirty = 0x28L & dirtyFlags;
    if ((dirtyFlags & 0x30L) != 0L)
      this.divider.setBackgroundColor(background); 
    if ((0x22L & dirtyFlags) != 0L)
      this.divider.setVisibility(dividerVisibility); 
    // ListPopupMenu passes the row's text size in textColor and its (selected) text color in
    // iconRes.
    if (colorDirty != 0L)
      TextViewBindingAdapter.setTextSize(this.textView, color); 
    // Mask 0x21 matches an iconRes change or a full rebind.
    if ((dirtyFlags & 0x21L) != 0L)
      this.textView.setTextColor(icon); 
    if (titleDirty != 0L)
      TextViewBindingAdapter.setText(this.textView, text); 
  }
  
  /**
   * True while any dirty bit remains set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
}
