/*
 * Binds one fund-flow row by turning a fund item's primary and related goods, net amount and
 * streak days into texts and colours on the row's views, with the theme colour map supplying the
 * other colours. setFund and the theme map's change callback only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object's lock,
 * computes only the values whose bits are set, and writes them to the views. The theme map is
 * observed through slot 0, registered during the bind itself, and the net amount's sign adds a bit
 * mid-bind that picks the rise or the fall colour.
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
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Item binding for one HgtFundItem. Dirty bits: 0x1 theme colour map changed, 0x2 fund set, 0x4
 * full invalidate. 0x8/0x10 are set during a bind to pick the fall or rise colour.
 */
public class FundStockItemBinding extends ItemHgtFundContentTopIndustryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 8 and 9 carry ids but no bound expressions; mapBindings places them at these indexes
     * of the ten-slot array so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_stock, 8);
        sViewsWithIds.put(R.id.layout_stock_related, 9);
    }

    @NonNull
    private final DigitalTextView mPriceView;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4; it is
     * read and written only inside blocks synchronized on this object, and any non-zero value
     * means a bind is pending.
     */
    private long mDirtyFlags = -1L;

    public FundStockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout once and fills ten slots, using the bound views'
        // layout tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FundStockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register; only slot 0, the
        // theme colour map, is used.
        super(bindingComponent, root, 1
                , (cn.galvizo.acg.widget.DigitalTextView) bindings[2]
                , (cn.galvizo.acg.widget.DigitalTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[7]
        );
        // The layout tags used to locate views are cleared once each view has been taken from the
        // array.
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.rightBox.setTag(null);
        this.mPriceView = (cn.galvizo.acg.widget.DigitalTextView) bindings[4];
        this.mPriceView.setTag(null);
        this.labelA.setTag(null);
        this.labelB.setTag(null);
        this.labelC.setTag(null);
        this.rightBox.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets a value, including labelB's colour,
        // which only bit 0x4 writes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: bit 0x4 alone is enough, because the group masks 0x7,
            // 0x6, 0x5 and 0x4 used in executeBindings all contain it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in executeBindings with Theme.t; any other slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFundMap((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFundMap(ObservableField<java.util.HashMap<String, Integer>> FundMap, int fieldId) {
        // Only field id 0, the whole value of the observable field, marks the map dirty; returning
        // true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the variable id of the fund; any other id is reported as not handled by returning
        // false.
        if (31 == variableId) {
            setFund((HgtFundItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFund(@Nullable HgtFundItem Fund) {
        // The item goes into the superclass field vm, which executeBindings reads; null is
        // accepted and binds as an empty row with a zero amount.
        this.vm = Fund;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared in one locked step, so a setter that runs during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HgtFundItem fund = vm;
        // Bits 0x1, 0x2 and 0x4 all enter this block: a theme-only change still needs the net sign
        // to choose the streak label colour, even though no text is rewritten.
        long fundDirty = dirtyFlags & 0x7L;
        Integer fallColorValue = null;
        Integer riseColorValue = null;
        boolean streakVisible;
        String flowText;
        boolean netPositive;
        int netColor;
        String netText;
        String relatedGoodsName;
        String streakText;
        int flowColor;
        String goodsName;
        String goodsCode;
        if (fundDirty != 0) {
            long category;
            int exchange;
            // Goods and amount texts are read only when the fund changed or everything was
            // invalidated; on a theme-only pass exchange and category stay 0, and netText is not
            // computed either.
            if ((dirtyFlags & 0x6L) != 0) {
                int streakDays;
                Goods relatedGoods;
                Goods primaryGoods;
                long flowAmount;
                if (fund != null) {
                    streakDays = fund.streakDays;
                    relatedGoods = fund.getSecondaryGoods();
                    primaryGoods = fund.getPrimaryGoods();
                    flowAmount = fund.netAmount;
                    streakText = fund.getStreakText();
                } else {
                    flowAmount = 0L;
                    relatedGoods = null;
                    primaryGoods = null;
                    streakText = null;
                    streakDays = 0;
                }
                // Example: streakDays 1 hides the streak label, 3 shows it; a null fund gives 0
                // and hides it.
                streakVisible = streakDays > 1;
                // flowAmount and netAmount below both come from fund.netAmount, so changeText and
                // mPriceView get the same colour from getColorByZD.
                flowColor = ColorUtils.getColorByZD(flowAmount);
                if (relatedGoods != null) {
                    relatedGoodsName = relatedGoods.getGoodsName();
                } else {
                    relatedGoodsName = null;
                }
                if (primaryGoods != null) {
                    category = primaryGoods.getCategory();
                    exchange = primaryGoods.getExchange();
                    goodsCode = primaryGoods.getGoodsCode();
                    goodsName = primaryGoods.getGoodsName();
                } else {
                    category = 0L;
                    goodsName = null;
                    goodsCode = null;
                    exchange = 0;
                }
                flowText = DataUtils.formatJL(flowAmount, exchange, category);
            } else {
                category = 0L;
                flowText = null;
                relatedGoodsName = null;
                streakText = null;
                goodsName = null;
                goodsCode = null;
                streakVisible = false;
                exchange = 0;
                flowColor = 0;
            }
            long netAmount;
            if (fund != null) {
                netAmount = fund.netAmount;
            } else {
                netAmount = 0L;
            }
            // Zero counts as not positive: an amount of 0, or a null fund, selects the fall bit
            // 0x8, while 1500 selects 0x10.
            netPositive = netAmount > 0L;
            if (fundDirty != 0) {
                // 0x10 reads the C1 colour, 0x8 the C3 colour
                dirtyFlags |= netPositive ? 0x10L : 0x8L;
            }
            // Checked again because fundDirty can come from the theme bit alone; then no amount
            // text or colour is produced.
            if ((dirtyFlags & 0x6L) != 0) {
                netColor = ColorUtils.getColorByZD(netAmount);
                netText = DataUtils.formatJL(netAmount, exchange, category);
            } else {
                netText = null;
                netColor = 0;
            }
        } else {
            netText = null;
            relatedGoodsName = null;
            streakText = null;
            goodsName = null;
            goodsCode = null;
            flowText = null;
            netColor = 0;
            streakVisible = false;
            flowColor = 0;
            netPositive = false;
        }
        long themeDirty = dirtyFlags & 0x4L;
        int goodsNameColor;
        if (themeDirty != 0) {
            // Theme.T1 is read as a plain value, not from the observed map, so only a full
            // invalidate recolours labelB; a map change (0x1) does not.
            goodsNameColor = Theme.T1;
        } else {
            goodsNameColor = 0;
        }
        long colorsDirty = dirtyFlags & 0x5L;
        int codeColor;
        int relatedNameColor;
        int dividerColor;
        HashMap<String, Integer> colorMap;
        if (colorsDirty != 0) {
            ObservableField<HashMap<String, Integer>> colors = Theme.t;
            // Registering inside the bind ties slot 0 to the current Theme.t, so a later change to
            // that field sets bit 0x1 through onChangeFundMap.
            updateRegistration(0, colors);
            if (colors != null) {
                colorMap = colors.get();
            } else {
                colorMap = null;
            }
            Integer t3Value;
            Integer dividerValue;
            Integer t1Value;
            if (colorMap != null) {
                dividerValue = colorMap.get("L2");
                t1Value = colorMap.get("T1");
                t3Value = colorMap.get("T3");
            } else {
                dividerValue = null;
                t3Value = null;
                t1Value = null;
            }
            // safeUnbox turns a missing key into 0, so a map without L2, T1 or T3 gives colour 0
            // to that view.
            dividerColor = safeUnbox(dividerValue);
            relatedNameColor = safeUnbox(t1Value);
            codeColor = safeUnbox(t3Value);
        } else {
            colorMap = null;
            relatedNameColor = 0;
            dividerColor = 0;
            codeColor = 0;
        }
        // Bits 0x8 and 0x10 exist only in this local copy, set above when fundDirty was non-zero;
        // the map is fetched again because colorMap stays null when only the fund bit 0x2 was set.
        if ((dirtyFlags & 0x18L) != 0) {
            ObservableField<HashMap<String, Integer>> colors = Theme.t;
            updateRegistration(0, colors);
            if (colors != null) {
                colorMap = colors.get();
            }
            if ((dirtyFlags & 0x8L) != 0 && colorMap != null) {
                fallColorValue = colorMap.get("C3");
            }
            if ((dirtyFlags & 0x10L) != 0 && colorMap != null) {
                riseColorValue = colorMap.get("C1");
            }
        }
        long labelDirty = dirtyFlags & 0x7L;
        int labelColor;
        if (labelDirty != 0) {
            // Only the colour chosen by the sign was fetched and the other stays null; a missing
            // C1 or C3 key unboxes to 0.
            labelColor = safeUnbox(netPositive ? riseColorValue : fallColorValue);
        } else {
            labelColor = 0;
        }
        // Grouped by bit, so a theme-only pass skips every text and touches just the colours.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, goodsCode);
            TextViewBindingAdapter.setText(this.changeText, flowText);
            BindingAdapters.setTextColorRes(this.changeText, flowColor);
            TextViewBindingAdapter.setText(this.mPriceView, netText);
            BindingAdapters.setTextColorRes(this.mPriceView, netColor);
            DataBindingAdapters.setGoneUnless(this.labelA, streakVisible);
            TextViewBindingAdapter.setText(this.labelA, streakText);
            TextViewBindingAdapter.setText(this.labelB, goodsName);
            TextViewBindingAdapter.setText(this.labelC, relatedGoodsName);
        }
        if (colorsDirty != 0) {
            BindingAdapters.setTextColorRes(this.priceText, codeColor);
            BindingAdapters.setTextColorRes(this.labelC, relatedNameColor);
            this.rightBox.setBackgroundColor(dividerColor);
        }
        if (labelDirty != 0) {
            // labelColor goes both to the streak text and to Drawables.setViewBackground, together
            // with the px4 dimension.
            BindingAdapters.setTextColorRes(this.labelA, labelColor);
            TextView streakView = this.labelA;
            // The px4 dimension is read from resources on every pass that rewrites the streak
            // label colour.
            float px4 = streakView.getResources().getDimension(R.dimen.px4);
            Drawables.setViewBackground(streakView, 0, null, labelColor, 0.0F, 1, 0.0F, 0.0F, 0.0F, px4, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
        }
        if (themeDirty != 0) {
            BindingAdapters.setTextColorRes(this.labelB, goodsNameColor);
        }
    }
}
