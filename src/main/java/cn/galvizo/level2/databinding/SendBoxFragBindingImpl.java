/*
 * Keeps the send box screen in step with its view model. Setters and observable callbacks set bits
 * in a shared dirty mask under the object lock. executeBindings takes and clears that mask and
 * reads only the values whose bits are set. It then registers their observables and pushes the
 * results to the empty view, the refresh layout, the edit bar and the list. Slot 0 tracks the
 * model's state, slot 1 the provider's stat and slot 2 the provider's all-checked flag. A new
 * model or a full refresh re-reads all three.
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
 * Dirty bits: 0x1 the empty flag, 0x2 the provider's load state, 0x4 the provider's select
 * mode, 0x8 vm, 0x10 full refresh. The select mode shows the edit bar.
 */
public class SendBoxFragBindingImpl extends SendBoxFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SendBoxFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has eleven tagged views, mapped to slots 0 to 10 with no includes and no
        // id-only views. Slot 0 is the root linear layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SendBoxFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching the three cases in onFieldChange. Each
        // cast relies on the layout's tag order.
        super(bindingComponent, root, 3
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[1]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, and setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.editBar.setTag(null);
        this.cbSelectAll.setTag(null);
        this.btnSelectAll.setTag(null);
        this.btnCancel.setTag(null);
        this.btnDelete.setTag(null);
        this.btnShowDialog.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings applies every value even when
        // no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the bit, and 0x10 alone already matches every mask
                // in executeBindings.
                mDirtyFlags = 0x10L;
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
        // 55 is the only variable id this layout accepts, and any other id returns false. A value
        // of the wrong type for 55 throws ClassCastException.
        if (55 == variableId) {
            setVm((cn.galvizo.level2.mail.vm.SendBoxVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.galvizo.level2.mail.vm.SendBoxVm vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x8 is in every mask of executeBindings, so a new model re-reads and re-registers
            // all three observables. This replaces the ones registered for the old model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateRegistration in executeBindings. A change
        // reported for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChange0((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChange1((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChange2((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChange0(android.databinding.ObservableInt observable, int fieldId) {
        switch (fieldId) {
            // fieldId 0 reports a change of the whole observable value. Other property ids mark
            // nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChange1(android.databinding.ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChange2(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.mail.vm.SendBoxVm vm = mVm;
        cn.galvizo.level2.mail.vm.SendBoxVm.SendBoxProvider vmProvider = null;
        int emptyState = 0;
        int loadState = 0;
        boolean selectMode = false;
        // 0x1f covers every bit, so the provider is fetched whenever anything changed. With a null
        // model it stays null, and each read below falls back to 0 or false.
        if ((dirtyFlags & 0x1fL) != 0) {
                if (vm != null) {
                    // read vm.provider
                    vmProvider = vm.getProvider();
                }
            if ((dirtyFlags & 0x19L) != 0) {
                    // For example, a state-only change gives 0x1. Since 0x1 & 0x19 is nonzero and
                    // 0x1 & 0x1a is zero, only the state is re-read and only the empty view is
                    // updated.
                    android.databinding.ObservableInt vmState = vm != null ? vm.getState() : null;
                    updateRegistration(0, vmState);
                    if (vmState != null) {
                        emptyState = vmState.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    android.databinding.ObservableInt providerStat = vmProvider != null ? vmProvider.stat : null;
                    updateRegistration(1, providerStat);
                    if (providerStat != null) {
                        loadState = providerStat.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    android.databinding.ObservableBoolean providerMode = vmProvider != null ? vmProvider.getAllChecked() : null;
                    updateRegistration(2, providerMode);
                    if (providerMode != null) {
                        selectMode = providerMode.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // With no model, the empty view gets state 0 here and the refresh layout gets stat 0
            // below.
            this.emptyView.setStat(emptyState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setStat(loadState);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // GONE rather than INVISIBLE, so the bar takes no space outside select mode.
            this.editBar.setVisibility(selectMode ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The list is bound only on a new model or a full refresh, and only to a non-null
        // provider. With a null provider the recycler keeps its previous binding.
        if ((dirtyFlags & 0x18L) != 0 && vmProvider != null) {
            app.binding.BindingAdapters.bindRecyclerProvider(this.recyclerView, vmProvider);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
