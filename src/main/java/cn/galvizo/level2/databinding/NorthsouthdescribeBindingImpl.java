/*
 * Binds a DefaultStatus view model to one title TextView inherited from CurrencyBinding, showing
 * its defaultStatus string. setViewModel marks bit 0x1 and invalidateAll marks 0x2.
 * executeBindings copies and clears the flags, then sets the text when either bit is set. No
 * observable fields are tracked, so a later change to defaultStatus on the same model appears only
 * after setViewModel or invalidateAll is called again.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class NorthsouthdescribeBindingImpl extends CurrencyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public NorthsouthdescribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Expects two tagged views: the root at index 0 and the title TextView at index 1, which
        // is handed to the superclass as titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NorthsouthdescribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 52 is the only variable id this layout accepts; any other id returns false.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.main.shtohkcurrency.vm.DefaultStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.main.shtohkcurrency.vm.DefaultStatus ViewModel) {
        this.mCurrencyViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currencyViewModelDefaultStatus = null;
        cn.galvizo.level2.main.shtohkcurrency.vm.DefaultStatus currencyViewModel = this.mCurrencyViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                    // A null view model leaves the text null, which clears the title.
                    if (currencyViewModel != null) {
                        // read currencyViewModel.defaultStatus
                        currencyViewModelDefaultStatus = currencyViewModel.defaultStatus;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, currencyViewModelDefaultStatus);
        }
    }
}
