package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Applies theme colors and UI-scaled sizes to a quote row. It has no variables and reads only the
 * static Theme.t and Theme.UI_SCALE.
 */
public class ZxgnewitemBindingImpl extends AutoShrinkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final View mDivider;
    // bit 0: theme colors, bit 1: UI scale, bit 2: initial binding
    private long mDirtyFlags = -1;

    public ZxgnewitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ZxgnewitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the theme, 1 for the UI scale.
        super(bindingComponent, root, 2
                , (CheckBox) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (AutoShrinkTextView) bindings[3]
                , (LinearLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.imageView.setTag(null);
        // mRoot is view slot 1, while container takes slot 0.
        this.mRoot = (LinearLayout) bindings[1];
        this.mRoot.setTag(null);
        this.mDivider = (View) bindings[8];
        this.mDivider.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.autoShrinkText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Sets only bit 2, which both 0x5 and 0x6 include, so the first pass applies colors and
        // sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // There are no variables here. Every id is reported as set, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means a theme change or the initial pass.
        long themeFlags = 0x5L & dirtyFlags;
        int Theme_L2Color = 0;
        int Theme_T3Color;
        int Theme_T1Color;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.t;
            updateRegistration(0, theme);
            // Starts as null so that with no theme map T1 unboxes to 0, like L2 and T3.
            Integer ThemeThemeT1 = null;
            HashMap<String, Integer> TheTheme;
            if (theme != null) {
                TheTheme = theme.get();
            } else {
                TheTheme = null;
            }
            Integer ThemeThemeL2;
            Integer ThemeThemeT3;
            if (TheTheme != null) {
                ThemeThemeT1 = TheTheme.get("T1");
                ThemeThemeL2 = TheTheme.get("L2");
                ThemeThemeT3 = TheTheme.get("T3");
            } else {
                ThemeThemeT3 = null;
                ThemeThemeL2 = null;
            }
            Theme_T1Color = ViewDataBinding.safeUnbox(ThemeThemeT1);
            Theme_L2Color = ViewDataBinding.safeUnbox(ThemeThemeL2);
            Theme_T3Color = ViewDataBinding.safeUnbox(ThemeThemeT3);
        } else {
            Theme_T3Color = 0;
            Theme_T1Color = 0;
        }
        // 0x6 means a UI scale change or the initial pass. A theme-only change leaves sizes
        // untouched.
        long scaleFlags = dirtyFlags & 0x6L;
        float UiScaleGet = 0f;
        float TextViewDimenResS8WidthUiScaleGet;
        float TextThreeDimenResS10WidthUiScaleGet;
        float AutoShrinkTextDimenResS11WidthUiScaleGet;
        float MRootDimenResPx80WidthUiScaleGet;
        float ImageViewDimenResPx45WidthUiScaleGet;
        if (scaleFlags != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            // With no UiScale object the scale stays 0f, so every scaled size below becomes 0.
            if (UiScale != null) {
                UiScaleGet = UiScale.get();
            }
            // dimensions scaled by the current UI scale
            TextViewDimenResS8WidthUiScaleGet = UiScaleGet * textOne.getResources().getDimension(R.dimen.S8);
            // getDimension returns pixels. For example, a scale of 1.5 and an S10 of 20px give
            // textThree a 30px text size.
            TextThreeDimenResS10WidthUiScaleGet = UiScaleGet * textThree.getResources().getDimension(R.dimen.S10);
            AutoShrinkTextDimenResS11WidthUiScaleGet = UiScaleGet * autoShrinkText.getResources().getDimension(R.dimen.S11);
            MRootDimenResPx80WidthUiScaleGet = UiScaleGet * mRoot.getResources().getDimension(R.dimen.px80);
            ImageViewDimenResPx45WidthUiScaleGet = UiScaleGet * imageView.getResources().getDimension(R.dimen.px45);
        } else {
            ImageViewDimenResPx45WidthUiScaleGet = 0f;
            TextViewDimenResS8WidthUiScaleGet = 0f;
            TextThreeDimenResS10WidthUiScaleGet = 0f;
            AutoShrinkTextDimenResS11WidthUiScaleGet = 0f;
            MRootDimenResPx80WidthUiScaleGet = 0f;
        }
        if (scaleFlags != 0) {
            // The checkbox is scaled by the same factor on both axes instead of being resized.
            DataBindingAdapters.setPivotAndScale(this.checkBox, 0.5f, UiScaleGet, UiScaleGet);
            DataBindingAdapters.setScaleWidth(this.imageView, ImageViewDimenResPx45WidthUiScaleGet);
            DataBindingAdapters.setScaleWidth(this.mRoot, MRootDimenResPx80WidthUiScaleGet);
            DataBindingAdapters.setTextSizePx(this.textOne, TextViewDimenResS8WidthUiScaleGet);
            DataBindingAdapters.setTextSizePx(this.textThree, TextThreeDimenResS10WidthUiScaleGet);
            this.autoShrinkText.setTextSizePx(AutoShrinkTextDimenResS11WidthUiScaleGet);
        }
        // textThree gets its size above and its color here, each only when its own bit is set.
        if (themeFlags != 0) {
            this.mDivider.setBackgroundColor(Theme_L2Color);
            BindingAdapters.setTextColorRes(this.textTwo, Theme_T3Color);
            this.textThree.setTextColor(Theme_T3Color);
            this.autoShrinkText.setTextColor(Theme_T1Color);
        }
    }

}
