/*
 * Styles a fixed scrolling panel (an icon, a divider, a panel and four text views) entirely from
 * two global Theme observables, with no bound variables. Theme map values serve both as ARGB
 * colors and as resource ids passed to setImageRes and setBackgroundRes. The UI scale multiplies
 * dimension resources to give text sizes and the icon and value view sizes. Bit 0x1 marks theme
 * changes, 0x2 scale changes and 0x4 the initial bind, and executeBindings clears them under the
 * lock before running the matching blocks.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemedRowBinding extends ScrollDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // llBuy sits in slot 8 and is passed to the superclass, but no expression binds it.
        viewsWithIds.put(R.id.llBuy, 8);
    }
    // 0x1: theme colors, 0x2: UI scale, 0x4: initial bind
    private long mDirtyFlags = -1L;
    @NonNull
    private final View dividerView;
    @NonNull
    private final LinearLayout panelLayout;

    public ThemedRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ThemedRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: local id 0 is Theme.colors and 1 is Theme.UI_SCALE, the reverse of
        // the order StockPoolBinding uses.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        // The divider (slot 3) and panel (slot 6) are kept in fields here because the superclass
        // constructor doesn't take them.
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        this.panelLayout = (LinearLayout) bindings[6];
        this.panelLayout.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.subText.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both block masks include 0x4, so this bit alone redraws everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routing must match the ids used with updateRegistration in executeBindings: 0 for
        // colors, 1 for scale.
        switch (localFieldId) {
            case 0 :
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            // Only BR._all, which ObservableField.set raises, marks 0x1.
            case com.android.databinding.library.baseAdapters.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case com.android.databinding.library.baseAdapters.BR._all: {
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
        // Changes that arrive after this swap set new bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float subSize = 0;
        float valueWidth = 0;
        ObservableField<HashMap<String, Integer>> themeColors = null;
        float scale = 0;
        float valueHeight = 0;
        float valueSize = 0;
        float iconSize = 0;
        java.util.HashMap<String, java.lang.Integer> themeColorsValue = null;
        android.databinding.ObservableFloat uiScale = null;
        java.lang.Integer t5 = null;
        java.lang.Integer c7 = null;
        int intt5 = 0;
        java.lang.Integer l2 = null;
        float titleSize = 0;
        int intc7 = 0;
        java.lang.Integer t3 = null;
        int intl2 = 0;
        int intt3 = 0;
        java.lang.Integer leagueropt_bg = null;
        float noteSize = 0;
        int intleagueropt_bg = 0;
        java.lang.Integer ic_cmfx_lock = null;
        int intic_cmfx_lock = 0;
        java.lang.Integer leaguerpri_bg = null;
        int intleaguerpri_bg = 0;
        // 0x5 means theme colors changed or this is the initial bind.
        if ((dirtyFlags & 0x5L) != 0) {

                themeColors = Theme.colors;
                updateRegistration(0, themeColors);


                if (themeColors != null) {
                    themeColorsValue = themeColors.get();
                }


                // Any missing key stays null and becomes 0 through safeUnbox.
                if (themeColorsValue != null) {
                    ic_cmfx_lock = themeColorsValue.get("ic_cmfx_lock");
                    leaguerpri_bg = themeColorsValue.get("leaguerpri_bg");
                    c7 = themeColorsValue.get("C7");
                    l2 = themeColorsValue.get("L2");
                    t5 = themeColorsValue.get("T5");
                    t3 = themeColorsValue.get("T3");
                    leagueropt_bg = themeColorsValue.get("leagueropt_bg");
                }


                // These ints feed color setters and resource setters alike, so each key must hold
                // the kind of value its consumer expects.
                intic_cmfx_lock = safeUnbox(ic_cmfx_lock);
                intleaguerpri_bg = safeUnbox(leaguerpri_bg);
                intc7 = safeUnbox(c7);
                intl2 = safeUnbox(l2);
                intt5 = safeUnbox(t5);
                intt3 = safeUnbox(t3);
                intleagueropt_bg = safeUnbox(leagueropt_bg);
        }
        // 0x6 means the scale changed or this is the initial bind; registering here routes later
        // scale changes to onUiScaleChanged.
        if ((dirtyFlags & 0x6L) != 0) {

                uiScale = Theme.UI_SCALE;
                updateRegistration(1, uiScale);


                // With no UI_SCALE value, scale stays 0 and every computed size is 0.
                if (uiScale != null) {
                    scale = uiScale.get();
                }


                // Dimensions come back in pixels and are multiplied by scale; a 20 px dimension at
                // scale 1.2 gives 24 px.
                subSize = (subText.getResources().getDimension(R.dimen.S7)) * (scale);
                valueWidth = (valueText.getResources().getDimension(R.dimen.px384)) * (scale);
                iconSize = (iconView.getResources().getDimension(R.dimen.px68)) * (scale);
                valueSize = (valueText.getResources().getDimension(R.dimen.S7)) * (scale);
                valueHeight = (valueText.getResources().getDimension(R.dimen.px70)) * (scale);
                titleSize = (titleText.getResources().getDimension(R.dimen.S6)) * (scale);
                noteSize = (scale) * (noteText.getResources().getDimension(R.dimen.S12));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // ic_cmfx_lock, leagueropt_bg and leaguerpri_bg go to resource setters, while L2, T5,
            // T3 and C7 are used as raw colors.
            BindingAdapters.setImageRes(this.iconView, intic_cmfx_lock);
            this.dividerView.setBackgroundColor(intl2);
            BindingAdapters.setBackgroundRes(this.panelLayout, intleagueropt_bg);
            BindingAdapters.setBackgroundRes(this.titleText, intleaguerpri_bg);
            this.titleText.setTextColor(intt5);
            this.subText.setTextColor(intt3);
            this.valueText.setTextColor(intc7);
            this.noteText.setTextColor(intc7);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // iconSize is passed as both width and height, so the icon stays square; valueText
                // gets a text size and a scaled box size.
                cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.iconView, iconSize, iconSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, titleSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.subText, subSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.valueText, valueSize);
                cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.valueText, valueWidth, valueHeight);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.noteText, noteSize);
        }
    }
}
