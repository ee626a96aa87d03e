/*
 * Fills the slots SubItemBinding expects with the dialog's views and keeps the dirty-flag
 * bookkeeping the binding framework calls. The constructor walks the layout once through
 * mapBindings. It hands slots 1 to 6 to the superclass and keeps slot 0 itself. Setting the item
 * stores it and notifies listeners, but no rebind is scheduled.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.galvizo.level2.BR;
import cn.galvizo.pf.R;

/**
 * Binding of layout quote_ind_guide_dlg: the views of SubItemBinding found by id. The layout binds no expression, so
 * executeBindings has nothing to set; the variables are kept for the code that reads them.
 */
public class QuoteIndGuideDlgBinding extends SubItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id names the array slot whose view goes to the superclass in the same order below.
        // Slot 0 is left for the root.
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.arrow, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.value, 6);
    }

    @NonNull
    private final View mboundView0;
    /**
     * Starts at -1, so hasPendingBindings reports true until the constructor's invalidateAll sets
     * the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public QuoteIndGuideDlgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the array size: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private QuoteIndGuideDlgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item id is handled. The value is stored without a dirty bit or rebind request,
        // and any other id returns false.
        if (BR.item == variableId) {
            this.item = (Object) variable;
            notifyPropertyChanged(BR.item);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings turns false after a
            // single pass.
            mDirtyFlags = 0;
        }
    }
}
