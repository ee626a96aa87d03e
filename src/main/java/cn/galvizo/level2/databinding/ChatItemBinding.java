/*
 * Binds a row of seven text views to the global observables Theme.themeColors and Theme.UI_SCALE.
 * The constructor locates the views by their tags and calls invalidateAll, so the first
 * executeBindings pass applies both text size and text color. A change to either observable
 * arrives in onFieldChange, which sets a bit in mDirtyFlags under synchronized(this). The next
 * pass then reapplies only the matching group: one shared color, or one shared scaled size, for
 * all seven texts. The bound view model is stored but not read here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ChatItemBinding extends StatsRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all eight slots, 0 for the root and 1–7 for the texts, are filled through
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRootLayout;

    // bit 0x1: theme colors, bit 0x2: UI scale, bit 0x8: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * 8 is the bindings array length: the root in slot 0 plus the seven text views in slots 1–7.
     */
    public ChatItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching updateRegistration ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.openText.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        this.closeText.setTag(null);
        this.volumeText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the 0x8 bit, so the first pass sets both text sizes and
        // colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending 0x1/0x2 bits, since 0x8 alone selects both groups.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, until executeBindings clears the flags.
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
        // Only variable id 52 is accepted; the value is stored without a type check.
        if (52 == variableId) {
            setViewModel(variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Stores the value in the inherited data field; no dirty bit is set and executeBindings
        // does not read it.
        this.data = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is the reverse of ChatFragmentBinding: 0 is themeColors (bit 0x1) and 1 is
        // UI_SCALE (bit 0x2).
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
        // Only a whole-value change (field id 0) marks the bit and makes the base class schedule a
        // rebind.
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
        // Snapshot and clear under the lock, so a change during the pass sets fresh bits for
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> themeColors = null;
        ObservableFloat UiScaleLevel2ThemeGetUI_SCALE = null;
        float viewLayout_height1DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;
        float viewLayout_height2DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;
        float viewLayout_height7DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;
        float viewLayout_height6DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;
        float viewLayout_height4DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;
        float viewLayout_height3DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;
        int themeColorsAndroidDatabindingObservableMap0T1Int1Android = 0;
        float viewLayout_height5DimensionPixelSizeLevel2ThemeGetUI_SCALE = 0.0f;

        // 0x9 is the theme-colors bit or the full-invalidate bit.
        boolean dataBindingTheme9223372036854775810L = (dirtyFlags & 0x9L) != 0;
        if (dataBindingTheme9223372036854775810L) {

            // read Theme.themeColors
            themeColors = Theme.themeColors;
            // Re-registering each pass keeps slot 0 attached to the current Theme.themeColors
            // object.
            updateRegistration(0, themeColors);

            // A null observable or a null map falls through to a null lookup below.
            HashMap<String, Integer> colors = themeColors != null ? themeColors.get() : null;
            // read T1
            int themeColorsAndroidDatabindingObservableMap0T1Int1 = ViewDataBinding.safeUnbox(
                    colors != null ? colors.get("T1") : null);
            themeColorsAndroidDatabindingObservableMap0T1Int1Android = themeColorsAndroidDatabindingObservableMap0T1Int1;
        }
        // 0xa is the UI-scale bit or the full-invalidate bit.
        boolean dataBindingTheme9223372036854775812L = (dirtyFlags & 0xaL) != 0;
        if (dataBindingTheme9223372036854775812L) {

            // read Theme.UI_SCALE
            UiScaleLevel2ThemeGetUI_SCALE = Theme.UI_SCALE;
            updateRegistration(1, UiScaleLevel2ThemeGetUI_SCALE);

            // read Theme.UI_SCALE.get()
            float UiScaleLevel2ThemeGetUI_SCALE1 = UiScaleLevel2ThemeGetUI_SCALE != null ? UiScaleLevel2ThemeGetUI_SCALE.get() : 0f;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height1DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.closeText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height2DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.highText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height7DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.subtitleText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height6DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.lowText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height4DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.openText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height3DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.titleText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
            // read @dimen/px31 * Theme.UI_SCALE.get()
            viewLayout_height5DimensionPixelSizeLevel2ThemeGetUI_SCALE = this.volumeText.getResources().getDimension(R.dimen.px31) * UiScaleLevel2ThemeGetUI_SCALE1;
        }
        // Applied under the same 0xa mask that computed the sizes, so the 0f defaults are never
        // applied.
        if ((dirtyFlags & 0xaL) != 0) {
            android.widget.TextView this_catch_high_text = this.highText;
            DataBindingAdapters.setTextSizePx(this_catch_high_text, viewLayout_height2DimensionPixelSizeLevel2ThemeGetUI_SCALE);
            android.widget.TextView this_catch_close_text = this.closeText;
            DataBindingAdapters.setTextSizePx(this_catch_close_text, viewLayout_height1DimensionPixelSizeLevel2ThemeGetUI_SCALE);
            android.widget.TextView this_catch_low_text = this.lowText;
            DataBindingAdapters.setTextSizePx(this_catch_low_text, viewLayout_height6DimensionPixelSizeLevel2ThemeGetUI_SCALE);
            android.widget.TextView this_catch_open_text = this.openText;
            DataBindingAdapters.setTextSizePx(this_catch_open_text, viewLayout_height4DimensionPixelSizeLevel2ThemeGetUI_SCALE);
            android.widget.TextView this_catch_day_text = this.subtitleText;
            DataBindingAdapters.setTextSizePx(this_catch_day_text, viewLayout_height7DimensionPixelSizeLevel2ThemeGetUI_SCALE);
            android.widget.TextView this_catch_title_text = this.titleText;
            DataBindingAdapters.setTextSizePx(this_catch_title_text, viewLayout_height3DimensionPixelSizeLevel2ThemeGetUI_SCALE);
            android.widget.TextView this_catch_volume_text = this.volumeText;
            DataBindingAdapters.setTextSizePx(this_catch_volume_text, viewLayout_height5DimensionPixelSizeLevel2ThemeGetUI_SCALE);
        }
        // One color, from the T1 key, goes to all seven text views; a scale-only change skips this
        // block.
        if ((dirtyFlags & 0x9L) != 0) {
            this.closeText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
            this.highText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
            this.lowText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
            this.openText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
            this.subtitleText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
            this.titleText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
            this.volumeText.setTextColor(themeColorsAndroidDatabindingObservableMap0T1Int1Android);
        }
    }
}
