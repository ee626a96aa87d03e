package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Search bar with back and clear buttons. It observes theme colors as field 0 and UI scale as
 * field 1, and it has no variables.
 */
public class YmAskStockEditLayoutBindingImpl extends YmAskStockEditLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    public YmAskStockEditLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three views at 1–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private YmAskStockEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (EditText) bindings[2]
                , (ImageView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.backButton.setTag(null);
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, contained in both the color mask 0x5 and the size mask
            // 0x6.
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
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
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int colorAskstockSearchEditBg = 0;
        int colorT1 = 0;
        int colorT3 = 0;
        HashMap<String, Integer> themeColorsGetThemeColors = null;
        float px33Scale = 0;
        float px85Scale = 0;
        ObservableFloat UiScale = null;
        float px66Scale = 0;
        float uiScaleGet = 0;
        float px28Scale = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            ThemeColors = Theme.themeColors;
            updateRegistration(0, ThemeColors);
            if (ThemeColors != null) {
                themeColorsGetThemeColors = ThemeColors.get();
            }
            Integer themeColorsAskstockSearchEditBg = null;
            Integer themeColorsT1 = null;
            Integer themeColorsT3 = null;
            if (themeColorsGetThemeColors != null) {
                // The bar background is also an entry in the theme map. If the key is missing,
                // safeUnbox yields 0.
                themeColorsAskstockSearchEditBg = themeColorsGetThemeColors.get("askstock_search_edit_bg");
                themeColorsT1 = themeColorsGetThemeColors.get("T1");
                themeColorsT3 = themeColorsGetThemeColors.get("T3");
            }
            colorAskstockSearchEditBg = safeUnbox(themeColorsAskstockSearchEditBg);
            colorT1 = safeUnbox(themeColorsT1);
            colorT3 = safeUnbox(themeColorsT3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                // If UI_SCALE is null, the scale stays 0 and the bar height, both button sizes and
                // the text size all become 0.
                uiScaleGet = UiScale.get();
            }
            // Each dimension is scaled the same way. For example, a height of 85 px at scale 0.9
            // gives 76.5 px, which is passed on as a float.
            px66Scale = backButton.getResources().getDimension(R.dimen.px66) * uiScaleGet;
            px85Scale = mRootLayout.getResources().getDimension(R.dimen.px85) * uiScaleGet;
            px33Scale = searchInput.getResources().getDimension(R.dimen.px33) * uiScaleGet;
            px28Scale = clearButton.getResources().getDimension(R.dimen.px28) * uiScaleGet;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the root height is scaled. Its width is left to the layout.
            DataBindingAdapters.setLayoutHeight(this.mRootLayout, px85Scale);
            DataBindingAdapters.setLayoutSize(this.backButton, px66Scale, px66Scale);
            DataBindingAdapters.setTextSize(this.searchInput, px33Scale);
            DataBindingAdapters.setLayoutSize(this.clearButton, px28Scale, px28Scale);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The bar background comes from the theme entry. Input text uses T1 and the hint uses
            // T3.
            BindingAdapters.setBackground(this.mRootLayout, colorAskstockSearchEditBg);
            this.searchInput.setTextColor(colorT1);
            this.searchInput.setHintTextColor(colorT3);
        }
    }

}
