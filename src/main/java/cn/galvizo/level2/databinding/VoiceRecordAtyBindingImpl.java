/*
 * Keeps the status TextView in step with VoiceRecordVm. setVm marks bit 0x2. executeBindings, on
 * any bit, reads the model's state field, registers it as observable 0 and sets the text from
 * getStatusText of the current state. When that field changes later, onFieldChange routes to
 * onChange0, which marks bit 0x1 so the next pass recomputes the text. The constructor maps seven
 * views, clears their tags and calls invalidateAll for the first pass.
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
 * Dirty bits: 0x1 vm.state, 0x2 vm, 0x4 full refresh.
 */
public class VoiceRecordAtyBindingImpl extends VoiceRecordAtyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VoiceRecordAtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VoiceRecordAtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the vm.state observable registered in executeBindings
        // under id 0.
        super(bindingComponent, root, 1
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (cn.galvizo.level2.mail.VoiceAnimView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        this.statusText.setTag(null);
        this.voiceView.setTag(null);
        this.tvTime.setTag(null);
        this.btnRecord.setTag(null);
        this.btnStop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. executeBindings tests the combined mask 0x7, so
                // this recomputes the text just as a state or model change would.
                mDirtyFlags = 0x4L;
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
            setVm((cn.galvizo.level2.mail.vm.VoiceRecordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.galvizo.level2.mail.vm.VoiceRecordVm vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange0((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the state bit and returns true. Any other property id returns false
     * and causes no rebind.
     */
    private boolean onChange0(android.databinding.ObservableField<java.lang.Integer> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        cn.galvizo.level2.mail.vm.VoiceRecordVm vm = mVm;
        java.lang.String statusText = null;
        if ((dirtyFlags & 0x7L) != 0) {
                // A null model registers null, which removes the listener from a previous model's
                // state field.
                android.databinding.ObservableField<java.lang.Integer> vmState = vm != null ? vm.getState() : null;
                updateRegistration(0, vmState);
                if (vm != null) {
                    // read vm.getStatusText(vm.state.get())
                    statusText = vm.getStatusText(safeUnbox(vmState != null ? vmState.get() : null));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs even when the model is null, so clearing the model sets null text on
            // statusText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusText);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
