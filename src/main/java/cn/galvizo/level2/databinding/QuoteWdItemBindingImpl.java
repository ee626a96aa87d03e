/*
 * Binds one price-level row to a WDViewModel.PriceLevelItem and to three shared Theme observables:
 * theme colors, UI scale and a typeface. The row is a ConstraintLayout holding two
 * AutoShrinkTextViews, two TextViews and two plain Views. Each observable change, or a new item,
 * sets its own bit in mDirtyFlags (0x1 colors, 0x2 scale, 0x4 typeface, 0x8 item) and requests a
 * rebind. invalidateAll sets 0x40, which every group mask in executeBindings includes.
 * executeBindings first computes the values for each dirty group and then applies them view by
 * view. A scale change therefore resizes text and spacing without touching the text, and a new
 * item replaces text without recomputing any size.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class QuoteWdItemBindingImpl extends QuoteWdItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    private final AutoShrinkTextView titleView;
    private long mDirtyFlags = -1L;

    public QuoteWdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7-slot array holds the root at 0, rightLine at 1, labelText at 2, valueText at 3,
        // titleView at 4, shrinkText at 5 and leftLine at 6. titleView is kept in a private field
        // here, while the other five go to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuoteWdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables tracked by local id, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleView = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[4];
        this.titleView.setTag(null);
        this.shrinkText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.leftLine.setTag(null);
        this.rightLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40 alone, which is enough because each group
                // mask contains 0x40.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 33 and 34 are accepted; any other id returns false.
        if (22 == variableId) {
            setViewModel((cn.galvizo.level2.quote.vm.WDViewModel.PriceLevelItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.quote.vm.WDViewModel.PriceLevelItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that id 22 changed, then schedules the rebind that reads the
        // new item.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.textSize = Position;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.themeColor = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is theme colors, 1 is
        // UI scale and 2 is the typeface.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeDigtalTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // As in the other handlers, only fieldId 0 counts; bit 0x2 later makes executeBindings
        // recompute every scaled size.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigtalTypeface(android.databinding.ObservableField<android.graphics.Typeface> DigtalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a change that arrives while binding sets new
            // bits and triggers another pass.
            mDirtyFlags = 0L;
        }
        WDViewModel.PriceLevelItem item = viewModel;
        // 0x41 is the colors bit plus the invalidateAll bit. For example, flags of 0x2 from a
        // scale change give 0x41&0x2 = 0, so the volume color is left as it was.
        long themeColorsDirty = 0x41L & dirtyFlags;
        int priceColor = 0;
        int volumeColor;
        if (themeColorsDirty != 0L) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            // A null map or a missing key unboxes to 0, and that 0 is then passed to
            // setTextColorRes on shrinkText.
            volumeColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("SP19") : null);
        } else {
            volumeColor = 0;
        }
        long viewModelDirty = 0x48L & dirtyFlags;
        String price;
        String label;
        String volume;
        // If the item is null or its group is clean, price, label and volume stay null and
        // priceColor stays 0. These values are pushed only when bit 0x8 or 0x40 is set.
        if (viewModelDirty != 0L && item != null) {
            label = item.levelText;
            volume = item.volume;
            priceColor = item.color;
            price = item.price;
        } else {
            price = null;
            label = null;
            volume = null;
        }
        long uiScaleDirty = 0x42L & dirtyFlags;
        float uiScale = 0.0F;
        float volumeTextSize;
        float labelTextSize;
        float bottomSpaceHeight;
        float priceTextSize;
        float priceWidth;
        float volumeWidth;
        float topSpaceHeight;
        float infoTextSize;
        // Each text size and width multiplies a dimension resource by uiScale, while the two
        // padding heights divide by it. At scale 1.5, a 20px text size becomes 30px and a 12px
        // padding becomes 8px.
        if (uiScaleDirty != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            // If UI_SCALE is null, uiScale stays 0. Every product is then 0, and under float
            // division the two padding quotients become infinite.
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            labelTextSize = labelText.getResources().getDimension(R.dimen.quote_text_size) * uiScale;
            topSpaceHeight = rightLine.getResources().getDimension(R.dimen.wd_item_padding) / uiScale;
            priceTextSize = titleView.getResources().getDimension(R.dimen.quote_text_size) * uiScale;
            priceWidth = titleView.getResources().getDimension(R.dimen.px72) * uiScale;
            bottomSpaceHeight = leftLine.getResources().getDimension(R.dimen.wd_item_padding) / uiScale;
            volumeWidth = shrinkText.getResources().getDimension(R.dimen.px52) * uiScale;
            volumeTextSize = shrinkText.getResources().getDimension(R.dimen.quote_text_size) * uiScale;
            infoTextSize = uiScale * this.valueText.getResources().getDimension(R.dimen.quote_text_size);
        } else {
            volumeTextSize = 0.0F;
            labelTextSize = 0.0F;
            priceTextSize = 0.0F;
            priceWidth = 0.0F;
            infoTextSize = 0.0F;
            topSpaceHeight = 0.0F;
            bottomSpaceHeight = 0.0F;
            volumeWidth = 0.0F;
        }
        long typefaceDirty = dirtyFlags & 0x44L;
        Typeface digtalTypeface;
        if (typefaceDirty != 0L) {
            android.databinding.ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            // Registers the typeface observable under local id 2, so a later change sets bit 0x4
            // through onFieldChange.
            updateRegistration(2, digtalTypefaceO);
            // A null observable leaves the typeface null, and setTypeface(null) then gives both
            // number views the platform default.
            if (digtalTypefaceO != null) {
                digtalTypeface = digtalTypefaceO.get();
            } else {
                digtalTypeface = null;
            }
        } else {
            digtalTypeface = null;
        }
        if (uiScaleDirty != 0L) {
            // titleView and shrinkText each get a width and a pixel text size, valueText and
            // labelText get only a text size, and the two plain Views get only a height.
            DataBindingAdapters.setScaleWidth(this.titleView, priceWidth);
            this.titleView.setTextSizePx(priceTextSize);
            DataBindingAdapters.setScaleWidth(this.shrinkText, volumeWidth);
            this.shrinkText.setTextSizePx(volumeTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.valueText, infoTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.labelText, labelTextSize);
            DataBindingAdapters.setScaleHeight(this.leftLine, bottomSpaceHeight);
            DataBindingAdapters.setScaleHeight(this.rightLine, topSpaceHeight);
        }
        if (viewModelDirty != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, price);
            // priceColor comes from the item, while shrinkText's color at the end comes from the
            // theme map, so the two number views take their colors from different sources.
            BindingAdapters.setTextColorRes(this.titleView, priceColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shrinkText, volume);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
        }
        if (typefaceDirty != 0L) {
            // Only the two AutoShrinkTextViews receive this typeface; valueText and labelText keep
            // theirs.
            this.titleView.setTypeface(digtalTypeface);
            this.shrinkText.setTypeface(digtalTypeface);
        }
        if (themeColorsDirty != 0L) {
            BindingAdapters.setTextColorRes(this.shrinkText, volumeColor);
        }
    }
}
