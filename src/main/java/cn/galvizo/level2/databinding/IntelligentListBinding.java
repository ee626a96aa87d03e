/*
 * Feeds a stock group's item list into a ConstraintLayoutYdxg container. setModel stores the
 * model, marks bit 1 dirty and requests a rebind; executeBindings later passes the model's items
 * to the container's setData. The position and listener setters only store their values in
 * inherited fields. The dirty flags are shared by the setters and executeBindings and are guarded
 * by the object's lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.StockGroupItemViewModel;
import cn.galvizo.level2.intelligent.item.StockGroupViewModel;
import cn.galvizo.level2.intelligentxuangu.views.ConstraintLayoutYdxg;

import java.util.List;

public class IntelligentListBinding extends ConstraintYdxgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 1: page model, bit 8: everything
    private long mDirtyFlags = -1L;

    public IntelligentListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit and is included in the mask 9 of executeBindings, so
            // the first pass after construction always pushes data to the container.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int intel, @Nullable Object value) {
        boolean variableSet = true;
        if ((int) 22 == intel) {
            setModel((StockGroupViewModel) value);
        } else if ((int) 33 == intel) {
            setPosition((Integer) value);
        } else if ((int) 34 == intel) {
            setListener((DataProvider) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StockGroupViewModel PageModel) {
        this.pageModel = PageModel;
        synchronized (this) {
            // Setting bit 1 alone is enough for executeBindings to resend the items on the next
            // pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Position is stored in the inherited index field. No rebind is requested, so no view
        // changes because of this call.
        this.index = Position;
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.listener = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared together under the lock, so a setter running during
            // this pass marks the next pass instead.
            this.mDirtyFlags = 0L;
        }
        StockGroupViewModel pageModel = this.pageModel;
        List<StockGroupItemViewModel> pageModelItems = null;
        // Mask 9 selects either the model bit or the full-rebind bit. The flags of 8 from
        // invalidateAll give 8 & 9 = 8, so setData runs even when no model has been set.
        long dirtyFlags2 = dirtyFlags & 9;
        if (!(dirtyFlags2 == 0 || pageModel == null)) {
            pageModelItems = pageModel.items;
        }
        if (dirtyFlags2 != 0) {
            // If the model is null, or its items are null, the container receives null rather than
            // an empty list.
            this.container.setData(pageModelItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private IntelligentListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The single mapped view at index 0 is cast to ConstraintLayoutYdxg and becomes the
        // container field of the parent.
        super(component, root, 0, (ConstraintLayoutYdxg) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
