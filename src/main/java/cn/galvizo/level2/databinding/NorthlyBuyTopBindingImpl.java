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

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Binds a NorthlyTopItemData row. Theme colours go to three backgrounds and five texts. Data fills
 * only valueText1 and valueText5.
 */
public class NorthlyBuyTopBindingImpl extends NorthlyTopItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, all eight views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout7;

    // dirty bits: 0x1 theme colors, 0x2 data, 0x10 all
    private long mDirtyFlags = -1L;

    /**
     * Bits: 0x1 colours, 0x2 data, 0x10 everything. 0x10 is included in both masks, 0x11 and 0x12.
     */
    public NorthlyBuyTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NorthlyBuyTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable: the theme colour map at local field 0.
        super(bindingComponent, root, 1, (android.support.constraint.ConstraintLayout) bindings[1],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.rootLayout7 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText3.setTag(null);
        this.valueText4.setTag(null);
        this.valueText5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (localFieldId != 0) {
            return false;
        }
        return onChangeThemeColors((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setData((cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData) variable);
        }
        else if (33 == variableId) {
            // A null variable throws on unboxing to int.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setCallback((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable NorthlyTopItemData Data) {
        this.itemData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Stores the value only. It sets no dirty bit, and executeBindings never reads it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stores the value only. It sets no dirty bit, and executeBindings never reads it.
     */
    public void setCallback(@Nullable DataProvider callback) {
        this.styleHolder = callback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData data = itemData;
        long colorFlags = dirtyFlags & 0x11L;
        // Initialised here and assigned only in the colour branch, and it is applied only in that
        // case.
        int textColor = 0;
        java.lang.String dataStrDescripation = null;
        int detailBgColor;
        int rootBgColor;
        int titleColor;
        int itemBgColor;

        if (colorFlags != 0) {
            ObservableField<java.util.HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            java.util.HashMap<String, Integer> colorMap;
            if (themeColors != null) {
                colorMap = themeColors.get();
            } else {
                colorMap = null;
            }
            java.lang.Integer colorB4;
            java.lang.Integer colorB1;
            java.lang.Integer colorT1;
            java.lang.Integer colorB16;
            java.lang.Integer colorT3;
            if (colorMap != null) {
                colorB4 = colorMap.get("B4");
                colorB1 = colorMap.get("B1");
                colorT1 = colorMap.get("T1");
                colorB16 = colorMap.get("B16");
                colorT3 = colorMap.get("T3");
            } else {
                colorT3 = null;
                colorB4 = null;
                colorB1 = null;
                colorT1 = null;
                colorB16 = null;
            }
            // A missing map or key unboxes to 0.
            detailBgColor = ViewDataBinding.safeUnbox(colorB4);
            rootBgColor = ViewDataBinding.safeUnbox(colorB1);
            titleColor = ViewDataBinding.safeUnbox(colorT1);
            itemBgColor = ViewDataBinding.safeUnbox(colorB16);
            textColor = ViewDataBinding.safeUnbox(colorT3);
        } else {
            detailBgColor = 0;
            rootBgColor = 0;
            titleColor = 0;
            itemBgColor = 0;
        }

        long dataFlags = dirtyFlags & 0x12L;
        java.lang.String dataStrTitleLeft;
        // A null data with the data bit set clears both texts.
        if (dataFlags != 0 && data != null) {
            dataStrTitleLeft = data.strTitleLeft;
            dataStrDescripation = data.strDescripation;
        } else {
            dataStrTitleLeft = null;
        }

        if (colorFlags != 0) {
            this.rootLayout.setBackgroundColor(rootBgColor);
            this.detailLayout.setBackgroundColor(detailBgColor);
            this.rootLayout7.setBackgroundColor(itemBgColor);
            this.valueText1.setTextColor(textColor);
            this.valueText2.setTextColor(textColor);
            this.valueText3.setTextColor(textColor);
            this.valueText4.setTextColor(textColor);
            // valueText5 shows the left title, so it takes the T1 colour while the others take T3.
            this.valueText5.setTextColor(titleColor);
        }
        if (dataFlags != 0) {
            // valueText2 to valueText4 receive colours only. Their text is never set here.
            TextViewBindingAdapter.setText(this.valueText1, dataStrDescripation);
            TextViewBindingAdapter.setText(this.valueText5, dataStrTitleLeft);
        }
    }
}
