/*
 * Binds a ConstraintLayout root so that its height follows a shared observable UI scale multiplied
 * by a fixed dimension resource. Dirty bits in mDirtyFlags record pending work: invalidateAll sets
 * 0x10, and a change in the registered scale sets 0x1. executeBindings takes and clears those bits
 * under the lock, reads the scale, and applies the height through DataBindingAdapters. The item,
 * position and listener setters only store their values and never mark anything dirty.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

public class SystemItem1GapBindingImpl extends SystemItem1GapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so that any pending-bindings check made during construction already reports
     * true, before invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public SystemItem1GapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The single slot requested here is the root view, and the private constructor reads it
        // from bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SystemItem1GapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit, which lies inside the 0x11 mask that executeBindings
                // tests, so the next pass reads the scale.
                mDirtyFlags = 0x10L;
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
        if (22 == variableId) {
            setItem((cn.galvizo.level2.main.master.studysystem.EmptyStudyPlaceholder) variable);
        }
        else if (33 == variableId) {
            // The cast unboxes to int, so a null value here throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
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
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only field id 0 marks the scale dirty; any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable cn.galvizo.level2.main.master.studysystem.EmptyStudyPlaceholder Item) {
        this.vm = Item;
    }

    public void setPosition(int position) {
        mode = position;
    }

    public void setListener(@Nullable DataProvider listener) {
        handler = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // For example, after invalidateAll the flags are 0x10, and 0x10 & 0x11 = 0x10, which is
        // non-zero, so the height is recomputed.
        long scaleDirtyFlags = dirtyFlags & 0x11L;
        float scaledHeight = 0.0F;
        if (scaleDirtyFlags != 0L) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Slot 0 matches case 0 in onFieldChange, which routes later scale changes to
            // onChangeUiScale.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                scaledHeight = uiScale.get();
            }
            // If the scale is 1.5 and the dimension resolves to 40 px, the height becomes 60; a
            // null scale leaves 0, so the height becomes 0.
            scaledHeight *= mRoot.getResources().getDimension(R.dimen.px28);
        }
        if (scaleDirtyFlags != 0L) {
            DataBindingAdapters.setScaleHeight(mRoot, scaledHeight);
        }
    }
}
