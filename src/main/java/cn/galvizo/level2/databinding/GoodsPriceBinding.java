package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Shows a quote's price fields. Text colours follow the theme map, while prices and their colours
 * follow the bound goods. Flag bits are 1 for the theme map, 2 for goods and 4 for a full
 * invalidation.
 */
public class GoodsPriceBinding extends IncludeKAnalysisIntervalItemsDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final DigitalTextView tvAmplitude;
    @NonNull
    private final AutoShrinkTextView tvAverage;
    @NonNull
    private final AutoShrinkTextView tvChange;
    @NonNull
    private final DigitalTextView tvHigh;
    @NonNull
    private final AutoShrinkTextView tvNewPrice;
    @NonNull
    private final AutoShrinkTextView tvOpen;
    @NonNull
    private final AutoShrinkTextView tvPrice;
    @NonNull
    private final AutoShrinkTextView tvPriceChange;
    @NonNull
    private final DigitalTextView tvPreClose;
    @NonNull
    private final DigitalTextView tvRate;
    @NonNull
    private final DigitalTextView tvTurnover;
    @NonNull
    private final DigitalTextView tvVolume;

    public GoodsPriceBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen views, indices 0 to 12, none of them looked up by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private GoodsPriceBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, 0, holds the theme colour map.
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvRate = (DigitalTextView) bindings[1];
        this.tvRate.setTag(null);
        this.tvHigh = (DigitalTextView) bindings[10];
        this.tvHigh.setTag(null);
        this.tvPrice = (AutoShrinkTextView) bindings[11];
        this.tvPrice.setTag(null);
        this.tvPriceChange = (AutoShrinkTextView) bindings[12];
        this.tvPriceChange.setTag(null);
        this.tvPreClose = (DigitalTextView) bindings[2];
        this.tvPreClose.setTag(null);
        this.tvOpen = (AutoShrinkTextView) bindings[3];
        this.tvOpen.setTag(null);
        this.tvChange = (AutoShrinkTextView) bindings[4];
        this.tvChange.setTag(null);
        this.tvAmplitude = (DigitalTextView) bindings[5];
        this.tvAmplitude.setTag(null);
        this.tvVolume = (DigitalTextView) bindings[6];
        this.tvVolume.setTag(null);
        this.tvNewPrice = (AutoShrinkTextView) bindings[7];
        this.tvNewPrice.setTag(null);
        this.tvAverage = (AutoShrinkTextView) bindings[8];
        this.tvAverage.setTag(null);
        this.tvTurnover = (DigitalTextView) bindings[9];
        this.tvTurnover.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Masks 5 and 6 in executeBindings both include bit 4, so a full invalidation redraws
            // colours and texts alike.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i != 0) {
            return false;
        }
        // Slot 0 is the only registered observable, so any other index is ignored.
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) ((ObservableField) obj), fieldId);
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int i) {
        // Only a whole-value change of the map (field id 0) marks the theme bit.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (14 != i) {
            return false;
        }
        setGoods((Goods) obj);
        return true;
    }

    @Override
    public void setGoods(@Nullable Goods goods) {
        this.mGoods = goods;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Observers of this binding are notified first; the rebind scheduled next is what
        // refreshes the views.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Goods goods = this.mGoods;
        // bit 1: theme colors changed, bit 2: goods changed
        long themeFlags = 5 & flags;
        int priceColor = 0;
        String priceText = null;
        int colorT1;
        int colorT3;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            // Registered again on each theme pass, so slot 0 tracks whichever field Theme.colorMap
            // holds now.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> hashMap;
            if (themeColors != null) {
                hashMap = themeColors.get();
            } else {
                hashMap = null;
            }
            Integer numT1;
            Integer numT3;
            if (hashMap != null) {
                numT1 = hashMap.get("T1");
                numT3 = hashMap.get("T3");
            } else {
                numT3 = null;
                numT1 = null;
            }
            // A missing map or key unboxes to 0.
            colorT1 = safeUnbox(numT1);
            colorT3 = safeUnbox(numT3);
        } else {
            colorT3 = 0;
            colorT1 = 0;
        }
        long goodsFlags = 6 & flags;
        String priceChangeText;
        String openText;
        int priceChangeColor;
        int zdColor;
        String newPriceText;
        String averageText;
        String changeText;
        // Every text and every goods-derived colour comes from the same goods reference read
        // above.
        if (goodsFlags != 0) {
            newPriceText = DataUtils.formatPrice(goods, 106);
            changeText = DataUtils.formatZDF(goods, 90);
            priceChangeText = DataUtils.formatPrice(goods, 5);
            openText = DataUtils.formatZDF(goods, 85);
            priceText = DataUtils.formatPrice(goods, 4);
            priceColor = ColorUtils.getColorByLastClose(goods, 4);
            priceChangeColor = ColorUtils.getColorByLastClose(goods, 5);
            zdColor = ColorUtils.getColorByZD(goods, 84);
            averageText = DataUtils.formatPrice(goods, 6);
        } else {
            changeText = null;
            newPriceText = null;
            priceChangeText = null;
            openText = null;
            averageText = null;
            zdColor = 0;
            priceChangeColor = 0;
        }
        // tvChange and tvNewPrice take T1 and the rest take T3. tvPrice, tvPriceChange, tvOpen and
        // tvAverage are coloured from the goods instead, so a theme change leaves them as they
        // are.
        if (themeFlags != 0) {
            BindingAdapters.setTextColorRes(this.tvRate, colorT3);
            BindingAdapters.setTextColorRes(this.tvHigh, colorT3);
            BindingAdapters.setTextColorRes(this.tvPreClose, colorT3);
            BindingAdapters.setTextColorRes(this.tvChange, colorT1);
            BindingAdapters.setTextColorRes(this.tvAmplitude, colorT3);
            BindingAdapters.setTextColorRes(this.tvVolume, colorT3);
            BindingAdapters.setTextColorRes(this.tvNewPrice, colorT1);
            BindingAdapters.setTextColorRes(this.tvTurnover, colorT3);
        }
        if (goodsFlags != 0) {
            BindingAdapters.setTextColorRes(this.tvPrice, priceColor);
            TextViewBindingAdapter.setText(this.tvPrice, priceText);
            BindingAdapters.setTextColorRes(this.tvPriceChange, priceChangeColor);
            TextViewBindingAdapter.setText(this.tvPriceChange, priceChangeText);
            // tvOpen and tvAverage share one colour.
            BindingAdapters.setTextColorRes(this.tvOpen, zdColor);
            TextViewBindingAdapter.setText(this.tvOpen, openText);
            TextViewBindingAdapter.setText(this.tvChange, changeText);
            TextViewBindingAdapter.setText(this.tvNewPrice, newPriceText);
            BindingAdapters.setTextColorRes(this.tvAverage, zdColor);
            TextViewBindingAdapter.setText(this.tvAverage, averageText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
