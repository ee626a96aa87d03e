/*
 * Binds a constraint-layout row of two text views to the global theme colour map and UI scale, and
 * has no variables of its own. The constructor maps three views, clears their tags and asks for a
 * full refresh. executeBindings reads Theme.themeMap and Theme.UI_SCALE, registers for their
 * changes, and applies text colours, a background and scaled sizes. onFieldChange sets one dirty
 * bit per changed source, so the next pass redoes only the affected half. mDirtyFlags is read and
 * written only under the instance lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ConstraintTextBinding extends HoldAddItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public ConstraintTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of view slots mapBindings fills: slot 0 is read as the root layout,
        // and slots 1 and 2 are read as the text views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable sources (local ids 0 and 1). Slot 2 becomes firstText
        // and slot 1 becomes secondText.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Binding tags are cleared once the views have been mapped.
        this.firstText.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so the all-ones start value of mDirtyFlags is
        // replaced by the 0x4 refresh bit before the first rebind.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 lies in both the 0x5 theme mask and the 0x6 scale mask, so one full refresh
            // recomputes both colours and sizes.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return this.mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration calls in executeBindings. Any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return this.onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return this.onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Field id 0 means the whole value changed. Other property ids are ignored and trigger no
        // rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are taken and cleared together under the lock, so a change flagged during
        // this pass stays set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long themeDirtyFlags = dirtyFlags & 0x5L;
        int firstTextColor = 0;
        int secondTextColor = 0;
        int firstTextBackground = 0;
        if (themeDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            // Registering on every theme pass keeps the listener on whatever object Theme.themeMap
            // currently holds.
            this.updateRegistration(0, themeMap);
            HashMap<String, Integer> currentMap = null;
            if (themeMap != null) {
                currentMap = themeMap.get();
            }
            Integer t5 = null;
            Integer t3 = null;
            Integer oneKeyAdd = null;
            if (currentMap != null) {
                t5 = currentMap.get("T5");
                t3 = currentMap.get("T3");
                oneKeyAdd = currentMap.get("btn_one_key_add");
            }
            // safeUnbox turns a null map or a missing key into 0 for each of the three values.
            firstTextColor = ViewDataBinding.safeUnbox(t5);
            secondTextColor = ViewDataBinding.safeUnbox(t3);
            firstTextBackground = ViewDataBinding.safeUnbox(oneKeyAdd);
        }

        long scaleDirtyFlags = dirtyFlags & 0x6L;
        float firstTextWidth = 0;
        float firstTextHeight = 0;
        float firstTextSize = 0;
        float secondTextSize = 0;
        if (scaleDirtyFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(1, uiScale);
            float scale = 0.0F;
            // If UI_SCALE is null, the scale stays 0 and every computed size below is 0.
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Each size is a pixel dimension resource multiplied by the scale; for example, a 40px
            // dimension at scale 1.5 gives 60.
            firstTextWidth = this.firstText.getResources().getDimension(R.dimen.px310) * scale;
            secondTextSize = this.secondText.getResources().getDimension(R.dimen.S7) * scale;
            firstTextSize = this.firstText.getResources().getDimension(R.dimen.S7) * scale;
            firstTextHeight = scale * this.firstText.getResources().getDimension(R.dimen.px68);
        }

        // All values are computed first and applied afterwards, and each group is applied only
        // when its mask matched.
        if (themeDirtyFlags != 0) {
            BindingAdapters.setBackgroundRes(this.firstText, firstTextBackground);
            this.firstText.setTextColor(firstTextColor);
            this.secondText.setTextColor(secondTextColor);
        }
        if (scaleDirtyFlags != 0) {
            TextViewBindingAdapter.setTextSize(this.firstText, firstTextSize);
            DataBindingAdapters.setScaleSize(this.firstText, firstTextWidth, firstTextHeight);
            TextViewBindingAdapter.setTextSize(this.secondText, secondTextSize);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): null
    flag mapping end*/
}
