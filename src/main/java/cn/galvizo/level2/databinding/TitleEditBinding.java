/*
 * Colors a title-and-input screen from the shared Theme.colors map: a title bar, two title texts,
 * two input fields with hints, a label, a hint line, a divider, a submit button and two layout
 * backgrounds. A change to the map sets dirty bit 0x1, and invalidateAll sets 0x2. Whenever either
 * bit is set, executeBindings re-reads eleven named color entries and applies them all. The title
 * bar's translucent status setting is applied only on a full refresh, which the constructor
 * triggers once.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

public class TitleEditBinding extends ActivitySetPwdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts all ones, but the constructor's invalidateAll replaces it with 0x2; 0x1 marks a colors
   * change.
   */
  private long mDirtyFlags = -1L;
  /**
   * These views are filled from the mapped bindings array in the constructor and never reassigned.
   */
  @NonNull
  private final LinearLayout layoutRoot;
  @NonNull
  private final TextView textLeft;
  @NonNull
  private final TextView textRight;
  @NonNull
  private final LinearLayout layoutContent;
  @NonNull
  private final View divider;

  public TitleEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven views are mapped from the layout, indexed 0 to 10 in the array the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  /**
   * Only field id 0 counts as a change to the map; other ids report no change.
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2 outright; because the color block tests 0x3, a full refresh still redoes every
      // color as well as the title bar status setting.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so a change arriving during the bind sets a fresh bit for
    // a later pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int B6 = 0;
    int B1 = 0;
    int B2 = 0;
    int buttonRightTextColor = 0;
    int T1 = 0;
    int T22 = 0;
    int C7 = 0;
    int T8 = 0;
    int T5 = 0;
    int L2 = 0;
    int T3 = 0;
    ObservableField<HashMap<String, Integer>> ThemeColors = null;
    HashMap<String, Integer> ThemeColorsGetT2 = null;
    Integer HashMapGetB6 = null;
    Integer HashMapGetB1 = null;
    Integer HashMapGetB2 = null;
    Integer HashMapGetSystemBtn = null;
    Integer HashMapGetT1 = null;
    Integer HashMapGetT2 = null;
    Integer HashMapGetC7 = null;
    Integer HashMapGetT8 = null;
    Integer HashMapGetT5 = null;
    Integer HashMapGetL2 = null;
    Integer HashMapGetT3 = null;

    // Entered for either bit: 0x1 when the colors changed, or 0x2 on a full refresh.
    if ((dirtyFlags & 0x3L) != 0) {

          // read ThemeColors
          ThemeColors = Theme.colors;


        updateRegistration(0, ThemeColors);


        if (ThemeColors != null) {
          // read ThemeColors.get()
          ThemeColorsGetT2 = ThemeColors.get();
        }


        // If Theme.colors or its value is null, all these stay null and every color below unboxes
        // to 0.
        if (ThemeColorsGetT2 != null) {
          HashMapGetB6 = ThemeColorsGetT2.get("B6");
          HashMapGetB1 = ThemeColorsGetT2.get("B1");
          HashMapGetB2 = ThemeColorsGetT2.get("B2");
          HashMapGetSystemBtn = ThemeColorsGetT2.get("system_btn");
          HashMapGetT1 = ThemeColorsGetT2.get("T1");
          HashMapGetT2 = ThemeColorsGetT2.get("T2");
          HashMapGetC7 = ThemeColorsGetT2.get("C7");
          HashMapGetT8 = ThemeColorsGetT2.get("T8");
          HashMapGetT5 = ThemeColorsGetT2.get("T5");
          HashMapGetL2 = ThemeColorsGetT2.get("L2");
          HashMapGetT3 = ThemeColorsGetT2.get("T3");
        }


          B6 = safeUnbox(HashMapGetB6);
          B1 = safeUnbox(HashMapGetB1);
          B2 = safeUnbox(HashMapGetB2);
          // The system_btn entry feeds the submit button's background through
          // BindingAdapters.setBackgroundRes, not a text color.
          buttonRightTextColor = safeUnbox(HashMapGetSystemBtn);
          T1 = safeUnbox(HashMapGetT1);
          // T22 holds the T2 entry and colors only the left text.
          T22 = safeUnbox(HashMapGetT2);
          C7 = safeUnbox(HashMapGetC7);
          T8 = safeUnbox(HashMapGetT8);
          T5 = safeUnbox(HashMapGetT5);
          L2 = safeUnbox(HashMapGetL2);
          T3 = safeUnbox(HashMapGetT3);
    }
    if ((dirtyFlags & 0x3L) != 0) {
          // Several views share entries: T1 colors the right text and both inputs, T3 both hints,
          // and T5 the button text and the label.
          layoutRoot.setBackgroundColor(B2);
          textLeft.setTextColor(T22);
          textRight.setTextColor(T1);
          layoutContent.setBackgroundColor(B1);
          divider.setBackgroundColor(L2);
          BindingAdapters.setBackgroundRes(submitButton, buttonRightTextColor);
          submitButton.setTextColor(T5);
          labelText.setTextColor(T5);
          hintText.setTextColor(C7);
          inputEdit.setHintTextColor(T3);
          inputEdit.setTextColor(T1);
          secondInput.setHintTextColor(T3);
          secondInput.setTextColor(T1);
          titleBar.setBackgroundColor(B6);
          titleBar.setTextColor(T8);
    }
    // A colors-only change leaves the flags at 0x1, and 0x1 & 0x2 is 0, so the title bar setting
    // is not re-applied then.
    if ((dirtyFlags & 0x2L) != 0) {
          titleBar.setTranslucentStatusEnable(true);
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

  private TitleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match the layout's mapping order; a wrong index would fail the cast or bind
    // colors to the wrong widget.
    super(bindingComponent, root, 1, (Button) bindings[9], (TextView) bindings[6], (TextView) bindings[3],
        (EditText) bindings[8], (EditText) bindings[5], (TitleBar) bindings[1]);
    layoutRoot = (LinearLayout) bindings[0];
    layoutRoot.setTag(null);
    textLeft = (TextView) bindings[10];
    textLeft.setTag(null);
    textRight = (TextView) bindings[2];
    textRight.setTag(null);
    layoutContent = (LinearLayout) bindings[4];
    layoutContent.setTag(null);
    divider = (View) bindings[7];
    divider.setTag(null);
    submitButton.setTag(null);
    labelText.setTag(null);
    hintText.setTag(null);
    inputEdit.setTag(null);
    secondInput.setTag(null);
    titleBar.setTag(null);
    setRootTag(root);
    // Forces a full first bind so the colors and the title bar status setting are applied on the
    // first rebind.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as handled and stores nothing; executeBindings reads only
    // Theme.colors.
    return true;
  }
}
