/*
 * Binds a layout whose root ConstraintLayout fills slot 0 and whose view with id guide fills slot
 * 1, handing that TextView to the SingleTextBinding superclass. With no variables or observed
 * fields, a rebind only clears the dirty flag.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class GuideLayoutBinding extends SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the view with id guide into slot 1 of the bindings array, which the private
        // constructor casts to TextView.
        sViewsWithIds.put(R.id.guide, 1);
    }

    // views
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public GuideLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the guide view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GuideLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observable fields are tracked, so onFieldChange never has a registered source.
        super(bindingComponent, root, 0


                ,(TextView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks the pending first bind, which executeBindings clears
                // with nothing to apply.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
