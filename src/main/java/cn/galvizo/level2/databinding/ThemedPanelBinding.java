/*
 * Applies the global theme and UI scale to a fixed panel of two icons, a title, a subtitle and
 * three lines; no bindable variable is stored. Theme.themeMap supplies the background, text and
 * line colors, and Theme.UI_SCALE multiplies each size dimension. A change in either observable
 * sets bit 0x1 or 0x2 in mDirtyFlags, and invalidateAll sets 0x4. executeBindings clears the bits
 * and reapplies only the colors, only the sizes, or both.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ThemedPanelBinding extends IconGridBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // All nine views are found through binding indexes, so no id map is supplied.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout rootLayout5;

  public ThemedPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 views: the outer LinearLayout at index 0 and the eight passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ThemedPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the theme map, 1 for the UI scale.
    super(bindingComponent, root, 2
      , (ImageView) bindings[4]
      , (ImageView) bindings[7]
      , (ConstraintLayout) bindings[2]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      , (View) bindings[3]
      , (View) bindings[1]
      , (View) bindings[8]
      );
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.rootLayout.setTag(null);
    // rootLayout5 is the outer LinearLayout and gets the B1 background; the inherited rootLayout
    // is the ConstraintLayout at index 2 and gets the scaled height.
    this.rootLayout5 = (LinearLayout) bindings[0];
    this.rootLayout5.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.lineTop.setTag(null);
    this.lineMiddle.setTag(null);
    this.lineBottom.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is included in both masks 0x5 and 0x6, so this bit alone reapplies colors and sizes.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything or requesting a rebind.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the updateRegistration slots, 0 for the theme map and 1 for the UI
    // scale; only fieldId 0 marks anything dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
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
  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
    // 0x5 is the theme bit or the all-bit; a scale change alone (0x2) gives 0 here and skips every
    // color setter.
    long themeMapFlags = 0x5L & dirtyFlags;
    // themeMapB1 starts at 0 and b1 at null, so the null-map branch, which does not assign b1,
    // still unboxes to 0.
    int themeMapB1 = 0;
    int themeMapT1;
    int themeMapT3;
    int themeMapC7;
    int themeMapL2;
    if (themeMapFlags != 0) {
        ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
        updateRegistration(0, themeMap);
        Integer b1 = null;
        HashMap<String, Integer> themeMapGet;
        if (themeMap != null) {
            themeMapGet = themeMap.get();
        } else {
            themeMapGet = null;
        }
        Integer t1;
        Integer c7;
        Integer l2;
        Integer t3;
        if (themeMapGet != null) {
            b1 = themeMapGet.get("B1");
            t1 = themeMapGet.get("T1");
            c7 = themeMapGet.get("C7");
            l2 = themeMapGet.get("L2");
            t3 = themeMapGet.get("T3");
        } else {
            t3 = null;
            t1 = null;
            c7 = null;
            l2 = null;
        }
        // safeUnbox turns a missing key into 0.
        themeMapB1 = ViewDataBinding.safeUnbox(b1);
        themeMapT1 = ViewDataBinding.safeUnbox(t1);
        themeMapC7 = ViewDataBinding.safeUnbox(c7);
        themeMapL2 = ViewDataBinding.safeUnbox(l2);
        themeMapT3 = ViewDataBinding.safeUnbox(t3);
    } else {
        themeMapT3 = 0;
        themeMapT1 = 0;
        themeMapC7 = 0;
        themeMapL2 = 0;
    }

    long uiScaleFlags = dirtyFlags & 0x6L;
    float uiScaleFloat = 0.0F;
    float rightIconHeight;
    float subtitleTextSize;
    float rightIconWidth;
    float titleTextSize;
    float rootLayoutHeight;
    float lineTopHeight;
    float lineTopWidth;
    float leftIconSize;
    if (uiScaleFlags != 0) {
        ObservableFloat uiScale = Theme.UI_SCALE;
        updateRegistration(1, uiScale);
        if (uiScale != null) {
            uiScaleFloat = uiScale.get();
        }
        // Sizes are dimension pixels times the scale; a 40px dimension at scale 0.75 gives 30px.
        // The left icon uses one value for width and height, while the right icon and the top line
        // get separate width and height values.
        subtitleTextSize = this.subtitleText.getResources().getDimension(R.dimen.px33) * uiScaleFloat;
        rightIconHeight = this.rightIcon.getResources().getDimension(R.dimen.px22) * uiScaleFloat;
        lineTopWidth = this.lineTop.getResources().getDimension(R.dimen.px4) * uiScaleFloat;
        leftIconSize = this.leftIcon.getResources().getDimension(R.dimen.px29) * uiScaleFloat;
        lineTopHeight = this.lineTop.getResources().getDimension(R.dimen.px31) * uiScaleFloat;
        rightIconWidth = this.rightIcon.getResources().getDimension(R.dimen.px13) * uiScaleFloat;
        rootLayoutHeight = this.rootLayout.getResources().getDimension(R.dimen.px92) * uiScaleFloat;
        titleTextSize = uiScaleFloat * this.titleText.getResources().getDimension(R.dimen.px25);
    } else {
        rightIconWidth = 0.0F;
        rootLayoutHeight = 0.0F;
        lineTopHeight = 0.0F;
        lineTopWidth = 0.0F;
        titleTextSize = 0.0F;
        rightIconHeight = 0.0F;
        subtitleTextSize = 0.0F;
        leftIconSize = 0.0F;
    }
    if (uiScaleFlags != 0) {
        DataBindingAdapters.setScaleSize(this.leftIcon, leftIconSize, leftIconSize);
        DataBindingAdapters.setScaleSize(this.rightIcon, rightIconWidth, rightIconHeight);
        DataBindingAdapters.setScaleHeight(this.rootLayout, rootLayoutHeight);
        DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
        DataBindingAdapters.setTextSizePx(this.subtitleText, subtitleTextSize);
        DataBindingAdapters.setScaleSize(this.lineTop, lineTopWidth, lineTopHeight);
    }
    if (themeMapFlags != 0) {
        this.rootLayout5.setBackgroundColor(themeMapB1);
        // Title and subtitle colors go through setTextColorRes, while the lines and the outer
        // background take the map values directly as colors.
        BindingAdapters.setTextColorRes(this.titleText, themeMapT3);
        BindingAdapters.setTextColorRes(this.subtitleText, themeMapT1);
        this.lineTop.setBackgroundColor(themeMapC7);
        this.lineMiddle.setBackgroundColor(themeMapL2);
        this.lineBottom.setBackgroundColor(themeMapL2);
    }
  }
  // 0x1: theme map, 0x2: UI scale, 0x4: invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;
}
