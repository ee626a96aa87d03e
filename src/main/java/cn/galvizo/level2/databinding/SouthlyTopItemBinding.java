/*
 * Binds a row of labelled values to item data, the theme colour map and the UI scale factor.
 * invalidateAll sets the full-refresh bit 0x20; setData sets 0x4, and changes to Theme.colorMap or
 * Theme.UI_SCALE set 0x1 or 0x2 through onFieldChange. Each of these calls schedules a rebind, and
 * executeBindings then takes and clears the flags under the lock. It recomputes each group only
 * when its own bit or 0x20 is set: background and text colours, scaled heights and text sizes, and
 * two texts from the data. The display mode and event handler are only stored.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.SouthlyTopItemData;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class SouthlyTopItemBinding extends SouthlyTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 color map, 0x2 UI scale, 0x4 data, 0x20 everything
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public SouthlyTopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root and the eight child views passed to the superclass by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SouthlyTopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 1 is itemLayout, 2 extraLabel, 3 valueLabel, 4 rootLayout, 5
        // changeLabel, 6 valueShrinkView, 7 extraShrinkView, 8 changeShrinkView.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[1], (LinearLayout) bindings[4], (AutoShrinkTextView) bindings[6], (TextView) bindings[3], (AutoShrinkTextView) bindings[8], (TextView) bindings[5], (AutoShrinkTextView) bindings[7], (TextView) bindings[2]);
        // Tags on every bound view are cleared once the views are located.
        this.itemLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueShrinkView.setTag(null);
        this.valueLabel.setTag(null);
        this.changeShrinkView.setTag(null);
        this.changeLabel.setTag(null);
        this.extraShrinkView.setTag(null);
        this.extraLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is contained in all three masks used later (0x21, 0x22, 0x24), so one
            // assignment redoes every group.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 is the row data, 33 the display mode, 34 the event handler; any other id returns
        // false.
        if (22 == variableId) {
            setData((SouthlyTopItemData) variable);
        }
        else if (33 == variableId) {
            // A null passed for id 33 throws when unboxed into setDisplayMode's int parameter.
            setDisplayMode((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SouthlyTopItemData data) {
        // Unlike the other setters, new data marks bit 0x4 and schedules a rebind, so the two
        // texts are rewritten.
        this.itemData = data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that property 22 changed before the rebind is
        // requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setDisplayMode(int displayMode) {
        // Stored only; no flag is set and executeBindings does not read it.
        this.textColor = displayMode;
    }
    public void setEventHandler(@Nullable DataProvider eventHandler) {
        this.clickHandler = eventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slots 0 and 1 match the updateRegistration calls for the colour map and the UI scale
            // in executeBindings.
            return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        case 1 :
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        // Only whole-field changes count; other property ids return false without marking
        // anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a change during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The data reference is read once, so all text in this pass comes from the same object.
        SouthlyTopItemData data = itemData;
        long colorFlags = dirtyFlags & 0x21L;
        int colorB18 = 0;
        String strDescripation = null;
        int colorB21;
        int colorB16;
        int colorC7;
        int colorT3;
        // The colour mask 0x21 includes the full-refresh bit, so colours are applied on the first
        // pass even if the map never changes.
        if (colorFlags != 0) {
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(0, colorMap);
            HashMap<String, Integer> colors;
            if (colorMap != null) {
                colors = colorMap.get();
            }
            else {
                colors = null;
            }
            Integer boxedB21;
            Integer boxedB16;
            Integer boxedC7;
            Integer boxedB18;
            Integer boxedT3;
            // Five keys are read; a null map or missing key leaves its colour at 0 after
            // safeUnbox.
            if (colors != null) {
                boxedB21 = colors.get("B21");
                boxedB16 = colors.get("B16");
                boxedC7 = colors.get("C7");
                boxedB18 = colors.get("B18");
                boxedT3 = colors.get("T3");
            }
            else {
                boxedT3 = null;
                boxedB21 = null;
                boxedB16 = null;
                boxedC7 = null;
                boxedB18 = null;
            }
            colorB21 = ViewDataBinding.safeUnbox(boxedB21);
            colorB16 = ViewDataBinding.safeUnbox(boxedB16);
            colorC7 = ViewDataBinding.safeUnbox(boxedC7);
            colorB18 = ViewDataBinding.safeUnbox(boxedB18);
            colorT3 = ViewDataBinding.safeUnbox(boxedT3);
        }
        else {
            colorB21 = 0;
            colorB16 = 0;
            colorC7 = 0;
            colorT3 = 0;
        }
        // 0x24 is the data bit plus the full-refresh bit; for example flags 0x4 from setData give
        // 0x24 & 0x4 = 0x4 and the texts are rebound.
        long textFlags = dirtyFlags & 0x24L;
        String strTitleLeft;
        // With null data both strings stay null, and the text labels are cleared below.
        if (textFlags != 0 && data != null) {
            strTitleLeft = data.strTitleLeft;
            strDescripation = data.strDescripation;
        }
        else {
            strTitleLeft = null;
        }
        long scaleFlags = dirtyFlags & 0x22L;
        float scale = 0.0F;
        float referenceInfoLayoutHeight;
        float itemLayoutHeight;
        float referenceTextSize;
        float referenceInfoTextSize;
        float referenceInfoShrinkSize;
        float referenceShrinkSize;
        float rootHeight;
        float descriptionTextSize;
        float referenceInfoLabelSize;
        // The scale mask 0x22 lets a UI-scale change resize every view without touching colours or
        // text.
        if (scaleFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Each size is a dimension in pixels times the scale; for example a scale of 1.25 and
            // a px72 dimension of 144 pixels give a height of 180.
            itemLayoutHeight = itemLayout.getResources().getDimension(R.dimen.px72) * scale;
            descriptionTextSize = valueLabel.getResources().getDimension(R.dimen.S4) * scale;
            referenceInfoLayoutHeight = rootLayout.getResources().getDimension(R.dimen.px72) * scale;
            referenceTextSize = changeLabel.getResources().getDimension(R.dimen.S6) * scale;
            referenceInfoLabelSize = changeShrinkView.getResources().getDimension(R.dimen.S6) * scale;
            referenceInfoTextSize = extraLabel.getResources().getDimension(R.dimen.S7) * scale;
            referenceInfoShrinkSize = extraShrinkView.getResources().getDimension(R.dimen.S6) * scale;
            // The root row uses px147, about twice the px72 of the two inner layouts.
            rootHeight = mboundView0.getResources().getDimension(R.dimen.px147) * scale;
            // Operand order differs here, but float multiplication is commutative so the result
            // matches the other sizes.
            referenceShrinkSize = scale * valueShrinkView.getResources().getDimension(R.dimen.S6);
        }
        else {
            rootHeight = 0.0F;
            itemLayoutHeight = 0.0F;
            referenceInfoLayoutHeight = 0.0F;
            referenceShrinkSize = 0.0F;
            descriptionTextSize = 0.0F;
            referenceInfoLabelSize = 0.0F;
            referenceTextSize = 0.0F;
            referenceInfoShrinkSize = 0.0F;
            referenceInfoTextSize = 0.0F;
        }
        // T3 colours all text except extraLabel, which takes C7, so the extra value stands out
        // from the rest of the row.
        if (colorFlags != 0) {
            itemLayout.setBackgroundColor(colorB18);
            rootLayout.setBackgroundColor(colorB21);
            mboundView0.setBackgroundColor(colorB16);
            valueShrinkView.setTextColor(colorT3);
            valueLabel.setTextColor(colorT3);
            changeShrinkView.setTextColor(colorT3);
            changeLabel.setTextColor(colorT3);
            extraShrinkView.setTextColor(colorT3);
            extraLabel.setTextColor(colorC7);
        }

        if (scaleFlags != 0) {
            DataBindingAdapters.setScaleHeight(itemLayout, itemLayoutHeight);
            DataBindingAdapters.setScaleHeight(rootLayout, referenceInfoLayoutHeight);
            DataBindingAdapters.setScaleHeight(mboundView0, rootHeight);
            // The shrinking views set their own pixel text size; the plain labels go through the
            // shared adapter.
            valueShrinkView.setTextSizePx(referenceShrinkSize);
            DataBindingAdapters.setTextSizePx(valueLabel, descriptionTextSize);
            changeShrinkView.setTextSizePx(referenceInfoLabelSize);
            DataBindingAdapters.setTextSizePx(changeLabel, referenceTextSize);
            extraShrinkView.setTextSizePx(referenceInfoShrinkSize);
            DataBindingAdapters.setTextSizePx(extraLabel, referenceInfoTextSize);
        }
        // Only valueLabel and extraLabel show data; description goes to valueLabel and the left
        // title to extraLabel.
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.valueLabel, strDescripation);
            TextViewBindingAdapter.setText(this.extraLabel, strTitleLeft);
        }
    }

}
