/*
 * Binds a row holding an icon and two text views to two app-wide observables: Theme.themeColors
 * for colors and Theme.UI_SCALE for sizes. The constructor finds the views, then invalidateAll
 * schedules a first full pass. Observable callbacks arrive through onFieldChange, which only
 * raises bits in mDirtyFlags. executeBindings later takes and clears those bits and updates only
 * the views whose inputs changed. Every access to mDirtyFlags holds the instance lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class CircleBinding extends XgrightleftscrollnewitemBinding {

    /**
     * Both are null, so there are no included layouts and no views found by id; mapBindings finds
     * all four views by their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Bit 0x1 means the color map changed, 0x2 means the scale changed, and 0x4 means a full
     * rebind; executeBindings tests them with masks 0x5 and 0x6.
     */
    private long mDirtyFlags;

    public CircleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can watch, matching local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4, which passes both masks, so the first pass
        // reads both observables and sets every size and color.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing; the views here read only static Theme state.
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
        // Only field id 0, a change of the whole observable value, marks colors dirty; any other
        // id returns false and causes no rebind.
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
        // Copying and zeroing the flags under the lock means a change that lands during a pass
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorT1 = 0;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int colorT3 = 0;
        HashMap<String, Integer> themeColorsGetThemeColors = null;
        float iconSize = 0;
        float subtitleTextSize = 0;
        ObservableFloat UiScale = null;
        float titleTextSize = 0;
        float uiScaleGet = 0;

        // Runs for 0x1 or 0x4; with flags 0x2 alone, 0x2 & 0x5 is 0, so a scale change leaves the
        // colors as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            ThemeColors = Theme.themeColors;
            // Registering under local id 0 is what sends later themeColors changes back through
            // case 0 of onFieldChange.
            updateRegistration(0, ThemeColors);
            if (ThemeColors != null) {
                themeColorsGetThemeColors = ThemeColors.get();
            }
            Integer themeColorsT1 = null;
            Integer themeColorsT3 = null;
            if (themeColorsGetThemeColors != null) {
                themeColorsT1 = themeColorsGetThemeColors.get("T1");
                themeColorsT3 = themeColorsGetThemeColors.get("T3");
            }
            // A null map or a missing key unboxes to 0, which as an Android color int is fully
            // transparent.
            colorT1 = safeUnbox(themeColorsT1);
            colorT3 = safeUnbox(themeColorsT3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScaleGet = UiScale.get();
            }
            // Each size is the dimension in pixels times the scale; for example, 100 px at scale
            // 1.5 gives 150 px. If UI_SCALE is null the factor stays 0 and every size becomes 0.
            iconSize = iconView.getResources().getDimension(R.dimen.px110) * uiScaleGet;
            subtitleTextSize = subtitleText.getResources().getDimension(R.dimen.S7) * uiScaleGet;
            titleTextSize = titleText.getResources().getDimension(R.dimen.S5) * uiScaleGet;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapters.setLayoutSize(this.iconView, iconSize, iconSize);
            DataBindingAdapters.setTextSize(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSize(this.subtitleText, subtitleTextSize);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setTextColor(colorT3);
            this.subtitleText.setTextColor(colorT1);
        }
    }
}
