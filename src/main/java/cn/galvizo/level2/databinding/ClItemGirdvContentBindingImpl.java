package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import app.binding.BindingAdapters;
import cn.galvizo.level2.main.master.strategy.StrategyCard;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.HashMap;

/**
 * List row for a StrategyCard.StrategyItem. It observes theme colors as field 0, UI scale as field
 * 1 and the digit typeface as field 2. Only setting the item schedules a rebind.
 */
public class ClItemGirdvContentBindingImpl extends ClItemGirdvContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    public ClItemGirdvContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClItemGirdvContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.rateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. Every mask below (0x41, 0x42, 0x44, 0x48) contains it,
            // so a full refresh rebinds everything.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22, 33 and 34 are the ids for item, gravity and clickListener.
        if (22 == variableId) {
            setItem((StrategyCard.StrategyItem) variable);
        }
        else if (33 == variableId) {
            // The value is cast to Integer and then unboxed into setGravity(int). A null value
            // therefore throws NullPointerException.
            setGravity((Integer) variable);
        }
        else if (34 == variableId) {
            setClickListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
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
    private boolean onChangeTypeface(ObservableField<Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets dirty bit 0x8, notifies observers of property 22 and schedules a rebind. This is the
     * only setter here that triggers one.
     */
    public void setItem(@Nullable StrategyCard.StrategyItem Item) {
        this.listItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setGravity(int Gravity) {
        // The value is only stored in count. The gravity applied below comes from item.status
        // instead.
        this.count = Gravity;
    }
    public void setClickListener(@Nullable DataProvider ClickListener) {
        this.handler = ClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StrategyCard.StrategyItem item = this.listItem;
        int colorT1 = 0;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int colorT3 = 0;
        float nameTextSize = 0;
        float uiScaleGet = 0;
        HashMap<String, Integer> themeColorsGetThemeColors = null;
        String itemDescription = null;
        String itemTitle = null;
        ObservableFloat UiScale = null;
        ObservableField<Typeface> digtalTypefaceO = null;
        Typeface digtalTypefaceOGet = null;
        View.OnClickListener itemClickListener = null;
        float rateTextSize = 0;
        float valueTextSize = 0;
        String itemFormatSigmaZf = null;
        int gravity = 0;
        Goods itemGoods = null;
        int signTextZfGoodsColor = 0;

        // 0x48 means the item changed or a full refresh was requested.
        if ((dirtyFlags & 0x48L) != 0) {

                // With a null item, every value stays null or 0. The row then gets no click
                // listener, NO_GRAVITY and cleared name and value text.
                if (item != null) {
                    // read item.clickListener
                    itemClickListener = item.clickListener;
                    // read item.goods
                    itemGoods = item.goods;
                    // read item.title
                    itemTitle = item.title;
                    // read item.description
                    itemDescription = item.description;
                    // read item.status
                    gravity = item.status;
                }


                // read DataUtils.getFormatData(item.goods, Field.ZF)
                itemFormatSigmaZf = DataUtils.getFormatData(itemGoods, Field.ZF);
                // read ColorUtils.getTextColor(item.goods, Field.ZF, -1)
                signTextZfGoodsColor = ColorUtils.getTextColor(itemGoods, Field.ZF, 0xffffffff);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ThemeColors = Theme.themeColors;
            updateRegistration(0, ThemeColors);
            if (ThemeColors != null) {
                themeColorsGetThemeColors = ThemeColors.get();
            }
            Integer themeColorsT1 = null;
            Integer themeColorsT3 = null;
            if (themeColorsGetThemeColors != null) {
                themeColorsT1 = themeColorsGetThemeColors.get("T1");
                themeColorsT3 = themeColorsGetThemeColors.get("T3");
            }
            colorT1 = safeUnbox(themeColorsT1);
            colorT3 = safeUnbox(themeColorsT3);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScaleGet = UiScale.get();
            }
            nameTextSize = nameText.getResources().getDimension(R.dimen.S5) * uiScaleGet;
            rateTextSize = rateText.getResources().getDimension(R.dimen.S8) * uiScaleGet;
            valueTextSize = valueText.getResources().getDimension(R.dimen.S8) * uiScaleGet;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            digtalTypefaceO = Theme.digtalTypefaceO;
            // Registered at slot 2, so a typeface change arrives as localFieldId 2 and sets bit
            // 0x4.
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digtalTypefaceOGet = digtalTypefaceO.get();
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mRootLayout.setOnClickListener(itemClickListener);
            this.mRootLayout.setGravity(gravity);
            TextViewBindingAdapter.setText(this.nameText, itemDescription);
            TextViewBindingAdapter.setText(this.valueText, itemTitle);
            TextViewBindingAdapter.setText(this.rateText, itemFormatSigmaZf);
            // The rate color comes from the goods, not the theme, so a theme change does not
            // recolor it.
            BindingAdapters.setTextColor(this.rateText, signTextZfGoodsColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.nameText.setTextColor(colorT3);
            this.valueText.setTextColor(colorT1);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            DataBindingAdapters.setTextSize(this.nameText, nameTextSize);
            DataBindingAdapters.setTextSize(this.valueText, valueTextSize);
            DataBindingAdapters.setTextSize(this.rateText, rateTextSize);
        }
        // The digit typeface is applied only to rateText.
        if ((dirtyFlags & 0x44L) != 0) {
            this.rateText.setTypeface(digtalTypefaceOGet);
        }
    }
}
