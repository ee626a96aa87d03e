/*
 * Binds a quote popup. Five text views show formatted figures of the goods in quoteVM.goods. An
 * extra view receives the popup view model's minute data and the current goods id, and several
 * views take colors from Theme.colorMap. Three observables are watched through listener slots
 * (color map 0, goods 1, minute data 2), while the two view-model setters and a full rebind add
 * bits 0x8, 0x10 and 0x20. executeBindings snapshots and clears the bits, recomputes only the
 * affected groups and applies them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.view.KcbExtraView;
import cn.galvizo.level2.quote.vm.KcbPopViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

import nano.MinuteDataResponse;

public class KcbPopBinding extends KcbQuoteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression. rightSep is stored at binding slot 11
     * and passed to the base constructor so it is reachable as a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rightSep, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 color map, 0x2 goods, 0x4 minute data, 0x8 quoteVM, 0x10 kcbPopVM, 0x20 full
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public KcbPopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve binding slots: the root ConstraintLayout at 0, the bound views at 1 to 10 and
        // rightSep at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private KcbPopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable listener slots used by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 3
			, (cn.galvizo.level2.quote.view.KcbExtraView) bindings[10]
			, (android.view.View) bindings[11]
			, (android.support.v7.widget.AppCompatTextView) bindings[9]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[2]
			, (android.support.v7.widget.AppCompatTextView) bindings[3]
			, (android.support.v7.widget.AppCompatTextView) bindings[7]
			, (android.widget.TextView) bindings[6]
			, (android.support.v7.widget.AppCompatTextView) bindings[4]
			, (android.support.v7.widget.AppCompatTextView) bindings[5]
			, (android.view.View) bindings[1]
			);
        this.kcbExtraView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.turnoverText.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 remains after construction, and every group mask in executeBindings
                // contains it.
                mDirtyFlags = 0x20L;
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
        // Slot 0 is the theme color map, slot 1 the quote goods and slot 2 the minute data; any
        // other slot is unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeKcbPopVMMinuteData((ObservableField<MinuteDataResponse.MinuteData_Response>) object, fieldId);
            }
            return onChangeQuoteVMGoods((ObservableField<Goods>) object, fieldId);
        }
        return onChangeThemeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }

    private boolean onChangeThemeColorMap(ObservableField<HashMap<String, Integer>> ThemeColorMap, int fieldId) {
        // Only field id 0, the whole-object change id, marks the group dirty and requests a
        // rebind. The other two callbacks follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeKcbPopVMMinuteData(ObservableField<MinuteDataResponse.MinuteData_Response> KcbPopVMMinuteData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeQuoteVMGoods(ObservableField<Goods> QuoteVMGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 54 sets quoteVM and 52 sets kcbPopVM; any other id is reported as not set.
        if (54 == variableId) {
            setQuoteVM((cn.galvizo.level2.quote.vm.QuoteViewModel) variable);
        }
        else if (52 == variableId) {
            setKcbPopVM((cn.galvizo.level2.quote.vm.KcbPopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in the minute-data mask 0x34, so a new popup view model makes the next pass
     * re-read and re-register its minuteData.
     */
    public void setKcbPopVM(@Nullable cn.galvizo.level2.quote.vm.KcbPopViewModel KcbPopVM) {
        this.kcbPopVM = KcbPopVM;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in both 0x2a and 0x28, so a new quote view model refreshes the goods texts and
     * the goods id given to the extra view.
     */
    public void setQuoteVM(@Nullable cn.galvizo.level2.quote.vm.QuoteViewModel QuoteVM) {
        this.quoteVM = QuoteVM;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuoteViewModel quoteVM = this.quoteVM;
        KcbPopViewModel kcbPopVM = this.kcbPopVM;
        // Mask 0x2a is goods change, quoteVM change or full rebind.
        long goodsDirty = 0x2aL & dirtyFlags;
        String goodsNowprice;
        String goodsAmount;
        String goodsZdf;
        String goodsVolume;
        int goodsColorTextColor;
        int goodsId;
        String goodsPrice;
        if (goodsDirty != 0) {
            ObservableField<Goods> quoteVMGoodsObservable;
            if (quoteVM != null) {
                quoteVMGoodsObservable = quoteVM.goods;
            } else {
                quoteVMGoodsObservable = null;
            }
            // Slot 1 is registered on the current view model's goods field, so a change there
            // calls onChangeQuoteVMGoods. The call is made even when the field is null.
            updateRegistration(1, quoteVMGoodsObservable);
            Goods quoteVMGoodsObservableGoods;
            if (quoteVMGoodsObservable != null) {
                quoteVMGoodsObservableGoods = quoteVMGoodsObservable.get();
            } else {
                quoteVMGoodsObservableGoods = null;
            }
            // Each formatter gets the possibly null goods and a numeric code. The single color
            // from ColorUtils.getColorByZD is reused for three of the views.
            goodsNowprice = DataUtils.formatPrice(quoteVMGoodsObservableGoods, 84);
            goodsAmount = DataUtils.formatAmount(quoteVMGoodsObservableGoods, 160);
            goodsPrice = DataUtils.formatPrice(quoteVMGoodsObservableGoods, 6);
            goodsZdf = DataUtils.formatZDF(quoteVMGoodsObservableGoods, 85);
            goodsVolume = DataUtils.formatVolume(quoteVMGoodsObservableGoods, 161);
            goodsColorTextColor = ColorUtils.getColorByZD(quoteVMGoodsObservableGoods, 6);
            // The goods id is re-read only under mask 0x28 (quoteVM or full rebind). If only the
            // goods field changed (0x2), the id stays 0 here, and the 0x28 check below also skips
            // setGoodsId, so the extra view keeps the id it holds.
            if ((dirtyFlags & 0x28L) != 0 && quoteVM != null) {
                goodsId = quoteVM.currentGoodsId();
            } else {
                goodsId = 0;
            }
        } else {
            goodsId = 0;
            goodsVolume = null;
            goodsColorTextColor = 0;
            goodsZdf = null;
            goodsPrice = null;
            goodsNowprice = null;
            goodsAmount = null;
        }
        // Mask 0x21 is color map change or full rebind.
        long themeDirty = dirtyFlags & 0x21L;
        int t1Int;
        int t3Int;
        int b1Int;
        if (themeDirty != 0) {
            ObservableField<HashMap<String, Integer>> theme_t = Theme.colorMap;
            updateRegistration(0, theme_t);
            HashMap<String, Integer> colorMap;
            if (theme_t != null) {
                colorMap = theme_t.get();
            } else {
                colorMap = null;
            }
            Integer t1Color;
            Integer t3Color;
            Integer b1Color;
            if (colorMap != null) {
                b1Color = colorMap.get("B1");
                t1Color = colorMap.get("T1");
                t3Color = colorMap.get("T3");
            } else {
                t3Color = null;
                b1Color = null;
                t1Color = null;
            }
            // safeUnbox turns a missing key or a null map into 0, so an absent color entry is
            // applied as color 0.
            b1Int = safeUnbox(b1Color);
            t1Int = safeUnbox(t1Color);
            t3Int = safeUnbox(t3Color);
        } else {
            t3Int = 0;
            b1Int = 0;
            t1Int = 0;
        }
        // Mask 0x34 is minute data change, kcbPopVM change or full rebind.
        long minuteDataDirty = dirtyFlags & 0x34L;
        MinuteDataResponse.MinuteData_Response minuteData;
        if (minuteDataDirty != 0) {
            ObservableField<MinuteDataResponse.MinuteData_Response> kcbPopVMMinuteData;
            if (kcbPopVM != null) {
                kcbPopVMMinuteData = kcbPopVM.minuteData;
            } else {
                kcbPopVMMinuteData = null;
            }
            updateRegistration(2, kcbPopVMMinuteData);
            if (kcbPopVMMinuteData != null) {
                minuteData = kcbPopVMMinuteData.get();
            } else {
                minuteData = null;
            }
        } else {
            minuteData = null;
        }
        if (minuteDataDirty != 0) {
                // The minute data is passed on even when null, for example when kcbPopVM is unset.
                this.kcbExtraView.setData(minuteData);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.kcbExtraView.setGoodsId(goodsId);
        }
        if (goodsDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, goodsAmount);
            TextViewBindingAdapter.setText(this.volumeText, goodsPrice);
            BindingAdapters.setTextColor(this.volumeText, goodsColorTextColor);
            TextViewBindingAdapter.setText(this.amountText, goodsVolume);
            TextViewBindingAdapter.setText(this.highText, goodsNowprice);
            BindingAdapters.setTextColor(this.highText, goodsColorTextColor);
            TextViewBindingAdapter.setText(this.lowText, goodsZdf);
            BindingAdapters.setTextColor(this.lowText, goodsColorTextColor);
        }
        if (themeDirty != 0) {
            // Theme colors: T3 goes to titleText and amountText, T1 to priceText, changeText and
            // turnoverText, and B1 to the divider background.
            this.titleText.setTextColor(t3Int);
            this.priceText.setTextColor(t1Int);
            this.changeText.setTextColor(t1Int);
            this.amountText.setTextColor(t3Int);
            this.turnoverText.setTextColor(t1Int);
            this.bottomDivider.setBackgroundColor(b1Int);
        }
    }
}
