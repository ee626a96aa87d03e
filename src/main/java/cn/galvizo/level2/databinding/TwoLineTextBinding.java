/*
 * Binds a relative-layout block of two text views and two id-mapped views to the global theme
 * colour map and UI scale, and has no variables of its own. The constructor maps five views and
 * asks for a full refresh. executeBindings reads Theme.themeMap and Theme.UI_SCALE, registers for
 * their changes, and applies one shared text colour and scaled text sizes. onFieldChange records
 * which source changed in mDirtyFlags under the instance lock, so a later pass redoes the colour
 * part, the size part, or both.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class TwoLineTextBinding extends RelativeTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views with ids line_1 and line_2 are placed into slots 3 and 4 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_1, 3);
        sViewsWithIds.put(R.id.line_2, 4);
    }

    public TwoLineTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TwoLineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed up in this order: 2 is firstText, 1 is secondText, 3 and 4 are the
        // id-mapped views, and 0 is the RelativeLayout container. The leading 2 is the count of
        // observable sources.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (RelativeLayout) bindings[0]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The all-ones field start value is replaced here by the 0x4 bit, which matches both the
        // 0x5 and 0x6 masks.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Local ids 0 and 1 are the registrations made in executeBindings. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return this.onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return this.onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only field id 0, meaning a whole-value change, marks the theme bit.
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
        // No variables exist, so any id is accepted without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock keeps a change that arrives mid-pass for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long themeDirtyFlags = dirtyFlags & 0x5L;
        int textColor = 0;
        if (themeDirtyFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            this.updateRegistration(0, themeMap);
            HashMap<String, Integer> currentMap = null;
            if (themeMap != null) {
                currentMap = themeMap.get();
            }
            // Both texts use the T3 colour. A null map or a missing key yields 0.
            textColor = ViewDataBinding.safeUnbox(currentMap != null ? currentMap.get("T3") : null);
        }

        long scaleDirtyFlags = dirtyFlags & 0x6L;
        float firstTextSize = 0;
        float secondTextSize = 0;
        if (scaleDirtyFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            this.updateRegistration(1, uiScale);
            float scale = 0.0F;
            // If UI_SCALE is null, the scale stays 0 and both sizes become 0.
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Both sizes use the same dimension and scale; for example, a 20px dimension at scale
            // 2 gives 40 for each.
            firstTextSize = this.firstText.getResources().getDimension(R.dimen.px27) * scale;
            secondTextSize = scale * this.secondText.getResources().getDimension(R.dimen.px27);
        }

        // Sizes are applied before colours, and each group only when its mask matched.
        if (scaleDirtyFlags != 0) {
            DataBindingAdapters.setTextSizePx(this.firstText, firstTextSize);
            DataBindingAdapters.setTextSizePx(this.secondText, secondTextSize);
        }
        if (themeDirtyFlags != 0) {
            this.firstText.setTextColor(textColor);
            this.secondText.setTextColor(textColor);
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
