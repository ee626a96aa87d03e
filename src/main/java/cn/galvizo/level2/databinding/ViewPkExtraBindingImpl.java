/*
 * Connects a PK extra adapter's list adapter to an NsGridView. setExtra stores the adapter, sets
 * bit 1, notifies property 52 and requests a rebind; executeBindings then hands extra.list to
 * BindingAdapters.bindAdapterProvider. The image view with id iv is only held by the parent and is
 * never bound. The flags are shared by the setter and executeBindings under the object's lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.view.PKExtraView;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.pf.R;

public class ViewPkExtraBindingImpl extends PkExtraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mRootLayout;
    // bit 1: extra, bit 2: everything
    private long mDirtyFlags = -1L;

    static {
        // The iv image lands in slot 2, which the constructor passes to the parent as the
        // ImageView. Slot 1 is cast to the grid.
        sViewsWithIds.put(R.id.iv, 2);
    }

    public ViewPkExtraBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this class bit 2 is the full-rebind bit, and mask 3 in executeBindings includes
            // it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int intel, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 52 is accepted, and it goes through setExtra so that the dirty bit and rebind
        // request follow.
        if (52 == intel) {
            setExtra((PKExtraView.PkExtraAdapter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExtra(@Nullable PKExtraView.PkExtraAdapter Extra) {
        this.extra = Extra;
        synchronized (this) {
            // Bit 1 marks a new adapter so that the next pass rebinds the grid.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared together so a setExtra arriving during the pass is kept
            // for the next one.
            this.mDirtyFlags = 0L;
        }
        PKExtraView.PkExtraAdapter extra = this.extra;
        PKExtraView.PkExtraAdapter.PkListAdapter list = null;
        // Mask 3 is the extra bit or the full-rebind bit. The first pass after construction has
        // flags 2, and 2 & 3 = 2, so the grid is bound even before any extra is set.
        long dirtyFlags2 = dirtyFlags & 3L;
        if (!(dirtyFlags2 == 0 || extra == null)) {
            list = extra.list;
        }
        if (dirtyFlags2 != 0) {
            // A null extra, or one whose list is null, passes null to the grid.
            BindingAdapters.bindAdapterProvider(this.extraGrid, list);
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

    private ViewPkExtraBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (NsGridView) bindings[1], (ImageView) bindings[2]);
        // The grid's tag is cleared before setRootTag so that the root tag can link the layout to
        // this binding.
        this.extraGrid.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
