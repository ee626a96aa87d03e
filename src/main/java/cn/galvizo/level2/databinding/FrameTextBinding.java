/*
 * Binds a text item whose only dynamic value is the label's text size, which follows the shared
 * Theme.UI_SCALE observable. A change to that observable and invalidateAll each set a bit in
 * mDirtyFlags and lead to requestRebind. executeBindings then takes and clears the bits, registers
 * the observable again and applies the capped size to the label.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class FrameTextBinding extends ItemEmojiListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Dirty bits: 0x1 means Theme.UI_SCALE changed and 0x2 means full invalidation. Starting at -1
     * sets every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FrameTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 marks the scale dirty and returns true, which tells the base binding to
     * schedule a rebind. Any other id returns false and changes nothing.
     */
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // then sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long scaleDirty = dirtyFlags & 0x3L;
        float txtTitleTextSize = 0f;
        if (scaleDirty != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering on every scale pass keeps this binding listening to whatever object
            // Theme.UI_SCALE holds now. A null scale leaves the factor at 0, so the size becomes
            // 0.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                txtTitleTextSize = uiScale.get();
            }
            // the title text grows with the ui scale, but at most by 1.1
            txtTitleTextSize = Math.min(1.1f, txtTitleTextSize) * label.getResources().getDimension(R.dimen.px62);
        }
        // Example: a scale of 1.25 is capped at 1.1, giving 1.1 times px62; a scale of 0.9 gives
        // 0.9 times px62.
        if (scaleDirty != 0) {
            DataBindingAdapters.setTextSize(this.label, txtTitleTextSize);
        }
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

    private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, slot 0 for Theme.UI_SCALE. label comes from binding
        // slot 1.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Index 0 of the mapped views is the root FrameLayout. Clearing its tag and the label's
        // removes the binding tags the layout used to locate them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);

        setRootTag(root);
        // This runs last, so the first scheduled pass finds every view assigned. It sets bit 0x2.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
