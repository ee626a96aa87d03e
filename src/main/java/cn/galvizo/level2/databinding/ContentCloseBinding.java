package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.pf.R;

/**
 * Binds a layout with two image views and no bound values. The stored variable is never read when
 * binding.
 */
public class ContentCloseBinding extends ImageObjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivContent, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
    }

    @NonNull
    private final ConstraintLayout contentRoot;
    private long dirtyFlags;

    public ContentCloseBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Three views are mapped: the root at index 0, plus ivContent and ivClose at the indices
        // registered above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ContentCloseBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the close view before the content view, so index 2 is passed ahead
        // of index 1.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.contentRoot = (ConstraintLayout) bindings[0];
        this.contentRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag, and executeBindings just clears it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any other variable id is rejected by returning false.
        if (52 != i) {
            return false;
        }
        setData(obj);
        return true;
    }

    public void setData(@Nullable Object obj) {
        this.mObjectHolder = obj;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
