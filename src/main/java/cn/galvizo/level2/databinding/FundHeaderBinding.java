/*
 * Binds a fund header row: the fund's title and stock name, three column captions chosen by a
 * header color index, and text and background colors read from the shared Theme.colorMap. Each
 * setter, and the color-map observer, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, and it recomputes and applies only the groups
 * whose mask overlaps them. invalidateAll sets 0x8, which is part of every mask, so it refreshes
 * the whole row.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FundHeaderBinding extends FundHeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 theme colors, 0x2 fund, 0x4 header color index, 0x8 full invalidation. Starting at
     * -1 leaves every bit set for the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FundHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * There are nine mapped views. Index 8 is topLayout, handed to the base class, and indexes 0
     * to 7 are the root and its children. The 1 is the number of observable slots, used only for
     * Theme.colorMap.
     */
    private FundHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.topLayout.setTag(null);

        setRootTag(root);
        // Called after every view field is assigned, so the scheduled first pass can touch all of
        // them.
        invalidateAll();
    }

    /**
     * Slot 0 is the only observable. fieldId 0 marks the colors dirty and returns true so a rebind
     * follows; any other field id is ignored.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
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
        // 31 and 13 are the same property ids the setters pass to notifyPropertyChanged. A value
        // of the wrong type fails the cast, and an unknown id returns false.
        if (31 == variableId) {
            setFund((HgtFundItem) variable);
        }
        else if (13 == variableId) {
            setHeaderColorIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, marks bit 0x4, notifies observers of property 13 and schedules a rebind.
     * Only the flag write is under the lock.
     */
    public void setHeaderColorIndex(@Nullable Integer HeaderColorIndex) {
        this.mHeaderColorIndex = HeaderColorIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Same steps as setHeaderColorIndex, with bit 0x2 and property id 31.
     */
    public void setFund(@Nullable HgtFundItem Fund) {
        this.mFund = Fund;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a setter call made during the pass
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HgtFundItem fund = mFund;
        Integer headerColorIndex = mHeaderColorIndex;
        java.lang.String fundStockName;
        java.lang.String fundTitle;
        // Mask 0xa means the fund changed or a full invalidation. A null fund yields a null title
        // and stock name, and these nulls are still passed to the two text views.
        if ((dirtyFlags & 0xaL) != 0 && fund != null) {
            fundStockName = fund.stockName;
            fundTitle = fund.getTitle();
        } else {
            fundTitle = null;
            fundStockName = null;
        }

        // theme colors
        int colorT1;
        int colorL2;
        int colorT3;
        // Mask 0x9 means the colors changed or a full invalidation. A null observable, a null map
        // or a missing T1, L2 or T3 key becomes 0 through safeUnbox.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer themeT1;
            Integer themeL2;
            Integer themeT3;
            if (colors != null) {
                themeT1 = colors.get("T1");
                themeL2 = colors.get("L2");
                themeT3 = colors.get("T3");
            } else {
                themeL2 = null;
                themeT3 = null;
                themeT1 = null;
            }
            colorT1 = safeUnbox(themeT1);
            colorL2 = safeUnbox(themeL2);
            colorT3 = safeUnbox(themeT3);
        } else {
            colorL2 = 0;
            colorT3 = 0;
            colorT1 = 0;
        }

        // column headers depend on whether the header color index is 0
        long headerDirty = dirtyFlags & 0xcL;
        java.lang.String buyHeader;
        java.lang.String sellHeader;
        java.lang.String inflowHeader;
        if (headerDirty != 0) {
            // safeUnbox turns a null index into 0, so null picks the plain captions, and any
            // nonzero index picks the _hk variants. Example: setHeaderColorIndex(2) sets 0x4.
            // Since 0x4 & 0xc is nonzero, the three _hk strings are loaded, while 0x4 & 0xa and
            // 0x4 & 0x9 are zero and those groups are skipped.
            boolean headerColorIndexZero = safeUnbox(headerColorIndex) == 0;
            if (headerDirty != 0) {
                if (headerColorIndexZero) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
                }
            }
            buyHeader = mboundView5.getResources()
                    .getString(headerColorIndexZero ? R.string.hgt_fund_header_buy : R.string.hgt_fund_header_buy_hk);
            sellHeader = headerColorIndexZero ? mboundView6.getResources().getString(R.string.hgt_fund_header_sell)
                    : mboundView6.getResources().getString(R.string.hgt_fund_header_sell_hk);
            inflowHeader = mboundView7.getResources()
                    .getString(headerColorIndexZero ? R.string.hgt_fund_header_inflow : R.string.hgt_fund_header_inflow_hk);
        } else {
            buyHeader = null;
            sellHeader = null;
            inflowHeader = null;
        }
        // Each value is applied under the same mask that computed it, so the zero or null defaults
        // from a skipped branch never reach a view.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, fundTitle);
            TextViewBindingAdapter.setText(this.mboundView2, fundStockName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // T1 colors the title and stock name. L2 fills the backgrounds of view 3 and
            // topLayout. T3 colors the other four text views.
            BindingAdapters.setTextColor(this.mboundView1, colorT1);
            BindingAdapters.setTextColor(this.mboundView2, colorT1);
            this.mboundView3.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.mboundView4, colorT3);
            BindingAdapters.setTextColor(this.mboundView5, colorT3);
            BindingAdapters.setTextColor(this.mboundView6, colorT3);
            BindingAdapters.setTextColor(this.mboundView7, colorT3);
            this.topLayout.setBackgroundColor(colorL2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, buyHeader);
            TextViewBindingAdapter.setText(this.mboundView6, sellHeader);
            TextViewBindingAdapter.setText(this.mboundView7, inflowHeader);
        }
    }
}
