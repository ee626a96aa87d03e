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

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.HongkongTongItemData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds a market row. Theme colors, UI_SCALE-scaled sizes, a digital typeface and item data each
 * have their own bit. Dirty bits: 0x1 colorMap, 0x2 UI_SCALE, 0x4 typeface, 0x8 item, 0x40 full
 * rebind.
 */
public class HongkongTongGvItemBindingImpl extends HongkongTongItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View mBackgroundView;
    @NonNull
    private final android.view.View mClickView;
    private long mDirtyFlags = -1L;

    public HongkongTongGvItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HongkongTongGvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: colorMap at 0, UI_SCALE at 1, typeface at 2. These
        // must match the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackgroundView = (android.view.View) bindings[1];
        this.mBackgroundView.setTag(null);
        this.mClickView = (android.view.View) bindings[2];
        this.mClickView.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.rateText.setTag(null);
        this.volumeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask (0x41, 0x42, 0x44, 0x48), so one call refreshes all
                // four groups.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onThemeMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        case 1 :
            return onScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        case 2 :
            return onTypefaceChanged((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onTypefaceChanged(android.databinding.ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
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
    private boolean onScaleChanged(android.databinding.ObservableFloat Scale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItemData((cn.galvizo.level2.main.marketnew.pojo.HongkongTongItemData) variable);
        }
        else if (33 == variableId) {
            setColorValue((int) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable cn.galvizo.level2.main.marketnew.pojo.HongkongTongItemData ItemData) {
        this.item = ItemData;
        synchronized(this) {
            // Bit 0x8 refreshes only the item-driven text, colors and click listener. Theme, size
            // and typeface stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setColorValue(int ColorValue) {
        this.state = ColorValue;
    }
    public void setEventHandler(@Nullable DataProvider EventHandler) {
        this.handler = EventHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemData
        HongkongTongItemData itemData = this.item;
        // theme.T3Binding
        int ThemeT3Binding;
        // theme.B27
        java.lang.Integer ThemeB27Binding;
        // theme.T1Binding
        int ThemeT1Binding;

        if ((dirtyFlags & 0x41L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            // Slot 0 must match onThemeMapChanged, which sets bit 0x1.
            updateRegistration(0, theme);
            // theme != null ? theme.get() : null
            HashMap<String, Integer> themeMapGetString;
            if (theme != null) {
                themeMapGetString = theme.get();
            } else {
                themeMapGetString = null;
            }
            // theme.T1
            java.lang.Integer ThemeT1;
            // theme.T3
            java.lang.Integer ThemeT3;
            if (themeMapGetString != null) {
                // B27 stays boxed and goes to Drawables.setBackground as null when the map or the
                // key is absent. T1 and T3 unbox to 0 instead.
                ThemeB27Binding = themeMapGetString.get("B27");
                ThemeT1 = themeMapGetString.get("T1");
                ThemeT3 = themeMapGetString.get("T3");
            } else {
                ThemeT3 = null;
                ThemeB27Binding = null;
                ThemeT1 = null;
            }
            ThemeT1Binding = ViewDataBinding.safeUnbox(ThemeT1);
            ThemeT3Binding = ViewDataBinding.safeUnbox(ThemeT3);
        } else {
            ThemeT3Binding = 0;
            ThemeB27Binding = null;
            ThemeT1Binding = 0;
        }

        java.lang.String itemDataStrJlrName;
        java.lang.String itemDataStrAmountValue;
        int itemDataColorAmount;
        java.lang.String itemDataStrJlrValue;
        int itemDataColorJlr;
        java.lang.String itemDataStrNameTong;
        java.lang.String itemDataStrAmountName;
        android.view.View.OnClickListener itemDataOnClickListener;
        // A null item still takes the else branch when 0x8 is set, so texts become null, the
        // colors 0 and the listener null.
        if ((dirtyFlags & 0x48L) != 0 && itemData != null) {
            // read itemData.strJlrName
            itemDataStrJlrName = itemData.strJlrName;
            // read itemData.strAmountName
            itemDataStrAmountName = itemData.strAmountName;
            // read itemData.strNameTong
            itemDataStrNameTong = itemData.strNameTong;
            // read itemData.colorAmount
            itemDataColorAmount = itemData.colorAmount;
            // read itemData.onClickListener
            itemDataOnClickListener = itemData.onClickListener;
            // read itemData.strAmountValue
            itemDataStrAmountValue = itemData.strAmountValue;
            // read itemData.colorJlr
            itemDataColorJlr = itemData.colorJlr;
            // read itemData.strJlrValue
            itemDataStrJlrValue = itemData.strJlrValue;
        } else {
            itemDataStrJlrValue = null;
            itemDataStrAmountValue = null;
            itemDataColorAmount = 0;
            itemDataStrJlrName = null;
            itemDataColorJlr = 0;
            itemDataStrNameTong = null;
            itemDataStrAmountName = null;
            itemDataOnClickListener = null;
        }

        // Scale.getValue()
        float scaleGetValue = 0f;
        // scale.getValue() * titleText px27
        float scaleGetValueDimenDimensPx27;
        // scale.getValue() * codeText px27
        float scaleGetValueDimenDimensPx270;
        // scale.getValue() * priceText px27
        float scaleGetValueDimenDimensPx272;
        // scale.getValue() * rateText px27
        float scaleGetValueDimenDimensPx273;
        // scale.getValue() * volumeText px31
        float scaleGetValueDimenDimensPx271;
        // scale.getValue() * mRootLayout px156
        float scaleGetValueDimenDimensPx156;
        if ((dirtyFlags & 0x42L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat scale = Theme.UI_SCALE;
            // Slot 1 must match onScaleChanged, which sets bit 0x2.
            updateRegistration(1, scale);
            if (scale != null) {
                // A null UI_SCALE leaves the scale at 0f, so every size computed below is 0.
                scaleGetValue = scale.get();
            }
            // Every dimension is multiplied by the same scale. Example: px156 resolving to 156px
            // with scale 1.5 sizes the root at 234px.
            scaleGetValueDimenDimensPx156 = mRootLayout.getResources().getDimension(R.dimen.px156) * scaleGetValue;
            scaleGetValueDimenDimensPx272 = priceText.getResources().getDimension(R.dimen.px27) * scaleGetValue;
            // volumeText uses px31; the other texts use px27.
            scaleGetValueDimenDimensPx271 = volumeText.getResources().getDimension(R.dimen.px31) * scaleGetValue;
            scaleGetValueDimenDimensPx273 = rateText.getResources().getDimension(R.dimen.px27) * scaleGetValue;
            scaleGetValueDimenDimensPx270 = codeText.getResources().getDimension(R.dimen.px27) * scaleGetValue;
            scaleGetValueDimenDimensPx27 = scaleGetValue * nameText.getResources().getDimension(R.dimen.px27);
        } else {
            scaleGetValueDimenDimensPx27 = 0f;
            scaleGetValueDimenDimensPx270 = 0f;
            scaleGetValueDimenDimensPx272 = 0f;
            scaleGetValueDimenDimensPx271 = 0f;
            scaleGetValueDimenDimensPx156 = 0f;
            scaleGetValueDimenDimensPx273 = 0f;
        }

        // typeface
        Typeface typeface;
        if ((dirtyFlags & 0x44L) != 0) {
            // read Theme.digtalTypefaceO
            ObservableField<Typeface> typeface2 = Theme.digtalTypefaceO;
            updateRegistration(2, typeface2);
            // read Theme.digtalTypefaceO.getValue()
            typeface = ((typeface2 != null) ? typeface2.get() : null);
        } else {
            typeface = null;
        }

        if ((dirtyFlags & 0x42L) != 0) {
            DataBindingAdapters.setViewSizePx(this.mRootLayout, scaleGetValueDimenDimensPx156);
            DataBindingAdapters.setTextSizePx(this.nameText, scaleGetValueDimenDimensPx27);
            DataBindingAdapters.setTextSizePx(this.codeText, scaleGetValueDimenDimensPx270);
            DataBindingAdapters.setTextSizePx(this.priceText, scaleGetValueDimenDimensPx272);
            DataBindingAdapters.setTextSizePx(this.rateText, scaleGetValueDimenDimensPx273);
            DataBindingAdapters.setTextSizePx(this.volumeText, scaleGetValueDimenDimensPx271);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The background is rebuilt from B27 on every theme pass. The arguments are
            // positional, so shifting any value changes which parameter receives it.
            Drawables.setBackground(this.mBackgroundView, 0, ThemeB27Binding, 0, 0.0f, 0, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
                // Title and code use T3, and volume uses T1. Price and rate take their colors from
                // item data under 0x48.
                this.nameText.setTextColor(ThemeT3Binding);
                this.codeText.setTextColor(ThemeT3Binding);
                this.volumeText.setTextColor(ThemeT1Binding);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mClickView.setOnClickListener(itemDataOnClickListener);
            TextViewBindingAdapter.setText(this.nameText, itemDataStrJlrName);
            TextViewBindingAdapter.setText(this.codeText, itemDataStrAmountName);
            TextViewBindingAdapter.setText(this.priceText, itemDataStrAmountValue);
            // The color int comes straight from the item and is 0 when the item is null.
            BindingAdapters.setTextColorRes(this.priceText, itemDataColorAmount);
            TextViewBindingAdapter.setText(this.rateText, itemDataStrJlrValue);
            BindingAdapters.setTextColorRes(this.rateText, itemDataColorJlr);
            TextViewBindingAdapter.setText(this.volumeText, itemDataStrNameTong);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Only price and rate get the digital typeface.
            this.priceText.setTypeface(typeface);
            this.rateText.setTypeface(typeface);
        }
    }
}
