/*
 * Sizes a table row, made of a left cell group, a horizontal scroll view and a right cell group,
 * from the app-wide UI scale. A scale change only sets a dirty bit through onFieldChange.
 * executeBindings then multiplies the scale by the table row height dimension and applies the
 * result to the root's height. Position and listener arrive through setVariable but are only
 * stored in inherited fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

public class PlusMarketBinding extends CellGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These IDs fill slots 1 to 3, matching the casts passed to the superclass; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.leftView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rightView, 3);
    }

    // views
    @NonNull
    private final LinearLayout mBoundView0;

    // 0x1: UI scale, 0x8: initial bind
    private long mDirtyFlags = -1L;

    public PlusMarketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlusMarketBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One observable is tracked, the UI scale at local field id 0.
        super(
                bindingComponent,
                root,
                1,
                (cn.galvizo.level2.main.marketnew.views.PlusCellGroup) bindings[1],
                (cn.galvizo.hvscroll.CellGroup) bindings[3],
                (cn.galvizo.hvscroll.HView) bindings[2]);
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0x9 mask used by executeBindings, so the first pass sizes the
            // row even if the scale never changes.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 33 and 34 are the only variables this binding accepts. Any other id returns false,
        // so the caller can tell the variable was not taken.
        if (33 == variableId) {

            // A null variable for id 33 throws NullPointerException when it is unboxed into
            // setPosition's int parameter.
            setPosition((java.lang.Integer) variable
            );
        } else if (34 == variableId) {

            setListener((app.binding.DataProvider) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onUiScaleChanged(
            ObservableFloat UI_SCALE,
            int fieldId) {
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

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUiScaleChanged((ObservableFloat) object, fieldId
                );
        }
        return false;
    }

    /**
     * Only stores the value: no dirty bit is set and executeBindings does not read it, so no
     * rebind follows. setListener behaves the same way.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.item = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so a scale change during this
            // pass schedules another pass.
            mDirtyFlags = 0;
        }
        ObservableFloat UI_SCALE = null;
        float UI_SCALE1 = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            UI_SCALE = cn.galvizo.level2.util.Theme.UI_SCALE;
            updateRegistration(0, UI_SCALE);

            // A missing scale object leaves the factor at 0, which gives a row height of 0.
            if (UI_SCALE != null) {
                UI_SCALE1 = UI_SCALE.get();
            }

            // row height scaled by the UI scale
            UI_SCALE1 = UI_SCALE1 * this.mBoundView0.getResources().getDimension(R.dimen.table_view_height);
        }
        // For example, a table_view_height of 100px at scale 1.2 yields a 120px row.
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingAdapters.setScaleHeight(this.mBoundView0, UI_SCALE1);
        }
    }
}
