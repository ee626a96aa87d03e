/*
 * Fills a fund row from the item's primary goods and its netAmount, status, level and streak
 * fields, and colors that row from Theme.colorMap. setFundItem and theme changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, computes all
 * strings and colors first, then writes only the views whose bits are set. As a result, a new item
 * never restyles the theme colors and a theme change never recomputes the text. The invalidate-all
 * bit set by the constructor makes the first pass do both.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Binds one HgtFundItem row: code, name, net amount, status and level ratios, and a streak
 * label, with colors from Theme.colorMap. The dirty bits are listed at the end of the class.
 */
public class NorthSouthFundDetailBinding extends ItemHgtFundContentTopSellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout_stock has no binding tag, so it is found by id and placed in slot 8 of the
        // nine-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_stock, 8);
    }
    @NonNull
    private final cn.galvizo.acg.widget.DigitalTextView amountText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView changeText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView ratioText;
    private long mDirtyFlags = -1L;

    public NorthSouthFundDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // There are nine slots: indices 0 to 7 come from tagged views, and index 8 comes from the
        // id table above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private NorthSouthFundDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the views in slots 2, 8, 0, 3, 1 and 7, and this class keeps
        // slots 4, 5 and 6. The 1 reserves the single observed-field slot, which is used for
        // Theme.colorMap.
        super(bindingComponent, view, 1, (DigitalTextView) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[1], (View) bindings[7]);
        // Clears the tags that mapBindings read for every tagged view; layout_stock, which was
        // found by id, is left alone.
        this.codeText.setTag(null);
        this.footer.setTag(null);
        this.amountText = (DigitalTextView) bindings[4];
        this.amountText.setTag(null);
        this.changeText = (AutoShrinkTextView) bindings[5];
        this.changeText.setTag(null);
        this.ratioText = (AutoShrinkTextView) bindings[6];
        this.ratioText.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        // Dirties everything so the first pass fills in both the text and the colors.
        invalidateAll();
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> FieldTheme, int fieldId) {
        // Only fieldId 0 sets the theme bit; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
        }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x4, stands for everything, because both masks in executeBindings
                // (0x6 and 0x5) include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 31 is handled; any other id returns false, and an object of the wrong type
            // throws ClassCastException.
            if (31 == variableId) {
                setFundItem((cn.galvizo.level2.north_south_fund.HgtFundItem) variable);
            }
            else  {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFundItem(@Nullable cn.galvizo.level2.north_south_fund.HgtFundItem FundItem) {
        // Stores the item, ORs in bit 0x2, notifies observers of id 31 and asks for a rebind;
        // repeated calls before the rebind merge into one pass.
        this.viewModel = FundItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long itemCategory;
        // Snapshot and clear happen under the lock, so a setter that runs during binding leaves a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            itemCategory = 0L;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.north_south_fund.HgtFundItem localFundItem = viewModel;
        // Text work runs for 0x2 or 0x4. For example, setFundItem alone leaves 0x2: 0x6 & 0x2 =
        // 0x2 runs this block, while 0x5 & 0x2 = 0 skips the color block.
        long fundItemFlags = 0x6L & dirtyFlags;
        String dataItemStreakText;
        int colorByZDDataItemStatus;
        String itemName;
        String statusRatioText;
        String netAmountText;
        String levelRatioText;
        boolean dataItemStreakDaysGt1;
        String codeText;
        if (fundItemFlags != 0L) {
            int dataItemStreakDays;
            Goods item;
            long itemPrice;
            int dataItemLevel;
            int dataItemStatus;
            if (localFundItem != null) {
                dataItemStreakDays = localFundItem.streakDays;
                item = localFundItem.getPrimaryGoods();
                itemPrice = localFundItem.netAmount;
                dataItemStreakText = localFundItem.getStreakText();
                dataItemLevel = localFundItem.level;
                dataItemStatus = localFundItem.status;
            } else {
                // A null item binds as zeros and nulls, so the code and name are empty, the streak
                // label is hidden, and a zero amount, status and level are formatted.
                itemPrice = 0L;
                dataItemStatus = 0;
                dataItemStreakDays = 0;
                item = null;
                dataItemStreakText = null;
                dataItemLevel = 0;
            }
            // the streak label is only shown for more than one day
            dataItemStreakDaysGt1 = dataItemStreakDays > 1;
            String dataItemLevelJavaLangString = String.valueOf(dataItemLevel);
            // The status sets the change text's color, not the theme, so that color is rewritten
            // with the item and never in the theme block.
            colorByZDDataItemStatus = ColorUtils.getColorByZD(dataItemStatus);
            String dataItemStatusJavaLangString = String.valueOf(dataItemStatus);
            int itemExchange;
            if (item != null) {
                itemExchange = item.getExchange();
                codeText = item.getGoodsCode();
                // Category is read only here; when there is no goods it keeps the 0 assigned under
                // the lock.
                itemCategory = item.getCategory();
                itemName = item.getGoodsName();
            } else {
                itemExchange = 0;
                itemName = null;
                codeText = null;
            }
            // Level and status reach formatValueRatio as decimal strings; for example, level 3 is
            // passed as "3".
            String levelRatio = DataUtils.formatValueRatio(dataItemLevelJavaLangString);
            statusRatioText = DataUtils.formatValueRatio(dataItemStatusJavaLangString);
            // Exchange and category fall back to 0 when there is no goods, so netAmount is still
            // formatted.
            netAmountText = DataUtils.formatJL(itemPrice, itemExchange, itemCategory);
            levelRatioText = String.valueOf(levelRatio);
        } else {
            statusRatioText = null;
            netAmountText = null;
            levelRatioText = null;
            colorByZDDataItemStatus = 0;
            dataItemStreakDaysGt1 = false;
            codeText = null;
            itemName = null;
            dataItemStreakText = null;
        }
        // Colors are resolved for 0x1 or 0x4. A theme change alone gives 0x5 & 0x1 = 0x1 but 0x6 &
        // 0x1 = 0, so the texts and the status color stay as they were.
        long themeFlags = dirtyFlags & 0x5L;
        int colorT3;
        int colorL2;
        int colorT1;
        int colorC3;
        if (themeFlags != 0L) {
            ObservableField<HashMap<String, Integer>> fieldTheme = Theme.colorMap;
            // Re-registering on each pass keeps Theme.colorMap observed as local field 0, which is
            // how theme changes reach onFieldChange.
            updateRegistration(0, fieldTheme);
            HashMap<String, Integer> themeColors;
            if (fieldTheme != null) {
                themeColors = fieldTheme.get();
            } else {
                themeColors = null;
            }
            Integer themeC3;
            Integer themeT1;
            Integer themeL2;
            Integer themeT3;
            if (themeColors != null) {
                themeT1 = themeColors.get("T1");
                themeC3 = themeColors.get("C3");
                themeL2 = themeColors.get("L2");
                themeT3 = themeColors.get("T3");
            } else {
                themeT3 = null;
                themeC3 = null;
                themeT1 = null;
                themeL2 = null;
            }
            // A missing map or key unboxes to 0, so each color falls back to 0.
            colorT1 = ViewDataBinding.safeUnbox(themeT1);
            colorC3 = ViewDataBinding.safeUnbox(themeC3);
            colorL2 = ViewDataBinding.safeUnbox(themeL2);
            colorT3 = ViewDataBinding.safeUnbox(themeT3);
        } else {
            colorC3 = 0;
            colorL2 = 0;
            colorT3 = 0;
            colorT1 = 0;
        }
        // All item-derived values are written together. nameText holds the streak label and is
        // gone unless the streak flag is set, while valueText holds the goods name.
        if (fundItemFlags != 0L) {
            TextViewBindingAdapter.setText(this.codeText, codeText);
            TextViewBindingAdapter.setText(this.amountText, netAmountText);
            BindingAdapters.setTextColorRes(this.changeText, colorByZDDataItemStatus);
            TextViewBindingAdapter.setText(this.changeText, statusRatioText);
            TextViewBindingAdapter.setText(this.ratioText, levelRatioText);
            DataBindingAdapters.setGoneUnless(this.nameText, dataItemStreakDaysGt1);
            TextViewBindingAdapter.setText(this.nameText, dataItemStreakText);
            TextViewBindingAdapter.setText(this.valueText, itemName);
        }
        if (themeFlags != 0L) {
            // codeText and ratioText share colorT3, and amountText and the streak label share
            // colorC3.
            BindingAdapters.setTextColorRes(this.codeText, colorT3);
            BindingAdapters.setTextColorRes(this.amountText, colorC3);
            BindingAdapters.setTextColorRes(this.ratioText, colorT3);
            BindingAdapters.setTextColorRes(this.nameText, colorC3);
            TextView streakView = this.nameText;
            // Gives the streak label a background built from colorC3 and the px4 dimension, with
            // most other arguments zero or null. It is rebuilt on every theme pass so that it
            // follows colorC3.
            Drawables.setViewBackground(streakView, 0, null, colorC3, 0.0F, 1, 0.0F, 0.0F, 0.0F, streakView.getResources().getDimension(R.dimen.px4),
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setTextColorRes(this.valueText, colorT1);
            // The divider takes colorL2 as a plain background color.
            this.divider.setBackgroundColor(colorL2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, the invalidate-all bit included, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): fundItem
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
