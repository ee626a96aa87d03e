/*
 * Binds the theme colour map and the UI scale factor to a study list item's root layout, setting
 * its background colour and a scaled height. invalidateAll marks everything dirty with 0x20 and
 * schedules a rebind; changes to Theme.colorMap or Theme.UI_SCALE arrive through onFieldChange and
 * set 0x1 or 0x2. executeBindings takes and clears the flags under the lock, registers each
 * observable it reads, and recomputes only the parts whose bit or the full-refresh bit is set. The
 * item, colour mode and event handler variables are stored in superclass fields and do not trigger
 * a rebind here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyReserved;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ScaledBackgroundBinding extends StudyItemSeniorGapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 color map, 0x2 UI scale, 0x20 everything
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array; the only view this binding writes to.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ScaledBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has one slot because only the root view is bound and no other view has an id
        // listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ScaledBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the colour map, 1 for the UI scale.
        super(bindingComponent, root, 2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone is enough, since both the colour mask 0x21 and the scale mask 0x22
            // include it.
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
        // Ids 22, 33 and 34 map to the item, colour mode and event handler; any other id returns
        // false.
        if (22 == variableId) {
            setItem((StudyReserved) variable);
        }
        else if (33 == variableId) {
            // Unboxing the Integer into setColorMode's int parameter throws if a null is passed
            // for id 33.
            setColorMode((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StudyReserved item) {
        // Each setter only stores into a superclass field; no dirty bit is set, so nothing is
        // redrawn because of it.
        this.masterItem = item;
    }
    public void setColorMode(int colorMode) {
        this.itemState = colorMode;
    }
    public void setEventHandler(@Nullable DataProvider eventHandler) {
        this.clickHandler = eventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // The slot numbers here match the updateRegistration calls in executeBindings: 0 for
            // the colour map, 1 for the UI scale.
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
            // Taking and clearing the flags in one locked step keeps changes that arrive mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x21 is the colour-map bit plus the full-refresh bit, so either one recomputes the
        // background.
        long colorFlags = dirtyFlags & 0x21L;
        int colorB2 = 0;

        if (colorFlags != 0) {
                ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
                updateRegistration(0, colorMap);
                Integer missingColor = null;
                HashMap<String, Integer> colors;
                if (colorMap != null) {
                    colors = colorMap.get();
                }
                else {
                    colors = null;
                }

                // A null map, a null field value or a missing B2 key all become colour 0 through
                // safeUnbox.
                colorB2 = ViewDataBinding.safeUnbox(colors != null ? colors.get("B2") : missingColor);
        }
        // 0x22 is the UI-scale bit plus the full-refresh bit; a colour-only change skips the
        // height work.
        long scaleFlags = dirtyFlags & 0x22L;
        float scaledHeight = 0.0F;
        if (scaleFlags != 0) {
                ObservableFloat uiScale = Theme.UI_SCALE;
                updateRegistration(1, uiScale);
                // With no scale object, scaledHeight stays 0 and the product below is 0 too.
                if (uiScale != null) {
                    scaledHeight = uiScale.get();
                }
                // Height is the scale factor times the px20 dimension in pixels; for example a
                // scale of 1.5 and a dimension of 40 pixels give 60.
                scaledHeight *= mboundView0.getResources().getDimension(R.dimen.px20);
        }
        if (scaleFlags != 0) {
            // The height and colour are written only when their own masks are set, so each
            // observable change touches just its own property.
            DataBindingAdapters.setScaleHeight(this.mboundView0, scaledHeight);
        }
        if (colorFlags != 0) {
            this.mboundView0.setBackgroundColor(colorB2);
        }
    }

}
