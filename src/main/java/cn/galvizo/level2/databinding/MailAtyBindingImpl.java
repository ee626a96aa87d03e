/*
 * Wires a MailVm into the mail screen: setVm marks a dirty bit and asks for a rebind, and
 * executeBindings later copies the bits, clears them and pushes the view model's adapter into the
 * nav list. Only the pager is located by its id through sViewsWithIds; the root, title bar and nav
 * list come from the four-slot array that mapBindings fills. The dirty-flag field starts with
 * every bit set, but the constructor's invalidateAll replaces it with the full-refresh bit.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import cn.galvizo.pf.R;

/**
 * Dirty bits: 0x1 vm, 0x2 full refresh. The nav list gets the view model's provider.
 */
public class MailAtyBindingImpl extends MailAtyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value 3 is the pager's slot in the bindings array, matching the cast of bindings[3]
        // in the constructor.
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MailAtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MailAtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        this.navList.setTag(null);
        setRootTag(root);
        // Queues a first pass even when no view model has been set yet.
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
        if (55 == variableId) {
            setVm((cn.galvizo.level2.mail.vm.MailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.galvizo.level2.mail.vm.MailVm vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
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
            // Clearing under the lock means a setVm that arrives during the bind sets a fresh bit
            // and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.mail.vm.MailVm vm = mVm;
        cn.galvizo.level2.mail.vm.MailVm.MailNavProvider vmAdapter = null;
        // 0x3 combines the vm bit and the full-refresh bit, so either a new view model or
        // invalidateAll rereads the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0 && vmAdapter != null) {
            // With a null view model or a null adapter this call is skipped, so the nav list keeps
            // whatever provider it had.
            app.binding.BindingAdapters.bindRecyclerProvider(this.navList, vmAdapter);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
