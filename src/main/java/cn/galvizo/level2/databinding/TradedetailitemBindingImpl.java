package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * Binds the trade detail row's sizes to Theme.UI_SCALE and its colours to Theme.themeMap. It
 * accepts no variables of its own.
 */
public class TradedetailitemBindingImpl extends TradedetailitemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set of pending-update bits. All bits are set until the constructor's invalidateAll replaces
     * them with 0x4 alone.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View mSeparatorTop;
    @NonNull
    private final View mSeparatorBottom;

    public TradedetailitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of view slots mapBindings fills. The private constructor reads indices
        // 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 (the whole observable changed) sets the theme bit 0x2. Any other id is
     * reported as not handled.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 lies inside both the scale mask 0x5 and the theme
            // mask 0x6, so one pass rebuilds everything.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the ids passed to updateRegistration in executeBindings: 0 for the
        // scale, 1 for the theme map.
        switch (localFieldId) {
            case 0:
                return this.onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return this.onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock. A change arriving during this pass then sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // dirty bits: 0x1 ui scale, 0x2 theme, 0x4 invalidate all
        long scaleDirty = dirtyFlags & 0x5L;
        float uiScale = 0.0f;
        float labelTextSize;
        float separatorHeight;
        float noteTextSize;
        float titleTextSize;
        float badgeWidth;
        float badgeTextSize;
        float iconSize;
        float hintTextSize;
        float valueTextSize;
        float badgeHeight;
        if (scaleDirty != 0L) {
            final ObservableFloat scale = Theme.UI_SCALE;
            // Registering on every scale pass keeps the listener on whatever object Theme.UI_SCALE
            // currently holds.
            this.updateRegistration(0, scale);
            if (scale != null) {
                // With no scale object the factor stays 0, so every size computed below becomes 0.
                uiScale = scale.get();
            }
            // Each size is a pixel dimension times the scale, e.g. a 24px dimension at scale 1.5
            // gives 36px.
            labelTextSize = this.label5.getResources().getDimension(R.dimen.S6) * uiScale;
            separatorHeight = this.mSeparatorBottom.getResources().getDimension(R.dimen.px20) * uiScale;
            noteTextSize = this.label6.getResources().getDimension(R.dimen.S6) * uiScale;
            titleTextSize = this.label1.getResources().getDimension(R.dimen.S9) * uiScale;
            badgeWidth = this.label3.getResources().getDimension(R.dimen.px158) * uiScale;
            badgeTextSize = this.label3.getResources().getDimension(R.dimen.S6) * uiScale;
            iconSize = this.icon.getResources().getDimension(R.dimen.px102) * uiScale;
            hintTextSize = this.label2.getResources().getDimension(R.dimen.S6) * uiScale;
            valueTextSize = this.label4.getResources().getDimension(R.dimen.S7) * uiScale;
            badgeHeight = uiScale * this.label3.getResources().getDimension(R.dimen.px56);
        } else {
            // These are placeholders only; the sizes are applied just when scaleDirty is set.
            labelTextSize = 0.0f;
            separatorHeight = 0.0f;
            noteTextSize = 0.0f;
            titleTextSize = 0.0f;
            badgeWidth = 0.0f;
            badgeTextSize = 0.0f;
            iconSize = 0.0f;
            hintTextSize = 0.0f;
            valueTextSize = 0.0f;
            badgeHeight = 0.0f;
        }
        long themeDirty = dirtyFlags & 0x6L;
        int colorT3;
        int badgeBackground;
        int colorL2;
        int colorB2;
        int colorB1;
        int colorT1;
        int colorC7;
        if (themeDirty != 0L) {
            final ObservableField<HashMap<String, Integer>> t = Theme.themeMap;
            this.updateRegistration(1, t);
            HashMap<String, Integer> hashMap = null;
            if (t != null) {
                hashMap = t.get();
            }
            Integer b2 = null;
            Integer shape = null;
            Integer l2 = null;
            Integer b1 = null;
            Integer t1 = null;
            Integer c7 = null;
            Integer t3 = null;
            if (hashMap != null) {
                b2 = hashMap.get("B2");
                shape = hashMap.get("tradedetailshapecircular");
                l2 = hashMap.get("L2");
                b1 = hashMap.get("B1");
                t1 = hashMap.get("T1");
                c7 = hashMap.get("C7");
                t3 = hashMap.get("T3");
            }
            // A missing key unboxes to 0, which as a colour is fully transparent.
            colorB2 = safeUnbox(b2);
            // This value is passed to setBackgroundRes, so the map must hold a resource id under
            // this key, not a colour.
            badgeBackground = safeUnbox(shape);
            colorL2 = safeUnbox(l2);
            colorB1 = safeUnbox(b1);
            colorT1 = safeUnbox(t1);
            colorC7 = safeUnbox(c7);
            colorT3 = safeUnbox(t3);
        } else {
            colorB1 = 0;
            colorL2 = 0;
            colorB2 = 0;
            colorT1 = 0;
            colorT3 = 0;
            badgeBackground = 0;
            colorC7 = 0;
        }
        if (scaleDirty != 0L) {
            DataBindingAdapters.setScaleSize(this.icon, iconSize, iconSize);
            DataBindingAdapters.setScaleHeight(this.mSeparatorBottom, separatorHeight);
            DataBindingAdapters.setTextSizePx(this.label1, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.label2, hintTextSize);
            DataBindingAdapters.setTextSizePx(this.label3, badgeTextSize);
            DataBindingAdapters.setScaleSize(this.label3, badgeWidth, badgeHeight);
            DataBindingAdapters.setTextSizePx(this.label4, valueTextSize);
            DataBindingAdapters.setTextSizePx(this.label5, labelTextSize);
            DataBindingAdapters.setTextSizePx(this.label6, noteTextSize);
        }
        if (themeDirty != 0L) {
            this.thirdRow.setBackgroundColor(colorB1);
            this.mSeparatorTop.setBackgroundColor(colorL2);
            this.mSeparatorBottom.setBackgroundColor(colorB2);
            this.label1.setTextColor(colorT1);
            this.label2.setTextColor(colorT3);
            BindingAdapters.setBackgroundRes(this.label3, badgeBackground);
            this.label3.setTextColor(colorC7);
            this.label4.setTextColor(colorT1);
            this.label5.setTextColor(colorC7);
            this.label6.setTextColor(colorC7);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private TradedetailitemBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 2 is the count of observed fields and must cover registration ids 0 and 1. Slots 10 and
        // 11 come from the id map in the static block; the other slots come from layout tags.
        super(dataBindingComponent, view, 2, (ImageView) array[1], (LinearLayout) array[11], (LinearLayout) array[10], (LinearLayout) array[0], (TextView) array[2], (TextView) array[4], (TextView) array[8], (TextView) array[5], (TextView) array[7], (TextView) array[3]);
        // Tags are cleared once mapBindings has read them.
        this.icon.setTag((Object) null);
        this.thirdRow.setTag((Object) null);
        this.mSeparatorTop = (View) array[6];
        this.mSeparatorTop.setTag((Object) null);
        this.mSeparatorBottom = (View) array[9];
        this.mSeparatorBottom.setTag((Object) null);
        this.label1.setTag((Object) null);
        this.label2.setTag((Object) null);
        this.label3.setTag((Object) null);
        this.label4.setTag((Object) null);
        this.label5.setTag((Object) null);
        this.label6.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.linetop, 10);
        TradedetailitemBindingImpl.sViewsWithIds.put(R.id.linebottom, 11);
    }


}
