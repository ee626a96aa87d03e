/*
 * Binds a table header whose two horizontal rows have their heights scaled by the global UI scale.
 * Only the UI-scale observer drives it, and there are no settable variables. A UI_SCALE change
 * sets bit 1, invalidateAll sets bit 2, and executeBindings recomputes both heights whenever
 * either bit is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class TableHeadBinding extends HScrollCellBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // rightView is found by its id and lands in slot 3; the other mapped views are found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightView, 3);
    }

    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public TableHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TableHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 3 are cell groups and slot 2 is the horizontal view. Slot 3 comes from the
        // id lookup, which is why it has no tag to clear here.
        super(bindingComponent, root, 1, (CellGroup) bindings[1], (CellGroup) bindings[3], (HView) bindings[2]
        );
        this.hScrollTop.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.hScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onUiScaleChanged(ObservableFloat UI_SCALE, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full refresh and bit 1 means scale change; mask 3 covers both.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the UI scale, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onUiScaleChanged((ObservableFloat) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        float uiSize = 0.0F;
        float uiSize1 = 0.0F;
        float uiScale = 0.0F;

        // On the first pass, bit 2 causes the registration, so later scale changes reach
        // onUiScaleChanged.
        if ((dirtyFlags & 3L) != 0L) {
            ObservableFloat ui_scale = Theme.UI_SCALE;
            updateRegistration(0, ui_scale);

            if (ui_scale != null) {
                uiScale = ui_scale.get();
            }

            // Both heights use the same dimension times the scale. For example, a 40px header at
            // scale 1.25 gives 50px each; a null UI_SCALE gives 0.
            uiSize = this.hScrollTop.getResources().getDimension(R.dimen.table_view_head_height) * uiScale;

            uiSize1 = uiScale * this.hScrollView.getResources().getDimension(R.dimen.table_view_head_height);
        }

        if ((dirtyFlags & 3L) != 0L) {

            DataBindingAdapters.setScaleHeight(this.hScrollTop, uiSize);

            DataBindingAdapters.setScaleHeight(this.hScrollView, uiSize1);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, yet every id is reported as set.
        return true;
    }
}
