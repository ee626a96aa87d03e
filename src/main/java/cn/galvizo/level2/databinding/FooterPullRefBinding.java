/*
 * Binds a pull-to-refresh footer layout with no variables. Its three views are the
 * ConstraintLayout root in slot 0, the message TextView in slot 1 (passed to the parent as
 * messageText) and the ProgressBar in slot 2, found by its id. One dirty bit makes executeBindings
 * apply a text colour and a background colour from Theme after each invalidateAll.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class FooterPullRefBinding extends ProgressTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the progress bar in slot 2 of the three-slot bindings array that mapBindings fills,
        // so the constructor can cast bindings[2] to ProgressBar.
        sViewsWithIds.put(R.id.footerPbPullRef, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public FooterPullRefBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FooterPullRefBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.messageText.setTag(null);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so the all-ones starting value is replaced by the
            // single bit that executeBindings tests.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock means a bit set while the views are
            // updating is kept for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        int MessageTextColor = 0;
        int MRootBgColor = 0;

        // invalidateAll is the only thing that sets bit 0x1, so the Theme colours are read and
        // applied only after an invalidation.
        if ((dirtyFlags & 0x1L) != 0) {



                MessageTextColor = cn.galvizo.level2.util.Theme.T1;


                MRootBgColor = cn.galvizo.level2.util.Theme.B2;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            app.binding.BindingAdapters.setTextColorRes(this.messageText, MessageTextColor);
            this.mRoot.setBackgroundColor(MRootBgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
