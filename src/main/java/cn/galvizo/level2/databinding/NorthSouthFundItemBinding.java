/*
 * Fills one fund row from a HgtFundItem with four values: the primary goods code and name, the
 * formatted buy amount, and a ratio formatted from the sell count. The fund setter and changes to
 * the Theme.t color map, observed as local field 0, set dirty bits. executeBindings reads and
 * clears those bits and updates only the matching views. Three text colors and the divider color
 * follow the observed map, and the label color is taken on a full rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;

import java.util.HashMap;

/**
 * Binds a fund row from a HgtFundItem. Theme.t colors are observed, but Theme.T1 is not.
 */
public class NorthSouthFundItemBinding extends DigitalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final DigitalTextView valueView;
    @NonNull
    private final DigitalTextView ratioView;
    /**
     * Bits: 0x1 color map, 0x2 fund, 0x4 full rebind. The data views test 0x6, the map colors test
     * 0x5, and the label color tests 0x4 only.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NorthSouthFundItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are collected: container 0, label 1, digital text 2, value 3, ratio 4
        // and divider 5. The ones passed to super are held by the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NorthSouthFundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only Theme.t is observed.
        super(bindingComponent, root, 1
                , (DigitalTextView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (View) bindings[5]
        );
        this.digitalText.setTag(null);
        this.container.setTag(null);
        this.valueView = (DigitalTextView) bindings[3];
        this.valueView.setTag(null);
        this.ratioView = (DigitalTextView) bindings[4];
        this.ratioView.setTag(null);
        this.labelText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // invalidate all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every update mask, so setting it refreshes the whole row.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until the next executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Theme.t registration made in executeBindings.
        switch (localFieldId) {
            case 0:
                return onColorMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onColorMapChanged(ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setFund((cn.galvizo.level2.north_south_fund.HgtFundItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the fund in viewModel and marks 0x2, so the next pass recomputes all four text
     * values.
     */
    public void setFund(@Nullable cn.galvizo.level2.north_south_fund.HgtFundItem Fund) {
        this.viewModel = Fund;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during binding wait for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.north_south_fund.HgtFundItem fund = this.viewModel;
        int fundSellCount = 0;
        long fundBuyAmount = 0;
        java.lang.String fundSellCountToStrFundValueRatio = null;
        data.Goods fundGetPrimaryGoods = null;
        java.lang.String fundGetPrimaryGoodsGoodsCode = null;
        java.lang.String fundGetPrimaryGoodsGoodsName = null;
        java.lang.String fundSellCountToStr = null;
        java.lang.String formatAmount = null;
        java.util.HashMap<String, Integer> themeColorMapGet = null;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorT3ThemeColorT3Null = 0;
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColorMap = null;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorT1 = 0;
        int androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null = 0;
        int themeT1 = 0;

        // With a null fund, sellCount and buyAmount stay 0, so the ratio and value views still get
        // the formatted results for 0 instead of null. The sell count is turned into a string
        // before formatting; for example, 12 becomes "12" before formatValueRatio sees it.
        if ((dirtyFlags & 0x6L) != (0)) {
            if (fund != null) {
                // read fund.sellCount
                fundSellCount = fund.sellCount;
                // read fund.primaryGoods
                fundGetPrimaryGoods = fund.getPrimaryGoods();
                // read fund.buyAmount
                fundBuyAmount = fund.buyAmount;
            }

            // read fund.sellCount.toStr()
            fundSellCountToStr = "" + fundSellCount;
            // read DataUtils.formatAmount(fund.buyAmount)
            formatAmount = DataUtils.formatAmount(fundBuyAmount);

            // The code and name stay null when the fund or its primary goods is null.
            if (fundGetPrimaryGoods != null) {
                // read fund.primaryGoods.goodsCode
                fundGetPrimaryGoodsGoodsCode = fundGetPrimaryGoods.getGoodsCode();
                // read fund.primaryGoods.goodsName
                fundGetPrimaryGoodsGoodsName = fundGetPrimaryGoods.getGoodsName();
            }

            // read DataUtils.formatValueRatio(fund.sellCount.toStr())
            fundSellCountToStrFundValueRatio = DataUtils.formatValueRatio(fundSellCountToStr);
        }
        // Re-registers Theme.t as field 0. Missing keys give 0 through safeUnbox.
        if ((dirtyFlags & 0x5L) != (0)) {
            // read theme.t
            themeColorMap = Theme.t;

            updateRegistration(0, themeColorMap);

            if (themeColorMap != null) {
                // read theme.t.get()
                themeColorMapGet = themeColorMap.get();
            }

            // read theme.t.get().get("T3")
            androidDatabindingViewDataBindingSafeUnboxThemeColorT3ThemeColorT3Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("T3") : null);
            // read theme.t.get().get("T1")
            androidDatabindingViewDataBindingSafeUnboxThemeColorT1 = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("T1") : null);
            // read theme.t.get().get("L2")
            androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null = ViewDataBinding.safeUnbox(themeColorMapGet != null ? themeColorMapGet.get("L2") : null);
        }
        // Theme.T1 is a plain static read, done only under the full-rebind bit.
        if ((dirtyFlags & 0x4L) != (0)) {
            // read theme.T1
            themeT1 = Theme.T1;
        }

        // The code goes to the digital text view and the name goes to the label.
        if ((dirtyFlags & 0x6L) != (0)) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.digitalText, fundGetPrimaryGoodsGoodsCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, formatAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratioView, fundSellCountToStrFundValueRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, fundGetPrimaryGoodsGoodsName);
        }
        // From the map, the code text uses T3, the value and ratio texts use T1, and the divider
        // uses L2.
        if ((dirtyFlags & 0x5L) != (0)) {
            BindingAdapters.setTextColorRes(this.digitalText, androidDatabindingViewDataBindingSafeUnboxThemeColorT3ThemeColorT3Null);
            BindingAdapters.setTextColorRes(this.valueView, androidDatabindingViewDataBindingSafeUnboxThemeColorT1);
            BindingAdapters.setTextColorRes(this.ratioView, androidDatabindingViewDataBindingSafeUnboxThemeColorT1);
            this.divider.setBackgroundColor(androidDatabindingViewDataBindingSafeUnboxThemeColorL2ThemeColorL2Null);
        }
        // This block needs bit 0x4, so a color-map change alone does not recolor the label.
        if ((dirtyFlags & 0x4L) != (0)) {
            BindingAdapters.setTextColorRes(this.labelText, themeT1);
        }
    }

}
