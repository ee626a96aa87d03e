/*
 * Applies the app-wide theme to a table layout. Colors are looked up by key in the observable
 * Theme.ThemeMap and applied to the divider, the header and body row backgrounds, and several text
 * colors. Theme.digtalTypeFace is applied to most cells. The constructor maps the inflated views
 * into a 23-slot array, hands most of them to TableBinding, and ends with invalidateAll, so the
 * first executeBindings pass does a full refresh. After that, a theme-map change reaches
 * onFieldChange, sets a dirty bit and requests a rebind, and executeBindings then reapplies only
 * the colors. The only shared state is mDirtyFlags, guarded by synchronizing on this.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class SecuSharesBinding extends TableBinding {

  /**
   * No layouts are included, so mapBindings has no include slots to fill.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to their slots in the bindings array: these ids fill slots 17 to 22, and
    // mapBindings fills slots 0 to 16 from the layout, which is why 23 slots are requested.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.galvizo.pf.R.id.secu_shares_scroll_view, 17);
    sViewsWithIds.put(cn.galvizo.pf.R.id.secu_shares_scroll_view_root, 18);
    sViewsWithIds.put(cn.galvizo.pf.R.id.analysis_button, 19);
    sViewsWithIds.put(cn.galvizo.pf.R.id.purchase_button, 20);
    sViewsWithIds.put(cn.galvizo.pf.R.id.sell_out_button, 21);
    sViewsWithIds.put(cn.galvizo.pf.R.id.alert_button, 22);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  @NonNull
  private final android.widget.TextView mValueTextOne;
  @NonNull
  private final android.widget.TextView mValueTextTwo;
  @NonNull
  private final android.widget.TextView mValueTextThree;
  @NonNull
  private final android.widget.TextView mValueTextFour;

  // dirty flag
  private  long mDirtyFlags = -0x1;

  public SecuSharesBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private SecuSharesBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable registrations this binding keeps, matching the single local
    // field id 0 used for the theme map.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.FrameLayout) bindings[19]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[20]
        , (cn.galvizo.level2.mncg.view.TableHorizontalScrollView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // Each bound view's tag is cleared once mapBindings has located it, so the view no longer
    // carries the layout's binding marker.
    this.divider.setTag(null);
    this.headerRow.setTag(null);
    this.bodyRow.setTag(null);
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mValueTextOne = (android.widget.TextView) bindings[13];
    this.mValueTextOne.setTag(null);
    this.mValueTextTwo = (android.widget.TextView) bindings[14];
    this.mValueTextTwo.setTag(null);
    this.mValueTextThree = (android.widget.TextView) bindings[15];
    this.mValueTextThree.setTag(null);
    this.mValueTextFour = (android.widget.TextView) bindings[16];
    this.mValueTextFour.setTag(null);
    this.cell1.setTag(null);
    this.cell2.setTag(null);
    this.cell3.setTag(null);
    this.cell4.setTag(null);
    this.cell5.setTag(null);
    this.cell6.setTag(null);
    this.cell7.setTag(null);
    this.cell8.setTag(null);
    this.cell9.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: bit 0x2 alone already makes executeBindings refresh both colors
        // and typefaces, so an earlier 0x1 would add nothing.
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
      // Reports success for any id and stores nothing, so no variable can change what
      // executeBindings writes.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the registration made by updateRegistration(0, ...) for Theme.ThemeMap; any
    // other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
    // Only fieldId 0, a change to the whole value, marks the theme dirty; any other field id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change arriving during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorColorB1 = 0;
    int colorColorB2 = 0;
    int colorColorT1 = 0;
    int colorColorC6 = 0;
    int colorColorC7 = 0;
    android.graphics.Typeface ThemeDigtalTypeFace = null;
    int colorColorL2 = 0;

    // 0x3 matches either a theme change or a full refresh. Registering again each time keeps the
    // listener on whatever object Theme.ThemeMap currently holds.
    if ((dirtyFlags & 0x3L) != 0) {
        ObservableField<HashMap<String, Integer>> themeThemeMap = Theme.ThemeMap;
        updateRegistration(0, themeThemeMap);
        HashMap<String, Integer> themeThemeMapGet = themeThemeMap != null ? themeThemeMap.get() : null;
        Integer themeThemeMapGetB1 = null;
        Integer themeThemeMapGetB2 = null;
        Integer themeThemeMapGetT1 = null;
        Integer themeThemeMapGetC6 = null;
        Integer themeThemeMapGetC7 = null;
        Integer themeThemeMapGetL2 = null;
        if (themeThemeMapGet != null) {
            themeThemeMapGetB1 = themeThemeMapGet.get("B1");
            themeThemeMapGetB2 = themeThemeMapGet.get("B2");
            themeThemeMapGetT1 = themeThemeMapGet.get("T1");
            themeThemeMapGetC6 = themeThemeMapGet.get("C6");
            themeThemeMapGetC7 = themeThemeMapGet.get("C7");
            themeThemeMapGetL2 = themeThemeMapGet.get("L2");
        }
        // safeUnbox turns a missing key or a null map into 0, so an absent color sets the view
        // color to 0 instead of throwing.
        colorColorB1 = ViewDataBinding.safeUnbox(themeThemeMapGetB1);
        colorColorB2 = ViewDataBinding.safeUnbox(themeThemeMapGetB2);
        colorColorT1 = ViewDataBinding.safeUnbox(themeThemeMapGetT1);
        colorColorC6 = ViewDataBinding.safeUnbox(themeThemeMapGetC6);
        colorColorC7 = ViewDataBinding.safeUnbox(themeThemeMapGetC7);
        colorColorL2 = ViewDataBinding.safeUnbox(themeThemeMapGetL2);
    }
    // The typeface is read only on a full refresh, so a theme-map change alone leaves typefaces as
    // they were.
    if ((dirtyFlags & 0x2L) != 0) {
        ThemeDigtalTypeFace = Theme.digtalTypeFace;
    }
    // cell5 takes C6 while cells 1 to 4 and 6 take T1; cells 7 to 9 get no color in this block.
    if ((dirtyFlags & 0x3L) != 0) {
        this.divider.setBackgroundColor(colorColorL2);
        this.headerRow.setBackgroundColor(colorColorB2);
        this.bodyRow.setBackgroundColor(colorColorB1);
        this.mValueTextOne.setTextColor(colorColorC7);
        this.mValueTextTwo.setTextColor(colorColorC7);
        this.mValueTextThree.setTextColor(colorColorC7);
        this.mValueTextFour.setTextColor(colorColorC7);
        this.cell1.setTextColor(colorColorT1);
        this.cell2.setTextColor(colorColorT1);
        this.cell3.setTextColor(colorColorT1);
        this.cell4.setTextColor(colorColorT1);
        this.cell5.setTextColor(colorColorC6);
        this.cell6.setTextColor(colorColorT1);
    }
    // cell6 gets no typeface in this block, while cells 7 to 9 do.
    if ((dirtyFlags & 0x2L) != 0) {
        this.cell1.setTypeface(ThemeDigtalTypeFace);
        this.cell2.setTypeface(ThemeDigtalTypeFace);
        this.cell3.setTypeface(ThemeDigtalTypeFace);
        this.cell4.setTypeface(ThemeDigtalTypeFace);
        this.cell5.setTypeface(ThemeDigtalTypeFace);
        this.cell7.setTypeface(ThemeDigtalTypeFace);
        this.cell8.setTypeface(ThemeDigtalTypeFace);
        this.cell9.setTypeface(ThemeDigtalTypeFace);
    }
  }
}
