/*
 * Binds one settings row to a PrivacyItem, to the global Theme.colors and to Theme.UI_SCALE. Dirty
 * bits in mDirtyFlags record what changed: 0x1 theme colors, 0x2 UI scale, 0x4 the item, 0x8 a
 * full rebind. Observable callbacks and setItem only set bits and request a rebind.
 * executeBindings then takes the bits and recomputes only the affected groups: colors, item text
 * and click listener, and sizes scaled by UI_SCALE.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.settings.permission.PrivacyItem;
import cn.galvizo.level2.util.PermissionRequester;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class SettingItemBinding extends SettingsItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View clickArea;
    @NonNull
    private final AutoShrinkTextView nameText;

    public SettingItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: index 0 root layout, 1 click area, 2 name text, 3 status text,
        // 4 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 is Theme.colors, slot 1 Theme.UI_SCALE; the superclass
        // keeps the root, icon and status-text views.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        // clickArea and nameText are not exposed by the superclass, so this class keeps them
        // itself.
        this.clickArea = (android.view.View) bindings[1];
        this.clickArea.setTag(null);
        this.nameText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[2];
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets up the first full bind so colors and sizes are applied even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot numbers passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the scale dirty and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id of the item variable; any other id returns false.
        if (22 == variableId) {
            setItem((PrivacyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PrivacyItem item) {

        // The item is kept in the superclass field itemViewModel, which executeBindings reads.
        this.itemViewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and clear under the lock so updates that arrive while binding set new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyItem item = itemViewModel;
        int rootColor = 0;
        String permission = null;
        View.OnClickListener clickListener = null;
        int statusColor;
        int nameColor;
        // 0x9 = theme change or full rebind.
        if ((dirtyFlags & 0x9L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer b1Color;
            Integer t1Color;
            Integer t3Color;
            // "B1" colors the row background, "T1" the name text and "T3" the status text; a null
            // map or a missing key gives 0.
            if (colors != null) {
                b1Color = colors.get("B1");
                t1Color = colors.get("T1");
                t3Color = colors.get("T3");
            } else {
                t3Color = null;
                b1Color = null;
                t1Color = null;
            }
            rootColor = ViewDataBinding.safeUnbox(b1Color);
            nameColor = ViewDataBinding.safeUnbox(t1Color);
            statusColor = ViewDataBinding.safeUnbox(t3Color);
        } else {
            nameColor = 0;
            statusColor = 0;
        }

        // 0xc = item change or full rebind.
        long itemFlags = dirtyFlags & 0xcL;
        String title;
        String statusText;
        if (itemFlags != 0L) {
            if (item != null) {
                title = item.description;
                permission = item.permission;
                clickListener = item.clickListener;
            } else {
                title = null;
                clickListener = null;
            }
            // Whether the item's permission is granted picks the status text: R.string.opened when
            // granted, R.string.gosetting when not.
            boolean granted = PermissionRequester.hasPermission(permission);
            if (itemFlags != 0L) {
                dirtyFlags |= granted ? 32L : 16L;
            }
            statusText = this.titleText.getResources().getString(granted ? R.string.opened : R.string.gosetting);
        } else {
            title = null;
            statusText = null;
        }

        // 0xa = UI-scale change or full rebind.
        long scaleFlags = 0xaL & dirtyFlags;
        float iconHeight;
        float nameTextSize;
        float statusTextSize;
        float rootHeight;
        float iconWidth;
        if (scaleFlags != 0L) {
            ObservableFloat scale = Theme.UI_SCALE;
            updateRegistration(1, scale);
            float uiScale;
            if (scale != null) {
                uiScale = scale.get();
            } else {
                // With no scale observable every size below comes out 0.
                uiScale = 0.0F;
            }
            // Each size is a dimension resource times the scale; for example a dimension of 22 px
            // at scale 1.5 gives 33 px.
            iconHeight = this.iconImage.getResources().getDimension(R.dimen.px22) * uiScale;
            // the name text is never scaled up
            float minScale = Math.min(1.0F, uiScale);
            rootHeight = this.rootLayout.getResources().getDimension(R.dimen.px90) * uiScale;
            iconWidth = this.iconImage.getResources().getDimension(R.dimen.px27) * uiScale;
            statusTextSize = uiScale * this.titleText.getResources().getDimension(R.dimen.S6);
            // With uiScale 1.5, minScale is 1.0, so the name keeps its S8 size while the status
            // text grows by 1.5; with uiScale 0.8 both shrink by 0.8.
            nameTextSize = this.nameText.getResources().getDimension(R.dimen.S8) * minScale;
        } else {
            iconWidth = 0.0F;
            nameTextSize = 0.0F;
            iconHeight = 0.0F;
            statusTextSize = 0.0F;
            rootHeight = 0.0F;
        }
        // Sizes are written only when the scale group was recomputed, so the 0 defaults above
        // never reach the views.
        if (scaleFlags != 0L) {
            DataBindingAdapters.setHeight(this.rootLayout, rootHeight);
            DataBindingAdapters.setSize(this.iconImage, iconWidth, iconHeight);
            this.nameText.setTextSizePx(nameTextSize);
            DataBindingAdapters.setTextSize(this.titleText, statusTextSize);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            this.rootLayout.setBackgroundColor(rootColor);
            this.nameText.setTextColor(nameColor);
            this.titleText.setTextColor(statusColor);
        }
        // The item's description goes into nameText and the permission status into titleText; a
        // null item clears both texts and the click listener.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.clickArea.setOnClickListener(clickListener);
            TextViewBindingAdapter.setText(this.nameText, title);
            TextViewBindingAdapter.setText(this.titleText, statusText);
        }
    }
}
