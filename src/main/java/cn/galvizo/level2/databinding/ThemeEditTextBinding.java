/*
 * Binds a search bar's views to global theme state, with colours taken from Theme.colorMap and
 * sizes scaled by Theme.UI_SCALE. Observer callbacks set bits in mDirtyFlags, and the base class
 * then schedules executeBindings. That method takes a snapshot of the bits, clears them, registers
 * with the observables again, and updates only the views whose inputs changed. Bit 0x1 marks a
 * colour change, 0x2 a scale change and 0x4 a full refresh.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemeEditTextBinding extends SearchBarBinding {

    @Nullable
    private static final ViewDataBinding
            .IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final LinearLayout innerLayout;
    @NonNull
    private final View divider;

    /**
     * Guarded by this object's lock. The constructor calls invalidateAll, which replaces the
     * initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ThemeEditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of views that mapBindings collects. Indices 0 to 4 are read in the
        // private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThemeEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots. Slot 0 is the colour map and slot 1 is the UI
        // scale, matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find this view. The same is done for every
        // bound view below.
        this.containerLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.inputEdit.setTag(null);
        this.clearIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass applies both sizes and colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both masks used in executeBindings (0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4),
            // so both groups are refreshed.
            mDirtyFlags = 0x4L;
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

    // This layout declares no variables, every id is accepted
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMapField, int fieldId) {
        // Only fieldId 0 counts, which is a change of the whole value. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScaleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets a fresh bit. That bit triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorMapT1ToColor = 0;
        int colorMapL2ToColor = 0;
        int colorMapT3ToColor = 0;
        float dimenInputEdit52 = 0f;
        float dimenInnerLayout83 = 0f;
        float dimenClearIcon166 = 0f;
        float dimenInputEdit31 = 0f;
        float dimenClearIcon52 = 0f;

        if ((dirtyFlags & 0x5L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            // Registration is repeated on every pass, so the listener follows Theme.colorMap if
            // that field is replaced.
            updateRegistration(0, colorMapField);
            HashMap<String, Integer> colorMap = colorMapField != null ? colorMapField.get() : null;
            Integer colorMapT1 = null;
            Integer colorMapL2 = null;
            Integer colorMapT3 = null;
            if (colorMap != null) {
                colorMapT1 = colorMap.get("T1");
                colorMapL2 = colorMap.get("L2");
                colorMapT3 = colorMap.get("T3");
            }
            // safeUnbox turns a missing key or a null map into 0. The colour 0 is fully
            // transparent.
            colorMapT1ToColor = ViewDataBinding.safeUnbox(colorMapT1);
            colorMapL2ToColor = ViewDataBinding.safeUnbox(colorMapL2);
            colorMapT3ToColor = ViewDataBinding.safeUnbox(colorMapT3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            // A null field gives a scale of 0, which collapses every scaled size to 0.
            float uiScale = uiScaleField != null ? uiScaleField.get() : 0f;
            // Each size is a dimension resource times the scale. For example, if px52 resolves to
            // 52 px and the scale is 1.5, the result is 78 px.
            dimenInputEdit52 = this.inputEdit.getResources().getDimension(R.dimen.px52) * uiScale;
            dimenInnerLayout83 = this.innerLayout.getResources().getDimension(R.dimen.px83) * uiScale;
            dimenClearIcon166 = this.clearIcon.getResources().getDimension(R.dimen.px166) * uiScale;
            dimenInputEdit31 = this.inputEdit.getResources().getDimension(R.dimen.px31) * uiScale;
            dimenClearIcon52 = uiScale * this.clearIcon.getResources().getDimension(R.dimen.px52);
        }
        // The values are computed first and applied in a separate block. Each adapter receives
        // values computed in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapters.setScaleHeight(this.innerLayout, dimenInnerLayout83);
            DataBindingAdapters.setScaleHeight(this.inputEdit, dimenInputEdit52);
            DataBindingAdapters.setTextSizePx(this.inputEdit, dimenInputEdit31);
            DataBindingAdapters.setScaleSize(this.clearIcon, dimenClearIcon166, dimenClearIcon52);
        }
        // Runs only for a colour change or a full refresh, so a scale-only change leaves the
        // colours untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider.setBackgroundColor(colorMapL2ToColor);
            this.inputEdit.setHintTextColor(colorMapT3ToColor);
            this.inputEdit.setTextColor(colorMapT1ToColor);
        }
    }
}
